/*
 * An AsyncTask with raw Object types whose background step does nothing and returns null.
 */
package com.bratavik.mobile.ui;

import android.os.AsyncTask;

public class IAsyncTask extends AsyncTask{

	@Override
	protected Object doInBackground(Object... params) {
		
		return null;
	}
	
}
