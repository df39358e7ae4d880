/*
 * Logs in as SAMI01 and opens the standing-instruction list from the drawer. It checks the rows
 * the bank replacement returns, then clicks one row. The details screen must receive that row's
 * instruction as the serializable "DT" extra and show its beneficiary and amount.
 */
package com.bratavik.mobile.standinginstructions;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.ChequeScreens;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowDT;

import org.junit.Test;

/** The customer's standing instructions, and a row opening its instruction's details. */
public class StandingInstructionFollowTest extends ChequeScreens {

    @Test
    public void theCustomersInstructionsAndOnesDetails() {
        StandingInstructionFollow screen = fromDrawer("SAMI01", "Sami@2024", R.string.Page_title_standing_instruction_follow,
                StandingInstructionFollow.class);
        ListView instructions = listed(screen.getWindow().getDecorView(), R.id.standInstFallow);
        // Exactly two rows are expected, one for each instruction the bank returns for SAMI01.
        assertEquals(2, instructions.getAdapter().getCount());
        assertEquals("Monthly transfer", row(instructions, 0, R.id.textV1));
        assertEquals("Rent to Ali Hassan", row(instructions, 0, R.id.textV4));
        assertEquals("School fees", row(instructions, 1, R.id.textV4));

        // Position 1 and id 1 pick the second row, "School fees", so every check on the details
        // screen below concerns that instruction.
        instructions.performItemClick(null, 1, 1);
        StandingInstructionDetails details = awaitOpened(screen, StandingInstructionDetails.class);
        assertEquals("School fees", ((StandInstFallowDT) details.getIntent().getSerializableExtra("DT")).getDrCrRemarks());
        assertEquals("Al-Noor Private School", text(details.getWindow().getDecorView(), R.id.beneficiaryNameTV));
        assertEquals("1200 SAR", text(details.getWindow().getDecorView(), R.id.regularAmountTV));
    }
}
