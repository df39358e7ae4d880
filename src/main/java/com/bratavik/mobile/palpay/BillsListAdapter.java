/*
 * Shows one vendor's due bills in a RecyclerView and picks one of three cards per row from the
 * vendor's payment type and agreement flags, all compared as exact strings. Type "3" shows a
 * full-amount card, and when the agreement's amount is accumulative only the first row's pay
 * button is enabled. Type "1" shows a partial card with a fixed minimum due or, when amount in
 * query is "false", an editable card whose typed amount is checked against the bill's minimum and
 * maximum. Each pay button calls validation() on the host, which must be a NewBillsPayment, then
 * confirmPayment with the bill and amount.
 */
package com.bratavik.mobile.palpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.palpay.dt.Payments;
import com.bratavik.mobile.palpay.dt.Vendor;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillsListAdapter extends RecyclerView.Adapter<BillsListAdapter.MyCustomRecyclerViewHolder> {

    private static final String TAG = "CasItemsAdapter";
    /**
     * May be null or empty; getItemCount then reports one row, and onBindViewHolder turns that row
     * into the no-data message.
     */
    private final List<Payments> data;
    private final Activity activity;
    private final Vendor vendor;
    private final String payeRefNo;

    public BillsListAdapter(
            Activity activity,
            List<Payments> arrList,
            Vendor vendor,
            String payeRefNo
    ) {
        this.activity = activity;
        this.vendor = vendor;
        this.payeRefNo = payeRefNo;
        this.data = arrList;
    }

    @Override
    public BillsListAdapter.MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bills_payment_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BillsListAdapter.MyCustomRecyclerViewHolder holder, int position) {
        // Only reached for the single placeholder row that getItemCount reports when there are no
        // bills; all three cards are hidden so just the message shows.
        if (data == null || data.isEmpty()) {
            holder.noDataFound.setVisibility(View.VISIBLE);
            holder.fullPaymentCard.setVisibility(View.GONE);
            holder.partialPaymentCard.setVisibility(View.GONE);
            holder.partialPaymentEditAmtCard.setVisibility(View.GONE);
        } else {
            holder.noDataFound.setVisibility(View.GONE);

            /// ***************** PAYMENT_TYPE == 3 && AMOUNT_IS_ACUMULATIVE == FALSE ***************
            if (vendor.getPaymentType().equals("3") && vendor.getAgreement().getAmountIsAcumulative().equals("false")) {
                holder.fullPaymentCard.setVisibility(View.VISIBLE);
                // The click listener below captures the bill from this bind, so a tap confirms the
                // bill this holder currently shows.
                Payments payments = data.get(holder.getAdapterPosition());
                holder.billingNumberTv.setText(payments.getBillingCycle());
                holder.invoiceAmtTxt.setText(payments.getBillAmount() + " " + vendor.getCurrency());
                holder.overdueTxt.setText(payments.getOverdue());
                holder.commissionTxt.setText(payments.getCommission());
                holder.amtToPayTxt.setText(payments.getTotalAmount() + " " + vendor.getCurrency());

                holder.payBTN.setOnClickListener(view -> {
                    if (((NewBillsPayment)activity).validation()){
                        // The commission-query flag is forwarded as confirmPayment's third
                        // argument, which the host sends as the partial payment flag; any value
                        // other than exactly "true" counts as false.
                        if (vendor.getAgreement().getHasQueryCommission().equals("true")) {
                            ((NewBillsPayment)activity).confirmPayment(payments, payments.getBillAmount(), true);
                        } else {
                            ((NewBillsPayment)activity).confirmPayment(payments, payments.getBillAmount(), false);
                        }
                    }
                });
            }

            /// ***************** PAYMENT_TYPE == 3 && AMOUNT_IS_ACUMULATIVE == TRUE ***************
            else if (vendor.getPaymentType().equals("3") && vendor.getAgreement().getAmountIsAcumulative().equals("true")) {
                // Same display as the non-accumulative card; the only difference is which rows may
                // be paid.
                holder.fullPaymentCard.setVisibility(View.VISIBLE);
                Payments payments = data.get(holder.getAdapterPosition());
                holder.billingNumberTv.setText(payments.getBillingCycle());
                holder.invoiceAmtTxt.setText(payments.getBillAmount() + " " + vendor.getCurrency
                        ());
                holder.overdueTxt.setText(payments.getOverdue());
                holder.commissionTxt.setText(payments.getCommission());
                holder.amtToPayTxt.setText(payments.getTotalAmount() + " " + vendor.getCurrency());

                // Only the first bill may be paid while amounts accumulate. Both branches set
                // colour, enabled and clickable because holders are recycled, and a holder last
                // used for row 0 would otherwise keep its enabled button at row 3.
                if (position == 0) {
                    holder.payBTN.setBackgroundColor(activity.getColor(R.color.myYellowColor));
                    holder.payBTN.setEnabled(true);
                    holder.payBTN.setClickable(true);
                } else {
                    holder.payBTN.setBackgroundColor(activity.getColor(R.color.myAccentDarkColor));
                    holder.payBTN.setEnabled(false);
                    holder.payBTN.setClickable(false);
                }

                holder.payBTN.setOnClickListener(view -> {
                    if (((NewBillsPayment)activity).validation()) {
                        if (vendor.getAgreement().getHasQueryCommission().equals("true")) {
                            ((NewBillsPayment)activity).confirmPayment(payments, payments.getBillAmount(), true);
                        } else {
                            ((NewBillsPayment)activity).confirmPayment(payments, payments.getBillAmount(), false);
                        }
                    }
                });
            }

            /// *****************PAYMENT_TYPE == 1 && REQUIRE_AMOUNT_IN_QUERY == TRUE ***************
            else if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("true")
                    ) {
                holder.partialPaymentCard.setVisibility(View.VISIBLE);
                Payments payments = data.get(holder.getAdapterPosition());
                // Server timestamp format; only the yyyy-MM-dd part is displayed. Text in another
                // format is shown as received.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSz", Locale.US);

                // Stays null when the text does not match the pattern, so strDate falls back to
                // the raw server text.
                Date date = null;
                try {
                    date = dateFormat.parse(payments.getPaymentDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String strDate = date != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) : payments.getPaymentDate();
                // Adds commission and minimum due in BigDecimal so decimal text sums exactly:
                // "0.50" and "12.25" give "12.75", where doubles can drift as 0.1 + 0.2 does. trim
                // is needed because BigDecimal rejects surrounding spaces, and text that is not a
                // number throws NumberFormatException out of the bind.
                String partialAmount = new BigDecimal(payments.getCommission().trim()).add(new BigDecimal(payments.getMinDueAmount().trim())).toPlainString();

                holder.refNumberTv.setText(payments.getPayeeRef());
                holder.totAmtTxt.setText(payments.getBillAmount() + " " + vendor.getCurrency());
                holder.minAmountTxt.setText(payments.getMinDueAmount() + " " + vendor.getCurrency());
                holder.commissionPartialTxt.setText(payments.getCommission());
                holder.amtToPayPartialTxt.setText(partialAmount + " " + vendor.getCurrency());
                holder.invDateTxt.setText(strDate);

                holder.partialPayBTN.setOnClickListener(view -> {
                    // The amount sent is the minimum due rather than the displayed sum, and the
                    // third argument is fixed to true.
                    if (((NewBillsPayment)activity).validation()) {
                        ((NewBillsPayment)activity).confirmPayment(payments, payments.getMinDueAmount(), true);
                    }
                });
            }

            /// *****************PAYMENT_TYPE == 1 && REQUIRE_AMOUNT_IN_QUERY == FALSE ***************
            else if (vendor.getPaymentType().equals("1") && vendor.getAgreement().getRequriresAmountInQuery().equals("false")
                    ) {
                holder.partialPaymentEditAmtCard.setVisibility(View.VISIBLE);
                Payments payments = data.get(holder.getAdapterPosition());

                String partialAmount = new BigDecimal(payments.getCommission().trim()).add(new BigDecimal(payments.getMinDueAmount().trim())).toPlainString();

                // invisibleAmt holds the amount the pay button will send: it starts as the minimum
                // due, and the text watcher below replaces it with whatever the user types.
                holder.invisibleAmt.setText(payments.getMinDueAmount());

                holder.refNumberEditAmtTv.setText(payments.getPayeeRef());
                holder.invoiceAmtEditAmtTv.setText(payments.getBillAmount() + " " + vendor.getCurrency());
                holder.minAmtEditAmtTv.setText(payments.getMinDueAmount() + " " + vendor.getCurrency());
                holder.commissionEditAmtTv.setText(payments.getCommission());
                holder.amtToPayEditAmtTv.setText(partialAmount + " " + vendor.getCurrency());

                // Cleared on every bind. The watcher of the previous bind is removed first, so
                // only the current one writes into this holder's views.
                if (holder.amtWatcher != null) {
                    holder.amtToPayEditTxt.removeTextChangedListener(holder.amtWatcher);
                }
                // Runs after the old watcher is detached and before the new one is attached, so
                // clearing the field does not overwrite invisibleAmt or the displayed amount to
                // pay.
                holder.amtToPayEditTxt.setText("");
                // The assignment inside the call keeps this watcher on the holder so the next bind
                // can remove it.
                holder.amtToPayEditTxt.addTextChangedListener(holder.amtWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke copies the raw text, without currency, into the displayed
                        // amount to pay and into invisibleAmt; typing "20" shows "20" and sends
                        // "20".
                        holder.amtToPayEditAmtTv.setText(s.toString());
                        holder.invisibleAmt.setText(s.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                holder.partialPayEditAmtBTN.setOnClickListener(view -> {
                    // Checks run in order: empty or blank text shows the amount-mandatory error,
                    // text outside the bill's range shows the out-of-range error, and only then is
                    // the host asked to validate and confirm with the text held in invisibleAmt.
                    if (holder.amtToPayEditTxt.getText() == null ||
                            holder.amtToPayEditTxt.getText().toString().trim().equals("")) {
                        CustomDialog.showDialogError(activity, activity.getString(R.string.amountMandatory));
                    } else if (!isAmountInRange(holder.amtToPayEditTxt.getText().toString(), payments)) {
                        CustomDialog.showDialogError(activity, activity.getString(R.string.amount_out_of_range));
                    } else {
                        if (((NewBillsPayment)activity).validation()) {
                            ((NewBillsPayment)activity).confirmPayment(payments, holder.invisibleAmt.getText().toString(), true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Parses the typed text and both bounds as doubles and accepts the inclusive range: with
     * minimum "10" and maximum "100", 10 and 100 pass while 9.99 and 100.01 fail. Text that fails
     * to parse, whether the amount or either bound, gives false.
     */
    private static boolean isAmountInRange(String text, Payments payments) {
        try {
            double amount = Double.parseDouble(text);
            return !(amount < Double.parseDouble(payments.getMinDueAmount()) ||
                    amount > Double.parseDouble(payments.getMaxDueAmount()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty both give one row so the no-data message has a holder to appear in.
        if (data == null) {
            return 1;
        }
        if (data.isEmpty()) {
            return 1;
        } else {
            return data.size();
        }
    }

    /**
     * Holds the views of all three card layouts plus the no-data text, since one inflated row can
     * be bound as any of them.
     */
    static class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView billingNumberTv;
        private final TextView invoiceAmtTxt;
        private final TextView overdueTxt;
        private final TextView commissionTxt;
        private final TextView amtToPayTxt;
        private final Button payBTN;
        private final TextView noDataFound;
        private final LinearLayout fullPaymentCard;
        private final LinearLayout partialPaymentCard;
        private final TextView refNumberTv;
        private final TextView totAmtTxt;
        private final TextView minAmountTxt;
        private final TextView commissionPartialTxt;
        private final TextView amtToPayPartialTxt;
        private final TextView invDateTxt;
        private final Button partialPayBTN;
        private final LinearLayout partialPaymentEditAmtCard;
        private final TextView refNumberEditAmtTv;
        private final TextView invoiceAmtEditAmtTv;
        private final TextView minAmtEditAmtTv;
        private final TextView commissionEditAmtTv;
        private final TextView amtToPayEditAmtTv;
        private final EditText amtToPayEditTxt;
        private final Button partialPayEditAmtBTN;
        private final TextView invisibleAmt;
        /**
         * The only mutable field: the watcher attached to the amount field by the latest
         * editable-card bind, null until the first one.
         */
        private TextWatcher amtWatcher;

        /**
         * Looks up every view once when the row is inflated, so binds only set text and
         * visibility.
         */
        MyCustomRecyclerViewHolder(View vi) {
            super(vi);
            view = vi;

            billingNumberTv = vi.findViewById(R.id.billingNumberTv);
            invoiceAmtTxt = vi.findViewById(R.id.invoiceAmtTxt);
            overdueTxt = vi.findViewById(R.id.overdueTxt);
            commissionTxt = vi.findViewById(R.id.commissionTxt);
            amtToPayTxt = vi.findViewById(R.id.amtToPayTxt);
            payBTN = vi.findViewById(R.id.payBTN);

            noDataFound = vi.findViewById(R.id.noDataFound);
            fullPaymentCard = vi.findViewById(R.id.fullPaymentCard);
            partialPaymentCard = vi.findViewById(R.id.partialPaymentCard);

            refNumberTv = vi.findViewById(R.id.refNumberTv);
            totAmtTxt = vi.findViewById(R.id.totAmtTxt);
            minAmountTxt = vi.findViewById(R.id.minAmountTxt);
            commissionPartialTxt = vi.findViewById(R.id.commissionPartialTxt);
            amtToPayPartialTxt = vi.findViewById(R.id.amtToPayPartialTxt);
            invDateTxt = vi.findViewById(R.id.invDateTxt);
            partialPayBTN = vi.findViewById(R.id.partialPayBTN);

            partialPaymentEditAmtCard = vi.findViewById(R.id.partialPaymentEditAmtCard);
            refNumberEditAmtTv = vi.findViewById(R.id.refNumberEditAmtTv);
            invoiceAmtEditAmtTv = vi.findViewById(R.id.invoiceAmtEditAmtTv);
            minAmtEditAmtTv = vi.findViewById(R.id.minAmtEditAmtTv);
            commissionEditAmtTv = vi.findViewById(R.id.commissionEditAmtTv);
            amtToPayEditAmtTv = vi.findViewById(R.id.amtToPayEditAmtTv);
            amtToPayEditTxt = vi.findViewById(R.id.amtToPayEditTxt);
            partialPayEditAmtBTN = vi.findViewById(R.id.partialPayEditAmtBTN);

            invisibleAmt = vi.findViewById(R.id.invisibleAmt);
        }
    }
}
