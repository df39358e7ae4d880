/*
 * Backs a list of quick-action menu entries for a single account. Each row shows a label and an
 * icon from two parallel arrays, and tapping a row's card opens the matching screen for the
 * account at index pos in accountDTS. Rows 0 and 1 open account details and a QR code screen
 * directly. Rows 2 to 4 first ask the server, through checkAuthority, whether the client may use a
 * named function. checkAuthority leaves the server's code and message in the shared authResult
 * field, which menuSelector reads right after the call returns true.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.accountdetails.QRCode;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MenuItemsAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater thisInflater;
    /**
     * Labels for each row. menu_icons must hold a drawable resource at the same index, because
     * getView reads both arrays with the same position.
     */
    private String[] menu_items;
    private int[] menu_icons;
    /**
     * Index into accountDTS of the account that every menu action applies to. It is fixed for the
     * adapter's lifetime and passed to menuSelector on every tap.
     */
    private int pos;
    private ArrayList<AccountDT> accountDTS;
    /**
     * Filled by checkAuthority. Element 0 is the server error code, with "0" meaning allowed, and
     * element 1 is the message shown when access is refused.
     */
    private String[] authResult;
    String errorCode, errorMsg;

    public MenuItemsAdapter(Activity con, String[] menu_items, int[] menu_icons,ArrayList<AccountDT> accountDTS,int pos) {
        activity = con;

        thisInflater = LayoutInflater.from(con);

        this.menu_items = menu_items;
        this.menu_icons = menu_icons;
        this.pos=pos;

        this.accountDTS=accountDTS;
    }

    @Override
    public int getCount() {
        // An empty label array still reports one row, so getView can show the no-data text instead
        // of an empty list.
        if (menu_items.length <= 0) {
            return 1;
        }
        return menu_items.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflated rows are reused. The holder stored as the view tag keeps the looked-up child
        // views, so findViewById runs once per row view.
        if (convertView == null) {

            convertView = thisInflater.inflate(R.layout.action_menu_item, null);
            holder = new ViewHolder();

            holder.menu_text = (TextView) convertView.findViewById(R.id.menuItemTV);
            holder.menu_image = (ImageView) convertView.findViewById(R.id.menuItemIV);
            holder.cardView = (CardView) convertView.findViewById(R.id.menuOptionsCv);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        if (menu_items.length <= 0) {

            // With no labels, position 0 is the placeholder row, and no icon or click listener is
            // set.
            holder.menu_text.setText(R.string.noDataFound);

        } else {

            holder.menu_text.setText(menu_items[position]);

            holder.menu_image.setImageResource(menu_icons[position]);

            // The row position selects the action (case 0 to 4 in menuSelector) and pos selects
            // the account. A recycled view gets a new listener that replaces the old one.
            holder.cardView.setOnClickListener(v -> {

                menuSelector(position,pos);

            });



        }

        return convertView;
    }



    public static class ViewHolder {

        private TextView menu_text;
        private CardView cardView;
        private ImageView menu_image;

    }

    /**
     * code is the tapped menu row and position is the account index. When accountDTS is null or
     * empty nothing happens, because item exists only inside that check. Codes outside 0 to 4 fall
     * through the switch with no action.
     */
    private void menuSelector(int code, int position) {

        if (accountDTS!=null&&accountDTS.size()>0){
            AccountDT item=accountDTS.get(position);



        switch (code) {
            case 0:
                // Passes the whole account object under "DT", plus selected fields as separate
                // extras and the account index as positionFrom.
                Intent accountDetailsIntent=new Intent(activity, AccountDetails.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT",item);
                accountDetailsIntent.putExtras(bundle);
                accountDetailsIntent.putExtra("accountNum",item.getAccountNumber());
                accountDetailsIntent.putExtra("accountType",item.getDesEng());
                accountDetailsIntent.putExtra("IBAN",item.getAvailableBalance());
                accountDetailsIntent.putExtra("positionFrom",position);
                activity.startActivity(accountDetailsIntent);

                break;
            case 1:
                Intent qrCodeDetailIntent=new Intent(activity, QRCode.class);
                qrCodeDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                qrCodeDetailIntent.putExtra("AccountNumber",item.getAccountNumber());
                qrCodeDetailIntent.putExtra("AccountDesc",item.getDesEng());
                activity.startActivity(qrCodeDetailIntent);
                break;
            case 2:
                // If checkAuthority returns false, no answer was obtained, so a general error is
                // shown. If it returns true, authResult holds the server's verdict, and any code
                // other than "0" shows the server's message instead of opening the screen.
                if(checkAuthority("M01MON60")) {
                    if(authResult[0].equals("0")){
                Intent transferBetweenMyAccountIntent=new Intent(activity, TransferBetweenMyAccount.class);
                        transferBetweenMyAccountIntent.putExtra("addAccountFromQuickAction",true);
                        transferBetweenMyAccountIntent.putExtra("AccountDesc",item.getDesEng());
                        transferBetweenMyAccountIntent.putExtra("AccountNumber",item.getAccountNumber());
                        transferBetweenMyAccountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                transferBetweenMyAccountIntent.putExtra("currencyCode",item.getCurrencyCode());
                transferBetweenMyAccountIntent.putExtra("currencyDesc",item.getCurrencyDesc());
                activity.startActivity(transferBetweenMyAccountIntent);
                    }else {
                CustomDialog.showCommonDialog(activity, authResult[1]);
                    }
                }else {

                    CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                }
                break;
            case 3:
                // Same authority check as case 2 but for a different function name. The currency
                // description extra sent in case 2 is not sent here.
                if(checkAuthority("M01MON35")) {
                    if(authResult[0].equals("0")){
                Intent transferInsideTheBankIntent=new Intent(activity, TransferInsideTheBank.class);
                        transferInsideTheBankIntent.putExtra("addAccountFromQuickAction",true);
                        transferInsideTheBankIntent.putExtra("AccountDesc",item.getDesEng());
                        transferInsideTheBankIntent.putExtra("AccountNumber",item.getAccountNumber());
                        transferInsideTheBankIntent.putExtra("currencyCode",item.getCurrencyCode());
                        transferInsideTheBankIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(transferInsideTheBankIntent);
                    } else {
                        CustomDialog.showCommonDialog(activity, authResult[1]);
                    }
                }else {
                    CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                }
                break;
            case 4:
                // Same three-way outcome as the transfer cases: open the rename screen, show the
                // server message, or show the general error.
                if(checkAuthority("M01ANN10")) {
                    if(authResult[0].equals("0")){
                Intent renameIntent=new Intent(activity, RenameAccount.class);
                        renameIntent.putExtra("addAccountFromQuickAction",true);
                        renameIntent.putExtra("AccountDesc",item.getDesEng());
                        renameIntent.putExtra("AccountNumber",item.getAccountNumber());
                renameIntent.putExtra("currencyCode",item.getCurrencyCode());
                renameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(renameIntent);
                    }else {
                        CustomDialog.showCommonDialog(activity, authResult[1]);
                    }
                }else {

                    CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
                }
                break;
        }

    }

}

    /**
     * checks whether the client is authorized for the given function;
     * returns false when no answer could be obtained
     */
    private boolean checkAuthority(String functionName) {
        // The dialog cannot be cancelled, and it is dismissed on every return path below,
        // including the exception path.
        final ProgressDialog progressDialog=new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.show();
        // The request is built from the stored session values for language, client ID and customer
        // number, plus the function being checked.
        HashMap<String, String> user = new SessionManager(activity).getSessionDetails();


        MyRetrofit myRetrofit = new MyRetrofit(activity);
        RequestCommonDT requestCommonDT = new RequestCommonDT();
        requestCommonDT.setLang(user.get("language"));
        requestCommonDT.setClientId(user.get("clientID"));
        requestCommonDT.setCustomerNo(user.get("customerNumber"));
        requestCommonDT.setFunctionName(functionName);
        // authMethod receives the request together with the service path and the function name,
        // and the object it returns replaces the request that is sent.
        requestCommonDT = myRetrofit.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", functionName);

        /**
         * sending request synchronously
         */

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(activity).getClientAuthorityN(requestCommonDT);

        /**
         *  check response section
         */
        try {
            // execute blocks the calling thread until the response arrives. Because menuSelector
            // runs from a click listener, the UI waits behind the progress dialog. Any exception
            // from sending or reading is caught below and turns into false.
            Response<ResponseCommonDT> response = call.execute();

            // A new array is made on each call, so an earlier verdict is never read back. If the
            // body is missing, the array stays as two nulls and false is returned.
            authResult = new String[2];

            if (response.body() != null) {
                // A missing error code counts as success. For example, a body with a null code and
                // a null message yields {"0", null}, and the caller opens the screen.
                authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
                authResult[1] = response.body().getErrorMessage();

                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                // True only says that a body arrived. Whether access is granted is decided by the
                // caller from authResult[0].
                return true;
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            return false;

        } catch (Exception e) {
            e.printStackTrace();

            if(progressDialog.isShowing())
                progressDialog.dismiss();
            return false;
        }

    }

}
