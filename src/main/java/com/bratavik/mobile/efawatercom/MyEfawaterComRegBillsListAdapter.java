/*
 * Feeds a list of registered bills, showing each bill's billing number, biller name, service type
 * and nickname through formatted resource strings. Tapping either the row area or the logo opens a
 * menu offering delete and inquire. Delete first asks for confirmation, then removeBills sends an
 * asynchronous remove request while a blocking progress dialog is shown. When the result code is
 * 0, the user confirms a message and the registered bills screen is restarted. Inquire opens the
 * inquiry screen with the chosen bill serialized in the extras.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEfawaterComRegBillsListAdapter extends BaseAdapter {
    private static final String TAG = "MyEfawaterComRegBillsLi";
    private final Activity activity;
    private final String CUSTOM_ADAPTER_IMAGE = "image";
    private final String CUSTOM_ADAPTER_TEXT = "text";
    private SessionManager session;

    private LayoutInflater inflater = null;
    private List<MyWcBills> data;

    /**
     * Stores the list by reference; the inflater obtained here is reused for each newly inflated
     * row.
     */
    MyEfawaterComRegBillsListAdapter(Activity mActivity, List<MyWcBills> regBillsList) {
        activity = mActivity;
        data = regBillsList;

        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reports one row for a null or empty list so getView can show the no-data text.
     */
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 1;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each bind creates a new SessionManager and loads the session details before the row is
        // filled, so the session field reflects the latest bind.
        session = new SessionManager(activity.getApplicationContext());
        session.getSessionDetails();
        ViewHolder view;
        // The first inflation caches the text views, row layout and logo in a ViewHolder kept as
        // the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_efawatercom_reg_bills, null);

            view = new ViewHolder();

            view.text1 = convertView.findViewById(R.id.textV1);
            view.text2 = convertView.findViewById(R.id.tTextV2);
            view.text3 = convertView.findViewById(R.id.tTextV3);
            view.text4 = convertView.findViewById(R.id.textV4);
            view.relativeLayout001 = convertView.findViewById(R.id.relativeLayout001);
            view.actionbar_logo = convertView.findViewById(R.id.actionbar_logo);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }

        if (data != null && data.size() > 0) {
            MyWcBills tempValues = data.get(position);
            // Each line fills a format string from resources with one bill field, so the label
            // text and its position relative to the value are defined by the string resources.
            view.text1.setText(activity.getString(R.string.billingNoStr, tempValues.getBillingNo()));
            view.text4.setText(activity.getString(R.string.billerNameLabel, tempValues.getBillerDesc()));
            view.text2.setText(activity.getString(R.string.serviceTypeStr, tempValues.getServiceType()));
            // A null nickname becomes an empty string, because String.format writes a null
            // argument as the text null.
            String str = tempValues.getNickname() == null ? "" : tempValues.getNickname();
            view.text3.setText(activity.getString(R.string.billNicknameStr, str));
        } else {
            view.text1.setText(R.string.noDataFound);
        }

        // The row area and the logo open the same menu. Both listeners are replaced on every bind,
        // so a recycled row captures its current position.
        view.relativeLayout001.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(position);
            }
        });
        view.actionbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog(position);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        private TextView text0, text1, text2, text3, text4;
        private LinearLayout relativeLayout001;
        private ImageView actionbar_logo;
    }

    public void showMenuDialog(final int position) {
        int[] images;
        String billsItems;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Icons pair by index with the menu string array: delete first, then open inquiry. The
        // array must not have more entries than this one, or images[i] runs out of bounds.
        images = new int[]{R.drawable.ic_delete, R.drawable.ic_bill_selected};

        List<Map<String, Object>> data = new ArrayList<>();
        final String[] menuBills = activity.getResources().getStringArray(R.array.efawatercom_menu);

        for (int i = 0; i < menuBills.length; i++) {
            Map<String, Object> datum = new HashMap<>(2);
            datum.put(CUSTOM_ADAPTER_IMAGE, images[i]);
            billsItems = activity.getResources().getStringArray(R.array.efawatercom_menu)[i];
            datum.put(CUSTOM_ADAPTER_TEXT, billsItems);
            data.add(datum);
        }

        SimpleAdapter adapter = new SimpleAdapter(activity, data, R.layout.activity_alert_dialog_simple_adapter_row,
                new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT},
                new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});

        // The entry index is passed as a string: 0 leads to delete and 1 leads to inquire.
        builder.setAdapter(adapter, (dialog, which) ->
                menuSelector(String.valueOf(which), position));

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create();
        builder.show();
    }

    /**
     * Option Chosen from Dialog Menu
     */
    public void menuSelector(String item, int position) {

        // The bill is read when the entry is chosen, before any confirmation, and is captured by
        // the Yes handler below.
        final MyWcBills tempValues = data.get(position);
        Intent intent;
        if (item.equals("0")) {
            // Deletion needs a second confirmation: only Yes calls removeBills. No does nothing
            // itself, and the dialog closes because alert dialog buttons dismiss it after their
            // handler runs.
            new AlertDialog.Builder(activity).setTitle(R.string.deleteEntry).setMessage(R.string.delete_beneficiary)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            removeBills(tempValues.getBillerCode(), tempValues.getServiceType(), tempValues.getBillingNo());
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setIcon(android.R.drawable.ic_dialog_alert).show();

        }

        if (item.equals("1")) {
            // Opens the inquiry screen with the registered bill stored under DT and
            // fromRegisterBillsPage set to true; putSerializable requires MyWcBills to be
            // Serializable.
            intent = new Intent(activity, EfawaterComInquiryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", tempValues);
            intent.putExtra("fromRegisterBillsPage", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }

    /**
     * call Remove Bill service
     */
    private void removeBills(String billerCode, String serviceType, String BillingNo) {
        // A non-cancelable spinner blocks the screen during the call. Every branch below,
        // including the catch block and onFailure, dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.loading));
        mProgressDialog.show();

        EfawateerComReqDT fawateerComReqDT = new EfawateerComReqDT();
        // authMethod receives the empty request and the removeRegBills path and returns the object
        // used from here on. The bill fields are set on that returned object, after the call.
        fawateerComReqDT = (EfawateerComReqDT) new MyRetrofit(activity).
                authMethod(fawateerComReqDT, "madfuatCom/removeRegBills", "");
        fawateerComReqDT.setBillerCode(billerCode);
        fawateerComReqDT.setServiceType(serviceType);
        fawateerComReqDT.setBillingNo(BillingNo);
        // The function name and connection model are fixed values sent with this request.
        fawateerComReqDT.setFunctionName("M26FBP20");
        fawateerComReqDT.setConnModel("I");

        // The call is queued asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, which is why they can show and dismiss dialogs directly.
        MyRetrofit.getInstance().createFawateerConn(activity)
                .removeRegBills(fawateerComReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // Success requires an error code equal to 0, ignoring case. A null code
                        // fails this test and leads to the error dialog with the server's message.
                        if ("0".equalsIgnoreCase(response.body().getErrorCode())) {
                            String errorMessage = response.body().getErrorMessage();
                            String errorCode = response.body().getErrorCode();
                            mProgressDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setIcon(R.drawable.ic_action_info_outline);
                            builder.setMessage(errorCode.equalsIgnoreCase("0") ? Html.fromHtml(
                                    "<u><font color='#32AC71'>" + errorMessage + "</font></u>")
                                    : Html.fromHtml("<u><font color='#E7492E'>" + errorMessage + "</font></u>"))
                                    .setCancelable(false).setPositiveButton(
                                    activity.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Pressing OK restarts the registered bills screen
                                            // with selectRegBills set to true. NEW_TASK and
                                            // CLEAR_TOP bring any existing instance forward and
                                            // finish the screens above it.
                                            Intent intent = new Intent(activity, RegisteredBills.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("selectRegBills", true);
                                            activity.startActivity(intent);
                                        }
                                    });
                            builder.show();
                        } else {
                            mProgressDialog.dismiss();
                            CustomDialog.showDialogError(activity, response.body() == null ?
                                    activity.getResources().getString(R.string.error) :
                                    response.body().getErrorMessage());
                        }
                    } else {
                        mProgressDialog.dismiss();
                        // A response without a body, such as a non-success HTTP status for which
                        // Retrofit leaves the body null, shows the responseIsNull message.
                        CustomDialog.showDialogFields(activity, R.string.responseIsNull);
                    }
                    // Catches any branch that left the spinner showing.
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();

                } catch (Exception ex) {
                    // An exception while handling the response is only logged; apart from the
                    // spinner closing, the user sees no dialog.
                    Log.e(">>>>", "catch Exception......................................");
                    ex.printStackTrace();
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // Transport failures such as no connection or a timeout end here and show the
                // general error text.
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Log.e("onFailure...", " getMessage:" + t.getMessage());
                CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.generalError));

            }
        });

    }
}
