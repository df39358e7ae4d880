/*
 * The bank replacement's endpoints for cheque books, post-dated cheques and standing instructions (see BankServer).
 */
package com.bratavik.host.bank;

class ChequesArea {

    private final BankState state;

    ChequesArea(BankServer server) {
        state = server.state;
    }
}
