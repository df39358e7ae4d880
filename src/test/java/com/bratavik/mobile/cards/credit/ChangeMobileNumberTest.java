package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class ChangeMobileNumberTest extends CardScreens {

    static ChangeMobileNumber enter(Cards cards, String number, String again) {
        ChangeMobileNumber change = fromMenu(cards, 0, "Change mobile number", ChangeMobileNumber.class);
        type(change, R.id.mobileNumET, number);
        type(change, R.id.verifyMobileNumET, again);
        change.findViewById(R.id.nextBtn).performClick();
        return change;
    }

    @Test
    public void changingACardsMobileNumber() {
        ChangeMobileNumberConf conf = awaitOpened(enter(openCards("SAMI01", "Sami@2024"), "967700112233", "967700112233"),
                ChangeMobileNumberConf.class);
        assertEquals("967700112233", text(conf, R.id.mobileNumberTxt));
        type(conf, R.id.traPassET, "4321");
        conf.findViewById(R.id.doneBtn).performClick();
        ChangeMobileNumberSucc done = awaitOpened(conf, ChangeMobileNumberSucc.class);
        assertEquals("967700112233", text(done, R.id.mobileNumberTxt));
        assertEquals("967700112233", card("4334560000001234").mobile);
    }

    @Test
    public void differentNumbersOrAWrongPasswordAreRefused() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        enter(cards, "967700112233", "967700112234");
        assertEquals("The mobile numbers do not match.", message());

        ChangeMobileNumberConf conf = awaitOpened(enter(cards, "967700112233", "967700112233"), ChangeMobileNumberConf.class);
        type(conf, R.id.traPassET, "1111");
        conf.findViewById(R.id.doneBtn).performClick();
        assertEquals("The transfer password is wrong.", message());
        assertEquals("967711000001", card("4334560000001234").mobile);
    }
}
