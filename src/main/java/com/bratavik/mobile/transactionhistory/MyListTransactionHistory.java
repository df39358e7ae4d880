/*
 * Binds a list of transactions to list-view rows that show the day, the month and year, the
 * weekday, the remarks and a colored amount. The constructor keeps the caller's list as the
 * displayed data and copies its contents as the full set. getView reads the displayed list by
 * position, and filter rebuilds that list from the full copy before asking the view to redraw. An
 * empty displayed list yields a single no-data row.
 */
package com.bratavik.mobile.transactionhistory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyListTransactionHistory extends BaseAdapter {
	private LayoutInflater inflater;
	private final Activity activity;
	private final List<TransactionDT> data;
	/**
	 * Holds the full set copied in the constructor and is not changed afterwards, so filter always
	 * rebuilds the displayed list from it.
	 */
	private final List<TransactionDT> usersList;
	private Date date1 = null;

	public MyListTransactionHistory(Activity a, List<TransactionDT> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		usersList = new ArrayList<>();
		this.usersList.addAll(d);
	}

	@Override
	public int getCount() {
		// Reports one row when empty so that getView can show the no-data message; for example,
		// zero transactions gives a count of 1, and position 0 then takes the empty branch.
		if (data.size() <= 0)
			return 1;
		return data.size();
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
		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_transaction_details, null);

			holder = new ViewHolder();
			holder.text1 = (ITextView) vi.findViewById(R.id.textV1);
			holder.text3 = (ITextView) vi.findViewById(R.id.tTextV2);
			holder.monthTxt = (ITextView) vi.findViewById(R.id.monthTextView);
			holder.dayTxt = (ITextView) vi.findViewById(R.id.dayTextView);
			holder.dayOfWeekTxt = (ITextView) vi.findViewById(R.id.dayOfTheWeekTextView);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		if (data.size() <= 0) {
			holder.text1.setText(R.string.noDataFound);
			holder.text3.setText("");
			holder.dayTxt.setText("");
			holder.monthTxt.setText("");
			holder.dayOfWeekTxt.setText("");
		} else {
			TransactionDT tempValues = data.get(position);

			if (tempValues.getTransactionDate() != null) {
				formattingDate(tempValues.getTransactionDate());
				// Expects dd/MM/yyyy: index 0 becomes the day text, and indexes 1 and 2 are joined
				// as "MM/yyyy" for the month text.
				String[] dateArr = tempValues.getTransactionDate().split("/");
				holder.dayTxt.setText(dateArr[0]);
				String monthAndYear = dateArr[1] + "/" + dateArr[2];
				holder.monthTxt.setText(monthAndYear);

				try {
					SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
					date1 = inputFormat.parse(tempValues.getTransactionDate());
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				SimpleDateFormat format2 = new SimpleDateFormat("EEEE"); //"EEE" for short
				holder.dayOfWeekTxt.setText(format2.format(date1));

			}

			holder.text1.setText(tempValues.getRemarks());
			// A null debit marks a credit, which is shown in the accent color; otherwise the debit
			// amount is shown in red.
			if (tempValues.getDebitAmount() == null){
				holder.text3.setText(tempValues.getCreditAmount());
				holder.text3.setTextColor(ContextCompat.getColor(activity , R.color.myAccentColor));
			}
			else{
				holder.text3.setText(tempValues.getDebitAmount());
				holder.text3.setTextColor(ContextCompat.getColor(activity , R.color.red_color));
			}

		}
		return vi;
	}
	/**
	 * Parses a dd/MM/yyyy string and reformats it as the day followed by the abbreviated month; on
	 * a parse failure it prints the trace and returns an empty string.
	 */
	private static String formattingDate(String inputDate) {
		String outputDateString = "";
		SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		SimpleDateFormat outputFormat = new SimpleDateFormat("dd, MMM ", Locale.getDefault());
		try {
			Date date = inputFormat.parse(inputDate);
			outputDateString = outputFormat.format(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		return outputDateString;
	}
	/**
	 * data is the caller's own list, so this clears and refills it in place before notifying;
	 * matching is a case-insensitive substring test on remarks, and an empty query restores every
	 * entry from usersList.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		data.clear();
		if (charText.length() == 0) {
			data.addAll(usersList);
		} else {
			for (TransactionDT transactionDT : usersList) {
				if (transactionDT.getRemarks().toLowerCase(Locale.getDefault()).contains(charText)) {
					data.add(transactionDT);
				}
			}
		}
		notifyDataSetChanged();
	}
	/**
	 * Caches a row's text views in its tag so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		private ITextView text1;
		private ITextView text3;
		private ITextView text4;
		private ITextView dayOfWeekTxt;
		private ITextView monthTxt;
		private ITextView dayTxt;
		private ITextView yearTxt;
	}

}
