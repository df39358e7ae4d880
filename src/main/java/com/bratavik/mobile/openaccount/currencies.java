/*
 * Lists the currencies passed in the DT extra. The one tapped is returned to the caller through
 * setResult with RESULT_OK, and the screen then finishes.
 */
package com.bratavik.mobile.openaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.currencyListViewAdapter;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.ArrayList;

public class currencies extends AppCompatActivity {
    public ArrayList<CurrencyDT> currencyArrayList = new ArrayList<>();

    currencyListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currencies_activity);

        // Fetching Data between classes
        if (getIntent().getSerializableExtra("DT") != null) {
            // Unchecked cast: the extra must hold an ArrayList of CurrencyDT. Without the extra,
            // the list stays empty and shows no rows.
            currencyArrayList = (ArrayList<CurrencyDT>) getIntent().getSerializableExtra("DT");
        }

        ListView lv = (ListView) findViewById(R.id.listView);
        adapter = new currencyListViewAdapter(currencies.this, currencyArrayList);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an empty list no result is set, so the screen stays open. position indexes
                // the same list the adapter shows.
                if (currencyArrayList.size() > 0) {
                    CurrencyDT currencyDT = currencyArrayList.get(position);
                    Intent i = new Intent();
                    // The caller reads the choice back under currencyName and currencyCode.
                    i.putExtra("currencyName", currencyDT.getDescription());
                    i.putExtra("currencyCode", currencyDT.getCurrencyCode());
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });

    }

    /**
     * Only calls the superclass; it adds no behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
