package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I01MON35 and M01MON35. It
 * shows the activity's WorkflowDT fields and lets the user approve, reject or hold it (see
 * WorkflowDetailsBase).
 */
public class WorkflowDetailsDad40 extends WorkflowDetailsBase {

    public WorkflowDetailsDad40() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
