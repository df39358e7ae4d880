/*
 * Menu page shown in WelcomePage's pager, with four buttons that pass a mode to
 * WelcomePage.getDataHome and one that opens an external store listing for a card app.
 * onCreateView inflates the layout, binds the buttons through initView and wires each listener
 * before returning the view. The data buttons act only when the host is a WelcomePage; under any
 * other host they do nothing.
 */
package com.bratavik.mobile.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;

public class ZiraatLoginMenuFirstFragment extends Fragment {

    private static final String TAG = "ZiraatLoginMenuFirstFra";

    private Button HowToBTN, NearestZiraatBTN, CurrencyBTN, CallCenterBTN, BankCardAppBTN;
    private View view;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.ziraat_login_menu_one, container, false);
        initView();


        // Read once when the view is built and captured by the store button's listener.
        String manufacturer = Build.MANUFACTURER;
        // The modes passed on are "2" locator, "4" currencies and "3" bank info, plus "1" FAQs
        // below.
        NearestZiraatBTN.setOnClickListener(view -> {
            if (getActivity() instanceof WelcomePage) {
                ((WelcomePage) getActivity()).getDataHome("2");
            }
        });

        CurrencyBTN.setOnClickListener(view -> {
            if (getActivity() instanceof WelcomePage) {
                ((WelcomePage) getActivity()).getDataHome("4");
            }
        });

        CallCenterBTN.setOnClickListener(view -> {
            if (getActivity() instanceof WelcomePage) {
                ((WelcomePage) getActivity()).getDataHome("3");
            }
        });

        HowToBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof WelcomePage) {
                    ((WelcomePage) getActivity()).getDataHome("1");
                }
            }
        });

        BankCardAppBTN.setOnClickListener(view -> {
            // An exact, case-sensitive match on the manufacturer string picks the store; any other
            // value, including a differently cased one, takes the other branch.
            if (manufacturer.equals("HUAWEI")) {
                //Open in Huawei AppGallery
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("appmarket://details?id=com.bankkart.mobil"));
                    // Setting the package limits the intent to that one store app. If it is not
                    // installed, startActivity throws ActivityNotFoundException and a toast is
                    // shown instead of falling back to another handler.
                    i.setPackage("com.huawei.appmarket");
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getActivity(), "Huawei AppGallery not found!", Toast.LENGTH_SHORT).show();
                }
            } else {
                //Open in Google Play Store
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.bankkart.mobil"));
                    i.setPackage("com.android.vending");
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getActivity(), "Google Play not found!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * The activity argument is ignored, and the fragment is created without arguments.
     */
    public static ZiraatLoginMenuFirstFragment newInstance(Activity activity) {
        return new ZiraatLoginMenuFirstFragment();
    }

    /**
     * Needs view to be assigned first, so it is called right after inflation.
     */
    private void initView() {
        HowToBTN = view.findViewById(R.id.howToBTN);
        NearestZiraatBTN = view.findViewById(R.id.nearestZiraatBTN);
        CurrencyBTN = view.findViewById(R.id.currencyBTN);
        CallCenterBTN = view.findViewById(R.id.callCenterBTN);
        BankCardAppBTN = view.findViewById(R.id.BankCardAppBTN);
    }
}
