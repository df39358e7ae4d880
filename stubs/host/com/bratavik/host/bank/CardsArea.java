/*
 * The bank replacement's endpoints for credit and debit cards (see BankServer).
 */
package com.bratavik.host.bank;

class CardsArea {

    private final BankState state;

    CardsArea(BankServer server) {
        state = server.state;
    }
}
