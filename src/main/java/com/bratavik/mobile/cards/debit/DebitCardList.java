/*
 * Lists the customer's debit cards and opens a per-card menu. getCardList sends the customer
 * number from the session through authMethod to the cards-list endpoint. On error code "0" it
 * keeps the card data of the first list entry and hands it to MyDebitCardsListAdapter. Tapping a
 * card row in the adapter calls showMenuDialog with the row position. menuSelector then starts
 * DebitCardDetails or ChangeDebitCardAccount with that card under "cardInfo".
 */
package com.bratavik.mobile.cards.debit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.debit.dt.DebitCardData;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListRespDT;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitCardList extends TemplateMng {

    /**
     * Holds the menu labels; menuSelector later compares these labels to the same resource
     * strings.
     */
    private final ArrayList<String> cardsArrayMenu = new ArrayList<>();
    private ListView accountListView;
    /**
     * Stays null until a successful response; the adapter is only set after this is assigned, so
     * card taps cannot reach showMenuDialog before then.
     */
    private List<DebitCardData> debitCardsList;

    public DebitCardList() {
        super(R.layout.card_activity, R.string.Page_title_debit_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getCardList();
    }

    private void initView() {
        accountListView = findViewById(R.id.accountListView);
    }


    public void getCardList() {
        showGIFDialog(this);
        SessionManager sessionManager = new SessionManager(this);
        // The customer number for the request is read from the session details map under
        // "customerNumber".
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit retrofitService = new MyRetrofit(this);

        DebitCardsListReqDT reqDt = new DebitCardsListReqDT();
        reqDt.setCustomerId(userDetails.get("customerNumber"));
        reqDt.setFunctionName("M01SAC10");

        final DebitCardsListReqDT finalRequest = (DebitCardsListReqDT)
                retrofitService.authMethod(reqDt,
                        "hbtf-pal-cards/cards-list", "M01SAC10");
        MyRetrofit.getInstance().create(this).getDebitCardList(finalRequest).
                enqueue(new Callback<DebitCardsListRespDT>() {
                    @Override
                    public void onResponse(Call<DebitCardsListRespDT> call, Response<DebitCardsListRespDT> response) {
                        try {
                            // Only error code "0" counts as success. A null error code throws and
                            // the catch hides the dialog, logs and shows a general error.
                            if (response.body() != null && response.body().getErrorCode().equals("0")) {
                                hideDialog();
                                // Only the first entry of the card list is used. An empty list
                                // throws, and the catch shows the general error.
                                debitCardsList = response.body().getCardList().get(0).getCardDataList();
                                MyDebitCardsListAdapter adapter = new MyDebitCardsListAdapter(DebitCardList.this,
                                        response.body().getCardList().get(0).getCardDataList(), true);
                                accountListView.setAdapter(adapter);
                            } else {
                                hideDialog();
                                CustomDialog.showDialogError(DebitCardList.this,
                                        (response.body() == null ? getResources().getString(R.string.connectionError)
                                                : response.body().getErrorMessage()));
                            }

                            hideDialog();

                        } catch (Exception e) {
                            hideDialog();
                            e.printStackTrace();
                            CustomDialog.showDialogError(DebitCardList.this, getString(R.string.generalError));
                        }

                    }

                    @Override
                    public void onFailure(Call<DebitCardsListRespDT> call, Throwable t) {
                        hideDialog();
                        CustomDialog.showDialogError(DebitCardList.this, getString(R.string.generalError));
                    }
                });
    }

    /**
     * The position comes from the tag the adapter stores on the tapped card layout.
     */
    public void showMenuDialog(final int p) {
        // The adapter reports one placeholder row when the list is empty, so a tap on it passes p
        // = 0 with size 0, and this guard returns without a menu.
        if (p >= debitCardsList.size()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DebitCardData tempValues = debitCardsList.get(p);
        cardsArrayMenu.clear();
        cardsArrayMenu.add(getResources().getString(R.string.Page_title_card_details));
        cardsArrayMenu.add(getResources().getString(R.string.page_title_change_card_acc));


        // Icons are matched to labels by index, so this array must have the same length and order
        // as cardsArrayMenu.
        int[] icon = {R.drawable.ic_details_, R.drawable.ic_account};

        final int size = cardsArrayMenu.size();

        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Map<String, Object> hm = new HashMap<>();
            hm.put("image", icon[i]);
            hm.put("text", cardsArrayMenu.get(i));
            data.add(hm);
        }

        String[] from = {"image", "text"};
        int[] to = {R.id.alertDialogItemImageView, R.id.alertDialogItemTextView};

        SimpleAdapter sAdapter = new SimpleAdapter(DebitCardList.this, data,
                R.layout.activity_alert_dialog_simple_adapter_row, from, to);
        // which is the index of the tapped row; its label decides the branch taken in
        // menuSelector.
        builder.setAdapter(sAdapter, (dialog, which) -> menuSelector(cardsArrayMenu.get(which), p, tempValues));
        // Cancel button, user cancel the dialog
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        // Create the alert dialog object and finally display the AlertDialog

        builder.create();
        // show builds and displays the dialog itself, so the result of create above is not needed.
        builder.show();
    }

    /**
     * Matches by label text against the same resources used to build the menu; a new menu entry
     * needs its own branch here, or tapping it does nothing.
     */
    public void menuSelector(String item, int p, DebitCardData tempValues) {
        if (item.equals(getResources().getString(R.string.Page_title_card_details))) {
            Intent intent = new Intent(this, DebitCardDetails.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardInfo", tempValues);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (item.equals(getResources().getString(R.string.page_title_change_card_acc))){
            Intent intent = new Intent(this, ChangeDebitCardAccount.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardInfo", tempValues);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

}
