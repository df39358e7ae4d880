/*
 * Receives the platform fingerprint callbacks and, on a match, logs the user in again with the
 * password saved in the session. startAuth must run first; it registers this object with
 * FingerprintManager. Errors, failed matches and help hints each show a CustomDialog for a
 * different time. On success the encrypted cliPass is decrypted and passed with the stored
 * clientID to login(). login() builds a RequestCommonDT with device details and sends it through
 * Retrofit. A good response re-encrypts the password into the session, closes the activity and
 * starts the database controller and timeout thread.
 */
package com.bratavik.mobile.common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.database.MyDBController;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Activity that supplies strings, hosts the dialogs, backs each SessionManager and is finished
     * after a good login.
     */
    private Activity context;
    /**
     * Static, so hideDialog can dismiss it without an instance; every handler shares it.
     */
    private static Dialog dialog;
    private ProgressDialog mProgressDialog;
    private CancellationSignal cancellationSignal;

    FingerprintHandler(Activity mContext) {
        context = mContext;
    }

    void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

        // A new signal is made for each attempt and replaces the earlier one, even when the
        // permission check below then stops authentication.
        cancellationSignal = new CancellationSignal();

        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without USE_FINGERPRINT granted, the method returns quietly and no callback ever
            // fires.
            return;
        }
        // Flags 0 and a null handler; the result comes back through the four overrides below on
        // this same object.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        // 5: authentication canceled, nothing is shown
        if (errMsgId != 5) {
            // Any other error shows the app's auth_error text followed by the system's message,
            // for 5000 ms.
            String auth_error = context.getString(R.string.auth_error) + " " + errString;
            CustomDialog.showFingerprintDialog(context,auth_error,5000L);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that does not match shows only a 1.5 second notice; the sensor keeps listening,
        // so the user can try again.
        CustomDialog.showFingerprintDialog(context,R.string.auth_faild,1500L);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        String auth_help = context.getString(R.string.auth_help) + " " + helpString;
        CustomDialog.showFingerprintDialog(context,auth_help,4000L);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        result.getCryptoObject();

        SessionManager sessionManager = new SessionManager(context);
        // The session supplies both the encrypted password under cliPass and the clientID used for
        // the login.
        HashMap<String, String> user = sessionManager.getSessionDetails();
        String respo = null;
        try {
            CryptLib _crypt = new CryptLib();
            String text = user.get("cliPass");
            // Decrypts with the same serial and vi_ resource that login() uses to encrypt before
            // saving, so the two calls must stay in step.
            respo = _crypt.decrypt(text, ConstantsParams.REQUEST_SERIAL, context.getString(R.string.vi_));

        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // respo stays null when a crypto exception was caught above; then only a log line is
        // written and no login is sent.
        if (respo == null) {
            Log.e("Fadi .. >>>>>>>0", "AAAAAAAAAAAAAAAAAAAAAAAAA Respo is null ......................................");
        }else{
            login(user.get("clientID"),respo);
        }
    }
    /**
     * pass arrives as plain text: it is sent in the request and, on success, encrypted again
     * before it goes back into the session.
     */
    private void login(final String cliId, final String pass) {

        SessionManager sessionManager = new SessionManager(context);
        HashMap<String, String> user = sessionManager.getSessionDetails();


        // Closes a progress dialog only if one exists and is showing, so a null field is harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        RequestCommonDT reqDt = new RequestCommonDT();
        reqDt.setLang(user.get("language"));
        reqDt.setClientId(cliId);
        reqDt.setPassword(pass);

        // Android 12 (S) and later read the device name from Settings.Global; older versions read
        // the "bluetooth_name" secure setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            reqDt.setDeviceName(Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME));
        }else{
            reqDt.setDeviceName(Settings.Secure.getString(context.getContentResolver(), "bluetooth_name"));
        }

        reqDt.setBrand(Build.BRAND);
        reqDt.setSerialDevice(Build.SERIAL);
        // Names the server endpoint, which goes in the request body next to the device fields.
        reqDt.setWsMethod("login/getLoginDataN");
        reqDt.setOsRelease(Build.VERSION.RELEASE);
        reqDt.setModel(Build.MODEL);

        // the call
        Call<LoginRespDT> call = MyRetrofit.getInstance().create(context).login(reqDt);
        // call back when evrything is done
        call.enqueue(new Callback<LoginRespDT>() {
            @Override
            public void onResponse(Call<LoginRespDT> call, Response<LoginRespDT> response) {
                try {
                    // response body is null
                    if (response.body() == null) {

                        // hide dialog
                        hideDialog();
                    } else {

                        // Code "0" has no break and falls into "1240", so both run the same
                        // session update; only "0" also shows the success dialog below.
                        switch (response.body().getErrorCode()/* this is the error code returned */) {
                            case "0":

                            case "1240":
                                String customerNumber = response.body().getCustomerNo();
                                String branchCode = response.body().getBranchCode();
                                String lastLoginDate = "";
                                // The last login date defaults to an empty string when the server
                                // leaves it out.
                                if (response.body().getLastLoginDate() != null) {
                                    lastLoginDate = response.body().getLastLoginDate();
                                }

                                SessionManager sessionManager = new SessionManager(context);

                                CryptLib _crypt = new CryptLib();
                                // Encrypts the plain password again so the session holds the
                                // ciphertext that onAuthenticationSucceeded decrypts next time.
                                String cipherText = _crypt.encrypt(pass, ConstantsParams.REQUEST_SERIAL, context.getString(R.string.vi_));

                                // The session is rewritten only when a stored clientID matches
                                // this one, ignoring case; with no stored clientID nothing is
                                // saved.
                                if (user.get("clientID") == null) {

                                    // no stored session to update

                                } else if (user.get("clientID").equalsIgnoreCase(cliId)) {

                                    /**
                                     * update session on any next login
                                     * important !
                                     */
                                    sessionManager.createSession(user.get("false"), user.get("languageLocal").contains("ar")  ? "2" : "1" , customerNumber, cliId, cipherText,
                                            branchCode, response.body().getUserName(), response.body().getSesstionNum(),lastLoginDate,response.body().getUserEmail());
                                }

                                /* ================= important dialogs ============ */
                                if (response.body().getErrorCode().equals("0")) {
                                    CustomDialog.showFingerprintDialog(context, R.string.loginSuccessful,5000L);
                                }
                                response.body().getErrorCode().equals("1240");
                                // hide dialog
                                hideDialog();
                                // The activity finishes before the database controller and timeout
                                // thread are fetched with it as context.
                                context.finish();
                                MyDBController.getInstance(context);
                                TimeoutThread.getInstance(context);

                                break;

                            default:
                                // Any other code shows the server's own error message and keeps
                                // the activity open.
                                CustomDialog.showDialogError(context,response.body().getErrorMessage());
                                // hide dialog
                                hideDialog();
                        }


                        /**
                         * hide dialog X 2
                         * for surety
                         */
                        hideDialog();
                    }
                }  catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                        | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
                    // An encryption failure lands here before the session update, so the activity
                    // stays open and the session is left unchanged.
                    e.printStackTrace();

                    // hide dialog
                    hideDialog();
                }
            }

            // A network or conversion failure only hides the dialog; no message is shown.
            @Override
            public void onFailure(Call<LoginRespDT> call, Throwable t) {
                // hide dialog
                hideDialog();
            }
        });
    }

    /**
     * Static so other screens can close the shared dialog; it does nothing unless the dialog
     * exists and is showing.
     */
    public static void hideDialog(){
        // hide dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
