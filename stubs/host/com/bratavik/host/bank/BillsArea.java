/*
 * The bank replacement's endpoints for the eFAWATEERcom bills: post-paid, pre-paid and registered bills (see BankServer).
 */
package com.bratavik.host.bank;

class BillsArea {

    private final BankState state;

    BillsArea(BankServer server) {
        state = server.state;
    }
}
