/*
 * Keeps a user's login, customer and language details in an encrypted preferences file and reads
 * or clears them. The constructor builds an AES256-GCM master key, opens the file with it and
 * keeps one editor that every write method reuses, so changes staged by one method are written by
 * whichever method next commits. getSessionDetails reads the same keys back into a map. logoutUser
 * cancels the TimeoutThread timer, sends a logout request through Retrofit and, when the reply's
 * error code is "0", opens LoginPage.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.bratavik.mobile.R;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionManager {
    // Shared Preferences
    SharedPreferences sharedPreferences;
    // Context
    private Context _context;
    // All Shared Preferences Keys
    public static final String IS_LOGIN = "false";
    /**
     * Each constant is both a preference key and the key under which getSessionDetails returns
     * that value.
     */
    public static final String CLI_ID = "clientID";
    public static final String CLI_NAME = "clientName";
    public static final String EMAIL = "email";
    public static final String CUS_NUM = "customerNumber";
    public static final String ClI_PASS = "cliPass";
    public static final String BRA_CODE = "branchCode";
    public static final String SESS_NUM = "SessionNum";
    public static final String LAST_LOG_DATE = "lastLoginDate";
    public static final String LANG = "language";
    public static final String LANG_LOCAL = "languageLocal";
    // Editor for Shared preferences
  private SharedPreferences.Editor editor;
  private MasterKey masterKey;

    // Constructor
    public SessionManager(Context context) {
      this._context = context;
		/*Keys must be encrypted*/
      try {
        // The master key is built first because the create call below needs it to encrypt
        // preference names with AES256-SIV and values with AES256-GCM.
        this.masterKey=new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
      } catch (GeneralSecurityException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }

      try {
        sharedPreferences= EncryptedSharedPreferences.create(
            _context,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

        );
      } catch (GeneralSecurityException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // This single editor lives as long as the object, and all write methods stage their changes
      // on it.
      editor = sharedPreferences.edit();
    }

    /**
     * Store data from the Login operation (ID, password, customer and session details)
     */
    public void createSession(
            String loginId, String lang, String cusNum, String cliID, String password, String braCode, String cliName, String sessNum, String lastLoginDate, String email) {
        // Storing login value
        editor.putString(IS_LOGIN, loginId);
        // Loging information
        editor.putString(LANG, lang);
        // Every argument is written under its own key; commit below writes them synchronously to
        // the encrypted file.
        editor.putString(CUS_NUM, cusNum);
        editor.putString(CLI_ID, cliID);
        editor.putString(ClI_PASS, password);
        editor.putString(BRA_CODE, braCode);
        editor.putString(CLI_NAME, cliName);
        editor.putString(SESS_NUM, sessNum);
        editor.putString(LAST_LOG_DATE, lastLoginDate);
        editor.putString(EMAIL, email);
        // commit changes
        editor.commit();
    }

    /**
     * Stores the locale string and the language code exactly as the caller gives them, then
     * commits at once.
     */
    void createSession(String languageA, String language) {
        // Language information
        editor.putString(LANG_LOCAL, languageA);
        editor.putString(LANG, language);
        // commit changes
        editor.commit();
    }
    void createSessionInApp(String language) {
        editor.putString(LANG_LOCAL, language);
        // The code is derived from the locale text: "ar-SA" contains "ar" and gives "2", while
        // "en" gives "1".
        editor.putString(LANG, (language.contains("ar") ? "2" : "1"));

        editor.commit();
    }

    /**
     * Only stages "true" under IS_LOGIN; it reaches the file when a later method commits the same
     * editor.
     */
    public void createSession() {
        // Storing login value as TRUE
        editor.putString(IS_LOGIN, "true");
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getSessionDetails() {
        // A value is null when its key was never stored or has been removed and committed.
        HashMap<String, String> user = new HashMap<>();

        user.put(IS_LOGIN,
                sharedPreferences.getString(IS_LOGIN, null));
        user.put(LANG,
                sharedPreferences.getString(LANG, null));
        user.put(
                CUS_NUM,
                sharedPreferences.getString(CUS_NUM, null));

        user.put(
                CLI_ID,
                sharedPreferences.getString(CLI_ID, null));
        user.put(ClI_PASS, sharedPreferences.getString(ClI_PASS, null));
        user.put(BRA_CODE, sharedPreferences.getString(BRA_CODE, null));

        // user name
        user.put(
                CLI_NAME,
                sharedPreferences.getString(CLI_NAME, null));
        // session number
        user.put(SESS_NUM, sharedPreferences.getString(SESS_NUM, null));
        // last login date
        user.put(LAST_LOG_DATE, sharedPreferences.getString(LAST_LOG_DATE,
                null));
        user.put(
                LANG_LOCAL,
                sharedPreferences.getString(LANG_LOCAL, null));
        user.put(EMAIL, sharedPreferences.getString(EMAIL, null));

        return user;
    }

    /**
     * Log the user out and return to the login page
     *
     * @param activity
     */
    public void logoutUser(final Activity activity, final String sessionTimeout) {
        TimeoutThread.getInstance(activity).cancelTimer();
        RequestCommonDT request = new RequestCommonDT();
        request.setLang(LANG);
        request.setClientId(CLI_ID);
        request.setCustomerNo(CUS_NUM);
        request.setFunctionName("M01BAL40");
        // Below API 23 the customer, client, name, password and session keys are removed, but only
        // on the shared editor; the removals take effect when a later method commits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            editor.remove(CUS_NUM);
            editor.remove(CLI_ID);
            editor.remove(CLI_NAME);
            editor.remove(ClI_PASS);
            editor.remove(SESS_NUM);
        }

        // authMethod returns a request prepared for the logoutFromMobileN endpoint and function
        // M01BAL40, and that returned object replaces the local one.
        request = new MyRetrofit(activity)
                .authMethod(request, "clientAuthority/logoutFromMobileN", "M01BAL40");
        MyRetrofit.getInstance().create(activity)
                .logoutFromMobileN(request)
                .enqueue(new Callback<ResponseCommonDT>() {

                    @Override
                    public void onResponse(Call<ResponseCommonDT> call,
                                           Response<ResponseCommonDT> response) {
                        try {
                            if (response.body() != null) {
                                // Only an error code of "0" counts as success; any other code
                                // shows the server's message in a dialog and leaves the current
                                // screen open.
                                if (response.body().getErrorCode()
                                        .equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(_context,
                                            LoginPage.class);
                                    // NEW_TASK lets _context start the activity even when it is
                                    // not an Activity, and CLEAR_TOP removes activities above an
                                    // existing LoginPage.
                                    intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Any non-empty sessionTimeout, such as "1", adds the extra
                                    // with value true; the text itself is not passed on.
                                    if (!sessionTimeout.equals("")) {
                                        intent.putExtra("sessionTimeout", true);
                                    }
                                    // Starting Login Activity
                                    _context.startActivity(intent);
                                } else {
                                    CustomDialog.showDialogError(activity,
                                            response.body()
                                                    .getErrorMessage());
                                }
                            } else {
                                CustomDialog.showDialogError(activity,
                                        activity.getString(
                                                R.string.responseIsNull));
                            }
                        } catch (Exception exception) {
                            // Exceptions from reading the body, showing the dialog or starting the
                            // activity are printed and dropped.
                            exception.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseCommonDT> call,
                                          Throwable t) {
                        // A network failure is only logged, so no dialog is shown and the user
                        // stays on the current screen.
                        Log.e("onFailure >>>>",
                                "Error RESPONSE:" + t.getMessage());
                    }
                });
    }

    /**
     * Stages removal of the identity keys and a clear of the editor, then commits synchronously;
     * the boolean result of commit is ignored.
     */
    public void newSession() {
        // Clear all data from Shared Preferences
        editor.remove(CUS_NUM);
        editor.remove(CLI_ID);
        editor.remove(CLI_NAME);
        editor.remove(SESS_NUM);
        editor.remove(LAST_LOG_DATE);
        editor.clear();
        editor.commit();
    }

    /**
     * Quick check for login
     */
  private boolean isLoggedIn() {
        // Returns false when nothing is stored under IS_LOGIN.
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

}
