/*
 * Shows a list of password tips in a window sized to part of the screen. The list comes from the
 * "DT" extra and is rendered by MyPreferredCurrencyAdapter.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyPreferredCurrencyAdapter;

import java.util.List;

public class PasswordTipsPopup extends AppCompatActivity {
    private static final String TAG = "PasswordTipsPopup";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_tips_popup);
        ListView currLayout = findViewById(R.id.currLayout);
        // The list is passed to the adapter as a raw List, exactly as it arrives in the intent.
        List tipsList = (List) getIntent().getSerializableExtra("DT");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The window takes 80% of the screen width and 60% of the height. For example, a 1080×1920
        // display gives an 864×1152 window, with fractions cut off by the int casts.
        getWindow().setLayout((int) (width * .80), (int) (height * .60));
        MyPreferredCurrencyAdapter adapter = new MyPreferredCurrencyAdapter(this, tipsList);
        currLayout.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
