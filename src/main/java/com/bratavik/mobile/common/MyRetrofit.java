/*
 * Builds Retrofit proxies of RestApi over OkHttp clients that pin server certificates, and fills
 * outgoing request objects with device, session and hash fields. Every create method ends by
 * replacing the shared retrofit field, and create and createFawateerConn also replace mHttpClient,
 * so the most recent call decides both. The base URL always comes from baseUrl(), which a system
 * property can override. The two authMethod overloads read the Activity given to the one-argument
 * constructor, so they need an instance built that way; getInstance hands out an instance built
 * with the no-argument constructor.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    /**
     * Client built by create or createFawateerConn; each of those calls replaces it.
     */
    private OkHttpClient mHttpClient;
    private Gson gson;
    private Retrofit retrofit;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile MyRetrofit instance;

    /**
     * Lock used only for the one-time creation in getInstance.
     */
    private static Object mutex = new Object();

    private SSLContext sslContext = null;
    private static TrustManager[] trustManagers;
    private Activity act;

    public MyRetrofit() {

    }

    /**
     * The service's base URL: the system property "bratavik.baseUrl" where it is set (the start and
     * the tests point it at the bank replacement), otherwise the bank's own address.
     */
    public static String baseUrl() {
        // The property is read on every call, so changing it affects only proxies created
        // afterwards.
        return System.getProperty("bratavik.baseUrl", "https://ml.bank-b.example/mobile-banking/");
    }

    public MyRetrofit(Activity actv) {
        this.act = actv;
    }

    public static MyRetrofit getInstance() {
        // Copies the volatile field into a local once, so after creation the common path costs a
        // single volatile read.
        MyRetrofit result = instance;
        if (result == null) {
            synchronized (mutex) {
                // Re-read under the lock because another thread may have created the instance
                // between the first check and entering the lock.
                result = instance;
                if (result == null) instance = result = new MyRetrofit();
            }
        }
        return result;
    }

    /**
     * Builds a client that pins one hash for a single host, then makes a blocking request to that
     * host before building the proxy. Because execute() blocks on the network, this must not run
     * on Android's main thread, where the platform throws NetworkOnMainThreadException.
     */
    public RestApi create2(Activity actv) {
        String hostname2 = "mobtest.bank-a.example";

        CertificatePinner certificatePinner = new CertificatePinner.Builder().add(hostname2, "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=").build();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner).build();

        Request request = new Request.Builder().url("https://" + hostname2).build();

        try {
            client.newCall(request).execute();
        } catch (IOException e) {
            // A failed connection, including a pin mismatch reported as SSLPeerUnverifiedException
            // (an IOException), is only printed, so the proxy is returned either way.
            e.printStackTrace();
        }

        // CertificatePinner checks only the hosts it lists, so requests to any other host, such as
        // the base URL's, go through ordinary certificate checks.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create()).client(client).build();
        return retrofit.create(RestApi.class);

    }


    /**
     * Builds a client that trusts the platform's default certificate store, pins three hosts, logs
     * each call and waits up to 180 seconds to connect and to read; the proxy over it targets
     * baseUrl(). On a key store, algorithm or key-management failure it shows a general error
     * toast and returns null, so callers must check for null.
     */
    public RestApi create(Activity actv) {
        final String hostname = "mbs.bank-a.example";
        final String hostname2 = "smt.vendor.example";
        final String hostname3 = "mobtest.bank-a.example";

        try {

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // OkHttp's sslSocketFactory(factory, trustManager) needs the single X509TrustManager
            // behind the factory; any other result throws IllegalStateException, which the catch
            // below does not handle.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform choose one.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // Each pin is a SHA-256 hash of a public key in the server's chain; a connection to a
            // listed host succeeds when at least one of that host's pins matches, so the first
            // host accepts either of its two keys.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(hostname, "sha256/YbaY75/qcyuBuaejKRVdRACYJ/ZS0s9SVybeKNVF0tw=")
                    .add(hostname, "sha256/Q74diQTP1a+y0uM9gNsS5udPHaZWbB7jFFnwdDuxRxk=")
                    .add(hostname3, "sha256/YbaY75/qcyuBuaejKRVdRACYJ/ZS0s9SVybeKNVF0tw=")
                    .add(hostname2, "sha256/zhoEE0O48U7S9tR0TW3JIYrUm1lZvpl8GA57Y/4FZhQ=")
                    .build();

            String url = "https://ml.bank-b.example/mobile-banking/";
            String urlTarg = url.split("/mobile-banking")[0];

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs request and response lines with timing, but not headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .certificatePinner(certificatePinner)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            // actv is used only here, to give the toast a Context.
            Toast.makeText(actv, R.string.generalError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }

        // Reached only when the try block finished, so mHttpClient is the client built just above.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create()).client(mHttpClient).build();
        return retrofit.create(RestApi.class);
    }


    /**
     * Builds the same client as create, with the same trust setup, pins, timeouts and logging, and
     * also stores it in mHttpClient; the bodies match, so a change meant for both must be made
     * twice.
     */
    public RestApi createFawateerConn(Activity actv) {
        final String hostname = "mbs.bank-a.example";
        final String hostname2 = "smt.vendor.example";
        final String hostname3 = "mobtest.bank-a.example";

        try {
            TrustManagerFactory trustManagerFactory = null;
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(hostname, "sha256/YbaY75/qcyuBuaejKRVdRACYJ/ZS0s9SVybeKNVF0tw=")
                    .add(hostname, "sha256/Q74diQTP1a+y0uM9gNsS5udPHaZWbB7jFFnwdDuxRxk=")
                    .add(hostname3, "sha256/YbaY75/qcyuBuaejKRVdRACYJ/ZS0s9SVybeKNVF0tw=")
                    .add(hostname2, "sha256/zhoEE0O48U7S9tR0TW3JIYrUm1lZvpl8GA57Y/4FZhQ=")
                    .build();

            String url = "https://ml.bank-b.example/mobile-banking/";
            String urlTarg = url.split("/mobile-banking")[0];

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .certificatePinner(certificatePinner)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            Toast.makeText(actv, R.string.generalError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }


        retrofit = new Retrofit.Builder().baseUrl(baseUrl()).addConverterFactory(GsonConverterFactory.create()).client(mHttpClient).build();
        return retrofit.create(RestApi.class);
    }


    /**
     * Fills the request with device facts and session values, sets the method and function names,
     * blanks password and channel id, and adds a hash, then returns the same object it was given.
     */
    public RequestCommonDT authMethod(RequestCommonDT genericClass, String wsMethod, String functionName) {
        SessionManager session = new SessionManager(act);
        HashMap<String, String> userDetails = session.getSessionDetails();
        genericClass.setBrand(Build.BRAND);
        genericClass.setSerialDevice(android.os.Build.SERIAL);
        genericClass.setPassword("");
        genericClass.setLang(userDetails.get("language"));
        // A missing client id becomes an empty string, while a missing language or customer number
        // is passed on as null.
        genericClass.setClientId((userDetails.get("clientID") == null ? "" : userDetails.get("clientID")));
        genericClass.setCustomerNo(userDetails.get("customerNumber"));
        genericClass.setWsMethod(wsMethod);
        genericClass.setChannelId("");
        genericClass.setOsRelease(Build.VERSION.RELEASE);
        genericClass.setFunctionName(functionName == null ? "" : functionName);
        genericClass.setModel(Build.MODEL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            genericClass.setDeviceName(Settings.Global.getString(this.act.getContentResolver(), Settings.Global.DEVICE_NAME));
        } else {
            genericClass.setDeviceName(Settings.Secure.getString(this.act.getContentResolver(), "bluetooth_name"));
        }

        // Concatenation turns a missing entry into the text "null": clientID "C1", SessionNum "7"
        // and serial "S9" give "C17S9", and with no clientID the input is "null7S9".
        String hashSum = (userDetails.get("clientID")) + (userDetails.get("SessionNum"));
        hashSum = hashSum + android.os.Build.SERIAL;

        try {
            // If encrypt throws, the trace is printed and the hash field keeps its previous value,
            // and the request is still returned.
            genericClass.setHashValue(HashingSession.encrypt(hashSum));
        } catch (Exception e) {
            e.printStackTrace();
        }

        gson = new Gson();


        return genericClass;
    }

    /**
     * Same steps as the overload above, for the other RequestCommonDT type; the bodies match line
     * for line, so edits must go into both.
     */
    public com.bratavik.efawatercom.datatransfer.RequestCommonDT authMethod(com.bratavik.efawatercom.datatransfer.RequestCommonDT genericClass, String wsMethod, String functionName) {
        SessionManager session = new SessionManager(act);
        HashMap<String, String> userDetails = session.getSessionDetails();
        genericClass.setBrand(Build.BRAND);
        genericClass.setSerialDevice(android.os.Build.SERIAL);
        genericClass.setPassword("");
        genericClass.setLang(userDetails.get("language"));
        genericClass.setClientId((userDetails.get("clientID") == null ? "" : userDetails.get("clientID")));
        genericClass.setCustomerNo(userDetails.get("customerNumber"));
        genericClass.setWsMethod(wsMethod);
        genericClass.setChannelId("");
        genericClass.setOsRelease(Build.VERSION.RELEASE);
        genericClass.setFunctionName(functionName == null ? "" : functionName);
        genericClass.setModel(Build.MODEL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            genericClass.setDeviceName(Settings.Global.getString(this.act.getContentResolver(), Settings.Global.DEVICE_NAME));
        } else {
            genericClass.setDeviceName(Settings.Secure.getString(this.act.getContentResolver(), "bluetooth_name"));
        }

        String hashSum = (userDetails.get("clientID")) + (userDetails.get("SessionNum"));
        hashSum = hashSum + android.os.Build.SERIAL;

        try {
            genericClass.setHashValue(HashingSession.encrypt(hashSum));
        } catch (Exception e) {
            e.printStackTrace();
        }

        gson = new Gson();


        return genericClass;
    }


}
