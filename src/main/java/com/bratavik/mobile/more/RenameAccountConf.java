/*
 * Shows the result of a rename using only the extras RenameAccount puts on the intent: the server
 * message, the account name and number, and the old and new nicknames. Back, from the button or
 * the system, leads to the dashboard.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;

public class RenameAccountConf extends TemplateMng {

    TextView errorMessagesTxt;
    TextView accountNameTView;
    TextView accountNumberTView;
    TextView currentNikAccount;
    TextView newNikAccount;

    public RenameAccountConf() {
        super(R.layout.rename_account_conf, R.string.Page_title_rename_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        // errorCode must be present, since equalsIgnoreCase is called on it. Only "0", in any
        // letter case, turns the message to the accent color; any other code keeps the layout's
        // color.
        if (getIntent().getStringExtra("errorCode").equalsIgnoreCase("0")){
            errorMessagesTxt.setTextColor(getColor(R.color.myAccentColor));
        }

        errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage"));
        accountNameTView = findViewById(R.id.accountNameTView);
        accountNameTView.setText(getIntent().getStringExtra("accountName"));
        accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNumberTView.setText(getIntent().getStringExtra("AccountNumber"));
        currentNikAccount = findViewById(R.id.currentNikAccount);
        currentNikAccount.setText(getIntent().getStringExtra("currentNik"));
        newNikAccount = findViewById(R.id.newNikAccount);
        newNikAccount.setText(getIntent().getStringExtra("newNik"));

        IButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Finishes this screen through the default back handling, then starts MainDashboard with
     * CLEAR_TOP. If a dashboard is already in the task, the screens above it are closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(RenameAccountConf.this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
