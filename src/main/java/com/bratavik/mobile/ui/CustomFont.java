/*
 * Holds one shared instance, created when the class loads, whose getTypeface builds a Typeface
 * from a font file in the app assets by path; each call loads the file again.
 */
package com.bratavik.mobile.ui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class CustomFont {

	static final int MYRIAD_PRO_REGULAR = 0;
	static final int MYRIAD_PRO_BOLD = 1;

	private CustomFont() {
	}

	private static CustomFont instance = new CustomFont();

	public static CustomFont getInstance() {
		return instance;
	}

	Typeface getTypeface(AssetManager asstemanager, String fontName) {
		return Typeface.createFromAsset(asstemanager, fontName);
	}
}
