/*
 * Shows a grid of action items. The titles, icon resource ids, a serializable "acc" list and a
 * position arrive as intent extras and are passed unchanged to MenuItemsAdapter, which builds each
 * cell.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.widget.GridView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MenuItemsAdapter;
import com.bratavik.mobile.design.TemplateMng;

import java.util.ArrayList;

public class MainMenu extends TemplateMng {

    public MainMenu() {
        super(R.layout.action_menu_layout,R.string.actionMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView menuGV = findViewById(R.id.menuGV);
        String[] titles = getIntent().getStringArrayExtra("titles");
        int[] icons = getIntent().getIntArrayExtra("icons");
        ArrayList acc = (ArrayList) getIntent().getSerializableExtra("acc");
        // When the caller sent no "pos" extra, the adapter receives -2.
        int position = getIntent().getIntExtra("pos", -2);
        MenuItemsAdapter menuItemsAdapter = new MenuItemsAdapter(this,titles,icons,acc,position);
        menuGV.setAdapter(menuItemsAdapter);
    }
}
