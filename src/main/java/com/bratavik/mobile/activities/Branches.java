/*
 * Shows a searchable list of branches handed over by the caller and returns the tapped branch's
 * name and code. The list comes from the "DT" serializable extra and is bound to the adapter
 * synchronously in onCreate, so search and clicks work as soon as the screen appears. A tap sets
 * RESULT_OK with branchName and branchCode and closes the activity.
 */
package com.bratavik.mobile.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBranchListAdapter;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;
import java.util.Locale;

public class Branches extends AppCompatActivity {

    private IEditText branchSearchView;
    /**
     * Starts empty so the adapter still receives a list when no "DT" extra is passed.
     */
    public ArrayList<BranchDT> branchArrayList = new ArrayList<>();

    MyBranchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branches_activity);

        if (getIntent().getSerializableExtra("DT") != null) {
            // The cast checks only that the extra is an ArrayList; a wrong element type shows up
            // later, when an element is read as BranchDT.
            branchArrayList = (ArrayList<BranchDT>) getIntent().getSerializableExtra("DT");
        }

        ListView listView = findViewById(R.id.listView);

        adapter = new MyBranchListAdapter(Branches.this, branchArrayList);
        listView.setAdapter(adapter);

        branchSearchView = findViewById(R.id.searchView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            branchSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }

        listView.setTextFilterEnabled(true);

        branchSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // No null check on the adapter is needed here, because it is assigned before this
                // watcher is registered.
                String text = branchSearchView.getText().toString().toLowerCase(Locale.getDefault());

                // Calling filter from Adapter
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // With an empty list the tap does nothing; otherwise the branch at the tapped
                // position is returned.
                if (branchArrayList.size() > 0) {
                    BranchDT obj = branchArrayList.get(position);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("branchName", obj.getBranchName());
                    resultIntent.putExtra("branchCode", obj.getBranchCode());
                    setResult(Activity.RESULT_OK, resultIntent);
                    Branches.this.finish();
                }
            }
        });

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
