/*
 * Drives the screens a user reaches before logging in through Robolectric: the welcome page and
 * its side sheet, FAQs, currency rates and the converter, the ATM and branch locator, and bank
 * contact. Each test checks the intents those screens start and the texts they show. Screens come
 * from building an activity or from helpers inherited from AppScreens. Intents are read with
 * started, which takes each pending intent once, so taps and reads must alternate in order.
 */
package com.bratavik.mobile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.AppScreens;
import com.bratavik.mobile.R;
import com.bratavik.mobile.home.BottomSheetFragment;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.home.WelcomePage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PreLoginScreensTest extends AppScreens {

    /** The texts of a list's rows (their first line). */
    private static List<String> rows(ListView list) {
        // Each row is built afresh by the adapter with a null convertView, so rows can be read
        // even when the list has not laid them out; an empty adapter gives an empty list, and a
        // row with no TextView under text_line_1 fails with an exception.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(R.id.text_line_1)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the view under id is not a TextView, and
        // NullPointerException if the screen has no such view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so it can be polled, while
        // getNextStartedActivity removes it; each call therefore returns the intents in the order
        // the taps started them.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The view is shown within its window as the screen stands. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A root 800 px high with the view at y 700 and 120 px tall ends at 820, so the view
        // counts as off screen; a zero height fails even when isShown is true.
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** The converter's tab, as a user picks it (Robolectric's TabHost keeps the tabs itself). */
    private static void openCalculator(CurrencyTabActivity currencies) {
        ((TabHost) currencies.findViewById(R.id.tab_host)).setCurrentTab(1);
        // Idling the main looper for a second lets the tab change and the work it posts run before
        // the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pager's scroll to the page moves on as frames are drawn, which Robolectric doesn't do.
        ViewPager pager = currencies.findViewById(R.id.pager);
        pager.computeScroll();
        pager.computeScroll();
        // Fails here, before any key is tapped, if the calculator page was not reached.
        assertEquals(1, pager.getCurrentItem());
    }

    private static void tapKeys(View calculator, int... keys) {
        // Keys are found under the given root and tapped in argument order, which is the order the
        // amount is built in.
        for (int key : keys) tap(calculator.findViewById(key));
    }

    /** The device stands in Sana'a, a few km from the main branch, with location allowed. */
    private static void deviceInSanaa() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(15.3694);
        here.setLongitude(44.1910);
        // The fix is stamped with the current time and comes from the network provider, which the
        // shadow enables before the location is simulated.
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void welcomeButtonsAndSideSheetOpenWhatTheyName() {
        // Each tap below is followed by started, so each assertion reads the intent of the tap
        // just before it.
        WelcomePage page = Robolectric.buildActivity(WelcomePage.class).setup().get();
        tap(page, R.id.howToBTN);
        // The FAQ list reaches the next screen as a serializable ArrayList extra, here with three
        // entries.
        assertEquals(3, ((ArrayList<?>) started(page).getSerializableExtra("faqList")).size());
        tap(page, R.id.nearestZiraatBTN);
        Intent locator = started(page);
        assertEquals(LocatorTabActivity.class.getName(), locator.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) locator.getSerializableExtra("atmList")).size());
        assertEquals(3, ((ArrayList<?>) locator.getSerializableExtra("branchList")).size());
        tap(page, R.id.currencyBTN);
        Intent currency = started(page);
        assertEquals(CurrencyTabActivity.class.getName(), currency.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) currency.getSerializableExtra("currList")).size());
        tap(page, R.id.callCenterBTN);
        assertEquals(BankInfo.class.getName(), started(page).getComponent().getClassName());
        tap(page, R.id.BankCardAppBTN);
        Intent store = started(page);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The bank card app button starts an ACTION_VIEW intent whose data ends with that app's
        // details id, not a screen of this app.
        assertTrue(store.getDataString().endsWith("details?id=com.bankkart.mobil"));

        tap(page, R.id.side_menu);
        // The sheet joins the fragment manager only after the tap, so the test waits for a
        // BottomSheetFragment and then takes the first one found.
        until(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BottomSheetFragment));
        BottomSheetFragment sheet = (BottomSheetFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().get();
        // The sheet's rows live in its dialog's view tree, not the activity's, so they are looked
        // up through getDialog.
        tap(sheet.getDialog().findViewById(R.id.helpTV));
        Intent faqs = started(page);
        assertEquals(FAQs.class.getName(), faqs.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) faqs.getSerializableExtra("faqList")).size());
        tap(sheet.getDialog().findViewById(R.id.shareTV));
        Intent share = started(page);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.bratavik.ycb"));
    }

    @Test
    public void faqsListTheServersQuestionsAndOpenAnAnswer() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        tap(login, R.id.faqButton);
        FAQs faqs = awaitOpened(login, FAQs.class);
        ListView list = faqs.findViewById(R.id.FAQsList);
        assertEquals(List.of("How do I register for mobile banking?", "I forgot my password. What do I do?",
                "Is there a fee for transfers between my own accounts?"), rows(list));
        // Row 1 holds the second question, so the answer screen must show that same question.
        shadowOf(list).performItemClick(1);
        FAQsResponse answer = opened(faqs, FAQsResponse.class);
        assertEquals("I forgot my password. What do I do?", text(answer, R.id.textviewQustion));
        assertTrue(text(answer, R.id.textviewAnswer).startsWith("Tap Forgot password on the login page"));
    }

    @Test
    public void calculatorConvertsTheTypedAmountAtTheServersRate() {
        WelcomePage page = Robolectric.buildActivity(WelcomePage.class).setup().get();
        tap(page, R.id.currencyBTN);
        CurrencyTabActivity currencies = awaitOpened(page, CurrencyTabActivity.class);
        openCalculator(currencies);
        // The rate arrives after the screen opens, so typing starts only once it reads 530.
        until(() -> "530".equals(text(currencies, R.id.exhangeRateTV)));
        assertEquals("USD", text(currencies, R.id.fromCurrencyCode));
        assertEquals("YER", text(currencies, R.id.toCurrencyCode));
        View calculator = currencies.findViewById(R.id.amount).getRootView();
        // Keys 1, 2, dot and 5 build 12.5, and 12.5 × 530 gives 6625.00, shown with two decimals.
        tapKeys(calculator, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_dote, R.id.keyboard_5);
        assertEquals("6625.00", text(currencies, R.id.toAmount));
        assertTrue("the result shows with the keypad", onScreen(currencies.findViewById(R.id.toAmount)));

        // flipped: a rial buys 1/531.50 dollar, and the result is rounded up
        tap(currencies, R.id.FlipLayout);
        // The typed 12.5 is kept across the flip: 12.5 / 531.50 is about 0.02352, shown as 0.03.
        until(() -> "0.001881".equals(text(currencies, R.id.exhangeRateTV)));
        assertEquals("YER", text(currencies, R.id.fromCurrencyCode));
        assertEquals("0.03", text(currencies, R.id.toAmount));

        tap(currencies, R.id.fromCurrencyLay);
        // The from-currency dialog lists three currencies, and item 2 turns out to be SAR.
        AlertDialog choice = shownDialog();
        assertEquals(3, choice.getListView().getAdapter().getCount());
        shadowOf(choice).clickOnItem(2);
        // 12.5 × 0.263782 is about 3.297, shown as 3.30.
        until(() -> "0.263782".equals(text(currencies, R.id.exhangeRateTV)));
        assertEquals("SAR", text(currencies, R.id.fromCurrencyCode));
        assertEquals("3.30", text(currencies, R.id.toAmount));
    }

    @Test
    public void ratesTabListsTheCurrenciesWithTheirRates() {
        WelcomePage page = Robolectric.buildActivity(WelcomePage.class).setup().get();
        tap(page, R.id.currencyBTN);
        CurrencyTabActivity currencies = awaitOpened(page, CurrencyTabActivity.class);
        ListView rates = currencies.findViewById(R.id.listExchangeRate);
        until(() -> rates.getAdapter() != null && rates.getAdapter().getCount() == 3);
        View usd = rates.getAdapter().getView(0, null, rates);
        assertEquals("USD", ((TextView) usd.findViewById(R.id.textV1)).getText().toString());
        // The rates list shows 530.00 with two decimals, where the converter shows the same rate
        // as 530.
        assertEquals("530.00", ((TextView) usd.findViewById(R.id.textV4)).getText().toString());
        // A positive height means an explicit pixel height was set, because MATCH_PARENT and
        // WRAP_CONTENT are negative constants.
        assertTrue(rates.getLayoutParams().height > 0);
    }

    @Test
    public void keypadTakesOneDotAndAnEmptyAmountShowsZero() {
        WelcomePage page = Robolectric.buildActivity(WelcomePage.class).setup().get();
        tap(page, R.id.currencyBTN);
        CurrencyTabActivity currencies = awaitOpened(page, CurrencyTabActivity.class);
        openCalculator(currencies);
        until(() -> "530".equals(text(currencies, R.id.exhangeRateTV)));
        View calculator = currencies.findViewById(R.id.amount).getRootView();
        // The leading dot on an empty amount is not kept, the second dot is, and the last one is
        // dropped as a second dot, leaving 2.5; 2.5 × 530 = 1325.00.
        tapKeys(calculator, R.id.keyboard_dote, R.id.keyboard_2, R.id.keyboard_dote, R.id.keyboard_5, R.id.keyboard_dote);
        assertEquals("2.5", text(currencies, R.id.amount));
        assertEquals("1325.00", text(currencies, R.id.toAmount));
        // Three backspaces clear the three characters of 2.5, and the empty amount shows 0.0, with
        // one decimal rather than the two of the other results.
        tapKeys(calculator, R.id.keyboard_backspace, R.id.keyboard_backspace, R.id.keyboard_backspace);
        assertEquals("0.0", text(currencies, R.id.toAmount));
    }

    @Test
    public void locatorListsAtmsAndBranchesNearestFirstAndRoutesToABranch() {
        // The location is set before the login page is built, so the device already has a fix when
        // the locator opens.
        deviceInSanaa();
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        tap(login, R.id.locatorButton);
        LocatorTabActivity locator = awaitOpened(login, LocatorTabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> atms = rows(locator.findViewById(R.id.atmLocatorList));
        assertEquals(3, atms.size());
        // Only the nearest ATM's distance is checked exactly; the other two are checked by name
        // and position in the nearest-first order.
        assertEquals("ATM Tahrir Square ~ 2.5 Km", atms.get(0));
        assertTrue(atms.get(1).startsWith("ATM Sana'a Airport ~ "));
        assertTrue(atms.get(2).startsWith("ATM Aden Mall ~ "));

        // the branches' tab (Robolectric's TabHost keeps the tabs itself, so the tab is picked through it)
        ((TabHost) locator.findViewById(R.id.tab_host)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) locator.findViewById(R.id.pager)).getCurrentItem());
        ListView branches = locator.findViewById(R.id.LocatorList);
        List<String> names = rows(branches);
        assertTrue(names.get(0).startsWith("Main branch ~ "));
        assertTrue(names.get(1).startsWith("Taiz branch ~ "));
        assertTrue(names.get(2).startsWith("Aden branch ~ "));
        // Row 1 is the second branch by distance, whose details screen is checked next.
        shadowOf(branches).performItemClick(1);
        BranchDetails details = opened(locator, BranchDetails.class);
        assertEquals("Taiz branch", text(details, R.id.braNameTxt));
        assertEquals("Jamal Street, Taiz", text(details, R.id.braAddressTxt));
        assertEquals("+9674230300", text(details, R.id.braTelNumTxt));
        assertEquals("Sat-Wed 08:00-13:30", text(details, R.id.braWorkingHourTxt));
        assertTrue(text(details, R.id.branchDestance).endsWith(" Km"));

        tap(details, R.id.driveThroughBraBtn);
        Intent route = started(details);
        // The route starts at the simulated fix, printed as a double, so 44.1910 reads 44.191, and
        // ends at the picked branch's coordinates.
        assertEquals("http://maps.google.com/maps?saddr=15.3694,44.191&daddr=13.5795,44.0209", route.getDataString());
        assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
        tap(details, R.id.locationMapBraBtn);
        Maps map = opened(details, Maps.class);
        // The map screen receives the branch latitude as a string extra, the same value as the
        // route's destination.
        assertEquals("13.5795", map.getIntent().getStringExtra("latitude"));
    }

    @Test
    public void contactShowsTheBanksDetailsAndDialsItsNumber() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        tap(login, R.id.faqButton);
        FAQs faqs = awaitOpened(login, FAQs.class);
        tap(faqs, R.id.contactButton);
        BankInfo contact = awaitOpened(faqs, BankInfo.class);
        ListView list = contact.findViewById(R.id.bankInfoListView);
        assertEquals(5, list.getAdapter().getCount());
        View phone = list.getAdapter().getView(1, null, list);
        assertEquals("+9671400000", ((TextView) phone.findViewById(R.id.bankInfoValue)).getText().toString());
        // Row 1 is the phone row, so clicking it dials the number shown there.
        shadowOf(list).performItemClick(1);
        Intent dial = started(contact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+9671400000", dial.getData().getSchemeSpecificPart());
    }
}
