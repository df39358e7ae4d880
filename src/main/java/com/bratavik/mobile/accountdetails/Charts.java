/*
 * Fetches chart data for one account and renders it in two WebViews that load the same local HTML
 * page. onCreate takes the account number from the intent and calls getCharts, which sends an
 * asynchronous request. When the reply holds a non-empty list, the same list feeds both charts:
 * drawTransactionChart plots each entry's transaction count and drawSumTransactionChart plots each
 * entry's sum. Each chart's data is serialised to JSON and handed to the page's fromAndroid
 * function once the page has finished loading.
 */
package com.bratavik.mobile.accountdetails;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.charts.ChartsDT;
import com.bratavik.ws.datatransfer.charts.ChartsReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Charts extends TemplateMng {

	private static final String TAG = "Charts";
	/**
	 * webView1 shows the counts and webView2 the sums.
	 */
	private WebView webView1,webView2;
	private String  accountNumber;

	public Charts() {
		super(R.layout.new_charts_activity, R.string.Page_title_charts);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		webView1 = findViewById(R.id.webView1);
		webView2 = findViewById(R.id.webView2);

		accountNumber = getIntent().getStringExtra("AccountNumber");

		getCharts();

	}

	/**
	 * Builds a JSON array of {title, amount} objects with amount = getTransNum(). A null list
	 * gives an empty array, which is still sent to the page.
	 */
	private void drawTransactionChart( final List<ChartsDT> list) {

		final JSONArray jsonArr = new JSONArray();
		if (list != null) {
			try {
				// If put throws a JSONException, the loop stops and the array keeps only the
				// entries added before it.
				for (ChartsDT model : list) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("title", model.getTransDesc());
					jsonObj.put("amount", model.getTransNum());
					jsonArr.put(jsonObj);
				}
			} catch (JSONException e) {
			}
		}
		WebSettings webSettings = webView1.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webView1.requestFocusFromTouch();
		// Exposes a WebAppInterface to the page's JavaScript under the name "Android".
		webView1.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView1.setWebChromeClient(new WebChromeClient());
		webView1.loadUrl("file:///android_asset/accountCharts.html");
		webView1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Injects the data after every page load. A javascript: URL is percent-decoded
				// before it runs, so each "%" is escaped as "%25" to arrive as a literal percent
				// sign; for example, "50%" in a title reaches the script unchanged.
				view.loadUrl("javascript:fromAndroid(" + jsonArr.toString().replace("%", "%25") + ")");
			}
		});
		webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}

	/**
	 * Same as drawTransactionChart, but plots getTransSum() in webView2.
	 */
	private void drawSumTransactionChart( final List<ChartsDT> list) {

		final JSONArray jsonArr = new JSONArray();
		if (list != null) {
			try {
				for (ChartsDT model : list) {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("title", model.getTransDesc());
					jsonObj.put("amount", model.getTransSum());
					jsonArr.put(jsonObj);
				}
			} catch (JSONException e) {
			}
		}
		WebSettings webSettings = webView2.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webView2.requestFocusFromTouch();
		webView2.addJavascriptInterface(new WebAppInterface(this), "Android");
		webView2.setWebChromeClient(new WebChromeClient());
		webView2.loadUrl("file:///android_asset/accountCharts.html");
		webView2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				view.loadUrl("javascript:fromAndroid(" + jsonArr.toString().replace("%", "%25") + ")");
			}
		});
		webView2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

	}

	/**
	 * Sends the session values, the account number and period "1" to the charts endpoint. Charts
	 * are drawn only for a successful reply whose list is non-empty; an empty list just closes the
	 * dialog.
	 */
	private void getCharts() {

		showGIFDialog(this);

		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();
		ChartsReqDT request = new ChartsReqDT();

		request.setLang(user.get("language"));
		request.setClientId(user.get("clientID"));
		request.setCustomerNo(user.get("customerNumber"));
		request.setAccountNum(accountNumber);
		request.setChartPeriod("1");

		final MyRetrofit myRetrofit = new MyRetrofit(this);
		String RestCallFrom = "charts/chartsNew";
		request = (ChartsReqDT) myRetrofit.authMethod(request, RestCallFrom, "");
		Call<ChartsRespDT> call = MyRetrofit.getInstance().create(this).chartsNew(request);

		call.enqueue(new Callback<ChartsRespDT>() {
			@Override
			public void onResponse(Call<ChartsRespDT> call, Response<ChartsRespDT> response) {
				try {
					if (response.body() == null) {
						hideDialog();
						CustomDialog.showDialogError(Charts.this,
								getString(R.string.responseIsNull));
						return;
					}
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {

						// A null list from getNumOfTransChartDt() throws here, and the catch only
						// hides the dialog, so no message is shown.
						if (response.body().getNumOfTransChartDt().size() > 0) {

							drawTransactionChart( response.body().getNumOfTransChartDt());
							drawSumTransactionChart(response.body().getNumOfTransChartDt());

						}

					} else {
						hideDialog();
						CustomDialog.showDialogError(Charts.this, response.body().getErrorMessage());
					}
					hideDialog();
				} catch (Exception ex) {
					// Any exception, including a null error code, only closes the loading dialog,
					// and the screen stays without charts.
					hideDialog();
				}
			}

			@Override
			public void onFailure(Call<ChartsRespDT> call, Throwable t) {
				hideDialog();
				// A network failure or an unparseable response reaches this callback and shows the
				// connection error.
				CustomDialog.showDialogFields(Charts.this, R.string.connectionError);
			}
		});
	}
}
