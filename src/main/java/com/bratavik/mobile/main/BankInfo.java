package com.bratavik.mobile.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact screen listing the bank info entries from the "bankInfoList" extra. Each non-empty field
 * of an entry is one row: the info text, phone and toll-free numbers, e-mail and website. Tapping a
 * number opens the dialler, the e-mail opens a mail composer and the website opens a browser.
 */
public class BankInfo extends MainTemplateMng {

    private static final String KIND_INFO = "info";
    private static final String KIND_PHONE = "tel";
    private static final String KIND_EMAIL = "mailto";
    private static final String KIND_URL = "url";

    /**
     * Each row is [label, value, kind].
     */
    private List<String[]> rows;

    public BankInfo() {
        super(R.layout.bank_info_activity, R.string.screens_bank_info_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rows = new ArrayList<>();
        ArrayList<BankInfoDT> bankInfoList = (ArrayList<BankInfoDT>) getIntent().getSerializableExtra("bankInfoList");
        if (bankInfoList != null) {
            for (BankInfoDT item : bankInfoList) {
                if (item == null) {
                    continue;
                }
                addRow(R.string.screens_bank_info_about, item.getBankInfo(), KIND_INFO);
                addRow(R.string.screens_bank_info_phone, item.getPhoneNum(), KIND_PHONE);
                addRow(R.string.screens_bank_info_toll_free, item.getTollFree(), KIND_PHONE);
                addRow(R.string.screens_bank_info_email, item.getEmail(), KIND_EMAIL);
                addRow(R.string.screens_bank_info_website, item.getURL(), KIND_URL);
            }
        }

        ListView bankInfoListView = findViewById(R.id.bankInfoListView);
        bankInfoListView.setAdapter(new ArrayAdapter<String[]>(this, R.layout.bank_info_row, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View rowView = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.bank_info_row, parent, false);
                String[] row = getItem(position);
                ((TextView) rowView.findViewById(R.id.bankInfoLabel)).setText(row[0]);
                ((TextView) rowView.findViewById(R.id.bankInfoValue)).setText(row[1]);
                return rowView;
            }
        });

        bankInfoListView.setOnItemClickListener((parent, view, position, id) -> open(rows.get(position)));
    }

    /**
     * Adds a row unless the value is null or blank.
     */
    private void addRow(int labelId, String value, String kind) {
        if (value != null && !value.trim().equals("")) {
            rows.add(new String[]{getString(labelId), value.trim(), kind});
        }
    }

    /**
     * Starts the app for the row's kind. Info rows do nothing. ACTION_DIAL only fills in the
     * number, so no call permission is needed.
     */
    private void open(String[] row) {
        Intent intent;
        if (KIND_PHONE.equals(row[2])) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", row[1], null));
        } else if (KIND_EMAIL.equals(row[2])) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", row[1], null));
        } else if (KIND_URL.equals(row[2])) {
            // An address without a scheme, such as "www.example.com", is opened over http.
            String url = row[1].contains("://") ? row[1] : "http://" + row[1];
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            return;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.screens_no_app_for_action, Toast.LENGTH_SHORT).show();
        }
    }
}
