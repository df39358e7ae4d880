/*
 * Lets the user pick a transfer purpose from text table "14", read from the local database, and
 * returns its code and description. The list is loaded synchronously in onCreate and reuses the
 * banks_activity layout for its list and search box. onResume reapplies the English or Arabic
 * locale from the session each time the activity comes to the front.
 */
package com.bratavik.mobile.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class TransferPurpose extends AppCompatActivity {
    MyTextTabListAdapter dataAdapter = null;
    TextTabAllParamsDT itemValue;

    private IEditText searchView;
    private ListView purposeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banks_activity);

        // Read synchronously from the local database, so the adapter is filled before the screen
        // shows. The click handler still checks the list for null and for being empty.
        ArrayList<TextTabAllParamsDT> purposeTextTab = ReadFromDB.getTextTabList("14");

        purposeList = findViewById(R.id.listView);
        dataAdapter = new MyTextTabListAdapter(TransferPurpose.this, purposeTextTab);
        purposeList.setAdapter(dataAdapter);

        searchView = findViewById(R.id.searchView);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so the user can search straight away.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        purposeList.setTextFilterEnabled(true);

        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercases with the default locale before handing the text to the adapter's
                // filter.
                String text = searchView.getText().toString().toLowerCase(Locale.getDefault());

                // Calling filter from Adapter
                dataAdapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        purposeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (purposeTextTab != null && purposeTextTab.size() > 0) {

                    // Positions index purposeTextTab directly; purposeCode comes from getTabEnt
                    // and purpose from the description.
                    itemValue = purposeTextTab.get(position);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("purposeCode", itemValue.getTabEnt());
                    resultIntent.putExtra("purpose", itemValue.getDescription());
                    setResult(Activity.RESULT_OK, resultIntent);
                    TransferPurpose.this.finish();
                }
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager s = new SessionManager(this);
        HashMap<String, String> user = s.getSessionDetails();
        // languageLocal must be in the session, or requireNonNull throws NullPointerException. Any
        // value containing "ar" selects Arabic; every other value selects English.
        String language = user.get("languageLocal");

        Objects.requireNonNull(language);
        if (!language.contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }
}
