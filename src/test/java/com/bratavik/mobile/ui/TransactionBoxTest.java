/*
 * Builds a TransactionBox straight from an attribute set, as a layout would inflate it, and checks
 * that the sequence and both date attributes reach the box's texts.
 */
package com.bratavik.mobile.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.bratavik.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A transaction box declared in a layout shows the texts its attributes give. */
@RunWith(RobolectricTestRunner.class)
public class TransactionBoxTest {

    @Test
    public void itsAttributesFillTheSequenceAndBothDates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.traSeqTView, "17")
                .addAttribute(R.attr.traDateTView, "01/12/2026")
                .addAttribute(R.attr.bankDateTView, "02/12/2026")
                .addAttribute(R.attr.truSeqVisibility, "true")
                .build();
        // The getters return text values, so toString() lets them be compared with plain strings.
        TransactionBox box = new TransactionBox(activity, attrs);
        assertEquals("17", box.getTraSeqTView().toString());
        assertEquals("01/12/2026", box.getTraDateTView().toString());
        assertEquals("02/12/2026", box.getBankDateTView().toString());
    }
}
