package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I25PAL30, I25PAL40, M25PAL30
 * and M25PAL40. It shows the activity's WorkflowDT fields and lets the user approve, reject or hold
 * it (see WorkflowDetailsBase).
 */
public class WorkflowDetailsDad65 extends WorkflowDetailsBase {

    public WorkflowDetailsDad65() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
