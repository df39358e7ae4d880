/*
 * The bank replacement's endpoints for the workflow of pending transactions (see BankServer).
 */
package com.bratavik.host.bank;

class WorkflowArea {

    private final BankState state;

    WorkflowArea(BankServer server) {
        state = server.state;
    }
}
