/*
 * The bank replacement's endpoints for PalPay bill payment, top-up and vouchers (see BankServer).
 */
package com.bratavik.host.bank;

class PalPayArea {

    private final BankState state;

    PalPayArea(BankServer server) {
        state = server.state;
    }
}
