/*
 * Shows a list of options whose titles, icons and "indicator" come from the launching intent. The
 * standard toolbar is hidden in favor of an alternate one, if the layout has it. On that toolbar
 * the indicator picks the title, the session language picks the locale, and a navigation icon
 * triggers Back. Back always ends by starting MainDashboard and finishing this screen.
 */
package com.bratavik.mobile.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.OptionsMenuAdapter;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;

import java.util.HashMap;

public class OptionsMenu extends TemplateMng {

    private static final String TAG = "OptionsMenu";

    public OptionsMenu() {
        super(R.layout.options_menu_layout, R.string.more_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView menuLV = findViewById(R.id.optionsMenuLV);
        String[] titles = getIntent().getStringArrayExtra("titles");
        int[] icons = getIntent().getIntArrayExtra("icons");
        // The indicator is also passed to OptionsMenuAdapter, so it affects both the toolbar title
        // and the list.
        String indicator  =  getIntent().getStringExtra("indicator");
        Toolbar myToolBar = findViewById(R.id.toolbar_actionbar);
        myToolBar.setVisibility(View.GONE);
        Toolbar tollbr = findViewById(R.id.toolbar_actionbar_sp);
        // If the layout has no alternate toolbar, the title, navigation icon and locale steps are
        // all skipped.
        if (tollbr != null) {
            TextView toolbarTitle = tollbr.findViewById(R.id.toolbar_title);

            // Only these four indicator values set a title. Any other value leaves the title from
            // the layout.
            switch (indicator){
                case "mainMenu":
                    toolbarTitle.setText(R.string.more_btn);
                    break;

                case "transfer":
                    toolbarTitle.setText(R.string.transfer_btn);
                    break;

                case "cards":
                    toolbarTitle.setText(R.string.cards_btn);
                    break;

                case "cheques":
                    toolbarTitle.setText(R.string.myCheques_btn);
            }

            tollbr.setNavigationIcon(R.drawable.ic_arrow_down);
            HashMap<String, String> user = (new SessionManager(this)).getSessionDetails();
            // A missing or blank languageLocal falls back to English. Otherwise any value
            // containing "ar" selects Arabic.
            if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")) {
                if (user.get("languageLocal").contains("ar"))
                    MyLocale.setLocaleAr(this);
                else
                    MyLocale.setLocaleEn(this);
            } else {
                MyLocale.setLocaleEn(this);
            }

            // The navigation icon goes through onBackPressed, so it ends at the dashboard as well.
            tollbr.setNavigationOnClickListener((view) -> onBackPressed());
        }

        OptionsMenuAdapter menuAdapter = new OptionsMenuAdapter(this,titles,icons,indicator);
        menuLV.setAdapter(menuAdapter);
    }

    @Override
    public void onBackPressed() {
        // super already finishes this screen. A MainDashboard is then started explicitly, with no
        // intent flags, so Back always opens the dashboard and never just reveals the previous
        // screen.
        super.onBackPressed();

        Intent intent = new Intent(OptionsMenu.this, MainDashboard.class);
        startActivity(intent);
        finish();
    }
}
