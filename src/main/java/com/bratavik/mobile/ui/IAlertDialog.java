/*
 * Dialog builder that, when constructed, calls MyLocale.setLocaleAr on the activity if the default
 * locale is right-to-left, and MyLocale.setLocaleEn otherwise.
 */
package com.bratavik.mobile.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.bratavik.mobile.common.MyLocale;

import java.util.Locale;

public class IAlertDialog extends AlertDialog.Builder {

	public IAlertDialog(Activity context) {
		super(context);
		myLocale(context);
	}

	public void myLocale(Activity context) {
		if (MyLocale.isRTL(Locale.getDefault()))
			MyLocale.setLocaleAr(context);
		else
			MyLocale.setLocaleEn(context);
	}
}
