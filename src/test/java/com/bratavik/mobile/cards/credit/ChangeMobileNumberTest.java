/*
 * Drives changing the mobile number of a credit card: the number typed twice, then a transfer
 * password on the confirmation screen. Tests check the number on the confirmation and success
 * screens and on the card in the bank state. They also check that mismatched entries or a wrong
 * password leave the stored number unchanged.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class ChangeMobileNumberTest extends CardScreens {

    /**
     * Always starts from the card in row 0's menu.
     */
    static ChangeMobileNumber enter(Cards cards, String number, String again) {
        return enter(fromMenu(cards, 0, "Change mobile number", ChangeMobileNumber.class), number, again);
    }

    /**
     * Expects the screen to show its card already; it types both numbers and taps next.
     */
    static ChangeMobileNumber enter(ChangeMobileNumber change, String number, String again) {
        type(change, R.id.mobileNumET, number);
        type(change, R.id.verifyMobileNumET, again);
        tap(change, R.id.nextBtn);
        return change;
    }

    @Test
    public void changingACardsMobileNumber() {
        // Starts from row 1, then swaps to row 0's card through the picker.
        ChangeMobileNumber change = fromMenu(openCards("SAMI01", "Sami@2024"), 1, "Change mobile number", ChangeMobileNumber.class);
        tap(change, R.id.cardLay);
        pick(change, Cards.class, R.id.accountListView, 0);
        assertEquals("433456 **** **** 1234", text(change, R.id.cardNumberTView));
        ChangeMobileNumberConf conf = awaitOpened(enter(change, "967700112233", "967700112233"), ChangeMobileNumberConf.class);
        assertEquals("967700112233", text(conf, R.id.mobileNumberTxt));
        type(conf, R.id.traPassET, "4321");
        tap(conf, R.id.doneBtn);
        ChangeMobileNumberSucc done = awaitOpened(conf, ChangeMobileNumberSucc.class);
        assertEquals("967700112233", text(done, R.id.mobileNumberTxt));
        assertEquals("967700112233", card("4334560000001234").mobile);
    }

    @Test
    public void differentNumbersOrAWrongPasswordAreRefused() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        // The two entries differ in their last digit, so the first step refuses them with a
        // dialog.
        enter(cards, "967700112233", "967700112234");
        assertEquals("The mobile numbers do not match.", message());

        // Each enter call opens a fresh screen from the card's menu, so the refused one above is
        // not reused.
        ChangeMobileNumberConf conf = awaitOpened(enter(cards, "967700112233", "967700112233"), ChangeMobileNumberConf.class);
        type(conf, R.id.traPassET, "1111");
        tap(conf, R.id.doneBtn);
        assertEquals("The transfer password is wrong.", message());
        // The stored number is still 967711000001 after the wrong password.
        assertEquals("967711000001", card("4334560000001234").mobile);
    }
}
