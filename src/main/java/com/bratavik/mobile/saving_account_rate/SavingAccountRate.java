/*
 * Shows the saving account rates for a currency the user picks. On create it first requests the
 * currencies offered for saving accounts. It shows the first currency's flag and description,
 * stores its code in fromCurrencyCode, and calls savingAccountRate to load that currency's rates
 * into the list. Tapping the currency area opens a single-choice dialog over the same currency
 * list, and a choice updates the header and stored code and reloads the rates. Both requests pass
 * through MyRetrofit.authMethod before they are enqueued, with a progress dialog shown before each
 * call and hidden in its callbacks.
 */
package com.bratavik.mobile.saving_account_rate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapterCurrencyAccRate;
import com.bratavik.mobile.adapter.MyListAdapterSavingAccount;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.currency.CurrencyReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class displays the saving account rates of the selected currency
 */
public class SavingAccountRate extends TemplateMng {

    /**
     * Receives the server's error message, or the generic error text when the response has no
     * body.
     */
    private ITextView errorMessagesTxt;

    /**
     * Index of the last currency chosen in the dialog; it starts at 0 to match the first currency
     * shown after loading and is handed to the dialog's adapter.
     */
    private int fromPosition = 0;

    private MyListAdapterSavingAccount adapterSavingAcc;

    private ListView listView;

    /**
     * Currency list from the first response; it stays null until that request succeeds with a
     * non-empty list, and the selection dialog reads its items by index.
     */
    private List<CurrencyDT> arrayListFromExhangeRate;

    private ImageView fromImageFlag;

    private ITextView fromCurrencyAltCode;

    /**
     * Currency code sent with each rates request, taken from the first currency on load or from
     * the dialog choice.
     */
    private String fromCurrencyCode;

    public SavingAccountRate() {
        super(R.layout.saving_account_rate, R.string.Page_title_saving_accounts_rate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromImageFlag = findViewById(R.id.imageFlag);
        fromCurrencyAltCode = findViewById(R.id.fromCurrencyCode);

        listView = findViewById(R.id.listSavingAccountRate);

        // Failures while building or enqueuing the request are printed and followed by
        // LogoutService.kickedOut with only the activity.
        try {
            showGIFDialog(this);
            HashMap<String, String> sessionDetails = new SessionManager(SavingAccountRate.this).getSessionDetails();
            CurrencyReqDT currencyReqDT = new CurrencyReqDT();
            currencyReqDT.setLang(sessionDetails.get("language"));
            currencyReqDT.setClientId(sessionDetails.get("clientID"));
            MyRetrofit myRetrofit = new MyRetrofit(SavingAccountRate.this);
            // authMethod returns the request object, which is cast back to CurrencyReqDT; the path
            // string identifies the endpoint being called.
            currencyReqDT = (CurrencyReqDT) myRetrofit.authMethod(currencyReqDT, "inquiry/currencySavingAccount", "");
            MyRetrofit.getInstance().create(SavingAccountRate.this).currencySavingAccount(currencyReqDT).enqueue(new Callback<CurrencyRespDT>() {

                @Override
                public void onResponse(Call<CurrencyRespDT> call, Response<CurrencyRespDT> response) {
                    try {
                        // Success needs a body and an error code equal to "0", ignoring case; any
                        // other response goes to the error branch.
                        if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // With an empty currency list nothing is filled in and no rates
                            // request is made; the progress dialog is still hidden after the
                            // branches.
                            if (response.body().getCurrencyDT().size() > 0) {
                                TemplateMng.hideDialog();

                                arrayListFromExhangeRate = new ArrayList<>(response.body().getCurrencyDT());

                                if (arrayListFromExhangeRate.get(0).getAltCurrencyCode() != null) {
                                    // The flag drawable is found by the lower-cased alternate
                                    // code, so an alternate code "EUR" looks up a drawable named
                                    // "eur"; getIdentifier returns 0 when no such drawable exists.
                                    fromImageFlag.setImageResource(getResources().getIdentifier(arrayListFromExhangeRate.get(0).getAltCurrencyCode().toLowerCase(), "drawable", getPackageName()));
                                }

                                fromCurrencyAltCode.setText(arrayListFromExhangeRate.get(0).getDescription());
                                fromCurrencyCode = arrayListFromExhangeRate.get(0).getCurrencyCode();

                                // Rates load straight away for the first currency, so the list
                                // fills without any user action.
                                savingAccountRate();

                                LogoutService.kickedOut(SavingAccountRate.this, response.body().getErrorCode(), response.body().getErrorMessage());
                            }
                        } else {
                            TemplateMng.hideDialog();
                            // The same text goes to the inline error view and to the error dialog,
                            // with R.string.error standing in when there is no body.
                            errorMessagesTxt.setText((response.body() == null) ? getResources().getString(R.string.error) : response.body().getErrorMessage());
                            CustomDialog.showDialogError(SavingAccountRate.this, (response.body() == null) ? getResources().getString(R.string.error) : response.body().getErrorMessage());
                            if (response.body() != null) {
                                // kickedOut is called only when a body exists to supply the error
                                // code and message.
                                LogoutService.kickedOut(SavingAccountRate.this, response.body().getErrorCode(), response.body().getErrorMessage());
                            }
                        }
                        // Runs after both branches, so the empty-list path also clears the
                        // progress dialog.
                        TemplateMng.hideDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<CurrencyRespDT> call, Throwable t) {
                    TemplateMng.hideDialog();
                    // The failure dialog text includes the call's string form.
                    CustomDialog.showDialogError(SavingAccountRate.this, "Error...." + "call:" + call);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogoutService.kickedOut(SavingAccountRate.this);
        }

        ((RelativeLayout) findViewById(R.id.fromCurrencyLay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialogs(0);
            }
        });
    }

    /**
     * Builds the currency picker, with the adapter set both on an inflated ListView and as the
     * dialog's single-choice items; positions is the item shown as checked when the dialog opens.
     */
    private void showMenuDialogs(int positions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view;
        view = getLayoutInflater().inflate(R.layout.list, null);
        builder.setTitle(getResources().getString(R.string._currencies));
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        ListView listView = view.findViewById(R.id.listV);
        MyListAdapterCurrencyAccRate adapter = new MyListAdapterCurrencyAccRate(this, arrayListFromExhangeRate, fromPosition);
        listView.setAdapter(adapter);

        // The clicked index refers to arrayListFromExhangeRate, because the adapter is built on
        // that same list.
        builder.setSingleChoiceItems(adapter, positions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Stored so that the next dialog hands this index to its adapter.
                fromPosition = item;
                CurrencyDT currencyDT = arrayListFromExhangeRate.get(item);
                if (currencyDT.getAltCurrencyCode() != null) {
                    fromImageFlag.setImageResource(getResources().
                            getIdentifier(currencyDT.getAltCurrencyCode().toLowerCase(), "drawable", getPackageName()));
                }
                fromCurrencyAltCode.setText(currencyDT.getDescription());
                fromCurrencyCode = currencyDT.getCurrencyCode();
                // Rates reload for the new code before the dialog closes.
                savingAccountRate();
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Sends language, client id and the stored currency code. On success it builds a fresh
     * MyListAdapterSavingAccount from the returned rate list and sets it on the ListView,
     * replacing any earlier rates.
     */
    void savingAccountRate() {
        showGIFDialog(this);
        HashMap<String, String> sessionDetails = new SessionManager(SavingAccountRate.this).getSessionDetails();
        CurrencyReqDT currencyReqDT = new CurrencyReqDT();
        currencyReqDT.setLang(sessionDetails.get("language"));
        currencyReqDT.setClientId(sessionDetails.get("clientID"));
        currencyReqDT.setCurrencyCode(fromCurrencyCode);
        MyRetrofit myRetrofit = new MyRetrofit(SavingAccountRate.this);
        currencyReqDT = (CurrencyReqDT) myRetrofit.authMethod(currencyReqDT, "inquiry/savingAccountRate", "");

        MyRetrofit.getInstance().create(SavingAccountRate.this).savingAccountRate(currencyReqDT).enqueue(new Callback<AccountRateRespDT>() {
            @Override
            public void onResponse(Call<AccountRateRespDT> call, Response<AccountRateRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TemplateMng.hideDialog();
                        adapterSavingAcc = new MyListAdapterSavingAccount(SavingAccountRate.this, response.body().getAccountRateDT());
                        listView.setAdapter(adapterSavingAcc);
                    } else {
                        TemplateMng.hideDialog();
                        errorMessagesTxt.setText((response.body() == null) ? getResources().getString(R.string.error) : response.body().getErrorMessage());
                        CustomDialog.showDialogError(SavingAccountRate.this, (response.body() == null) ? getResources().getString(R.string.error) : response.body().getErrorMessage());
                    }

                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AccountRateRespDT> call, Throwable t) {
                // On a network failure only the progress dialog is hidden, so the list keeps the
                // rates it showed before.
                TemplateMng.hideDialog();
            }
        });
    }
}
