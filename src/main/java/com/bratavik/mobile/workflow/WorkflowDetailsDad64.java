package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I19SCC10, I24PCS10, M19SCC10
 * and M24PCS10. It shows the activity's WorkflowDT fields and lets the user approve, reject or hold
 * it (see WorkflowDetailsBase).
 */
public class WorkflowDetailsDad64 extends WorkflowDetailsBase {

    public WorkflowDetailsDad64() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
