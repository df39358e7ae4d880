package com.bratavik.mobile.cards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.host.bank.CardsArea;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.cards.credit.Cards;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.ws.datatransfer.account.AccountDT;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The steps the card tests share: opening a drawer entry, a card's menu, and the pickers. */
public abstract class CardScreens extends AppScreens {

    /** The drawer's accounts group and its card entries. */
    protected static final int ACCOUNTS = 0, CARDS = 2, DEBIT_CARDS = 3, STOP_ATM_CARD = 4;

    protected CardsArea.Data cards() {
        return bank.state.section("cards", CardsArea.Data.class);
    }

    protected CardsArea.Card card(String cardNo) {
        for (CardsArea.Card c : cards().credit) {
            if (c.cardNo.equals(cardNo)) return c;
        }
        throw new AssertionError(cardNo);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last, which the user then closes with OK. */
    protected static String message() {
        AlertDialog dialog = shownDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return message;
    }

    /** Logs in and opens the credit cards from the drawer. */
    protected static Cards openCards(String user, String password) {
        MainDashboard dashboard = logIn(user, password);
        tapDrawerEntry(dashboard, ACCOUNTS, CARDS);
        return awaitOpened(dashboard, Cards.class);
    }

    /** Opens a card's menu from the list and the screen its entry starts. */
    protected static <T extends Activity> T fromMenu(Cards cards, int row, String entry, Class<T> screen) {
        tapCardPicture(listed(cards, R.id.accountListView), row);
        choose(entry);
        return awaitOpened(cards, screen);
    }

    /** Waits for the list to be filled and returns it. */
    protected static ListView listed(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        until(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the row's card picture, which opens the card's menu. */
    protected static void tapCardPicture(ListView list, int row) {
        tap(shownRow(list, row).findViewById(R.id.cardImageLy));
    }

    /** Chooses the entry with that text in the menu dialog shown. */
    protected static void choose(String entry) {
        AlertDialog menu = shownDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().contains(entry)) {
                tapRow(items, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Opens the picker the screen started for a result, taps its row and hands the choice back. */
    protected static void pick(Activity from, Class<? extends Activity> picker, int listId, int row) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        tapRow(listed(screen, listId), row);
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Answers the account picker the screen started with the account the user picks there. The
     * picker's list is the accounts area's (accountsToBeDebited, getEfawaterAccounts), so its
     * choice is handed back as the picker returns it.
     */
    protected static void pickAccount(Activity from, String accountNumber, String name) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(AccountsList.class.getName(), started.intent.getComponent().getClassName());
        AccountDT account = new AccountDT();
        account.setAccountNumber(accountNumber);
        account.setDesEng(name);
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("DT", account));
    }
}
