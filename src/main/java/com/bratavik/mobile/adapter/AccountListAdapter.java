/*
 * Lists the user's accounts in a RecyclerView, with a header row that opens a new account instead
 * of showing an account. Each inflated row holds both the header block and the account block, and
 * onBindViewHolder shows one and hides the other according to the position. A tap on an account
 * row starts AccountDetails with that account. A long press starts MainMenu with a copy of the
 * whole list and the row's position. Session details are read once, when the adapter is built.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainMenu;
import com.bratavik.mobile.openaccount.OpenAccount;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.MyCustomRecyclerViewHolder> {

    private static final String TAG = "AccountListAdapter";
    private final List<AccountDT> data;
    private final Activity activity;
    /**
     * Field initializers run before the constructor body, so the session manager already exists
     * when the constructor reads its details; it is built from the application context, not from
     * the activity passed in.
     */
    final SessionManager session = new SessionManager(MyApplication.getContext());
    final HashMap<String, String> user;

    public AccountListAdapter(Activity a, List<AccountDT> arrList) {
        // This is a snapshot taken at construction, so session changes made later are not seen by
        // this adapter.
        user = session.getSessionDetails();

        activity = a;
        data = arrList;
    }

    /**
     * Looks up both layouts once per inflated row, so each rebind only toggles visibility and sets
     * text.
     */
    class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView accName;
        private final TextView accBalance;
        private final LinearLayout subAccLay;
        private final LinearLayout accLay;
        private final ImageButton openSubAccBTN;
        private final View view;

        MyCustomRecyclerViewHolder(View vi) {
            super(vi);
            view = vi;
            accName = view.findViewById(R.id.accountNameTV);
            accBalance = view.findViewById(R.id.accountBalanceTV);
            subAccLay = view.findViewById(R.id.openSubAcc);
            accLay = view.findViewById(R.id.accounts);
            openSubAccBTN = view.findViewById(R.id.openSubAccBTN);
        }
    }

    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_list_layout_new_design, parent, false);
        return new MyCustomRecyclerViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyCustomRecyclerViewHolder holder, final int position) {

        // Row 0 binds no account and reads nothing from data; its button only starts OpenAccount.
        if (position == 0) {

            holder.subAccLay.setVisibility(View.VISIBLE);
            holder.accLay.setVisibility(View.GONE);


            holder.openSubAccBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, OpenAccount.class);
                    activity.startActivity(intent);
                }
            });

        } else {

            // Both visibilities are set on every bind because RecyclerView reuses holders, and a
            // holder that last showed the header can come back for an account row.
            holder.subAccLay.setVisibility(View.GONE);
            holder.accLay.setVisibility(View.VISIBLE);

            // The row index is used directly as the list index, so with three accounts the rows at
            // positions 1 and 2 show data[1] and data[2], and data[0] has no account row.
            final AccountDT accountDT = data.get(holder.getAdapterPosition());

            holder.accName.setText(accountDT.getDesEng());
            Log.e(TAG, "onBindViewHolder: accountDT.uniCodeString() " + "\u0645");
            holder.accBalance.setText(accountDT.getAvailableBalance().trim());

            holder.view.setOnClickListener(v -> {
                if (position > 0) {
                    // The account goes in both as a serialized object in the bundle and as
                    // separate string extras; putExtras runs first, so the later putExtra calls
                    // add to the same extras.
                    Intent intent = new Intent(activity, AccountDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DT", accountDT);
                    intent.putExtras(bundle);
                    intent.putExtra("accountNum", accountDT.getAccountNumber());
                    intent.putExtra("accountType", accountDT.getDesEng());
                    intent.putExtra("IBAN", accountDT.getAvailableBalance());
                    intent.putExtra("positionFrom", position);
                    activity.startActivity(intent);

                }
            });
            // A long press opens this account's quick actions (MainMenu reads the account at "pos" of "acc").
            holder.view.setOnLongClickListener(v -> {
                Intent menu = new Intent(activity, MainMenu.class);
                menu.putExtra("titles", activity.getResources().getStringArray(R.array.account_menu));
                menu.putExtra("icons", new int[]{R.drawable.ic_details_, R.drawable.ic_qr_code_h, R.drawable.transfer_icon, R.drawable.transfer_icon, R.drawable.ic_account});
                // Copying into an ArrayList lets Intent.putExtra accept the list as Serializable,
                // which the List interface alone does not guarantee. Returning true below consumes
                // the long press.
                menu.putExtra("acc", new ArrayList<>(data));
                menu.putExtra("pos", position);
                activity.startActivity(menu);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so not even the header row is shown.
        return (data != null) ? data.size() : 0;
    }
}
