/*
 * Shows a bottom-sheet menu over its host activity with close, help, share and language-switch
 * entries. onCreateView inflates the layout and binds the views through initView. onViewCreated
 * then wires the listeners and highlights the current language button from the session's
 * "languageLocal" value. When the host is a WelcomePage, closing or cancelling the sheet calls its
 * changeDrawable, and the help entry calls its getDataHome("1"); under any other host those
 * actions only dismiss the sheet or do nothing. Choosing a language saves it through MyLocale,
 * recreates the host activity and dismisses the sheet.
 */
package com.bratavik.mobile.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;

import java.util.HashMap;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    private static final String TAG = "BottomSheetFragment";

    private View view;
    private TextView aboutTV, helpTV, shareTV, closeTV;
    private Button ARBTN, ENBTN;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in the view field because initView finds its children through it, so it
        // must be assigned before initView runs.
        view = inflater.inflate(R.layout.ziraat_bottom_sheet, container, false);
        initView();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Session details are read once here, and only the language entry is used, to pick which
        // language button looks selected.
        HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();

        // The close tap and onCancel both call changeDrawable on a WelcomePage host, so its
        // side-menu animation is switched whichever way the sheet goes away.
        closeTV.setOnClickListener(view1 -> {
            if (getActivity() instanceof WelcomePage) {
                ((WelcomePage) getActivity()).changeDrawable();
            }
            dismiss();
        });

        helpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof WelcomePage) {
                    ((WelcomePage) getActivity()).getDataHome("1");
                }
            }
        });

        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Fast and Safe Transaction at any time: " +
                        "https://play.google.com/store/apps/details?id=com.bratavik.ycb");
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        // A null entry or one without "en" falls to the else branch. For example, "ar" or a
        // missing value highlights the Arabic button, while "en" highlights English.
        if (user.get("languageLocal") != null && user.get("languageLocal").contains("en")) {
            ARBTN.setBackground(null);
            ARBTN.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            ENBTN.setBackground(getResources().getDrawable(R.drawable.buttons_corners_custom));
            ENBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
        } else {
            ENBTN.setBackground(null);
            ENBTN.setTextColor(getResources().getColor(R.color.myTextPrimaryColor));
            ARBTN.setBackground(getResources().getDrawable(R.drawable.buttons_corners_custom));
            ARBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
        }

        ENBTN.setOnClickListener(view12 -> {
            // The locale is saved before recreate so the rebuilt activity picks up the new
            // language; dismiss follows so the sheet does not stay open.
            MyLocale.setLocaleEn(getActivity());
            getActivity().recreate();
            dismiss();
        });

        ARBTN.setOnClickListener(view13 -> {
            MyLocale.setLocaleAr(getActivity());
            getActivity().recreate();

            dismiss();
        });
    }


    /**
     * Must run after the layout is inflated into view; aboutTV is bound here but gets no listener.
     */
    private void initView() {
        ARBTN = view.findViewById(R.id.ARLangBTN);
        ENBTN = view.findViewById(R.id.ENLangBTN);
        aboutTV = view.findViewById(R.id.aboutAppTV);
        helpTV = view.findViewById(R.id.helpTV);
        shareTV = view.findViewById(R.id.shareTV);
        closeTV = view.findViewById(R.id.closeTV);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from a back press or an outside tap comes here rather than through the close
        // listener, so the same host callback is repeated.
        if (getActivity() instanceof WelcomePage) {
            ((WelcomePage) getActivity()).changeDrawable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
