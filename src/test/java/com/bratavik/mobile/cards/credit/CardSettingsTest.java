/*
 * Drives a credit card's settings screen, where one monthly shopping limit is submitted after
 * accepting the terms. Tests read the limit's upper bound and open the terms text. They submit a
 * limit and check the success screen and the card's internet and mail limits in the bank state.
 * The refusal test reuses one settings screen for several submits.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;

import org.junit.Test;

public class CardSettingsTest extends CardScreens {

    /** Opens the card's settings and waits for its limits to arrive. */
    static CardSettings settings(Cards cards, int row) {
        CardSettings settings = fromMenu(cards, row, "Card settings", CardSettings.class);
        // The upper bound's text stays empty until the limits arrive, so the wait is on a
        // non-empty value.
        until(() -> text(settings, R.id.cardMaxValue).length() > 0);
        return settings;
    }

    static void submit(CardSettings settings, String limit, boolean termsAccepted) {
        type(settings, R.id.cardLimitEt, limit);
        // The checkbox is tapped only when its state differs from the wanted one. Otherwise a
        // second submit on the same screen with the same flag would untick it.
        if (((CheckBox) settings.findViewById(R.id.termsConditionCheckBox)).isChecked() != termsAccepted) {
            tap(settings, R.id.termsConditionCheckBox);
        }
        tap(settings, R.id.submitBtn);
    }

    @Test
    public void settingACardsMonthlyShoppingLimitAfterReadingTheTerms() {
        CardSettings settings = settings(openCards("SAMI01", "Sami@2024"), 0);
        // 5000 is the bound a limit must stay below; 6000 is later refused with that number.
        assertEquals("5000", text(settings, R.id.cardMaxValue));
        tap(settings, R.id.termsLinkTV);
        TermsAndConditions terms = awaitOpened(settings, TermsAndConditions.class);
        assertTrue(text(terms, R.id.termsTv).startsWith("Internet and mail-order purchases are allowed"));

        submit(settings, "1500", true);
        CardSettingsSuccess done = awaitOpened(settings, CardSettingsSuccess.class);
        assertEquals("1500 JOD", text(done, R.id.cardLimitTv));
        // A single submitted limit of 1500 sets both the internet limit and the mail limit.
        assertEquals(1500, card("4334560000001234").internetLimit);
        assertEquals(1500, card("4334560000001234").mailLimit);
    }

    @Test
    public void theTermsALimitWithinTheCreditLimitAndAnActiveCardAreNeeded() {
        Cards cards = openCards("SAMI01", "Sami@2024");
        CardSettings settings = settings(cards, 0);
        submit(settings, "1500", false);
        assertEquals("Please accept all the terms and conditions.", message());
        submit(settings, "6000", true);
        assertEquals("Your monthly limit must be less than  5000", message());
        // The internet limit is still 500, so neither refused submit reached the bank.
        assertEquals(500, card("4334560000001234").internetLimit);

        // Row 1's card is not active, so opening its settings shows a refusal dialog.
        settings(cards, 1);
        assertEquals("Activate the card first.", message());
    }
}
