/*
 * Tests for the beneficiary screens: listing, showing one, deleting one, and adding one inside the
 * bank (from a scan or from the account number's parts), locally or internationally. Most tests
 * log in as SAMI01, go from the dashboard shortcut through the type list to a beneficiaries list,
 * and fill a form whose pickers are answered with pick. Each check covers both what the screens
 * show and what the bank replacement now holds, which saved reads back for customer 100001. List
 * rows 0, 1 and 2 match the bank's type codes 1, 2 and 4, as the saved calls show.
 */
package com.bratavik.mobile.beneficiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratavik.host.bank.BeneficiariesArea;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.activities.Country;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.transfer.TransferInsideTheBank;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class BeneficiariesTest extends PickerScreens {

    /** From the dashboard's shortcut, the list of the type in the given row (0 inside the bank, 1 international, 2 local). */
    private static Beneficiaries beneficiaries(int typeRow) {
        MainDashboard dashboard = logIn("SAMI01", "Sami@2024");
        tap(dashboard, R.id.beneficiaryLayout);
        BeneficiaryType types = opened(dashboard, BeneficiaryType.class);
        // The type list opens the beneficiaries list only after the server replies, so awaitOpened
        // waits for that start, while opened would fail if nothing had started yet.
        tapRow(types, R.id.beneficiaryTypeListView, typeRow);
        return awaitOpened(types, Beneficiaries.class);
    }

    /** The names of the customer's saved beneficiaries of a type, as the bank holds them. */
    private List<String> saved(String type) {
        // The names come in the order of the bank's list, so an added beneficiary shows up last;
        // for example, after the scan test the type "1" names are Layla Qasem, Omar Saleh and
        // Nabil Fares.
        return bank.state.section("beneficiaries", BeneficiariesArea.Data.class).list.stream()
                .filter(b -> b.customerNo.equals("100001") && b.benfType.equals(type))
                .map(b -> b.getBeneficiaryName()).collect(Collectors.toList());
    }

    /**
     * The adapter is set only when the list reply arrives, so the count is read after that wait
     * and never from an empty list.
     */
    private static int count(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        until(() -> list.getAdapter() != null);
        return list.getAdapter().getCount();
    }

    /**
     * The assertion makes a tap that failed to check the box fail here, not later when the form
     * refuses to submit.
     */
    private static void acknowledge(Activity screen) {
        tap(screen, R.id.acknowledgementCheckBox);
        assertTrue(((CheckBox) screen.findViewById(R.id.acknowledgementCheckBox)).isChecked());
    }

    /** Opens a drop-down of the form as a user would, then chooses its entry. */
    private static void choose(Activity screen, int spinnerId, int position) {
        // Unlike the shared drop-down helper, this one first taps the spinner open, so the spinner
        // must be shown and on screen as a user would need it, before select picks the entry.
        Spinner spinner = screen.findViewById(spinnerId);
        until(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        tap(spinner);
        select(screen, spinnerId, position);
    }

    @Test
    public void listsBeneficiariesShowsOnesDetailsAndDeletesOne() {
        Beneficiaries inside = beneficiaries(0);
        assertEquals(2, count(inside, R.id.beneficiaryListView));
        assertEquals("Layla Qasem", rowText(inside, R.id.beneficiaryListView, 0, R.id.textV1));
        assertEquals("0001/0100003/886/0001/001", rowText(inside, R.id.beneficiaryListView, 1, R.id.tTextV2));

        // Row 1 is Omar Saleh; his details screen shows the name and nickname, and its transfer
        // button starts the inside-the-bank transfer screen.
        tapRow(inside, R.id.beneficiaryListView, 1);
        BeneficiaryDetails details = opened(inside, BeneficiaryDetails.class);
        assertEquals("Omar Saleh", text(details, R.id.benefNameTV));
        assertEquals("Omar", text(details, R.id.benefNicknameTxt));
        tap(details, R.id.transferBtn);
        assertEquals(TransferInsideTheBank.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // The delete starts from a new list built from the same intent, so it works on a freshly
        // loaded list.
        Beneficiaries list = Robolectric.buildActivity(Beneficiaries.class, inside.getIntent()).setup().get();
        ListView rows = list.findViewById(R.id.beneficiaryListView);
        until(() -> rows.getAdapter() != null);
        // The radio button in row 1 opens an options dialog: its entry 1 is chosen, then the
        // positive button confirms, and the bank answers with the deleted message.
        tap(shownRow(rows, 1).findViewById(R.id.refNumberRB));
        shownDialog().getListView().performItemClick(null, 1, 1);
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("The beneficiary was deleted.", dialogMessage());
        assertEquals(List.of("Layla Qasem"), saved("1"));
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A list rebuilt after the delete shows one row, so the list is loaded again from the bank
        // and is not kept from before.
        Beneficiaries shownAgain = Robolectric.buildActivity(Beneficiaries.class, inside.getIntent()).setup().get();
        assertEquals(1, count(shownAgain, R.id.beneficiaryListView));
    }

    @Test
    public void addsABeneficiaryInsideTheBankFromAScannedCode() {
        Beneficiaries inside = beneficiaries(0);
        tap(inside, R.id.add_benef_txt_view);
        NewBeneficiaryInsideTheBank form = opened(inside, NewBeneficiaryInsideTheBank.class);
        until(() -> ((Spinner) form.findViewById(R.id.currenySpinner)).getAdapter() != null);

        // The camera permission is granted before the scan tap; the next started activity is then
        // taken as the scanner and answered with a scan result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(form, R.id.QRScanBtn);
        Intent scan = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "###YCB$$$$_____Nabil Fares_____0001/0100017/886/0001/001"));
        // The form fills the name while the main looper runs, so the test waits for it before it
        // goes on.
        until(() -> text(form, R.id.beneficiaryName).equals("Nabil Fares"));
        type(form, R.id.beneficiaryNickname, "Nabil");
        acknowledge(form);
        tap(form, R.id.addNewInsideTheBankBenef);

        NewBeneficiaryInsideTheBankSucc done = awaitOpened(form, NewBeneficiaryInsideTheBankSucc.class);
        assertEquals("0001/0100017/886/0001/001", text(done, R.id.accountNumberTxt));
        assertEquals("The beneficiary was added.", text(done, R.id.errorMessagesTxt));
        assertEquals(List.of("Layla Qasem", "Omar Saleh", "Nabil Fares"), saved("1"));
        Beneficiaries listed = Robolectric.buildActivity(Beneficiaries.class, inside.getIntent()).setup().get();
        assertEquals(3, count(listed, R.id.beneficiaryListView));
    }

    /** Opens the add form from the list, names the beneficiary and starts the account number: its branch, the first. */
    private static NewBeneficiaryInsideTheBank byAccountNumber(Beneficiaries inside, String nickname, String name) {
        // The nickname and name are typed before the currency list loads; the wait makes sure the
        // account number mode is chosen on a form that is ready.
        tap(inside, R.id.add_benef_txt_view);
        NewBeneficiaryInsideTheBank form = opened(inside, NewBeneficiaryInsideTheBank.class);
        type(form, R.id.beneficiaryNickname, nickname);
        type(form, R.id.beneficiaryName, name);
        until(() -> ((Spinner) form.findViewById(R.id.currenySpinner)).getAdapter() != null);
        tap(form, R.id.AccountNumberRadioButton);
        tap(form, R.id.branchCodeLay);
        // Row 0 of the branch picker is the main branch, as the next test checks on the form.
        pick(form, BranchesCustom.class, R.id.listView, 0);
        return form;
    }

    /**
     * A customer with no beneficiary of a type stays on its list to add the first, built from the
     * account number's parts, the ledger type among them.
     */
    @Test
    public void theFirstBeneficiaryOfATypeIsAddedByTheAccountNumbersParts() {
        MainDashboard dashboard = logIn("MAZEN09", "Mazen@2024");
        tap(dashboard, R.id.beneficiaryLayout);
        BeneficiaryType types = opened(dashboard, BeneficiaryType.class);
        tapRow(types, R.id.beneficiaryTypeListView, 0);
        Beneficiaries inside = awaitOpened(types, Beneficiaries.class);
        // settle lets the empty list reply be handled; the list must still be open afterwards so
        // that the first beneficiary can be added from it.
        settle();
        assertFalse(inside.isFinishing());
        NewBeneficiaryInsideTheBank form = byAccountNumber(inside, "Sami", "Sami Hadi");
        type(form, R.id.accNumText, "100001");
        choose(form, R.id.currenySpinner, 2);
        Spinner ledgers = form.findViewById(R.id.ledgerSpinner);
        until(() -> ledgers.getAdapter() != null);
        List<String> offered = new java.util.ArrayList<>();
        // Position 0 of the ledger drop-down is skipped, so only the four ledger types are
        // compared.
        for (int i = 1; i < ledgers.getAdapter().getCount(); i++) {
            offered.add(((android.widget.TextView) ledgers.getAdapter().getView(i, null, ledgers).findViewById(R.id.textV1)).getText().toString());
        }
        assertEquals(List.of("0001 Current account", "0002 Savings account", "1100 Current account",
                "2100 Savings account"), offered);
        // Ledger position 2 is offered entry 1, "0002 Savings account". With branch 0001, number
        // 100001 padded to 0100001, currency 840 from position 2 and sub-account 2 padded to 002,
        // the account reads 0001/0100001/840/0002/002.
        choose(form, R.id.ledgerSpinner, 2);
        type(form, R.id.subAccNumText, "2");
        acknowledge(form);
        tap(form, R.id.addNewInsideTheBankBenef);

        NewBeneficiaryInsideTheBankSucc done = awaitOpened(form, NewBeneficiaryInsideTheBankSucc.class);
        assertEquals("0001/0100001/840/0002/002", text(done, R.id.accountNumberTxt));
    }

    @Test
    public void anAccountThatDoesNotExistIsRefused() {
        Beneficiaries inside = beneficiaries(0);
        NewBeneficiaryInsideTheBank form = byAccountNumber(inside, "Sara", "Sara Hadi");
        assertEquals("Main branch", text(form, R.id.branchCodeTv));
        // No account built from 100009 and these parts exists, so the bank refuses the add, and
        // the saved list is checked to be unchanged.
        type(form, R.id.accNumText, "100009");
        choose(form, R.id.currenySpinner, 1);
        choose(form, R.id.ledgerSpinner, 2);
        type(form, R.id.subAccNumText, "1");
        acknowledge(form);
        tap(form, R.id.addNewInsideTheBankBenef);

        assertEquals("No account with this number exists in the bank.", dialogMessage());
        assertEquals(List.of("Layla Qasem", "Omar Saleh"), saved("1"));
    }

    @Test
    public void addsALocalBeneficiary() {
        Beneficiaries local = beneficiaries(2);
        assertEquals(2, count(local, R.id.beneficiaryListView));
        tap(local, R.id.add_benef_txt_view);
        NewBeneficiaryLocal form = opened(local, NewBeneficiaryLocal.class);
        type(form, R.id.beneficiaryNickname, "Amal");
        type(form, R.id.beneficiaryName, "Amal Saif");
        type(form, R.id.benefAccountIBAN, "7700998877");
        tap(form, R.id.benefBankLay);
        // Row 0 of the bank picker is Qamar Bank; its BIC, QAMRYEAD, is what the bank stores for
        // the new local beneficiary.
        pick(form, Banks.class, R.id.listView, 0);
        assertEquals("Qamar Bank", text(form, R.id.bankTV));
        choose(form, R.id.swiftBraSpinner, 2);
        choose(form, R.id.benCutSpinner, 1);
        acknowledge(form);
        tap(form, R.id.addNewEnternationalBenef);

        NewBeneficiaryLocalSucc done = awaitOpened(form, NewBeneficiaryLocalSucc.class);
        assertEquals("Amal Saif", text(done, R.id.beneficiaryName));
        assertEquals(List.of("Fatima Ali", "Hassan Nouri", "Amal Saif"), saved("4"));
        // Index 6 is where the new beneficiary is expected in the bank's whole list; the category
        // chosen at position 1 is stored with the description Relative.
        BeneficiariesArea.Beneficiary added = bank.state.section("beneficiaries", BeneficiariesArea.Data.class).list.get(6);
        assertEquals("QAMRYEAD", added.getBankBIC());
        assertEquals("Relative", added.getBeneficiaryCatDesc());
    }

    @Test
    public void requiredFieldsAndTheCategoryTheBankAsksForAreChecked() {
        Beneficiaries local = beneficiaries(2);
        tap(local, R.id.add_benef_txt_view);
        NewBeneficiaryLocal form = opened(local, NewBeneficiaryLocal.class);
        // Submitting the empty form sets the mandatory-nickname error on the text layout, which is
        // checked there rather than in a dialog.
        tap(form, R.id.addNewEnternationalBenef);
        assertEquals(form.getString(R.string.beneficiary_nickname_mandatory),
                ((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.beneficiaryNicknameLayout)).getError().toString());

        type(form, R.id.beneficiaryNickname, "Amal");
        type(form, R.id.beneficiaryName, "Amal Saif");
        type(form, R.id.benefAccountIBAN, "7700998877");
        // The label changes once the bank says a category is required; submitting without one then
        // shows selectBeneficiaryType, and nothing is saved.
        until(() -> text(form, R.id.benefTypeLabel).equals("Beneficiary category"));
        tap(form, R.id.addNewEnternationalBenef);
        assertEquals(form.getString(R.string.selectBeneficiaryType), text(form, R.id.errorMessagesTxt));
        assertEquals(List.of("Fatima Ali", "Hassan Nouri"), saved("4"));
    }

    @Test
    public void addsAnInternationalBeneficiary() {
        Beneficiaries international = beneficiaries(1);
        assertEquals(2, count(international, R.id.beneficiaryListView));
        tap(international, R.id.add_benef_txt_view);
        NewBeneficiaryInternational form = opened(international, NewBeneficiaryInternational.class);
        type(form, R.id.beneficiaryNickname, "Yousef");
        type(form, R.id.beneficiaryName, "Yousef Karim");
        type(form, R.id.benefAccountIBAN, "SA0380000000608010167519");
        type(form, R.id.bankAddress, "Jeddah");
        tap(form, R.id.ContryLay);
        // Row 2 of the country picker is Saudi Arabia, which the bank stores as the code 682.
        pick(form, Country.class, R.id.countryListView, 2);
        assertEquals("Saudi Arabia", text(form, R.id.benCountry));
        tap(form, R.id.existingBankRadioButton);
        tap(form, R.id.existBankNameLay);
        // Choosing an existing bank fills both its name and its SWIFT code; the same code is then
        // stored as the beneficiary's bank BIC.
        pick(form, Banks.class, R.id.listView, 0);
        assertEquals("Nakheel Bank", text(form, R.id.bankListTV));
        assertEquals("NAKHSARI", text(form, R.id.swiftCode));
        choose(form, R.id.benCutSpinner, 2);
        acknowledge(form);
        tap(form, R.id.addNewEnternationalBenef);

        NewBeneficiaryInternationalSucc done = awaitOpened(form, NewBeneficiaryInternationalSucc.class);
        assertEquals("Saudi Arabia", text(done, R.id.beneficiaryCountry));
        assertEquals(List.of("Khalid Omar", "Mona Saeed", "Yousef Karim"), saved("2"));
        BeneficiariesArea.Beneficiary added = bank.state.section("beneficiaries", BeneficiariesArea.Data.class).list.get(6);
        assertEquals("682", added.getCountry());
        assertTrue(added.getBankBIC().equals("NAKHSARI"));
    }
}
