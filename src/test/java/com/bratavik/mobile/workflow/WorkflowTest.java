/*
 * Covers the approval workflow: the pending activities each user sees, the row menu, the details
 * screens, and what approving or rejecting does at the bank. workflowOf() logs in, opens drawer
 * group 6, entry 0, and builds the Workflow activity from the intent the drawer started, so its
 * extras are passed on. It then waits until the list has a non-null first item. Each test reopens
 * the list when it needs the new count, since a decision is checked against a freshly loaded list.
 */
package com.bratavik.mobile.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WorkflowTest extends AppScreens {

    /**
     * These are the drawer group and entry used to open the workflow list.
     */
    static final int WORKFLOW = 6, ACTIVITIES = 0;
    /**
     * These are positions in a row's menu: 0 opens the details and 2 rejects.
     */
    static final int DETAILS = 0, REJECT = 2;

    private static Workflow workflowOf(String user, String password) {
        MainDashboard dashboard = logIn(user, password);
        tapDrawerEntry(dashboard, WORKFLOW, ACTIVITIES);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The activity is built from the recorded intent, because Robolectric only records started
        // activities and does not launch them.
        Workflow workflow = Robolectric.buildActivity(Workflow.class, next).setup().get();
        ListView list = workflow.findViewById(R.id.activityListView);
        // The adapter can exist before its rows arrive, so the test waits for a non-empty adapter
        // with a real first item.
        until(() -> list.getAdapter() != null && !list.getAdapter().isEmpty() && list.getAdapter().getItem(0) != null);
        return workflow;
    }

    private static ListView list(Workflow workflow) {
        return workflow.findViewById(R.id.activityListView);
    }

    /** Opens a row's menu by its menu button, as the list shows the row, and picks an entry of the menu. */
    private static void pick(Workflow workflow, int row, int entry) {
        // The tap goes to the menu button inside the row as the list shows it. The menu is the
        // dialog that opens, and its entry is clicked with a view its own adapter built.
        tap(shownRow(list(workflow), row).findViewById(R.id.actionbar_logo));
        ListView menu = shownDialog().getListView();
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
    }

    @Test
    public void pendingActivitiesOpenTheirDetailsAndAnApprovedOneIsCarriedOut() {
        Workflow workflow = workflowOf("RANA06", "Rana@2024");
        // RANA06 has five pending activities.
        assertEquals(5, list(workflow).getAdapter().getCount());

        pick(workflow, 1, DETAILS);
        WorkflowDetailsDad46 bill = opened(workflow, WorkflowDetailsDad46.class);
        // Row 1 is a bill payment; its details screen fills the company name after loading, so the
        // test waits for it.
        until(() -> "City Water".equals(((TextView) bill.findViewById(R.id.companyNameTxt)).getText().toString()));

        // Tapping a row's card opens its details directly, without the menu.
        tap(shownRow(list(workflow), 0).findViewById(R.id.wfCardView));
        WorkflowDetailsDad40 transfer = opened(workflow, WorkflowDetailsDad40.class);
        tap(transfer, R.id.approveBtn);
        shownDialog();
        Account rana = bank.state.account("0001/0100006/886/0001/001"), sami = bank.state.account("0001/0100001/886/0001/001");
        // Approving the transfer in row 0 moves 15,000 from Rana's account (65,000.00 to
        // 50,000.00) to Sami's (1,250,000.00 to 1,265,000.00). setScale(2) makes the text
        // comparison independent of the stored scale.
        assertEquals("50000.00", rana.balance.setScale(2).toPlainString());
        assertEquals("1265000.00", sami.balance.setScale(2).toPlainString());

        Workflow again = workflowOf("RANA06", "Rana@2024");
        // Once the approved activity is carried out, four activities remain pending.
        assertEquals(4, list(again).getAdapter().getCount());
    }

    /** RANA06's pending new-beneficiary activity (Huda Nasser), its details opened and loaded. */
    private static WorkflowDetailsDad57 hudasNewBeneficiary() {
        Workflow workflow = workflowOf("RANA06", "Rana@2024");
        // Row 4 is the new-beneficiary request for Huda Nasser.
        pick(workflow, 4, DETAILS);
        WorkflowDetailsDad57 beneficiary = opened(workflow, WorkflowDetailsDad57.class);
        until(() -> "Huda Nasser".equals(((TextView) beneficiary.findViewById(R.id.benefNameTV)).getText().toString()));
        return beneficiary;
    }

    @Test
    public void anApprovedNewBeneficiaryIsAdded() {
        WorkflowDetailsDad57 beneficiary = hudasNewBeneficiary();
        tap(beneficiary, R.id.approveBtn);
        shownDialog();
        // The added beneficiary belongs to customer 100006, the customer number inside Rana's
        // account numbers.
        assertTrue(bank.state.section("beneficiaries", com.bratavik.host.bank.BeneficiariesArea.Data.class).list.stream()
                .anyMatch(b -> "100006".equals(b.customerNo) && "Huda Nasser".equals(b.getBeneficiaryName())));
    }

    @Test
    public void aNewBeneficiaryRejectedOnItsDetailsIsNotAdded() {
        WorkflowDetailsDad57 beneficiary = hudasNewBeneficiary();
        tap(beneficiary, R.id.rejectBtn);
        shownDialog();
        assertFalse(bank.state.section("beneficiaries", com.bratavik.host.bank.BeneficiariesArea.Data.class).list.stream()
                .anyMatch(b -> "Huda Nasser".equals(b.getBeneficiaryName())));
        // Rejecting removes the request from the pending list and adds no beneficiary of that
        // name.
        assertEquals(4, list(workflowOf("RANA06", "Rana@2024")).getAdapter().getCount());
    }

    @Test
    public void rejectedActivityLeavesThePendingListAndMovesNothing() {
        Workflow workflow = workflowOf("RANA06", "Rana@2024");
        pick(workflow, 2, REJECT);
        // The wait looks for a showing AlertDialog that has a positive button and no list view,
        // which is the answer to the rejection and not the row menu.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null && ((AlertDialog) d).getListView() == null));
        // Rana's balance stays 65,000.00 and the list shrinks to four.
        assertEquals("65000.00", bank.state.account("0001/0100006/886/0001/001").balance.setScale(2).toPlainString());
        assertEquals(4, list(workflowOf("RANA06", "Rana@2024")).getAdapter().getCount());
    }

    @Test
    public void aCodeWithNoDetailsScreenSaysSo() {
        Workflow workflow = workflowOf("RANA06", "Rana@2024");
        // Row 3's activity code has no details screen, so choosing details shows the noDetails
        // message instead.
        pick(workflow, 3, DETAILS);
        assertEquals(workflow.getString(R.string.noDetails), dialogMessage());
    }

    @Test
    public void aPaymentAndARemittanceOpenTheirDetailsOnce() {
        // For MAZEN09, rows 1 and 2 each start exactly one details screen with userRole "3".
        // getNextStartedActivity() consumes what it returns, so a second call giving null proves
        // no other screen was started.
        Workflow workflow = workflowOf("MAZEN09", "Mazen@2024");
        for (int row = 1; row <= 2; row++) {
            tap(shownRow(list(workflow), row).findViewById(R.id.wfCardView));
            Intent details = shadowOf(workflow).getNextStartedActivity();
            assertEquals("3", details.getStringExtra("userRole"));
            assertNull(shadowOf(workflow).getNextStartedActivity());
        }
    }

    @Test
    public void anInitiatorMayNotDecide() {
        Workflow workflow = workflowOf("MAZEN09", "Mazen@2024");
        ListView list = list(workflow);
        // A long click on row 0 shows no new dialog, so the dialog count must stay the same.
        int shown = ShadowDialog.getShownDialogs().size();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The details opened directly hide the reject button for this user, and his account still
        // holds a positive balance.
        workflow.openActivityDetails(0);
        Activity details = opened(workflow, WorkflowDetailsDad40.class);
        assertEquals(View.GONE, details.findViewById(R.id.rejectBtn).getVisibility());
        assertTrue(bank.state.account("0001/0100009/886/0001/001").balance.signum() > 0);
    }
}
