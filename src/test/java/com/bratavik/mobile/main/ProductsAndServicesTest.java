/*
 * Opens the products page and the services page from the dashboard drawer and checks that each
 * loads HTML containing a given list item.
 */
package com.bratavik.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountScreens;
import com.bratavik.mobile.dashboard.MainDashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The bank's products and services pages. */
public class ProductsAndServicesTest extends AccountScreens {

    private static String page(MainDashboard dashboard, int label) {
        tapDrawerEntry(dashboard, dashboard.getString(label));
        WebView view = started(WebViewer.class).findViewById(R.id.webView1);
        // The HTML is loaded only after the viewer opens, so the test waits for load data before
        // reading its MIME type and body.
        until(() -> shadowOf(view).getLastLoadData() != null);
        ShadowWebView.LoadData page = shadowOf(view).getLastLoadData();
        assertEquals("text/html", page.mimeType);
        return page.data;
    }

    @Test
    public void drawerOpensTheProductsAndTheServicesPages() {
        MainDashboard dashboard = logInZaid();
        // Each page call opens its own viewer from the same dashboard.
        assertTrue(page(dashboard, R.string.Page_title_employee_products).contains("<li>Savings accounts</li>"));
        assertTrue(page(dashboard, R.string.Page_title_employee_services).contains("<li>Cheque books</li>"));
    }
}
