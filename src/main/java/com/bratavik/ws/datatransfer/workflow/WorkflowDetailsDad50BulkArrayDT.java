/*
 * Serializable type with no fields of its own, so its instances carry no state.
 */
package com.bratavik.ws.datatransfer.workflow;

import java.io.Serializable;

public class WorkflowDetailsDad50BulkArrayDT implements Serializable {

    private static final long serialVersionUID = 1L;

}
