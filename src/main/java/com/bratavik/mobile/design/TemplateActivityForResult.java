/*
 * Base activity for pages opened to return a result; a subclass passes its body layout and a title
 * string resource into the constructor, and onCreate uses both. onCreate loads the shared frame
 * layout, puts the title and a down-arrow back button on the toolbar, and applies a locale from
 * the session's "language" value. It then inflates the subclass layout into the container. Every
 * touch on the page restarts the shared inactivity timer.
 */
package com.bratavik.mobile.design;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;

import java.util.HashMap;

public class TemplateActivityForResult extends Activity{

    // Action bar title
    private int titleId;

    // Page layout
    private int pageLayout;

    // Page's toolbar
    private Toolbar mToolbar;

    /**
     * Both ids are only stored here and are read in onCreate; the system creates activities
     * through a no-argument constructor, so a subclass has to call this from its own.
     */
    public TemplateActivityForResult(int pageLayout, int resourceId){
        this.pageLayout = pageLayout;
        this.titleId = resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_for_result);

        mToolbar = findViewById(R.id.toolbar_actionbar);

        if (mToolbar != null) {
            ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        }

        // Get user session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        String language = user.get("language");
        // "1" in any letter case selects English; any other value selects Arabic.
        if(language.equalsIgnoreCase("1")){
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        // The navigation button runs the same path as the hardware back key, so both close the
        // page the same way.
        mToolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The page layout is added as a child of this container, so the toolbar and frame are
        // shared and only the body differs from page to page.
        ViewGroup contentFrameLayout = findViewById(R.id.container);
        View.inflate(this, this.pageLayout, contentFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        // Any touch restarts the inactivity timer
        TimeoutThread.getInstance(this).resetTimer();
        
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
