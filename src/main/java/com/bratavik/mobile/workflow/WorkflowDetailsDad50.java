package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes C01UMP10 and C01UMP20. It
 * shows the activity's WorkflowDT fields and lets the user approve, reject or hold it (see
 * WorkflowDetailsBase). No existing call returns the per-account or bulk lists that
 * DAD50AccountsListAdapter needs, so only the activity's fields are shown.
 */
public class WorkflowDetailsDad50 extends WorkflowDetailsBase {

    public WorkflowDetailsDad50() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
