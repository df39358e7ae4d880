package com.bratavik.mobile.transactionhistory;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Remembers the account picked on the statement screen, in a private preferences file of its
 * own, so the statement tabs can read it back under the key "customerNumber".
 */
public class SessionAccountStatement {

    private static final String PREF_NAME = "accountStatement";
    public static final String ACC_NUM = "customerNumber";

    private final SharedPreferences pref;

    public SessionAccountStatement(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createSession(String accountNumber) {
        pref.edit().putString(ACC_NUM, accountNumber).commit();
    }

    /**
     * Returns a new map whose "customerNumber" is the stored account, or null when none is stored.
     */
    public HashMap<String, String> getSessionDetails() {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put(ACC_NUM, pref.getString(ACC_NUM, null));
        return details;
    }
}
