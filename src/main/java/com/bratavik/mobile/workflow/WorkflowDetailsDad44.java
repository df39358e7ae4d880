package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;

/**
 * Details screen opened by Workflow.openActivityDetails for function codes I03PER20, I03PER50, M03PER20
 * and M03PER50. It shows the activity's WorkflowDT fields and lets the user approve, reject or hold
 * it (see WorkflowDetailsBase).
 */
public class WorkflowDetailsDad44 extends WorkflowDetailsBase {

    public WorkflowDetailsDad44() {
        super(R.layout.workflow_details_dad, R.string.Page_title_display_activities);
    }
}
