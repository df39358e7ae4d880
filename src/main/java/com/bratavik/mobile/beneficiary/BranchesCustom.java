/*
 * Lets the user pick a branch from a list passed in through the "DT" extra and returns the choice
 * to the calling activity. The search box lowercases its text in the default locale after every
 * change and hands it to the adapter's filter. A tap reads branchArrayList at the tapped position
 * and returns that branch's description as "branchName" and its code as "branchCode" with
 * RESULT_OK, then finishes.
 */
package com.bratavik.mobile.beneficiary;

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
import com.bratavik.mobile.beneficiary.dt.BranchCustomDT;
import com.bratavik.mobile.ui.IEditText;

import java.util.ArrayList;
import java.util.Locale;

public class BranchesCustom        					extends AppCompatActivity {

    private IEditText branchSearchView;
    /**
     * Stays an empty list when no "DT" extra is supplied, so the adapter and the click guard below
     * still have a list to work with.
     */
    public ArrayList<BranchCustomDT> branchArrayList = new ArrayList<>();
    ListView listView;
    MyBranchCustomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branches_activity);

        if (getIntent().getSerializableExtra("DT") != null) {
            // This is an unchecked cast: the extra must hold an ArrayList of BranchCustomDT, or a
            // later element access fails with ClassCastException.
            this.branchArrayList = (ArrayList<BranchCustomDT>) getIntent().getSerializableExtra("DT");
        }
        listView = findViewById(R.id.listView);
        adapter = new MyBranchCustomListAdapter(this, branchArrayList);
        listView.setAdapter(adapter);
        branchSearchView = findViewById(R.id.searchView);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            branchSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }
        listView.setTextFilterEnabled(true);

        branchSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = branchSearchView.getText().toString().toLowerCase(Locale.getDefault());
                // Filtering is delegated to the adapter with the whole lowercased text after each
                // edit, so an empty box passes "".
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the list is empty. Otherwise the position indexes
                // branchArrayList, the list given to the adapter when it was created.
                if(branchArrayList.size()>0) {
                    BranchCustomDT dt = branchArrayList.get(position);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("branchName", dt.getBraDesc());
                    returnIntent.putExtra("branchCode", dt.getBraCode());
                    // The caller reads the two extras when it receives RESULT_OK, and finish()
                    // closes the picker.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
