/*
 * Turns a menu choice for one card into navigation. menuSelector matches the chosen label against
 * localized string resources and asks the server, through checkAuthority, whether the signed-in
 * client may use the matching function. If allowed, it starts that function's screen with the
 * card's fields as intent extras; otherwise it shows the server's message in a dialog.
 * checkAuthority builds a request from the session's language, client ID and customer number,
 * sends it, and reduces the reply to a two-element array of code and message. The errorCode and
 * errorMsg fields carry that reply from the network call to the returned array.
 */
package com.bratavik.mobile.cards.credit;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the Activity used for resources, dialogs, the session and starting screens. One instance
 * can serve many menu choices because checkAuthority resets its reply fields on each call.
 */
class MenuSelector {

    private static final String TAG = "MenuSelector";
    /**
     * Set by each checkAuthority call from the server reply, together with errorMsg below. A null
     * value means no usable code came back, and checkAuthority reports that as an empty code.
     */
    String errorCode;
    String errorMsg;

    private final Activity activity;

    MenuSelector(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when tempValues is null or when strOption matches none of the labels below.
     * strOption must not be null, since equals is called on it. The comparison is against resource
     * text in the current locale, so the caller has to pass the exact label it displayed from the
     * same resources. Each branch runs its authority check before reading the card, and only the
     * code "0" opens the screen.
     */
    void menuSelector(final CardsDT tempValues, String strOption) {

        if (tempValues != null) {
            Log.e(TAG, "menuSelector: PAY_DUE_DATE " + tempValues.toString());

            if (strOption.equals(activity.getResources().getString(R.string.Page_title_card_details))) {

                // This is the same function code the transaction-history branch uses, so one
                // server permission governs both screens.
                String[] temp = checkAuthority("M04CDL10");
                // Any other code falls to the dialog with temp[1] as its message. That includes
                // the empty string checkAuthority returns when the reply had no code.
                if (temp[0].equals("0")) {
                    Intent cardDetail;
                    cardDetail = new Intent(activity, CardsDetails.class);
                    // With CLEAR_TOP, if CardsDetails is already in the task, the activities above
                    // it are removed instead of a second copy being stacked on top.
                    cardDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cardDetail.putExtra("custIDNo", tempValues.getCustIDNo());
                    cardDetail.putExtra("shadowAccount", tempValues.getCardNo());
                    cardDetail.putExtra("hashCardNum", tempValues.getHashCardNo());
                    cardDetail.putExtra("cardType", tempValues.getCardType());
                    cardDetail.putExtra("cardAcc", tempValues.getCardAcc());
                    cardDetail.putExtra("nameOnCard", tempValues.getHolderName());
                    cardDetail.putExtra("expiryDate", tempValues.getExpiryDate());
                    cardDetail.putExtra("status", tempValues.getStatus());
                    cardDetail.putExtra("usedBal", tempValues.getUsedBal());
                    cardDetail.putExtra("openToBuy", tempValues.getOpenToBuy());
                    cardDetail.putExtra("creditLimit", tempValues.getCreditLimit());
                    cardDetail.putExtra("payDueDate", tempValues.getPayDueDate());
                    cardDetail.putExtra("payDueAmt", tempValues.getPayDueAmt());
                    cardDetail.putExtra("cardIssueDate", tempValues.getCardIssueDate());
                    cardDetail.putExtra("cardAccCurr", tempValues.getCardAccCurr());
                    cardDetail.putExtra("cardAccCurrDesc", tempValues.getCardAccCurrDesc());
                    cardDetail.putExtra("bounusPoints", tempValues.getBounusPoints());
                    // availableBal is also filled from getOpenToBuy, so the details screen
                    // receives the same value under both availableBal and openToBuy.
                    cardDetail.putExtra("availableBal", tempValues.getOpenToBuy());
                    activity.startActivity(cardDetail);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getResources().getString(R.string.show_transaction))) {

                String temp[] = checkAuthority("M04CDL10");
                if (temp[0].equals("0")) {
                    Intent cardTrans = new Intent(activity, CardsTransactionHistoryTab.class);
                    // addCardFromQuickAction is set to true here and in every branch except card
                    // details and card settings.
                    cardTrans.putExtra("addCardFromQuickAction", true);
                    cardTrans.putExtra("shadowAccount", tempValues.getCardNo());
                    cardTrans.putExtra("nameOnCard", tempValues.getHolderName());
                    cardTrans.putExtra("hashCardNum", tempValues.getHashCardNo());
                    cardTrans.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(cardTrans);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getString(R.string.Page_title_credit_card_settlements))) {

                // Settlement is checked under its own function code and, beyond the card
                // identifiers, forwards the account currency.
                String[] temp = checkAuthority("M04CCS10");
                if (temp[0].equals("0")) {
                    Intent payCard = new Intent(activity, CardSettlement.class);
                    payCard.putExtra("addCardFromQuickAction", true);
                    payCard.putExtra("shadowAccount", tempValues.getCardNo());
                    payCard.putExtra("nameOnCard", tempValues.getHolderName());
                    payCard.putExtra("hashCardNum", tempValues.getHashCardNo());
                    payCard.putExtra("cardAccCurr", tempValues.getCardAccCurr());
                    payCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(payCard);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getResources().getString(R.string.Page_title_card_activation))) {

                String[] temp = checkAuthority("M04CAC10");
                if (temp[0].equals("0")) {
                    Intent activateCard = new Intent(activity, CardActivation.class);
                    activateCard.putExtra("addCardFromQuickAction", true);
                    activateCard.putExtra("shadowAccount", tempValues.getCardNo());
                    activateCard.putExtra("nameOnCard", tempValues.getHolderName());
                    activateCard.putExtra("hashCardNum", tempValues.getHashCardNo());
                    // Activation also passes the card status along with the three identifying
                    // extras that most branches share.
                    activateCard.putExtra("status", tempValues.getStatus());
                    activateCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(activateCard);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getResources().getString(R.string.Page_title_change_mobile_number))) {

                String[] temp = checkAuthority("M04CCM10");
                if (temp[0].equals("0")) {
                    Intent changeMobNum = new Intent(activity, ChangeMobileNumber.class);
                    changeMobNum.putExtra("addCardFromQuickAction", true);
                    changeMobNum.putExtra("shadowAccount", tempValues.getCardNo());
                    changeMobNum.putExtra("nameOnCard", tempValues.getHolderName());
                    changeMobNum.putExtra("hashCardNum", tempValues.getHashCardNo());
                    changeMobNum.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(changeMobNum);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getResources().getString(R.string.Page_title_card_opposition))) {
                String[] temp = checkAuthority("M04CBL10");
                if (temp[0].equals("0")) {
                    Intent changeMobNum = new Intent(activity, CardOpposition.class);
                    changeMobNum.putExtra("addCardFromQuickAction", true);
                    changeMobNum.putExtra("shadowAccount", tempValues.getCardNo());
                    changeMobNum.putExtra("nameOnCard", tempValues.getHolderName());
                    changeMobNum.putExtra("hashCardNum", tempValues.getHashCardNo());
                    changeMobNum.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(changeMobNum);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getString(R.string.menu_title_card_settings))) {
                // Card settings has a function code of its own. Unlike most branches, it also
                // forwards customer ID, open-to-buy, currency description, status and card
                // account.
                String[] temp = checkAuthority("M01IML10");
                if (temp[0].equals("0")) {
                    Intent intent = new Intent(activity, CardSettings.class);
                    Log.e(TAG, "menuSelector: tempValues" + tempValues.toString());
                    intent.putExtra("shadowAccount", tempValues.getCardNo());
                    intent.putExtra("nameOnCard", tempValues.getHolderName());
                    intent.putExtra("hashCardNum", tempValues.getHashCardNo());
                    intent.putExtra("custIDNo", tempValues.getCustIDNo());
                    intent.putExtra("openToBuy", tempValues.getOpenToBuy());
                    intent.putExtra("cardAccCurrDesc", tempValues.getCardAccCurrDesc());
                    intent.putExtra("status", tempValues.getStatus());
                    intent.putExtra("cardAcc", tempValues.getCardAcc());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            } else if (strOption.equals(activity.getString(R.string.Page_title_transfer_from_card))) {
                // Transfer from card forwards open-to-buy and credit limit together with currency
                // and customer ID.
                String[] temp = checkAuthority("M01CTA10");
                if (temp[0].equals("0")) {
                    Intent intent = new Intent(activity, CardToAccount.class);
                    intent.putExtra("addCardFromQuickAction", true);
                    intent.putExtra("shadowAccount", tempValues.getCardNo());
                    intent.putExtra("nameOnCard", tempValues.getHolderName());
                    intent.putExtra("hashCardNum", tempValues.getHashCardNo());
                    intent.putExtra("cardAccCurr", tempValues.getCardAccCurr());
                    intent.putExtra("openToBuy", tempValues.getOpenToBuy());
                    intent.putExtra("custIDNo", tempValues.getCustIDNo());
                    intent.putExtra("creditLimit", tempValues.getCreditLimit());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    CustomDialog.showCommonDialog(activity, temp[1]);
                }

            }
        }
    }


    /**
     * Returns {code, message}. The code is the reply's error code, or "" when none arrived; the
     * message is the reply's message, or the general-error text. For example, a reply with a null
     * body shows the connection-error dialog here, leaves errorCode null and returns {"", general
     * error text}. The caller's test for "0" then fails, and it shows a second dialog with the
     * general-error text.
     */
    private String[] checkAuthority(String functionName) {
        SessionManager sessionManager = new SessionManager(activity);
        // The session keys language, clientID and customerNumber feed the request. A missing key
        // puts null into the request, since HashMap.get returns null for absent keys.
        HashMap<String, String> details = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(activity);

        RequestCommonDT requestCommonDT = new RequestCommonDT();

        requestCommonDT.setLang(details.get("language"));
        requestCommonDT.setClientId(details.get("clientID"));
        requestCommonDT.setCustomerNo(details.get("customerNumber"));
        requestCommonDT.setFunctionName(functionName);
        // authMethod receives the plain request plus the endpoint path and function name. The
        // request it returns, not requestCommonDT, is the one that gets sent.
        RequestCommonDT t = myRetrofit.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", functionName);

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(activity).getClientAuthorityN(t);
        // Cleared before each request so that a code from an earlier check cannot be returned for
        // this one, for instance when execute throws.
        errorCode = null;
        errorMsg = null;
        try {
            // Synchronous, like TemplateMng.checkAuthority, so the result below is this request's.
            Response<ResponseCommonDT> res = call.execute();
            // A reply counts only if it has a body and a non-null error code. A body without a
            // code shows its own message in an error dialog, and a missing body shows the
            // connection-error text.
            if (res.body() != null && res.body().getErrorCode() != null) {
                errorCode = res.body().getErrorCode();
                errorMsg = res.body().getErrorMessage();
            } else {
                CustomDialog.showDialogError(activity, res.body() == null ? activity.getResources().getString(R.string.connectionError) : res.body().getErrorMessage());
            }
        } catch (Exception e) {
            // Any exception from execute shows the general-error dialog and leaves errorCode null,
            // so an empty code is returned.
            e.printStackTrace();
            CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
        }
        String[] val = new String[2];
        // A null errorCode maps to "" rather than null so callers can call equals on val[0]
        // directly. In that case the message falls back to generalError even if the body carried a
        // message.
        val[0] = errorCode == null ? "" : errorCode;
        val[1] = errorCode == null ? activity.getString(R.string.generalError) : errorMsg;
        return val;
    }

}
