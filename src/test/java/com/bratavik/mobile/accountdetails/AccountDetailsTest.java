/*
 * Tests for the account details screen and for the QR code and chart screens it opens, each run
 * against a fresh bank replacement through the shared screen helpers. Each test logs in as ZAID37,
 * opens the first account card on the dashboard, and waits with loaded for the balance before it
 * taps anything. It then checks what the screens show, what they start, and the data they pass on.
 */
package com.bratavik.mobile.accountdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transactionhistory.TransactionDetails;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.ui.AccountBox;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** Jobs 14, 15 and 16: an account's details, its QR code and its charts. */
public class AccountDetailsTest extends AccountScreens {

    /**
     * The IBAN of the first account, which the card, the QR screen and the shared text all must
     * show.
     */
    static final String IBAN = "YE90BRTV000101000378861100001";

    /**
     * The balance comes from a server reply handled on the main looper, so text read before this
     * wait would still be empty.
     */
    private static AccountDetails loaded(AccountDetails details) {
        until(() -> text(details, R.id.availableAmountTxt).length() > 0);
        return details;
    }

    @Test
    public void cardShowsBalanceIbanAndLastTransactionsEachWithItsDetails() {
        AccountDetails details = loaded(details(logInZaid(), 1));
        assertEquals("250000.00 YER", text(details, R.id.availableAmountTxt));
        assertEquals(IBAN, text(details, R.id.ibanText));
        ListView list = details.findViewById(R.id.accountDetailsListView);
        // The card lists five transactions; row 0 is the newest movement and row 4 is the oldest,
        // the salary.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Electricity bill", text(row(list, 0), R.id.textV1));
        assertEquals("Salary", text(row(list, 4), R.id.textV1));

        // Row 1 is the transfer to Sami, so its details screen shows the 80000.00 amount and the
        // balance left after it.
        tapRow(list, 1);
        TransactionDetails transaction = opened(details, TransactionDetails.class);
        assertEquals("Transfer to Sami Al-Harazi", text(transaction, R.id.transRemarkTxt));
        assertEquals("80000.00", text(transaction, R.id.transAmtTxt));
        assertEquals("285000.00", text(transaction, R.id.availableBalanceTxt));

        // The share button is tapped only after the info button, and tap fails unless the view is
        // shown and lies inside the window.
        tap(details, R.id.infoBtn);
        tap(details, R.id.shareButton);
        // Sharing starts a chooser, so the send intent sits inside it as EXTRA_INTENT, and that
        // intent's text is the IBAN.
        Intent shared = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(IBAN, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void quickActionsOpenTheirScreensOnlyWhenAllowed() {
        MainDashboard dashboard = logInZaid();
        // The denial is set after login but before the quick action is chosen, so the action reads
        // it; the QR entry should then show this message and start no screen.
        bank.state.customerById("ZAID37").denied = Map.of("M01MON35", "Transfers inside the bank are not enabled for your profile.");
        AccountDetails details = loaded(details(dashboard, 1));

        tap(details, R.id.quickActionBtn);
        chooseInDialog(details.getString(R.string.QRCode));
        assertEquals("Transfers inside the bank are not enabled for your profile.", dialogMessage());
        assertNull(shadowOf(details).getNextStartedActivity());
        // shownDialog returns the last AlertDialog still showing, so this message dialog must be
        // dismissed or the next chooseInDialog would search it instead of the action list.
        shownDialog().dismiss();

        tap(details, R.id.quickActionBtn);
        chooseInDialog(details.getString(R.string.Page_title_rename_account));
        Intent rename = shadowOf(details).getNextStartedActivity();
        assertEquals(RenameAccount.class.getName(), rename.getComponent().getClassName());
        // The rename screen is only checked through its intent: it must receive the account shown,
        // the YER one.
        assertEquals(YER_ACCOUNT, rename.getStringExtra("AccountNumber"));

        tap(details, R.id.quickActionBtn);
        chooseInDialog(details.getString(R.string.Page_title_trans_my_account));
        TransferBetweenMyAccount transfer = opened(details, TransferBetweenMyAccount.class);
        tap(transfer, R.id.toAccountLay);
        // Row 1 of the account picker is the USD account; with a YER source and a USD target, the
        // currency drop-down then offers two entries.
        pick(transfer, AccountsList.class, R.id.accountListView, 1);
        assertEquals(USD_ACCOUNT, ((AccountBox) transfer.findViewById(R.id.toAccountLay)).getAccountNumberTView().toString());
        assertEquals(2, ((Spinner) transfer.findViewById(R.id.currencyList)).getAdapter().getCount());
    }

    @Test
    public void qrCodeHoldsTheCustomersNameAndAccountAsTheScanningScreensReadThem() throws Exception {
        AccountDetails details = loaded(details(logInZaid(), 1));
        tap(details, R.id.QRBtn);
        QRCode qr = opened(details, QRCode.class);
        assertEquals(IBAN, text(qr, R.id.IBANBBANTV));
        // ZXing reads ARGB pixels, so the bitmap is copied into an int array; decode throws if it
        // finds no code, hence the throws clause.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.RQCodeImgView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The payload is split on five underscores into three parts: a prefix, the name and the
        // account. For a prefix such as "###YCB$$$$", substring(3, 10 - 4) gives "YCB", which is
        // the layout the beneficiary form accepts from a scan.
        String[] parts = payload.split("_____");
        assertEquals("YCB", parts[0].substring(3, parts[0].length() - 4));
        assertEquals("Zaid Khalil", parts[1]);
        assertEquals(YER_ACCOUNT, parts[2]);
    }

    @Test
    public void chartsCountAndSumTheAccountsMovementsByKind() {
        AccountDetails details = loaded(details(logInZaid(), 1));
        tap(details, R.id.chartBtn);
        Charts charts = opened(details, Charts.class);
        WebView counts = charts.findViewById(R.id.webView1), sums = charts.findViewById(R.id.webView2);
        // Once the second web view has its client, both pages are set up. The shadow loads no
        // pages, so the test calls onPageFinished itself, and the screen then pushes its data
        // through a javascript: URL.
        until(() -> shadowOf(sums).getWebViewClient() != null);
        for (WebView page : new WebView[]{counts, sums}) {
            ShadowWebView shadow = shadowOf(page);
            assertEquals("file:///android_asset/accountCharts.html", shadow.getLastLoadedUrl());
            shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        }
        // The counts add up to 5, matching the five rows on the card; the sums give each kind's
        // total amount, in the same order of kinds.
        assertEquals("javascript:fromAndroid([{\"title\":\"Salary\",\"amount\":\"2\"},{\"title\":\"Electricity bill\",\"amount\":\"2\"},"
                + "{\"title\":\"Transfer to Sami Al-Harazi\",\"amount\":\"1\"}])", shadowOf(counts).getLastLoadedUrl());
        assertEquals("javascript:fromAndroid([{\"title\":\"Salary\",\"amount\":\"400000.00\"},{\"title\":\"Electricity bill\",\"amount\":\"70000.00\"},"
                + "{\"title\":\"Transfer to Sami Al-Harazi\",\"amount\":\"80000.00\"}])", shadowOf(sums).getLastLoadedUrl());
    }
}
