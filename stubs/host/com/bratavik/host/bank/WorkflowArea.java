/*
 * The bank replacement's endpoints for the workflow of pending transactions (see BankServer): the
 * activities that wait for a customer's approval, their details, and the approval, rejection,
 * hold or deletion of one. An approved activity is carried out: its money moves through
 * BankState.post, a new beneficiary is added to the customer's list.
 */
package com.bratavik.host.bank;

import com.bratavik.host.bank.BankState.Account;
import com.bratavik.host.bank.BankState.Customer;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad57RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.bratavik.host.bank.SessionArea.ok;
import static com.bratavik.host.bank.SessionArea.reply;
import static com.bratavik.host.bank.SessionArea.session;

class WorkflowArea {

    static final String PENDING = "Pending", APPROVED = "Approved", REJECTED = "Rejected", HELD = "On hold";
    static final String ROLE_INITIATOR = "3";

    static class Activity {
        String activityID, processID, customerNo;
        String actFunctionCode, actFunctionName, actRequstDate, actCurrDesc, actZainBenefName, initiatorClientID;
        BigDecimal amount;
        /** The accounts the activity debits and, for a transfer, credits. */
        String debitAccount, creditAccount;
        String status = PENDING;
        /** What its details screen shows, by the details reply's field names. */
        JsonObject details;
        /** For a new beneficiary's activity: the beneficiary that approving it adds. */
        JsonObject beneficiary;
    }

    static class Data {
        /** The customers' workflow roles by customer number; "3" initiates and may not approve. */
        Map<String, String> roles;
        List<Activity> activities = new ArrayList<>();
    }

    private final BankState state;
    private final Gson gson = new Gson();

    WorkflowArea(BankServer server) {
        state = server.state;
        server.on("workflow/getActivitiesNew", RequestCommonDT.class, this::activities);
        server.on("workflow/updateActivityNew", WorkflowUpdateReqDT.class, this::update);
        server.on("workflow/deleteActivities", WorkflowUpdateReqDT.class, this::delete);
        server.on("workflowDetails/detailsBillPayment", WorkflowDetailsReqDT.class,
                r -> details(r, new WorkflowDetailsDad46RespDT()));
        server.on("workflowDetails/detailsSalaryPayment", WorkflowDetailsReqDT.class,
                r -> details(r, new WorkflowDetailsDad47RespDT()));
        server.on("workflowDetails/detailsOpenAccount", WorkflowDetailsReqDT.class,
                r -> details(r, new WorkflowDetailsDad57RespDT()));
    }

    private Data data() {
        return state.section("workflow", Data.class);
    }

    private String role(Customer c) {
        String role = data().roles == null ? null : data().roles.get(c.customerNo);
        return role == null ? "1" : role;
    }

    private Activity activity(Customer c, String processId) {
        for (Activity a : data().activities) {
            if (a.customerNo.equals(c.customerNo) && a.processID.equals(processId)) return a;
        }
        return null;
    }

    /** The customer's activities that still wait (pending or on hold), with the customer's role. */
    private WorkflowRespDT activities(RequestCommonDT request) {
        WorkflowRespDT response = new WorkflowRespDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        List<WorkflowDT> list = new ArrayList<>();
        for (Activity a : data().activities) {
            if (!a.customerNo.equals(c.customerNo) || !(PENDING.equals(a.status) || HELD.equals(a.status))) continue;
            WorkflowDT dt = new WorkflowDT();
            dt.setActivityID(a.activityID);
            dt.setProcessID(a.processID);
            dt.setActFunctionCode(a.actFunctionCode);
            dt.setActFunctionName(a.actFunctionName);
            dt.setActRequstDate(a.actRequstDate);
            dt.setActStatusDesc(a.status);
            dt.setActTransactionAmount(a.amount == null ? null : a.amount.toPlainString());
            dt.setActCurrDesc(a.actCurrDesc);
            dt.setActZainBenefName(a.actZainBenefName);
            list.add(dt);
        }
        response.setWorkflowDT(list);
        response.setClientRoleCode(role(c));
        return ok(response);
    }

    /** Action "1" approves (and carries the activity out), "2" rejects, "3" holds. */
    private ResponseCommonDT update(WorkflowUpdateReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Activity a = activity(c, request.getSelectedProcessId());
        if (a == null || !(PENDING.equals(a.status) || HELD.equals(a.status))) {
            return reply(response, "1", "This activity no longer waits for a decision.");
        }
        if (ROLE_INITIATOR.equals(role(c))) {
            return reply(response, "2", "Your role may not approve or reject activities.");
        }
        switch (String.valueOf(request.getActionStatus())) {
            case "1":
                String refusal = carryOut(a);
                if (refusal != null) return reply(response, "3", refusal);
                a.status = APPROVED;
                return reply(response, "0", "The activity is approved and carried out.");
            case "2":
                a.status = REJECTED;
                return reply(response, "0", "The activity is rejected.");
            case "3":
                a.status = HELD;
                return reply(response, "0", "The activity is on hold.");
            default:
                return reply(response, "4", "Unknown action.");
        }
    }

    /**
     * Adds the activity's beneficiary, and moves its money: a transfer from its debit account to its
     * credit account, a payment out of the debit account.
     */
    private String carryOut(Activity a) {
        if (a.beneficiary != null) {
            BeneficiariesArea.Data saved = state.section("beneficiaries", BeneficiariesArea.Data.class);
            BeneficiariesArea.Beneficiary b = gson.fromJson(a.beneficiary, BeneficiariesArea.Beneficiary.class);
            b.customerNo = a.customerNo;
            b.setBeneficiaryId(String.valueOf(++saved.lastId));
            saved.list.add(b);
        }
        if (a.amount == null || a.debitAccount == null) return null;
        Account from = state.account(a.debitAccount);
        if (from == null) return "The account to debit no longer exists.";
        if (a.amount.compareTo(from.balance) > 0) return "The account's balance is not enough for this activity.";
        Account to = a.creditAccount == null ? null : state.account(a.creditAccount);
        if (a.creditAccount != null && to == null) return "The account to credit does not exist.";
        state.post(from, a.amount.negate(), a.actFunctionName);
        if (to != null) state.post(to, a.amount, a.actFunctionName);
        return null;
    }

    private ResponseCommonDT delete(WorkflowUpdateReqDT request) {
        ResponseCommonDT response = new ResponseCommonDT();
        Customer c = session(state, request, response);
        if (c == null) return response;
        Activity a = activity(c, request.getSelectedProcessId());
        if (a == null) return reply(response, "1", "This activity does not exist.");
        data().activities.remove(a);
        return reply(response, "0", "The activity is deleted.");
    }

    /** An activity's details, as its details screen reads them. */
    private <T extends ResponseCommonDT> T details(WorkflowDetailsReqDT request, T response) {
        Customer c = session(state, request, response);
        if (c == null) return response;
        Activity a = activity(c, request.getProcessID());
        if (a == null || a.details == null) return reply(response, "1", "The activity's details are not available.");
        @SuppressWarnings("unchecked")
        T filled = (T) gson.fromJson(a.details, response.getClass());
        return ok(filled);
    }
}
