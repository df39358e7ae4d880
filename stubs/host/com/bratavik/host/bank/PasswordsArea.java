/*
 * The bank replacement's endpoints for changing the login and transfer passwords (see BankServer).
 */
package com.bratavik.host.bank;

class PasswordsArea {

    private final BankState state;

    PasswordsArea(BankServer server) {
        state = server.state;
    }
}
