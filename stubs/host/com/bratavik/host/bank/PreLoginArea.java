/*
 * The bank replacement's endpoints for the screens before login: FAQs, rates and the currency calculator, branches and ATMs, contact, registration and the forgotten password (see BankServer).
 */
package com.bratavik.host.bank;

class PreLoginArea {

    private final BankState state;

    PreLoginArea(BankServer server) {
        state = server.state;
    }
}
