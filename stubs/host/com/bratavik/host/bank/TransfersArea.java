/*
 * The bank replacement's endpoints for transfers between the customer's accounts, inside the bank, local and international (see BankServer).
 */
package com.bratavik.host.bank;

class TransfersArea {

    private final BankState state;

    TransfersArea(BankServer server) {
        state = server.state;
    }
}
