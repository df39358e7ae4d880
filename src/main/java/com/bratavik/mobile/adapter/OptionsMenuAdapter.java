/*
 * Builds option-menu rows from parallel text and icon arrays, and on a click opens a screen chosen
 * by the key group ("bills", "transfer", "cheques" or "mainMenu") and the row position. Bills rows
 * and the exit row act at once. Every other row first calls checkAuthority with a function code.
 * That call sends the session's language, client and customer number, waits for the reply, and
 * stores the error code and message in authResult, which the click handler reads right after the
 * call returns. An error code of "0" opens the screen, any other code shows the returned message,
 * and a false return shows a general error.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.efawatercom.EfawaterComInquiry;
import com.bratavik.mobile.efawatercom.PrePaidCard;
import com.bratavik.mobile.efawatercom.RegisteredBills;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.more.PersonalDetails;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class OptionsMenuAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater thisInflater;
    /**
     * Indexed by the same position as menu_icons in getView, so menu_icons must be at least as
     * long as this array.
     */
    private String[] menu_items;
    private int[] menu_icons;
    /**
     * Selects which switch block in the click listener runs; a key matching none of the four
     * groups leaves clicks doing nothing.
     */
    private String key;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the error code in slot 0 and the message in slot 1 from the latest checkAuthority
     * reply; the click handler reads it immediately after that call.
     */
    private String[] authResult;
    private static Dialog dialog;

    public OptionsMenuAdapter(Activity con, String[] menuItems, int[] menuIcons, String key) {
        activity = con;
        thisInflater = LayoutInflater.from(con);
        menu_items = menuItems;
        menu_icons = menuIcons;
        this.key = key;
    }

    /**
     * An empty menu still reports one row so the no-data text can appear.
     */
    public int getCount() {

        if (menu_items.length <= 0)
            return 1;
        else
            return menu_items.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private TextView menu_text;
        private ImageView menu_image;
        private LinearLayout optionLayout;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = thisInflater.inflate(R.layout.options_menu_item, null);

            viewHolder = new ViewHolder();
            viewHolder.menu_text = convertView.findViewById(R.id.menuItemTV);
            viewHolder.menu_image = convertView.findViewById(R.id.menuItemIV);
            viewHolder.optionLayout = convertView.findViewById(R.id.optionLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The placeholder row gets text but no click listener and no icon.
        if (menu_items.length <= 0) {
            viewHolder.menu_text.setText(R.string.noDataFound);

        } else {
            viewHolder.menu_text.setText(menu_items[position]);
            viewHolder.menu_image.setImageResource(menu_icons[position]);

            // The listener is set again on every bind and captures this position, so a recycled
            // row routes to the slot it now shows rather than its old one.
            viewHolder.optionLayout.setOnClickListener(v -> {
                // Bills entries open their screens without an authority check; any position other
                // than 0 to 2 does nothing.
                if (key.equals("bills")) {
                    switch (position) {
                        case 0:
                            Intent i = new Intent(activity, PrePaidCard.class);
                            activity.startActivity(i);
                            break;
                        case 1:
                            Intent in1 = new Intent(activity, EfawaterComInquiry.class);
                            activity.startActivity(in1);
                            break;
                        case 2:
                            Intent in2 = new Intent(activity, RegisteredBills.class);
                            activity.startActivity(in2);
                            break;

                    }

                } else if (key.equals("transfer")) {
                    // Each of the three transfer entries checks its own function code before
                    // opening its screen.
                    switch (position) {
                        case 0:
                            // A true return only means a reply body arrived. Permission is then
                            // decided by authResult[0], and a refusal shows the reply's message
                            // from authResult[1].
                            if (checkAuthority("M01MON60")) {
                                if (authResult[0].equals("0")) {
                                    Intent in = new Intent(activity, TransferBetweenMyAccount.class);
                                    activity.startActivity(in);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                            }
                            break;
                        case 1:
                            if (checkAuthority("M01MON35")) {
                                if (authResult[0].equals("0")) {
                                    Intent in1 = new Intent(activity, TransferInsideTheBank.class);
                                    activity.startActivity(in1);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));

                            }
                            break;
                        case 2:
                            if (checkAuthority("M09REM40")) {
                                if (authResult[0].equals("0")) {
                                    Intent in2 = new Intent(activity, BeneficiaryType.class);
                                    activity.startActivity(in2);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                            }
                            break;

                    }

                } else if (key.equals("cheques")) {
                    switch (position) {
                        case 0:
                            // All three cheque book entries check the same function code and open
                            // the cheque book screen's matching tab (its pages are Fragments).
                            if (checkAuthority("M01CHQ10")) {
                                if (authResult[0].equals("0")) {
                                    Intent i = new Intent(activity, ChequeBookRequestTabActivity.class);
                                    activity.startActivity(i);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));

                            }
                            break;
                        case 1:
                            if (checkAuthority("M01CHQ10")) {
                                if (authResult[0].equals("0")) {
                                    Intent in1 = new Intent(activity, ChequeBookRequestTabActivity.class);
                                    // Unlike case 0, which passes no extra, this entry adds a
                                    // "tab" extra to the same cheque book screen.
                                    in1.putExtra("tab", "two");
                                    activity.startActivity(in1);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));

                            }
                            break;
                        case 2:
                            if (checkAuthority("M01CHQ10")) {
                                if (authResult[0].equals("0")) {
                                    Intent in2 = new Intent(activity, ChequeBookRequestTabActivity.class);
                                    // Adds a boolean "selectCancelTap" extra instead of "tab",
                                    // which differs from the other two cheque entries.
                                    in2.putExtra("selectCancelTap", true);
                                    activity.startActivity(in2);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                            }
                            break;

                    }

                } else if (key.equals("mainMenu")) {
                    switch (position) {
                        case 0:

                            // Change password passes two fixed string extras, "Key" and
                            // "responseKey", along with the launch.
                            if (checkAuthority("M03PAS20")) {
                                if (authResult[0].equals("0")) {
                                    Intent i = new Intent(activity, ChangePassword.class);
                                    i.putExtra("Key", "login_in");
                                    i.putExtra("responseKey", "inside");
                                    activity.startActivity(i);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));

                            }

                            break;
                        case 1:
                            if (checkAuthority("M01ANN10")) {
                                if (authResult[0].equals("0")) {
                                    Intent in = new Intent(activity, RenameAccount.class);
                                    activity.startActivity(in);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                            }


                            break;
                        case 2:
                            if (checkAuthority("M03PER40")) {
                                if (authResult[0].equals("0")) {
                                    Intent f = new Intent(activity, PersonalDetails.class);
                                    activity.startActivity(f);
                                } else {
                                    CustomDialog.showCommonDialog(activity, authResult[1]);
                                }
                            } else {
                                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                            }
                            break;
                        case 3:
                            // The exit row needs no authority check. The dialog is not cancelable,
                            // so the user must press OK, which logs out through SessionManager, or
                            // Cancel, which only closes it.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getResources().getString(R.string.exitTheApplication));
                            builder.setCancelable(false)
                                    .setPositiveButton(activity.getResources().getString(R.string.ok),
                                            (dialog, which) -> new SessionManager(MyApplication.getContext())
                                                    .logoutUser(activity, ""))

                                    .setNegativeButton(activity.getResources().getString(R.string.cancel),
                                            (dialog, which) -> {
                                            });
                            builder.show();

                            break;

                    }


                }
            });
        }

        return convertView;


    }

    /**
     * Returns true only when a reply body arrives. Returns false when the body is null or the call
     * throws; an exception is printed and not rethrown.
     */
    private boolean checkAuthority(String checkKey) {

        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        SessionManager sessionManager;
        HashMap<String, String> userData;
        sessionManager = new SessionManager(this.activity);
        // The request is filled from the session map under the keys "language", "clientID" and
        // "customerNumber"; a missing key leaves that field null.
        userData = sessionManager.getSessionDetails();

        MyRetrofit myR = new MyRetrofit(activity);

        RequestCommonDT reqDT = new RequestCommonDT();
        reqDT.setLang(userData.get("language"));
        reqDT.setClientId(userData.get("clientID"));
        reqDT.setCustomerNo(userData.get("customerNumber"));
        reqDT.setFunctionName(checkKey);

        /* ws method name */
        String methodName = "clientAuthority/getClientAuthorityN";
        // authMethod wraps the base request for the named web-service method and function code,
        // and the wrapped request is the one sent.
        RequestCommonDT reqCommondt = myR.authMethod(reqDT, methodName, checkKey);
        Call<ResponseCommonDT> responseCall = MyRetrofit.getInstance().create(activity).getClientAuthorityN(reqCommondt);
        try {
            // execute() is synchronous, so the click handler waits here for the reply before it
            // decides which branch to take.
            Response<ResponseCommonDT> response = responseCall.execute();
            boolean authSuccess = false;
            // The array is replaced only after a reply arrives. If execute throws, the previous
            // contents stay, but false is returned, so the handler does not read them.
            authResult = new String[2];
            if (response.body() != null) {
                authSuccess = true;
                // A reply without an error code is treated as "0", so the screen opens.
                authResult[0] = response.body().getErrorCode() != null ?
                        response.body().getErrorCode() : "0";
                authResult[1] = response.body().getErrorMessage();
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }
            return authSuccess;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        return false;
    }
}
