/*
 * Base AppCompat activity for pages with the navigation drawer; a subclass supplies its body
 * layout and title resource. onCreate applies the locale from the session's "languageLocal" value
 * and loads the drawer layout. When a toolbar is found, it titles the toolbar, wires the drawer
 * fragment to it and sizes the bar to the status bar plus 41dp, then inflates the subclass body
 * into the container. onResume applies the bar height and locale again from the session map read
 * in onCreate. A static progress dialog is shared by all such pages and is cleared on destroy only
 * by the page that owns it. checkAuthority asks the server about a function and stores its code
 * and message in authResult.
 */
package com.bratavik.mobile.design;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.drawer.NavigationDrawerFragment;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class TemplateMng extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    private int pageLayout;
    private int titleId;
    private Toolbar mToolbar;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Read once in onCreate and reused by onResume instead of being read again.
     */
    private HashMap<String, String> user;

    private static Dialog dialog;
    /**
     * Static, so one loading dialog is shared across every page built on this class; showGIFDialog
     * sets it and hideDialog or onDestroy clears it.
     */
    private static ProgressDialog mProgressDialog;

    /**
     * Set by checkAuthority: index 0 holds the error code, or "0" when the server sent none, and
     * index 1 holds the message; each call creates a new array.
     */
    public String[] authResult;

    ExpandableListView mDrawerList;

    private SessionManager session;

    protected TemplateMng(int pageLayout, int resourceId) {
        this.pageLayout = pageLayout;
        this.titleId = resourceId;
    }

    /**
     * Converts dp to pixels with the current display metrics; for example, 80dp at density 2.0
     * gives 160.0.
     */
    public static float dipToPixels(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
                .getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(this);
        user = session.getSessionDetails();
        String languageLocal = user.get("languageLocal");
        // A session without "languageLocal" throws here, before any layout is set; any value
        // containing "ar" selects Arabic.
        Objects.requireNonNull(languageLocal);
        if (languageLocal.contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }

        setContentView(R.layout.activity_drawer_home);

        mToolbar = findViewById(R.id.toolbar_actionbar);

        // Drawer setup and bar sizing happen only when the layout has a toolbar; the content is
        // inflated in either case.
        if (mToolbar != null) {
            ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);

            mToolbar.setNavigationOnClickListener(view -> onBackPressed());

            mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                    .findFragmentById(R.id.fragment_drawer);

            // The fragment gets its own id, the DrawerLayout and the toolbar.
            mNavigationDrawerFragment.setup(R.id.fragment_drawer, (DrawerLayout) findViewById(R.id.drawer), mToolbar);

            setAppBarHeight();
        }

        ViewGroup contentFrameLayout = findViewById(R.id.container);
        View.inflate(this, this.pageLayout, contentFrameLayout);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the page only when the drawer is already
        // closed.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setAppBarHeight();

        String languageLocal = user.get("languageLocal");
        Objects.requireNonNull(languageLocal);
        if (languageLocal.contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }
    }

    /**
     * Sets the list's height so that every row shows, taking each row as 80dp plus the dividers
     * between rows. For example, 5 rows at density 2.0 with a 2px divider give 5*160 + 2*4 =
     * 808px. It returns false and leaves the layout alone when the list has no adapter.
     */
    public boolean fixListHeight(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (null != adapter) {
            int totalHieght = 0;
            int count = adapter.getCount();
            // The product is cast to int once, so fractional pixels are cut from the total rather
            // than from each row.
            totalHieght += (int) (count * dipToPixels(this, 80));
            totalHieght += list.getDividerHeight() * (count - 1);
    
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = totalHieght;
            list.setLayoutParams(params);
            list.requestLayout();
            return true;
        } else
            return false;
    }

    /**
     * Swaps the navigation icon for the down arrow and sets the listener again so that the button
     * still goes back.
     */
    protected void setBackIcon() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mToolbar != null) {
            ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        // Any touch restarts the inactivity timer
        TimeoutThread.getInstance(this).resetTimer();
        
        return false;
    }

    private void logout(Activity ctx) {
        new SessionManager(ctx).logoutUser(ctx, "sessionTimeout");
    }

    public static void showGIFDialog(Activity activity) {
        // The owner is recorded so that onDestroy can tell which page showed the dialog;
        // setCancelable(false) keeps back presses from dismissing it.
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setOwnerActivity(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.loading));
        mProgressDialog.show();
    }

    public static void hideDialog() {
        // Dismisses whichever dialog is current, whatever page showed it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the owning page drops the shared reference, so closing another page leaves a dialog
        // that is still in use.
        if (mProgressDialog != null && mProgressDialog.getOwnerActivity() == this) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        super.onDestroy();
    }

    private void setAppBarHeight() {
        // Height is the status bar plus 41dp; for example, a 48px status bar at density 2.0 gives
        // 48 + 82 = 130px. The params are LinearLayout ones, so the toolbar's parent is expected
        // to be a LinearLayout.
        mToolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight() + dpToPx(41)));
        mToolbar.setMinimumHeight(getStatusBarHeight() + dpToPx(41));
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen "status_bar_height" by name; the result stays 0 when it is
        // not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 41dp at density 2.625 is 107.625, which gives
        // 108.
        return Math.round(dp * density);
    }

    /**
     * Builds the request from the session's language, clientID and customerNumber plus funName,
     * passes it through authMethod and sends the request that authMethod returns. The result is
     * true only when a response body arrives; an empty body or any exception gives false.
     */
    public boolean checkAuthority(String funName) {
        // Get user session details
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        RequestCommonDT requestCommonDT = new RequestCommonDT();
        requestCommonDT.setLang(userDetails.get("language"));
        requestCommonDT.setClientId(userDetails.get("clientID"));
        requestCommonDT.setCustomerNo(userDetails.get("customerNumber"));
        requestCommonDT.setFunctionName(funName);
        requestCommonDT = myRetrofit.authMethod(requestCommonDT,"clientAuthority/getClientAuthorityN",funName);

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).getClientAuthorityN(requestCommonDT);
        try {

            // execute() is synchronous and blocks the calling thread, and Android rejects network
            // calls on the main thread, so callers run this off it.
            Response<ResponseCommonDT> response = call.execute();
            // The array is created before the body check, so a false result from an empty body
            // leaves both entries null.
            authResult = new String[2];
            if(response.body() !=null ) {
                authResult[0] =response.body().getErrorCode()==null?"0": response.body().getErrorCode();
                authResult[1] = response.body().getErrorMessage();
                return true;
            }
            return false;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
