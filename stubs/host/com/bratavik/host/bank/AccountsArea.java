/*
 * The bank replacement's endpoints for accounts: details, history, charts, rename, personal details, products, a new sub-account (see BankServer).
 */
package com.bratavik.host.bank;

class AccountsArea {

    private final BankState state;

    AccountsArea(BankServer server) {
        state = server.state;
    }
}
