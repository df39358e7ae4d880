/*
 * Shows a searchable list of branches passed in through the "DT" intent extra and returns the
 * tapped branch to the calling activity. onCreate picks English or Arabic from the session's
 * languageLocal value, builds the toolbar, and hands the list to a BranchesListAdapter. Typing in
 * the search field re-filters that adapter after every edit. Tapping a row puts the branch name
 * and code into the result intent with RESULT_OK and finishes, which is what UserRegistration
 * reads under request code 70. setAppBarHeight, getStatusBarHeight and dpToPx together size the
 * toolbar so it covers the status bar.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BranchesList extends AppCompatActivity {

    private static final String TAG = "BranchesList";
    private IEditText branchSearchView;
    /**
     * Starts empty so the adapter and the click guard still work when no "DT" extra is given.
     */
    private ArrayList<BranchDT> branchArrayList = new ArrayList<>();
    private BranchesListAdapter adapter;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branches_list_activity);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        TextView titleTextView = mToolbar.findViewById(R.id.toolbar_title);
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        // English is the fallback for a missing session, a missing or blank value, or any value
        // that does not contain "ar"; only a value containing "ar" switches to Arabic.
        if (user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("") || !user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        titleTextView.setText(R.string.branchLabel);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The extra replaces the empty default list, and this same list object is given to the
        // adapter and read by the click handler.
        if (getIntent().getSerializableExtra("DT") != null) {
            branchArrayList = (ArrayList<BranchDT>) getIntent().getSerializableExtra("DT");
        }
        Log.e(TAG, "onCreate: !!!!!!!"+branchArrayList.size() );
        ListView branchesListView = findViewById(R.id.listView);
        branchSearchView = findViewById(R.id.searchView);
        adapter = new BranchesListAdapter(this, branchArrayList);
        branchesListView.setAdapter(adapter);
        setAppBarHeight();
        branchesListView.setTextFilterEnabled(true);
        branchSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field text, not just the edited part, is lowercased with the device
                // locale before filtering, so "MAIN" and "main" give the same filter.
                String text = Objects.requireNonNull(branchSearchView.getText()).toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });
        branchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the empty list, where get(position) would throw.
                if (branchArrayList.size() > 0) {
                    BranchDT branchDT = branchArrayList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("branchName", branchDT.getBranchName());
                    intent.putExtra("branchCode", branchDT.getBranchCode());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Makes the toolbar tall enough for the status bar plus 41dp of bar. For example, a 24px
     * status bar at density 2.0 gives 24 + 82 = 106px, used for both the layout height and the
     * minimum height.
     */
    private void setAppBarHeight(){
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight()+dpToPx(41));

        mToolbar.setLayoutParams(parms);
        mToolbar.setMinimumHeight(getStatusBarHeight()+dpToPx(41));
    }

    /**
     * Reads the platform's status_bar_height dimension. If the resource is not found, the
     * identifier is 0 and the height stays 0, so the toolbar is just 41dp.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("s", "getStatusBarHeight: result " + result );
        return result;
    }
    /**
     * Rounds to the nearest pixel: 41dp at density 1.5 is 61.5 and becomes 62.
     */
    private int dpToPx(int dp) {
        return Math.round(dp* getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
