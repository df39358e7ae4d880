/*
 * Shows fixed deposit rates for one chosen currency as an accordion of deposit periods. On view
 * creation it asks the rates service, with data mode "3", for the currency list. It shows the
 * first currency in the currency bar and calls fixedRate, which asks again, with data mode "4",
 * for that currency's rate rows. fixedRate groups the rows by period and loadData turns each group
 * into one expandable accordion item. Tapping the bar opens a currency picker, and a pick updates
 * the bar, fromPostion and fromCurrencyCode and reloads rates through fixedRate.
 */
package com.bratavik.mobile.depositrates;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesRespDT;
import com.bratavik.ws.datatransfer.currency.FixdRateDT;
import com.sysdata.widget.accordion.ExpandableItemHolder;
import com.sysdata.widget.accordion.FancyAccordionView;
import com.sysdata.widget.accordion.ItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * fixed deposit rate only Class to hold SELECT FIXED DEPOSIT PERIOD VIEW
 *
 */
public class FixedDepositRate extends Fragment {

    /**
     * Adapter for the currency picker; showDialogs builds a new one each time the picker opens.
     */
    MyListAdapterCurrencyAccRateFragment adapterCurrencyList;

    /**
     * Currency bar views: the flag, the description and the tappable layout. They are set on the
     * first load and again on each pick.
     */
    ImageView fromImageFlag;
    ITextView fromCurrencyAltCode;
    RelativeLayout fromCurrencyLay;

    int size;
    String[] periodTitle;

    LayoutInflater inflater;
    /**
     * Currency list from the data-mode "3" response. It stays null until that response succeeds
     * with at least one currency, and showDialogs passes it to the picker adapter as it is.
     */
    private List<CurrencyDT> arrayListFromExhangeRate;
    /**
     * Code of the currency whose rates are on screen; fixedRate sends it as curCode.
     */
    String fromCurrencyCode;

    View rootView;

    List<List<FixdRateDT>> period;

    /**
     * Accordion that holds one expandable item per deposit period; loadData fills it.
     */
    private FancyAccordionView mRecyclerView;
    /**
     * Bundle key under which onSaveInstanceState stores the expanded accordion item id and
     * onCreateView reads it back.
     */
    private static final String KEY_EXPANDED_ID = "expandedId";

    /**
     * Index in arrayListFromExhangeRate of the picked currency. It starts at 0 to match the first
     * currency, which is shown on load, and the picker adapter uses it to check that row's radio
     * button.
     */
    int fromPostion = 0;
    int periodSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The session's "languageLocal" value decides both the locale used here and the lang sent
        // in each request.
        final HashMap<String, String> usr = new SessionManager(getActivity())
                .getSessionDetails();
        // When languageLocal does not contain "ar", MyLocale.setLocaleEn runs before the layout is
        // inflated below.
        if (!usr.get("languageLocal").contains("ar"))
            MyLocale.setLocaleEn(getActivity());

        rootView = inflater.inflate(R.layout.activity_sample, container, false);
        this.inflater = inflater;

        mRecyclerView = (FancyAccordionView) rootView
                .findViewById(R.id.alarms_recycler_view);

        // Collapsed and expanded rows use separate holder factories, and both take mListener; only
        // the expanded factory receives the activity.
        mRecyclerView.setCollapsedViewHolderFactory(
                SampleCollapsedViewHolder.Factory.create(R.layout.sample_layout_collapsed),
                mListener);

        mRecyclerView.setExpandedViewHolderFactory(
                SampleExpandedViewHolder.Factory.create(R.layout.sample_layout_expanded,
                        getActivity()), mListener);

        mRecyclerView.stopScroll();

        // Restores which item was expanded; -1 is the default when the bundle has no such key.
        if (savedInstanceState != null) {
            mRecyclerView.setExpandedItemId(savedInstanceState.getLong(KEY_EXPANDED_ID, -1));
        }
        fromCurrencyLay = (RelativeLayout) rootView
                .findViewById(R.id.fromCurrencyLay);
        fromImageFlag = (ImageView) rootView.findViewById(R.id.imageFlag);
        fromCurrencyAltCode = (ITextView) rootView
                .findViewById(R.id.fromCurrencyCode);
        // The loading dialog shown here is hidden on every path through the callbacks below,
        // including failures and exceptions.
        try {
            TemplateMng.showGIFDialog(getActivity());
            String lang;
            // lang is "2" when languageLocal contains "ar" and "1" otherwise; fixedRate applies
            // the same rule.
            if (usr.get("languageLocal").contains("ar")) {
                lang = "2";
            } else {
                lang = "1";
            }
            RatesReqDT ratesReq = new RatesReqDT();
            ratesReq.setLang(lang);
            // Data mode "3" fetches the currency list, while fixedRate uses "4" to fetch one
            // currency's rate rows.
            ratesReq.setDataMode("3");
            Call<RatesRespDT> call = MyRetrofit.getInstance().create(getActivity()).getCurrRate(ratesReq);

            // enqueue returns at once, so onCreateView returns rootView before any data arrives.
            // Retrofit on Android delivers these callbacks on the main thread, which lets them
            // touch views.
            call.enqueue(new Callback<RatesRespDT>() {

                @Override
                public void onResponse(Call<RatesRespDT> call, Response<RatesRespDT> response) {

                    try {
                        // Three outcomes: no body shows the responseIsNull string, error code "0"
                        // is success, and any other code shows the server's errorMessage.
                        if (response.body() == null) {
                            TemplateMng.hideDialog();
                            CustomDialog.showDialogError(getActivity(), getResources().getString(R.string.responseIsNull));
                        } else if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            TemplateMng.hideDialog();
                            // An empty currency list leaves the bar unchanged and sends no rate
                            // request.
                            if (response.body().getCurrencyDT().size() > 0) {
                                List<CurrencyDT> arrayList = new ArrayList<>();
                                for (CurrencyDT dt : response.body().getCurrencyDT()) {
                                    arrayList.add(dt);
                                }
                                arrayListFromExhangeRate = arrayList;
                                // A flag is looked up only for an alt code that is non-null,
                                // non-empty and not wholly numeric. For example, "USD" looks up
                                // the drawable "usd", while "840" or "-1.5" skips the lookup and
                                // keeps the current image.
                                if (arrayListFromExhangeRate.get(0).getAltCurCode() != null
                                        && !arrayListFromExhangeRate.get(0).getAltCurCode().matches("-?\\d+(\\.\\d+)?")
                                        && !arrayListFromExhangeRate.get(0).getAltCurCode().equals("")) {
                                    fromImageFlag.setImageResource(getResources()
                                            .getIdentifier(arrayListFromExhangeRate.get(0).getAltCurCode().toLowerCase(),
                                                    "drawable",
                                                    getActivity().getPackageName()));
                                }
                                fromCurrencyAltCode
                                        .setText(arrayListFromExhangeRate.get(0).getDescription());
                                fromCurrencyCode = arrayListFromExhangeRate.get(0)
                                        .getCurCode();
                                // Loads rates for the first currency, which matches fromPostion's
                                // starting value of 0.
                                fixedRate(fromCurrencyCode);
                            }

                        } else {
                            TemplateMng.hideDialog();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TemplateMng.hideDialog();
                    }
                }

                @Override
                public void onFailure(Call<RatesRespDT> call, Throwable t) {
                    // A network failure hides the loading dialog and shows no message.
                    TemplateMng.hideDialog();

                }
            });

        } catch (Exception e) {
            // If building or queuing the request throws, the user is sent through
            // LogoutService.kickedOut.
            e.printStackTrace();
            LogoutService.kickedOut(getActivity());
        }

        fromCurrencyLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialogs();
            }
        });
        return rootView;
    }

    /**
     * Requests the rate rows for curcode and groups them into period lists for loadData. It runs
     * once after the currency list loads and again after each pick in the picker, and each call
     * shows the loading dialog that its callbacks hide.
     */
    void fixedRate(String curcode) {

        TemplateMng.showGIFDialog(getActivity());

        final HashMap<String, String> usr = new SessionManager(getActivity()).getSessionDetails();

        RatesReqDT ratesReq = new RatesReqDT();
        String lang;
        if (usr.get("languageLocal").contains("ar")) {
            lang = "2";
        } else {
            lang = "1";
        }
        ratesReq.setLang(lang);
        ratesReq.setDataMode("4");
        ratesReq.setCurCode(curcode);

        Call<RatesRespDT> call = MyRetrofit.getInstance().create(getActivity()).getCurrRate(ratesReq);
        call.enqueue(new Callback<RatesRespDT>() {

            @Override
            public void onResponse(Call<RatesRespDT> call, Response<RatesRespDT> response) {

                try {
                    // A missing body shows the generic error string, and a code other than "0"
                    // shows the server's errorMessage; neither case changes the accordion.
                    if (response.body()== null || !response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(),
                                response.body() == null ?
                                        getResources().getString(R.string.error) : response.body().getErrorMessage());
                    } else {
                        List<List<FixdRateDT>> periods = new ArrayList<>();
                        // When the rate list is empty, the loop does not run and loadData receives
                        // an empty list of periods.
                        int count = response.body().getFixdRateList().size();
                        periodTitle = new String[0];

                        // Group consecutive rates that share the same period description
                        String temp = "";
                        // Only adjacent rows are grouped. Descriptions A, A, B, A produce three
                        // groups, [A, A], [B] and [A]. A group is closed when the description
                        // changes, and the last open group is added when i reaches count - 1.
                        List<FixdRateDT> strings = null;
                        for (int i = 0; i < count; i++) {
                            if (!response.body().getFixdRateList().get(i).getPeriodDesc().equals(temp)) {
                                if (strings != null)
                                    periods.add(strings);
                                strings = new ArrayList<>();
                                temp = response.body().getFixdRateList().get(i).getPeriodDesc();
                            }
                            // Each row is copied into a fresh FixdRateDT that carries only the
                            // band upper value, the min and max rates, and the period code and
                            // description.
                            FixdRateDT ratesRespDT = new FixdRateDT();
                            ratesRespDT.setBandValUpp(response.body().getFixdRateList().get(i).getBandValUpp());
                            ratesRespDT.setMinRate(response.body().getFixdRateList().get(i).getMinRate());
                            ratesRespDT.setMaxRate(response.body().getFixdRateList().get(i).getMaxRate());
                            ratesRespDT.setPeriodCode(response.body().getFixdRateList().get(i).getPeriodCode());
                            ratesRespDT.setPeriodDesc(response.body().getFixdRateList().get(i).getPeriodDesc());
                            strings.add(ratesRespDT);
                            if (i == count - 1)
                                periods.add(strings);

                        }
                        TemplateMng.hideDialog();
                        loadData(periods);
                    }
                    TemplateMng.hideDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    TemplateMng.hideDialog();
                }

            }

            @Override
            public void onFailure(Call<RatesRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
            }

        });

    }

    /**
     * Shared by the collapsed and expanded holder factories; its click handler does nothing.
     */
    private ItemAdapter.OnItemClickedListener mListener = new ItemAdapter.OnItemClickedListener() {

        @Override
        public void onItemClicked(ItemAdapter.ItemViewHolder<?> holder, int position) {}

    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the expanded item's id so onCreateView can expand the same item after recreation.
        outState.putLong(KEY_EXPANDED_ID, mRecyclerView.getExpandedItemId());
    }

    /**
     * Builds the currency picker dialog over arrayListFromExhangeRate, titled with the currencies
     * string and closed by the ok button.
     */
    private void showDialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dl = (View) getActivity().getLayoutInflater().inflate(
                R.layout.list, null);
        builder.setTitle(getResources().getString(R.string._currencies));

        builder.setNegativeButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        ListView listViews = (ListView) dl.findViewById(R.id.listV);
        adapterCurrencyList = new MyListAdapterCurrencyAccRateFragment(getActivity(),
                arrayListFromExhangeRate, fromPostion);

        listViews.setAdapter(adapterCurrencyList);

        // A pick records its index in fromPostion, so the next picker checks that row. It updates
        // the bar with the same flag rule as the first load, reloads rates for the new currency,
        // and then closes the dialog.
        builder.setSingleChoiceItems(adapterCurrencyList, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        fromPostion = item;
                        CurrencyDT cr = arrayListFromExhangeRate.get(item);
                        if (cr.getAltCurCode() != null
                                && !cr.getAltCurCode().matches("-?\\d+(\\.\\d+)?")
                                && !cr.getAltCurCode().equals("")) {
                            fromImageFlag.setImageResource(getResources()
                                    .getIdentifier(cr.getAltCurCode().toLowerCase(), "drawable", getActivity().getPackageName()));
                        }
                        fromCurrencyAltCode.setText(cr.getDescription());
                        fromCurrencyCode = cr.getCurCode();

                        fixedRate(fromCurrencyCode);
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Builds one accordion item per period group and passes the whole list to the accordion. Each
     * item is titled with the period description of the group's first row and carries the group's
     * rows. Every group has at least one row because fixedRate adds a row to each group it opens.
     */
    private void loadData(List<List<FixdRateDT>> periodProfile) {
        final List<ExpandableItemHolder> items = new ArrayList<>(50);
        for (int i = 0; i < periodProfile.size(); i++) {

            SampleItem sampleItem = SampleItem.create(periodProfile.get(i).get(0).getPeriodDesc(),
                    "", periodProfile.get(i));

            ExpandableItemHolder holder = new ExpandableItemHolder(sampleItem);

            items.add(holder);
        }
        mRecyclerView.setAdapterItems(items);

    }

}
