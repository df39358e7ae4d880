/*
 * Fragment that converts an amount between two currencies using a rate fetched from a remote
 * service. The currency list arrives as a serializable extra on the host activity's intent. The
 * entries at fromPosition and toPosition fill the two selector rows, and getDataHome sends their
 * currency codes whenever the pair changes. An on-screen keypad edits the amount field through
 * keyboard, and each key press calls toAmountValue, which multiplies the amount by the last rate
 * held in exchangeRate. The flip row swaps the pair, and the two selector rows open a list dialog
 * through showDialog.
 */
package com.bratavik.mobile.main;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyCalcRespDT;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeCalculator extends Fragment {

    /**
     * Root view inflated in onCreateView; initializeVariable and every click handler look up or
     * use widgets through it, so it must be set before they run.
     */
    private View v;
    /**
     * Container and inflater are kept so showDialog can inflate the dialog's list layout later.
     */
    private ViewGroup container;
    private LayoutInflater inflater;
    /**
     * Currency list read from the intent extra "currList"; it may be null or hold fewer than two
     * items, and the initial rows then fall back to blank CurrencyDT objects.
     */
    private List<CurrencyDT> arrayListFromExchangeRate;
    /**
     * Rate from the latest accepted response; null until one arrives and reset to null on each
     * non-null response before parsing, so toAmountValue writes nothing while it is null.
     */
    private BigDecimal exchangeRate;
    private String errorCode;
    private IEditText fromAmountET;
    private ITextView exchangeRateTV;
    private ITextView toAmount;
    private ITextView fromCurrencyAltCode;
    private ITextView toCurrencyAltCode;
    private ImageView fromImageFlag;
    private ImageView toImageFlag;
    /**
     * Codes sent as the from and to currency in each rate request; updated by the initial setup,
     * the flip handler and the dialog.
     */
    private String fromCurrencyCode;
    private String toCurrencyCode;
    private MyListAdapterExchangeCalculator adapter;
    private ImageView flipImageView;
    /**
     * Indexes into the currency list for the current pair; they start at 0 and 1 to match the
     * initial rows and are swapped by the flip handler.
     */
    private int fromPosition = 0;
    private int toPosition = 1;
    private Animation animRotate;

    /**
     * Inflates the layout, binds widgets, wires the keypad, fills the rows from the first two list
     * entries, wires the selector and flip rows, then requests the rate for the initial pair.
     * initializeVariable must run right after inflation because the listeners read the fields it
     * sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.container = container;
        v = inflater.inflate(R.layout.exchange_caculator_activity, container, false);
        this.inflater = inflater;
        initializeVariable();

        FragmentActivity mActivity = getActivity();
        // Throws NullPointerException if the fragment has no host activity at this point.
        Objects.requireNonNull(mActivity);
        mActivity.getWindowManager().getDefaultDisplay().getSize(new Point());

        IButton keyboard_0 = (IButton) v.findViewById(R.id.keyboard_0);
        IButton keyboard_1 = (IButton) v.findViewById(R.id.keyboard_1);
        IButton keyboard_2 = (IButton) v.findViewById(R.id.keyboard_2);
        IButton keyboard_3 = (IButton) v.findViewById(R.id.keyboard_3);
        IButton keyboard_4 = (IButton) v.findViewById(R.id.keyboard_4);
        IButton keyboard_5 = (IButton) v.findViewById(R.id.keyboard_5);
        IButton keyboard_6 = (IButton) v.findViewById(R.id.keyboard_6);
        IButton keyboard_7 = (IButton) v.findViewById(R.id.keyboard_7);
        IButton keyboard_8 = (IButton) v.findViewById(R.id.keyboard_8);
        IButton keyboard_9 = (IButton) v.findViewById(R.id.keyboard_9);
        IButton keyboard_back = (IButton) v.findViewById(R.id.keyboard_backspace);
        IButton keyboard_dote = (IButton) v.findViewById(R.id.keyboard_dote);

        animRotate = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180);

        // Each digit key appends its digit through keyboard and then recomputes the converted
        // amount with the current rate.
        keyboard_0.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_1.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_2.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_3.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_4.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_5.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_6.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_7.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_8.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        keyboard_9.setOnClickListener(key -> {
            keyboard(key.getId());
            toAmountValue();
        });
        // The dot key is accepted only when the amount is non-empty and has no dot yet, so "12"
        // becomes "12." while "" and "12.5" stay unchanged; the text thus holds at most one dot
        // and never starts with one.
        keyboard_dote.setOnClickListener(key -> {
            if (!fromAmountET.getText().toString().contains(".") && fromAmountET.getText().length() > 0) {
                keyboard(key.getId());
                toAmountValue();
            }
        });
        keyboard_back.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_backspace, 0, 0);
        // Backspace removes the last character; when that empties the field the result is reset to
        // "0.0", because toAmountValue leaves the result untouched for a zero amount.
        keyboard_back.setOnClickListener(key -> {
            keyboard(key.getId());
            if (fromAmountET.getText().length() > 0) {
                toAmountValue();
            } else
                toAmount.setText("0.0");
        });

        // get datatransfer from the previous screen
        arrayListFromExchangeRate = (List<CurrencyDT>) getActivity().getIntent()
                .getSerializableExtra("currList");

        LinearLayout fromCurrencyLay = v.findViewById(R.id.fromCurrencyLay);

        // The from row starts with the first list entry; with a null or empty list it keeps a
        // blank CurrencyDT.
        CurrencyDT from = new CurrencyDT();
        if (arrayListFromExchangeRate != null && arrayListFromExchangeRate.size() > 0) {
            from = arrayListFromExchangeRate.get(0);
        }

        // A flag drawable is looked up by the lowercased alt code only when that code is not a
        // plain number; the regex matches an optional minus, digits and an optional decimal part,
        // such as "12" or "-3.5".
        if (from.getAltCurCode() != null && !from.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
            fromImageFlag.setImageResource(getResources().getIdentifier(from.getAltCurCode().toLowerCase(),
                    "drawable", v.getContext().getPackageName()));

        // Right-to-left locales show the currency description instead of the alt code.
        if (MyLocale.isRTL(Locale.getDefault()))
            fromCurrencyAltCode.setText(from.getDescription());
        else
            fromCurrencyAltCode.setText(from.getAltCurCode());

        fromCurrencyCode = from.getCurCode();

        fromCurrencyLay.setOnClickListener(clicked -> showDialog(0, "From"));

        LinearLayout toCurrencyLay = v.findViewById(R.id.toCurrencyLay);


        // The to row starts with the second entry, which needs at least two items, and otherwise
        // keeps a blank CurrencyDT.
        CurrencyDT to = new CurrencyDT();
        if (arrayListFromExchangeRate != null && arrayListFromExchangeRate.size() > 1) {
            to = arrayListFromExchangeRate.get(1);
        }

        if (to.getAltCurCode() != null && !to.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
            toImageFlag.setImageResource(getResources().getIdentifier(to.getAltCurCode().toLowerCase(),
                    "drawable", v.getContext().getPackageName()));

        if (MyLocale.isRTL(Locale.getDefault()))
            toCurrencyAltCode.setText(to.getDescription());
        else
            toCurrencyAltCode.setText(to.getAltCurCode());

        toCurrencyCode = to.getCurCode();

        toCurrencyLay.setOnClickListener(clicked -> showDialog(1, "To"));

        LinearLayout FromLayout = v.findViewById(R.id.FlipLayout);
        // Flipping shows the entry at toPosition in the from row and the entry at fromPosition in
        // the to row, then swaps the indexes, so positions 0 and 1 become 1 and 0. Unlike the
        // initial setup, a numeric or null alt code clears the flag here, so the previous flag
        // does not remain.
        FromLayout.setOnClickListener(clicked -> {
            CurrencyDT from1 = arrayListFromExchangeRate.get(toPosition);

            if (from1.getAltCurCode() != null && !from1.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
                fromImageFlag.setImageResource(getResources().getIdentifier(from1.getAltCurCode().toLowerCase(),
                        "drawable", clicked.getContext().getPackageName()));
            else
                fromImageFlag.setImageDrawable(null);

            if (MyLocale.isRTL(Locale.getDefault()))
                fromCurrencyAltCode.setText(from1.getDescription());
            else
                fromCurrencyAltCode.setText(from1.getAltCurCode());

            fromCurrencyCode = from1.getCurCode();

            CurrencyDT to1 = arrayListFromExchangeRate.get(fromPosition);

            if (to1.getAltCurCode() != null && !to1.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
                toImageFlag.setImageResource(getResources().getIdentifier(to1.getAltCurCode().toLowerCase(),
                        "drawable", clicked.getContext().getPackageName()));
            else
                toImageFlag.setImageDrawable(null);

            if (MyLocale.isRTL(Locale.getDefault()))
                toCurrencyAltCode.setText(to1.getDescription());
            else
                toCurrencyAltCode.setText(to1.getAltCurCode());

            toCurrencyCode = to1.getCurCode();
            // The indexes are swapped only after both rows have read them, since each row uses the
            // other side's old index.
            int temp = fromPosition;
            fromPosition = toPosition;
            toPosition = temp;

            // A new rate is requested for the swapped pair while the flip icon plays its rotation.
            getDataHome();
            flipImageView.startAnimation(animRotate);
        });

        // Initial rate request for the first pair; the converted amount is filled once the
        // response arrives.
        getDataHome();
        return v;
    }

    /**
     * Binds the widget fields from v, so v must already be inflated.
     */
    private void initializeVariable() {
        fromAmountET = v.findViewById(R.id.amount);
        toAmount = v.findViewById(R.id.toAmount);

        fromImageFlag = v.findViewById(R.id.fromImageFlag);
        fromCurrencyAltCode = v.findViewById(R.id.fromCurrencyCode);

        toImageFlag = v.findViewById(R.id.toImageFlag);
        toCurrencyAltCode = v.findViewById(R.id.toCurrencyCode);

        exchangeRateTV = v.findViewById(R.id.exhangeRateTV);

        flipImageView = v.findViewById(R.id.flipImageView);
    }

    /**
     * Opens a single-choice dialog over the currency list; cuuType "From" or "To", compared
     * case-insensitively, decides which side a pick updates, and positions is the checked item
     * handed to setSingleChoiceItems. The adapter also receives that side's current index.
     */
    private void showDialog(int positions, final String cuuType) {

        Context context = v.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View convertView = inflater.inflate(R.layout.list, container, false);

        // In left-to-right locales the activity locale is changed through MyLocale.setLocaleEn
        // before the title and button strings are read.
        if (!MyLocale.isRTL(Locale.getDefault()))
            MyLocale.setLocaleEn(getActivity());

        builder.setTitle(getResources().getString(R.string.Page_title_currencies));
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> dialog.cancel());

        ListView lv = convertView.findViewById(R.id.listV);
        // Any other cuuType leaves adapter as an earlier call set it.
        if (cuuType.equalsIgnoreCase("From")) {
            FragmentActivity fragmentActivity = getActivity();
            Objects.requireNonNull(fragmentActivity);
            adapter = new MyListAdapterExchangeCalculator(fragmentActivity, arrayListFromExchangeRate, fromPosition);
        }

        if (cuuType.equalsIgnoreCase("To")) {
            FragmentActivity fragmentActivity = getActivity();
            Objects.requireNonNull(fragmentActivity);
            adapter = new MyListAdapterExchangeCalculator(fragmentActivity, arrayListFromExchangeRate, toPosition);
        }

        lv.setAdapter(adapter);

        // A pick mirrors the flip handler for one side: it stores the index, clears the flag for a
        // numeric or null alt code, picks the label by locale direction, stores the code and
        // requests a new rate.
        builder.setSingleChoiceItems(adapter, positions, (dialog, position) -> {
            if (cuuType.equalsIgnoreCase("From")) {
                fromPosition = position;
                CurrencyDT from = arrayListFromExchangeRate.get(position);

                if (from.getAltCurCode() != null && !from.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
                    fromImageFlag.setImageResource(getResources().getIdentifier(from.getAltCurCode().toLowerCase(),
                            "drawable", v.getContext().getPackageName()));
                else
                    fromImageFlag.setImageDrawable(null);

                if (MyLocale.isRTL(Locale.getDefault()))
                    fromCurrencyAltCode.setText(from.getDescription());
                else
                    fromCurrencyAltCode.setText(from.getAltCurCode());
                fromCurrencyCode = from.getCurCode();
                getDataHome();
            }

            if (cuuType.equalsIgnoreCase("To")) {
                toPosition = position;
                CurrencyDT to = arrayListFromExchangeRate.get(position);

                if (to.getAltCurCode() != null && !to.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?"))
                    toImageFlag.setImageResource(getResources().getIdentifier(to.getAltCurCode().toLowerCase(),
                            "drawable", v.getContext().getPackageName()));
                else
                    toImageFlag.setImageDrawable(null);

                if (MyLocale.isRTL(Locale.getDefault()))
                    toCurrencyAltCode.setText(to.getDescription());
                else
                    toCurrencyAltCode.setText(to.getAltCurCode());

                toCurrencyCode = to.getCurCode();
                getDataHome();
            }

            // The dialog closes right after a pick while the rate request continues
            // asynchronously.
            dialog.cancel();
        });
        builder.show();
    }

    /**
     * An empty field counts as zero, and nothing is written unless the rate is set and the amount
     * is above zero. The product is rounded away from zero to two decimals, so a rate of 3.75 and
     * an amount of 12.5 give 46.875, shown as 46.88.
     */
    private void toAmountValue() {

        BigDecimal med = new BigDecimal(0);
        if (fromAmountET.getText().length() > 0)
            med = new BigDecimal(fromAmountET.getText().toString());

        if (exchangeRate != null && med
                .compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal finalAmount = exchangeRate
                    .multiply(med).setScale(2, BigDecimal.ROUND_UP);
            toAmount.setText(String.valueOf(finalAmount));
        }

    }

    /**
     * Applies one keypad press to the amount field: digit keys and the dot append a character,
     * backspace drops the last one, and other ids do nothing. It only edits text; callers
     * recompute the result.
     */
    private void keyboard(int id) {
        // This local string shadows the root view field v inside this method.
        String v;
        if (id == R.id.keyboard_0)
            fromAmountET.append("0");
        else if (id == R.id.keyboard_1)
            fromAmountET.append("1");
        else if (id == R.id.keyboard_2)
            fromAmountET.append("2");
        else if (id == R.id.keyboard_3)
            fromAmountET.append("3");
        else if (id == R.id.keyboard_4)
            fromAmountET.append("4");
        else if (id == R.id.keyboard_5)
            fromAmountET.append("5");
        else if (id == R.id.keyboard_6)
            fromAmountET.append("6");
        else if (id == R.id.keyboard_7)
            fromAmountET.append("7");
        else if (id == R.id.keyboard_8)
            fromAmountET.append("8");
        else if (id == R.id.keyboard_9)
            fromAmountET.append("9");
        else if (id == R.id.keyboard_backspace) {
            v = fromAmountET.getText().toString();
            // Backspace on an empty field is ignored.
            if (v.length() > 0) {
                v = new StringBuilder(v).deleteCharAt(v.length() - 1).toString();
                fromAmountET.setText(v);
            }
        } else if (id == R.id.keyboard_dote)
            fromAmountET.append(".");
    }

    /**
     * Requests the rate for the current codes and updates the screen when the response arrives. A
     * progress dialog is shown first and hidden on every path: null body, normal handling, a
     * caught exception or a transport failure.
     */
    private void getDataHome() {

        TemplateMng.showGIFDialog(getActivity());

        CurrencyDT currencyDT = new CurrencyDT();
        // Language code "2" is sent for right-to-left locales and "1" otherwise.
        currencyDT.setLanguage(MyLocale.isRTL(Locale.getDefault()) ? "2" : "1");
        currencyDT.setFromCurrency(fromCurrencyCode);
        currencyDT.setToCurrency(toCurrencyCode);

        // enqueue runs the call asynchronously; Retrofit on Android delivers the callback on the
        // main thread, so the views are updated directly inside it.
        MyRetrofit.getInstance().create(getActivity())
                .exchangeCalculatorNew(currencyDT).enqueue(new Callback<CurrencyCalcRespDT>() {

                    @Override
                    public void onResponse(Call<CurrencyCalcRespDT> call, Response<CurrencyCalcRespDT> response) {

                        try {
                            // A null body keeps the previous rate and result as they were.
                            if (response.body() == null) {
                                TemplateMng.hideDialog();
                            } else {
                                // A new rate is taken only when the error code is "0" and the rate
                                // is non-empty. Otherwise the rate is cleared.
                                exchangeRate = null;
                                if (response.body().getErrorCode() != null) {
                                    errorCode = response.body().getErrorCode();

                                    if (errorCode.equalsIgnoreCase("0")) {

                                        if (response.body().getRate() != null && !response.body().getRate().equals("")) {
                                            // Commas are stripped before parsing, so "1,234.50"
                                            // becomes 1234.50; a rate that still fails to parse
                                            // throws into the catch below, leaving exchangeRate
                                            // null.
                                            exchangeRate = new BigDecimal(response.body().getRate().trim().replaceAll(",", ""));
                                            exchangeRateTV.setText(String.valueOf(exchangeRate));
                                        }
                                    }
                                }

                                // The result is recomputed with the new rate; when no rate was
                                // taken it is set to "0.0" instead, since toAmountValue writes
                                // nothing without a rate.
                                toAmountValue();
                                if (exchangeRate == null)
                                    toAmount.setText("0.0");
                                TemplateMng.hideDialog();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            TemplateMng.hideDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<CurrencyCalcRespDT> call, Throwable t) {
                        TemplateMng.hideDialog();
                    }
                });
    }

}
