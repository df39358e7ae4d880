package com.bratavik.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CustomAdapterList;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * First tab of LocatorTabActivity. Lists the ATMs from the "atmList" extra, nearest first, with a
 * text filter on the name. Tapping an ATM opens Maps on its position, since ATMs carry no phone or
 * working hours for BranchDetails to show.
 */
public class ATMLocator extends Fragment {

    private EditText atmSearchView;

    public ListView atmListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> userDT = session.getSessionDetails();

        // Same rule as BranchLocator: Arabic only when the session language contains "ar", set
        // before inflating so the layout uses that locale.
        if (userDT != null && userDT.get("languageLocal") != null && !userDT.get("languageLocal").trim().equals("") && userDT.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(getActivity());
        } else {
            MyLocale.setLocaleEn(getActivity());
        }

        View view = inflater.inflate(R.layout.atm_locator, container, false);

        // Each row is [name, distance text, index into sortedAtms]. The index lets a click find
        // the ATM again after the adapter's filter has changed the row positions.
        final List<String[]> atmListViewItems = new ArrayList<>();
        final List<AtmsDT> sortedAtms = new ArrayList<>();

        ArrayList<AtmsDT> list = (ArrayList<AtmsDT>) getActivity().getIntent().getSerializableExtra("atmList");
        if (list != null) {
            List<Object[]> known = new ArrayList<>();
            List<Object[]> unknown = new ArrayList<>();
            ResourceUtility resourceUtility = new ResourceUtility();
            for (AtmsDT atm : list) {
                if (atm == null) {
                    continue;
                }
                String str = resourceUtility.distance(atm.getLatitude() == null ? "" : atm.getLatitude(),
                        atm.getLongitude() == null ? "" : atm.getLongitude(), getActivity());
                double dis = numericDis(str);
                // ATMs without a known distance keep their list order after the located ones.
                if (dis == 0) {
                    unknown.add(new Object[]{dis, str, atm});
                } else {
                    known.add(new Object[]{dis, str, atm});
                }
            }
            // A stable sort, so ATMs at the same distance keep their list order.
            Collections.sort(known, (a, b) -> Double.compare((Double) a[0], (Double) b[0]));
            known.addAll(unknown);

            Integer counter = 0;
            for (Object[] entry : known) {
                AtmsDT atm = (AtmsDT) entry[2];
                atmListViewItems.add(new String[]{atm.getAtmName(), (String) entry[1], counter.toString()});
                sortedAtms.add(atm);
                counter++;
            }
        }

        atmListView = view.findViewById(R.id.atmLocatorList);
        atmSearchView = view.findViewById(R.id.atmSearchView);

        final CustomAdapterList atmAdapter = new CustomAdapterList(getActivity(),
                R.layout.rowlist_activity, atmListViewItems, "1", "I");
        atmListView.setAdapter(atmAdapter);
        atmSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = atmSearchView.getText().toString().toLowerCase(Locale.getDefault());
                atmAdapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

        atmListView.setOnItemClickListener((parent, rowView, position, id) -> {
            AtmsDT atm = sortedAtms.get(Integer.parseInt(atmListViewItems.get(position)[2]));

            Intent mapIntent = new Intent(getActivity(), Maps.class);
            mapIntent.putExtra("latitude", atm.getLatitude());
            mapIntent.putExtra("longitude", atm.getLongitude());
            mapIntent.putExtra("LocName", atm.getAtmName());
            mapIntent.putExtra("address", atm.getAddress());
            startActivity(mapIntent);
        });

        return view;
    }

    /**
     * Turns distance text such as "~ 3.5 Km" into 3.5, as BranchLocator does. Empty or non-numeric
     * text gives 0, which means the distance is unknown.
     */
    private double numericDis(String str) {
        String sdis = str.replaceAll("~", "").replaceAll(",", ".").replaceAll("Km", "").trim();

        if (sdis.equals("") || !ResourceUtility.isNumeric(sdis)) return 0;
        else return Double.parseDouble(sdis);
    }

}
