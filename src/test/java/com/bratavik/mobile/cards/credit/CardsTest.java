/*
 * Drives the credit card screens that only show data: the card list, a card's details, and its
 * pending authorisations. It also covers the history tabs, filtered by a number of transactions
 * and by a date range, and the details of one transaction. A last test uses a second customer
 * whose card menu refuses card payments. page and row are local helpers. page waits for the
 * pager's fragments, and row builds a list row straight from the adapter.
 */
package com.bratavik.mobile.cards.credit;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.CardScreens;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;

public class CardsTest extends CardScreens {

    @Test
    public void theCustomersCardsTheirDetailsAndPendingAuthorisations() {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tapDrawerEntry(dashboard, ACCOUNTS, CARDS);
        Cards cards = awaitOpened(dashboard, Cards.class);
        ListView list = listed(cards, R.id.accountListView);
        // The customer has three credit cards; row 2 is the one masked as 432512 **** **** 9012.
        assertEquals(3, list.getAdapter().getCount());
        TextView number = list.getAdapter().getView(2, null, list).findViewById(R.id.card_Number_Tv);
        assertEquals("432512 **** **** 9012", number.getText().toString());

        tapCardPicture(list, 0);
        choose("Card details");
        CardsDetails details = awaitOpened(cards, CardsDetails.class);
        assertEquals("433456 **** **** 1234", text(details, R.id.cardNumTxt));
        // Available 3799.50 and used 1200.50 together make 5000.00.
        assertEquals("3799.50", text(details, R.id.availableBalTxt));
        assertEquals("1200.50", text(details, R.id.usedBalTxt));

        tap(details, R.id.pendingAuthHistoryBtn);
        CardsTransactionHistoryPeriodAct pending = awaitOpened(details, CardsTransactionHistoryPeriodAct.class);
        ListView authorisations = listed(pending, R.id.listTransHistory);
        // Two pending authorisations are listed, the first being the online hotel booking.
        assertEquals(2, authorisations.getAdapter().getCount());
        TextView merchant = authorisations.getAdapter().getView(0, null, authorisations).findViewById(R.id.textV1);
        assertEquals("Hotel booking, online", merchant.getText().toString());
    }

    /** The tab's fragment of that class once the pager has made it. */
    static View page(CardsTransactionHistoryTab tab, Class<? extends Fragment> type) {
        // A one-element array lets the lambda store its find, since a lambda can only capture
        // effectively final locals.
        Fragment[] found = new Fragment[1];
        until(() -> {
            // The loop keeps the last fragment of that class. The wait also needs its view, since
            // a fragment can be added before its view is created.
            for (Fragment f : tab.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null && found[0].getView() != null;
        });
        return found[0].getView();
    }

    static TextView row(ListView list, int row, int id) {
        // Builds the row anew from the adapter with no view to reuse, so it works whether or not
        // the list has laid the row out.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void aCardsHistoryByNumberAndByPeriod() {
        CardsTransactionHistoryTab tab = fromMenu(openCards("SAMI01", "Sami@2024"), 0, "Show transaction",
                CardsTransactionHistoryTab.class);

        // The by-number page is asked to show the last 2 transactions through its filter dialog.
        View byNumber = page(tab, CardsTransactionHistoryNumber.class);
        tap(byNumber.findViewById(R.id.filterBtn));
        AlertDialog filter = shownDialog();
        ((TextView) filter.findViewById(R.id.numberOfTransactionsEditText)).setText("2");
        tap(filter.getButton(AlertDialog.BUTTON_POSITIVE));
        ListView last = byNumber.findViewById(R.id.listTransHistory);
        until(() -> last.getAdapter() != null);
        assertEquals(2, last.getAdapter().getCount());
        assertEquals("Book shop, Aden", row(last, 0, R.id.textV1).getText().toString());

        // The period page is fetched before the swipe; page waits until the pager has created its
        // fragment.
        View byPeriod = page(tab, CardsTransactionHistoryPeriod.class);
        // The user swipes to the period page (Robolectric's TabHost draws no tab indicators to tap).
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(1, false);
        // The filter button is tapped only once the period page is the current one.
        tap(byPeriod.findViewById(R.id.filterBtn));
        filter = shownDialog();
        ((TextView) filter.findViewById(R.id.fromDateET)).setText("01/11/2026");
        ((TextView) filter.findViewById(R.id.toDateET)).setText("30/11/2026");
        // The dates are day/month/year, and the range covers one transaction.
        tap(filter.getButton(AlertDialog.BUTTON_POSITIVE));
        ListView period = byPeriod.findViewById(R.id.listTransHistory);
        until(() -> period.getAdapter() != null);
        assertEquals(1, period.getAdapter().getCount());
        // The balance label must be visible once the period list is filled.
        assertEquals(View.VISIBLE, byPeriod.findViewById(R.id.balanchLableTV).getVisibility());

        tapRow(period, 0);
        CardsTransactionDetails details = awaitOpened(tab, CardsTransactionDetails.class);
        assertEquals("Airline tickets, online", text(details, R.id.transRemarkTxt));
        // The amount shows as negative with two decimals, two spaces and the currency, and the
        // type reads Debit.
        assertEquals("-1100.00  USD", text(details, R.id.transAmtTxt));
        assertEquals("Debit", text(details, R.id.transTypeTxt));
    }

    @Test
    public void aCardMenuLeavesOutWhatTheCustomerIsRefused() {
        // Another customer, NADA07, whose card menu is reached through the details screen's
        // shortcut button.
        CardsDetails details = fromMenu(openCards("NADA07", "Nada@2024"), 0, "Card details", CardsDetails.class);
        tap(details, R.id.shourtCutBtn);
        // That customer's card menu has 7 entries.
        assertEquals(7, shownDialog().getListView().getAdapter().getCount());
        choose("Credit card settlements");
        // Choosing settlements gives a dialog saying card payments are not enabled, and no
        // settlement screen opens.
        assertEquals("Card payments are not enabled for your profile.", message());
    }
}
