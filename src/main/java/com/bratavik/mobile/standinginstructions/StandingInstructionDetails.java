/*
 * Shows the detail fields of one standing instruction, read from the serializable
 * StandInstFallowDT passed under the "DT" extra. The text views are looked up first. When no
 * record arrives, the views keep whatever the layout gives them.
 */
package com.bratavik.mobile.standinginstructions;

import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowDT;

/**
 * This class display StandingInstructionDetails ui
 */
public class StandingInstructionDetails extends TemplateMng {

    private StandInstFallowDT dt;

    public StandingInstructionDetails() {
        super(R.layout.standing_instruction_details, R.string.Page_title_standing_instruction_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The record is read only when the "DT" extra is present; otherwise dt stays null.
        if(getIntent()!=null && getIntent().hasExtra("DT")){
            dt = (StandInstFallowDT) getIntent().getSerializableExtra("DT");
        }

        ITextView startDateTV = findViewById(R.id.startDateTV);
        ITextView endDateTV = findViewById(R.id.endDateTV);
        ITextView frequencyTV = findViewById(R.id.frequencyTV);
        ITextView beneficiaryNameTV = findViewById(R.id.beneficiaryNameTV);
        ITextView destAccountTV = findViewById(R.id.destAccountTV);
        ITextView firstAmountTV = findViewById(R.id.firstAmountTV);
        ITextView regularAmountTV = findViewById(R.id.regularAmountTV);
        ITextView lastAmountTV = findViewById(R.id.lastAmountTV);
        ITextView fromStatementNarrativeTV = findViewById(R.id.fromStatementNarrativeTV);
        ITextView toStatementNarrativeTV = findViewById(R.id.toStatementNarrativeTV);

        // Without a record it returns before any text is set.
        if (dt == null) return;
        startDateTV.setText(dt.getStartDate());
        endDateTV.setText(dt.getEndDate());
        frequencyTV.setText(dt.getFrequency());
        beneficiaryNameTV.setText(dt.getBeneficiaryName());
        destAccountTV.setText(dt.getDestAccount());
        // Amounts and dates are shown exactly as the record's getters return them, with no
        // formatting.
        firstAmountTV.setText(dt.getFirstAmount());
        regularAmountTV.setText(dt.getRegularAmount());
        lastAmountTV.setText(dt.getLastAmount());
        fromStatementNarrativeTV.setText(dt.getFromStatementNarrative());
        toStatementNarrativeTV.setText(dt.getToStatementNarrative());
    }
}
