/*
 * Shows the last screen of a registration or password-change flow, with its title and message
 * chosen from intent extras. RegistrationFlag "1" shows the registration message and "2" shows the
 * password-change message; any other value keeps the layout's own text. The back button opens
 * LoginPage and finishes this screen, while the toolbar arrow performs a normal back. The toolbar
 * is sized to cover the status bar with the same calculation used on the OTP screen.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.home.LoginPage;

import java.util.HashMap;

public class UserRegistrationSucc extends AppCompatActivity {

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_succ_activity);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));


        int titleId;
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns before the button, message, locale and toolbar are set
        // up.
        if (extras == null) {
            return;
        }
        titleId = extras.getInt("PageTitle");
        String registrationFlag = extras.getString("RegistrationFlag");

        TextView successMessagesTxt = (TextView) findViewById(R.id.successMessagesTxt);
        Button backBtn = (Button) findViewById(R.id.backBtn);

        // LoginPage is started and this screen is finished, so pressing back from the login screen
        // does not return here.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRegistrationSucc.this, LoginPage.class);
                startActivity(intent);
                finish();

            }
        });


        // The flag is compared as text, so a numeric-looking value with extra characters, such as
        // " 1", matches neither message.
        if (registrationFlag.equals("1")) {
            successMessagesTxt.setText(R.string.registrationDoneSuccessfully);
        } else if (registrationFlag.equals("2")) {
            successMessagesTxt.setText(R.string.changedPasswordDoneSuccessfully);

        }


        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // The same locale rule as the OTP screen: Arabic only when languageLocal contains "ar",
        // otherwise English.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")
                && user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }
        mToolbar = findViewById(R.id.toolbar_actionbar);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setAppBarHeight();


    }

    private void setAppBarHeight() {
        // Makes the toolbar full width and as tall as the status bar plus 41 dp converted to
        // pixels.
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight() + dpToPx(41)));
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));

    }

    private int getStatusBarHeight() {
        int result = 0;
        // If the platform has no status_bar_height dimension, the result stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("s", "getStatusBarHeight: result " + result);
        return result;
    }

    private int dpToPx(int dp) {
        // Scales by the display density and rounds to the nearest pixel.
        return Math.round(dp * (getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
