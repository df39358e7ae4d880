/*
 * Success screen after a cheque book request: it shows the server's message and the request
 * summary, and leads only back to the dashboard. Display strings come from Intent extras set by
 * ChequeBookRequestConf, while the cheque book count and receiver name are read from the
 * ChequeBookSuccReqDT passed as "DT". The back button and the system back key both start
 * MainDashboard with clear-top and new-task flags instead of returning to the confirmation screen.
 */
package com.bratavik.mobile.chequebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;

public class ChequeBookRequestSucc extends TemplateMng {

    private IButton backBtn;

    public ChequeBookRequestSucc() {
        super(R.layout.cheque_book_requst_succ, R.string.page_title_cheques_request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView errorTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        // The "errorMessage" extra holds the message the server returned with its successful
        // response.
        errorTxt.setText(getIntent().getStringExtra("errorMessage"));

        TextView accountNameTxt = (TextView) findViewById(R.id.accountNameTV);
        TextView accountNumberTxt = (TextView) findViewById(R.id.accountNumberTV);
        TextView chequeBookTxt = (TextView) findViewById(R.id.chequeBookTV);
        TextView noOfChequeBookTxt = (TextView) findViewById(R.id.NoOfChequeBookTV);
        TextView collectionBranchTxt = (TextView) findViewById(R.id.collectionBranchTV);
        TextView receiverNameTxt = (TextView) findViewById(R.id.receiverNameTV);

        // This extra must be present, because the count and receiver name are read from it
        // directly.
        ChequeBookSuccReqDT chequeBookSuccReqDT = (ChequeBookSuccReqDT) getIntent().getSerializableExtra("DT");

        accountNumberTxt.setText(getIntent().getStringExtra("accountNumber"));

        accountNameTxt.setText(getIntent().getStringExtra("ACCOUNT_DESC"));
        chequeBookTxt.setText(getIntent().getStringExtra("chequeBookDesc"));
        noOfChequeBookTxt.setText(chequeBookSuccReqDT.getNumOfChequeBookTxt());
        collectionBranchTxt.setText(getIntent().getStringExtra("branchName"));
        receiverNameTxt.setText(chequeBookSuccReqDT.getReceiverName());

        backBtn = (IButton) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChequeBookRequestSucc.this, MainDashboard.class);
                // CLEAR_TOP brings an existing dashboard forward and removes the activities above
                // it in the task, so the request screens are not returned to.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * super is not called, so the system back key does not just close this screen; it always
     * navigates to the dashboard.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(ChequeBookRequestSucc.this, MainDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
