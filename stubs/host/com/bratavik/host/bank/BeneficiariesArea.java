/*
 * The bank replacement's endpoints for beneficiaries: the lists, adding and deleting them (see BankServer).
 */
package com.bratavik.host.bank;

class BeneficiariesArea {

    private final BankState state;

    BeneficiariesArea(BankServer server) {
        state = server.state;
    }
}
