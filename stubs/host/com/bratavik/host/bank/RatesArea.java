/*
 * The bank replacement's endpoints for deposit and saving-account rates (see BankServer).
 */
package com.bratavik.host.bank;

class RatesArea {

    private final BankState state;

    RatesArea(BankServer server) {
        state = server.state;
    }
}
