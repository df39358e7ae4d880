package com.bratavik.mobile.loans;

import android.app.Activity;

/**
 * Target class of the drawer's "customer inquiries" group header. The header only expands its
 * child entries and never starts this activity, so it has no screen of its own.
 */
public class LoanInquiry extends Activity {
}
