/*
 * The bank replacement's endpoints for bill payment to the billers of the payments screen (see BankServer).
 */
package com.bratavik.host.bank;

class PaymentsArea {

    private final BankState state;

    PaymentsArea(BankServer server) {
        state = server.state;
    }
}
