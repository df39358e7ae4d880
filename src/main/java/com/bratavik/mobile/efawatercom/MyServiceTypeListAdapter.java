/*
 * Feeds a list of service types, one text row per type showing its description. A null or empty
 * list instead gets a single placeholder row that reads no data.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.List;

public class MyServiceTypeListAdapter extends BaseAdapter {

	private final List<MyWcSrviceType> data;
	private final LayoutInflater inflater;

	MyServiceTypeListAdapter(Context activity, List<MyWcSrviceType> dataList) {
		data	= dataList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * A count of 1 for a null or empty list makes getView draw that single placeholder row.
	 */
	public int getCount() {
		if (data!=null && data.size()>0)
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

	public View getView(int CurrPosition, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_text_tab, null);

			view = new ViewHolder();
			view.text1		= convertView.findViewById(R.id.textV1);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// Style and size are set on every bind, so a recycled row never keeps formatting from
		// earlier use. The placeholder branch leaves them unchanged.
		if (data!=null && data.size()>0) {
			MyWcSrviceType tempValues = data.get(CurrPosition);
			view.text1.setText(tempValues.getDesc());
			view.text1.setTypeface(null, Typeface.NORMAL);
			view.text1.setTextSize(12);
		}else{
			view.text1.setText(R.string.noDataFound);
		}


		return convertView;
	}

	public static class ViewHolder {
		private ITextView text1;
	}

}
