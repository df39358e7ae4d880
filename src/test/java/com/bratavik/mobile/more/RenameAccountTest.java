/*
 * Renames an account from the rename screen opened through the dashboard drawer. It checks the
 * confirmation, the nickname stored in bank.state, and the name the dashboard and the rename
 * screen show afterwards. The refusals are checked one after another: no account picked, an empty
 * name, then a name that is too long.
 */
package com.bratavik.mobile.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountScreens;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.MainDashboard;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

/** Renaming an account, which the dashboard then shows under its new name. */
public class RenameAccountTest extends AccountScreens {

    private static RenameAccount renameScreen() {
        MainDashboard dashboard = logInZaid();
        tapDrawerEntry(dashboard, dashboard.getString(R.string.Page_title_rename_account));
        return started(RenameAccount.class);
    }

    @Test
    public void renamedAccountShowsOnTheDashboard() {
        RenameAccount rename = renameScreen();
        tap(rename, R.id.accountLay);
        // Row 0 of the accounts list is the YER account, as the next line checks.
        pick(rename, AccountsList.class, R.id.accountListView, 0);
        assertEquals(YER_ACCOUNT, text(rename, R.id.accountNumberTView));
        type(rename, R.id.newNikAccountTxt, "Household");
        tap(rename, R.id.submitBtn);

        RenameAccountConf done = awaitOpened(rename, RenameAccountConf.class);
        assertEquals("The account is now named Household.", text(done, R.id.errorMessagesTxt));
        assertEquals("Household", text(done, R.id.newNikAccount));
        assertEquals("Household", bank.state.account(YER_ACCOUNT).nickname);
        tap(done, R.id.backBtn);
        MainDashboard dashboard = opened(done, MainDashboard.class);
        // The dashboard's second row shows the nickname followed by the currency code.
        assertEquals("Household YER", text(shownRow((RecyclerView) dashboard.findViewById(R.id.accountsList), 1), R.id.accountNameTV));
    }

    /** The name given reads back, however short, when the account is picked again. */
    @Test
    public void aShortNameIsTheCurrentNameWhenTheAccountIsPickedAgain() {
        RenameAccount rename = renameScreen();
        tap(rename, R.id.accountLay);
        pick(rename, AccountsList.class, R.id.accountListView, 0);
        // Before any rename, the picked account shows the default label as its current name.
        assertEquals("Current account", text(rename, R.id.currentNikAccount));
        type(rename, R.id.newNikAccountTxt, "Jo");
        tap(rename, R.id.submitBtn);
        awaitOpened(rename, RenameAccountConf.class);

        // A fresh login and rename screen read the stored name, so the two-character name must
        // have been saved.
        RenameAccount again = renameScreen();
        tap(again, R.id.accountLay);
        pick(again, AccountsList.class, R.id.accountListView, 0);
        assertEquals("Jo YER", text(again, R.id.accountNameTView));
        assertEquals("Jo", text(again, R.id.currentNikAccount));
    }

    @Test
    public void anAccountAndAShortNameAreRequired() {
        RenameAccount rename = renameScreen();
        type(rename, R.id.newNikAccountTxt, "Household");
        tap(rename, R.id.submitBtn);
        // With no account picked, the mandatory-account message shows even though a name was
        // typed.
        assertEquals(rename.getString(R.string.accountNumberMandatory), text(rename, R.id.errorMessagesTxt));

        tap(rename, R.id.accountLay);
        // Row 1 is the USD account, whose nickname must still be null at the end.
        pick(rename, AccountsList.class, R.id.accountListView, 1);
        type(rename, R.id.newNikAccountTxt, "");
        tap(rename, R.id.submitBtn);
        assertEquals(rename.getString(R.string.mandatoryNewNikAccount),
                ((TextInputLayout) rename.findViewById(R.id.newNikAccountIl)).getError().toString());

        // This name has 38 characters, over the 30 allowed, and is refused by a dialog rather than
        // by a field error.
        type(rename, R.id.newNikAccountTxt, "Savings for the children's school fees");
        tap(rename, R.id.submitBtn);
        assertEquals("The new name must have 1 to 30 characters.", dialogMessage());
        assertNull(bank.state.account(USD_ACCOUNT).nickname);
        // No started screen is left queued after the refusals.
        assertNull(shadowOf(rename).getNextStartedActivity());
    }
}
