/*
 * Confirms that the transaction password was set, showing the server message passed in the
 * "errorMsg" extra. Both Done and back start MainDashboard with CLEAR_TASK and NEW_TASK, so the
 * password screens cannot be reached again with back.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class ForceSetTransPassSucc extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_transaction_password_succ);

        ITextView changePassSuc = findViewById(R.id.errorMessagesTxt);
        changePassSuc.setText(getIntent().getStringExtra("errorMsg"));

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setVisibility(View.VISIBLE);
        TextView title = mToolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.set_trans_password_label);

        IButton doneBTN = findViewById(R.id.doneBTN);
        doneBTN.setOnClickListener(v -> {
            Intent source = new Intent(ForceSetTransPassSucc.this, MainDashboard.class);
            // CLEAR_TASK must be combined with NEW_TASK. Together they drop every activity in the
            // task before the dashboard starts.
            source.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            source.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(source);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, but the dashboard intent below is still
        // started, so back behaves like Done.
        super.onBackPressed();
        Intent source = new Intent(ForceSetTransPassSucc.this, MainDashboard.class);
        source.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        source.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(source);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
