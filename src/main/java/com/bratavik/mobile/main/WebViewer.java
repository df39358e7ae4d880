/*
 * Shows web content in a WebView. The content is the "URL" extra, which may be a link or HTML, or
 * HTML fetched from the offers service, or a privacy page chosen by language. onCreate applies the
 * session language and then picks the source from the extras. renderPage sets up the WebView and
 * loads a link or raw HTML. getOffersAndProducts sends a request built with authMethod and passes
 * the returned text to renderPage; failures show a general error dialog.
 */
package com.bratavik.mobile.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.WebAppInterface;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.offers.OffersReqDT;
import com.bratavik.ws.datatransfer.offers.OffersRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewer extends AppCompatActivity {
    private final static String TAG = "SLCWebView";
    private ProgressDialog progDailog;
    private String URL;
    private WebView webView;
    /**
     * Mode code for the offers request; it must be set before getOffersAndProducts reads it.
     */
    private String mode;
    private HashMap<String, String> user;
    private SessionManager session;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        //Fetch user details
        user = session.getSessionDetails();
        // Arabic when languageLocal contains "ar", otherwise English; it is applied before
        // setContentView.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        setContentView(R.layout.slc_webview);
        this.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myPrimaryColor));


        URL = getIntent().getStringExtra("URL");

        // A missing URL or the value "00" means the page is chosen by the "indicator" extra; an
        // indicator other than the three below leaves the page empty.
        if (URL == null || URL.equals("00")) {
            String flgVal = getIntent().getStringExtra("indicator");

            if (flgVal != null && flgVal.equals("Products")) {
                // Products request mode "2" and Services mode "1"; both fetch their HTML from the
                // offers service.
                mode = "2";
                getOffersAndProducts();
            } else if (flgVal != null && flgVal.equals("Services")) {
                mode = "1";
                getOffersAndProducts();
            } else if (flgVal != null && flgVal.equals("Privacy")) {
                // The privacy page link is picked by the session language.
                if (!user.get("languageLocal").contains("ar")) {
                    renderPage("https://bank.example/privacy-policy/");
                } else {
                    renderPage("https://bank.example/ar/privacy-policy/");
                }

            }
        } else {
            renderPage(URL);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void renderPage(final String URL) {
        WebView webView = findViewById(R.id.webView1);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocusFromTouch();
        // Page scripts can call the WebAppInterface methods through a global object named
        // "Android".
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        WebViewer activity = this;
        webView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Load errors appear only as a short toast with the WebView's description.
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the load instead of going on.
                handler.cancel();
            }
        });

        // Text starting with "http" (which covers "https") is loaded as a link; anything else is
        // shown as an HTML document, e.g. "<p>Offer</p>" is rendered directly.
        if (URL.startsWith("http") || URL.startsWith("https")) {
            webView.loadUrl(URL);
        } else {
            webView.loadData(URL, "text/html", "UTF-8");
        }
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Builds the request from the session's language, client ID and customer number plus the
     * current mode. The request is passed through MyRetrofit.authMethod with the service path, and
     * the object it returns is what gets sent.
     */
    private void getOffersAndProducts() {
        HashMap<String, String> user;
        SessionManager session = new SessionManager(this);
        //Fetch user details
        user = session.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        OffersReqDT offersReqDT = new OffersReqDT();

        // Uses the session key "language", not the "languageLocal" key used for the screen locale.
        offersReqDT.setLang(user.get("language"));
        offersReqDT.setClientId(user.get("clientID"));
        offersReqDT.setCustomerNo(user.get("customerNumber"));
        offersReqDT.setMode(mode);

        offersReqDT = (OffersReqDT) retrofit.authMethod(offersReqDT, "offersAndProducts/getOffersAndProductsNew", "");

        MyRetrofit.getInstance().create(this).getOffersAndProducts(offersReqDT)
                .enqueue(new Callback<OffersRespDT>() {

                    @Override
                    public void onResponse(Call<OffersRespDT> call, Response<OffersRespDT> response) {
                        try {
                            if (response.body() != null) {
                                // Only errorCode "0", in any letter case, counts as success, and
                                // the offers text then goes to renderPage; a null errorCode throws
                                // and ends in the catch.
                                if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                    renderPage(response.body().getOffersDT());
                                    return;
                                }
                            }
                            // A null body or any other error code falls through to the general
                            // error dialog.
                            CustomDialog.showDialogError(WebViewer.this, getString(R.string.generalError));

                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomDialog.showDialogError(WebViewer.this, getString(R.string.generalError));
                        }
                    }

                    @Override
                    public void onFailure(Call<OffersRespDT> call, Throwable t) {
                        CustomDialog.showDialogError(WebViewer.this, getString(R.string.generalError));
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The language is applied again on each resume from the session copy read in onCreate.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }

}
