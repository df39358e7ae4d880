/*
 * Feeds a list with the bills returned by an inquiry, one row per bill showing its number, due
 * amount with currency, status and fees. The biller code and description, service type and
 * description, billing number and inquiry reference given to the constructor are shared by every
 * row. They pass unchanged into whichever screen the row's menu opens. Tapping a row's shortcut
 * area opens a two-entry dialog, and the chosen entry's index goes to menuSelectorForInq. That
 * method starts either the bill history screen or the pay screen, with the selected bill
 * serialized in the extras.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEfawaterComBillsInqListAdapter extends BaseAdapter {
	private final Activity activity;
	private final String CUSTOM_ADAPTER_IMAGE = "image";
	private final String CUSTOM_ADAPTER_TEXT = "text";

	private LayoutInflater inflater = null;
	private List<MyWcBill> data;
	private String billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo;

	/**
	 * The list is kept by reference, so getView and the menu both read its current contents. The
	 * inflater is fetched once here and reused for every newly inflated row.
	 */
	MyEfawaterComBillsInqListAdapter(Activity mActivity, List<MyWcBill> regBillsList, String billerCode,
			String billerDesc, String serviceType, String serviceTypeDesc, String billingNo, String inqRefNo) {
		activity = mActivity;
		this.billerCode = billerCode;
		this.billerDesc = billerDesc;
		this.serviceType = serviceType;
		this.serviceTypeDesc = serviceTypeDesc;
		this.billingNo = billingNo;
		this.inqRefNo = inqRefNo;
		data = regBillsList;

		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * A null or empty list still reports one row, which getView fills with the no-data text
	 * instead of leaving the list blank.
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

	/**
	 * A new row is inflated once and its text views are cached in a ViewHolder stored as the
	 * view's tag, so a recycled convertView skips the findViewById lookups.
	 */
	public View getView(int CurrPosition, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_efawatercom_inq, null);
			view = new ViewHolder();
			view.text1 = convertView.findViewById(R.id.textV1);
			view.text2 = convertView.findViewById(R.id.textV2);
			view.text3 = convertView.findViewById(R.id.textV3);
			view.text4 = convertView.findViewById(R.id.textV4);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		if (data != null && data.size() > 0) {
			MyWcBill tempValues = data.get(CurrPosition);
			view.text1.setText(tempValues.getBillNo());
			// Joins the localized due-amount label, the amount and the currency code with single
			// spaces; for an amount of 12.5 the row reads the label, then 12.5, then the currency.
			view.text2
					.setText(activity.getResources().getString(R.string.dueAmount) + " " + tempValues.getDueAmount()
							+ " "
							+ tempValues.getmCurrency());
			view.text3.setText(tempValues.getBillStatus());
			view.text4.setText(activity.getResources().getString(R.string.feesAmount) + " " + tempValues.getFeesAmt());
		} else {
			view.text1.setText(R.string.noDataFound);
		}

		LinearLayout shortcutMenu = convertView.findViewById(R.id.shortcutMenu);
		// The listener is set again on every bind, so a recycled row opens the menu for its
		// current position rather than the one it was first built for. The no-data row gets no
		// listener.
		if (data.size() > 0) {
			shortcutMenu.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMenuDialogForInq(CurrPosition, data, billerCode, billerDesc, serviceType,
									serviceTypeDesc, billingNo, inqRefNo);
						}
					}
			);
		}

		return convertView;
	}

	public static class ViewHolder {
		private ITextView text0, text1, text2, text3, text4;
		private RelativeLayout circleName;
	}

	/**
	 * Show Menu Dialog
	 */
	private void showMenuDialogForInq(final int position, final List<MyWcBill> list, final String billerCode,
			final String billerDesc, final String serviceType, final String serviceTypeDesc, final String billingNo,
			final String inqRefNo) {
		int[] images;
		String billsItems;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// Icons pair by index with the entries of the bills menu string array: history first, then
		// pay. The array must not have more entries than this one, or images[i] runs out of
		// bounds.
		images = new int[] { R.drawable.ic_history, R.drawable.ic_bill_selected };

		List<Map<String, Object>> data = new ArrayList<>();
		final String[] menuBills = activity.getResources().getStringArray(R.array.efawatercom_bills_menu);

		for (int i = 0; i < menuBills.length; i++) {
			Map<String, Object> datum = new HashMap<>(2);
			datum.put(CUSTOM_ADAPTER_IMAGE, images[i]);
			billsItems = activity.getResources().getStringArray(R.array.efawatercom_bills_menu)[i];
			datum.put(CUSTOM_ADAPTER_TEXT, billsItems);
			data.add(datum);
		}

		SimpleAdapter adapter = new SimpleAdapter(activity, data,
				R.layout.activity_alert_dialog_simple_adapter_row,
				new String[] { CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT },
				new int[] { R.id.alertDialogItemImageView, R.id.alertDialogItemTextView });

		// The clicked entry's index is turned into a string, so entry 0 reaches the history branch
		// as "0" and entry 1 reaches the pay branch as "1".
		builder.setAdapter(adapter, (dialog, which) ->
				menuSelectorForInq(String.valueOf(which), position, list, billerCode, billerDesc, serviceType,
						serviceTypeDesc, billingNo, inqRefNo));

		builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());

		builder.create();
		builder.show();
	}

	/**
	 * Option Chosen from Dialog Menu
	 */
	private void menuSelectorForInq(String item, int position, List<MyWcBill> list, String billerCode,
			String billerDesc, String serviceType, String serviceTypeDesc, String billingNo, String inqRefNo) {

		// The selected bill is stored under InqDT for both targets; putSerializable requires
		// MyWcBill to stay Serializable.
		MyWcBill tempValues = list.get(position);
		Bundle bundle = new Bundle();

		bundle.putSerializable("InqDT", tempValues);

		if (item.equals("0")) {
			Intent intent = new Intent(activity, EfawaterComHistBills.class);
			intent.putExtra("billerCode", billerCode);
			intent.putExtra("billerDesc", billerDesc);
			intent.putExtra("serviceType", serviceType);
			intent.putExtra("serviceTypeDesc", serviceTypeDesc);
			intent.putExtra("billingNo", billingNo);
			intent.putExtra("inqRefNo", inqRefNo);
			// Only the history screen receives the row position, and it is passed as a string
			// extra.
			intent.putExtra("index", "" + position);
			intent.putExtras(bundle);
			// CLEAR_TOP reuses an instance of the target already in the task and finishes the
			// activities above it, instead of stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}

		if (item.equals("1")) {
			Intent intent = new Intent(activity, EfawaterComPayBills.class);
			intent.putExtra("billerCode", billerCode);
			intent.putExtra("billerDesc", billerDesc);
			intent.putExtra("serviceType", serviceType);
			intent.putExtra("serviceTypeDesc", serviceTypeDesc);
			intent.putExtra("billingNo", billingNo);
			intent.putExtra("inqRefNo", inqRefNo);
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}
}
