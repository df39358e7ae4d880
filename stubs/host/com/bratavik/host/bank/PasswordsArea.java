/*
 * The bank replacement's endpoint for changing the login and transfer passwords, and for setting
 * the transfer password on first use (see BankServer).
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;

class PasswordsArea {

    static final String LOGIN = "1";

    private final BankState state;

    PasswordsArea(BankServer server) {
        state = server.state;
        server.on("profile/changePasswordNew", ChangePassReqDT.class, this::change);
    }

    /**
     * The rules: a login password has at least 8 characters with a capital letter, a small letter
     * and a digit; a transfer password has at least 4 characters.
     */
    static boolean strongEnough(String password, boolean login) {
        if (!login) return password.length() >= 4;
        return password.length() >= 8 && password.chars().anyMatch(Character::isUpperCase)
                && password.chars().anyMatch(Character::isLowerCase) && password.chars().anyMatch(Character::isDigit);
    }

    /**
     * passwordType "1" changes the login password, "2" the transfer password; a customer who has no
     * transfer password yet confirms the first one with the login password.
     */
    private ResponseCommonDT change(ChangePassReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = SessionArea.session(state, request, response);
        if (c == null) return response;
        boolean login = LOGIN.equals(request.getPasswordType());
        String current = login || !c.transferPasswordSet ? c.password : c.transferPassword;
        String next = request.getNewPassword() == null ? "" : request.getNewPassword();
        if (!current.equals(request.getCurrPassword())) {
            return SessionArea.reply(response, "1", "The current password is wrong.");
        }
        if (!next.equals(request.getVerifyNewPassword())) {
            return SessionArea.reply(response, "2", "The new password and its confirmation differ.");
        }
        if (next.equals(current)) {
            return SessionArea.reply(response, "3", "The new password must differ from the current one.");
        }
        if (!strongEnough(next, login)) {
            return SessionArea.reply(response, "4", login
                    ? "The password needs at least 8 characters, with a capital letter, a small letter and a digit."
                    : "The transfer password needs at least 4 characters.");
        }
        if (login) {
            c.password = next;
            c.mustChangePassword = false;
        } else {
            c.transferPassword = next;
            c.transferPasswordSet = true;
            c.mustChangeTransferPassword = false;
        }
        return SessionArea.reply(response, "0", "Your password has been changed.");
    }
}
