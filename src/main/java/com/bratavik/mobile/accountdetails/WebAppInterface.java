package com.bratavik.mobile.accountdetails;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * JavaScript bridge that the web screens (the account charts and WebViewer pages) register as
 * "Android", so a page can call Android.showToast(text).
 */
public class WebAppInterface {

    private final Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    /**
     * Shows the page's message as a short toast. Pages call in on a WebView background thread, so
     * the toast is posted to the main thread.
     */
    @JavascriptInterface
    public void showToast(final String toast) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
