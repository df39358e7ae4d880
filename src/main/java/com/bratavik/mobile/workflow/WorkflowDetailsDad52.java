package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I11MON70 and M11MON70. It
 * shows the activity's WorkflowDT fields and lets the user approve, reject or hold it (see
 * WorkflowDetailsBase).
 */
public class WorkflowDetailsDad52 extends WorkflowDetailsBase {

    public WorkflowDetailsDad52() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
