package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I11PAY10 and M11PAY10. It
 * shows the activity's WorkflowDT fields and lets the user approve, reject or hold it (see
 * WorkflowDetailsBase). Workflow also starts this screen once without extras; that instance closes
 * itself.
 */
public class WorkflowDetailsDad45 extends WorkflowDetailsBase {

    public WorkflowDetailsDad45() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
