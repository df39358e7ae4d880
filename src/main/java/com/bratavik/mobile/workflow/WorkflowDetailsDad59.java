package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I26FBP10 and M26FBP10. It
 * shows the activity's WorkflowDT fields and lets the user approve, reject or hold it (see
 * WorkflowDetailsBase).
 */
public class WorkflowDetailsDad59 extends WorkflowDetailsBase {

    public WorkflowDetailsDad59() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
