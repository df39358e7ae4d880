/*
 * Renders transaction figures through a local HTML page in a WebView. onCreate takes the ChartsDT
 * list from the "charts" extra and hands it to drawCharts. drawCharts turns each entry into a JSON
 * object with "title" and "amount" fields and loads the pieSimple.html asset. When that page
 * finishes loading, the array is pushed into the page by calling its fromAndroid function through
 * a javascript: URL.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.account.debit.ChartsDT;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinancialAnalysis extends TemplateMng {

    public FinancialAnalysis() {
        super(R.layout.new_charts_activity, R.string.Page_title_charts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked. A missing extra gives null here, and drawCharts then sends an
        // empty array.
        List<ChartsDT> chartsList = (List<ChartsDT>) getIntent().getSerializableExtra("charts");
        drawCharts(chartsList);
    }

    private void drawCharts(List<ChartsDT> chartsList) {
        JSONArray arrayObj = new JSONArray();
        // With a null list, arrayObj stays empty and the page receives fromAndroid([]).
        if (chartsList != null) {
            try {
                for (ChartsDT chart : chartsList) {
                    JSONObject data = new JSONObject();
                    data.put("title", chart.getTnxDesc());
                    data.put("amount", chart.getTnxNum());
                    arrayObj.put(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        WebView webView = findViewById(R.id.webView1);
         // Only webView1 is used for the chart, so the second container is hidden.
         FrameLayout webView2 =  findViewById(R.id.webView2Lay);
        webView2.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, because the data arrives through a javascript: URL that calls
        // fromAndroid in the page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webView.requestFocusFromTouch();
        webView.setWebChromeClient(new WebChromeClient());
        // Loading is asynchronous, so the client set just below is already in place when
        // onPageFinished fires for this page.
        webView.loadUrl("file:///android_asset/pieSimple.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The array is written into the URL with each % escaped as %25, because the URL is
                // percent-decoded before it runs, so [{"title":"A","amount":3}]
                // becomes javascript:fromAndroid([{"title":"A","amount":3}]).
                view.loadUrl("javascript:fromAndroid(" + arrayObj.toString().replace("%", "%25") + ")");
            }
        });
        // Rendering for this view switches to a software layer instead of the hardware-accelerated
        // default.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
