/*
 * Keeps one string in a SharedPreferences file named after ACC_NUM. createSession writes it under
 * the ACC_NUM key with a synchronous commit. getSessionDetails returns it in a one-entry map whose
 * value is null if nothing was stored.
 */
package com.bratavik.mobile.cards;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionCard {

    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    Context _context;
    SharedPreferences.Editor editor;
    public static final String ACC_NUM = "shadowAccount";

    public SessionCard(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(ACC_NUM, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createSession(String shadowAccount) {
        editor.putString(ACC_NUM, shadowAccount);
        editor.commit();
    }

    public HashMap<String, String> getSessionDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(ACC_NUM, pref.getString(ACC_NUM, null));
        return user;
    }
}
