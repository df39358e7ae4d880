package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I11REM50, I11REM60, M11REM50
 * and M11REM60. It shows the activity's WorkflowDT fields and lets the user approve, reject or hold
 * it (see WorkflowDetailsBase). Workflow also starts this screen once with only the "DT" extra;
 * that instance shows the action buttons whatever the role.
 */
public class WorkflowDetailsDad48 extends WorkflowDetailsBase {

    public WorkflowDetailsDad48() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
