/*
 * Lists the branches passed in the host activity's "branchList" extra, nearest first. Each
 * BranchDT becomes a Branch carrying its distance text and parsed distance. A HashMap keyed by
 * distance is copied into a TreeMap to sort it. The sorted order fills two parallel lists: display
 * rows for CustomAdapterList and BranchDT objects for the details screen. Typing filters the
 * adapter. Tapping a row sends that branch to BranchDetails as a positional string list.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CustomAdapterList;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class BranchLocator extends Fragment {

    private IEditText branchSearchView;

    public ListView BranchListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> userDT = session.getSessionDetails();

        // Arabic is chosen only when the session's languageLocal contains "ar". A null map, or a
        // missing or blank value, falls back to English.
        if (userDT != null && userDT.get("languageLocal") != null && !userDT.get("languageLocal").trim().equals("") && userDT.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(BranchLocator.this.getActivity());
        } else {
            MyLocale.setLocaleEn(BranchLocator.this.getActivity());
        }

        View view = inflater.inflate(R.layout.branch_locator, container, false);
        // Each row is {branch name, distance text, index into braDetails}, and the adapter
        // displays it.
        final List<String[]> branchListViewItems = new ArrayList<>();

        final ArrayList<Branch> branchList = new ArrayList<>();


        // Keys are distances, so equal keys would overwrite each other. The loop below makes each
        // key unique before inserting.
        Map<Double, Branch> distBraMap = new HashMap<>();
        // Filled in ascending-distance order, so element n matches the row whose third entry is
        // "n".
        final Vector<BranchDT> braDetails = new Vector<>();

        // Without the extra, both lists stay empty and the adapter shows no rows.
        if (getActivity().getIntent().getSerializableExtra("branchList") != null) {

            ArrayList<BranchDT> list = (ArrayList<BranchDT>) getActivity().getIntent().getSerializableExtra("branchList");
            for (int i = 0; i < list.size(); i++) {
                BranchDT branchDT = list.get(i);


                String str = new ResourceUtility().distance(branchDT.getLatitude(), branchDT.getLongitude(), getActivity());
                // Gives 0 when the text is not a number. That value then selects the list position
                // as the key below.
                double dis = numericDis(str);

                Branch braObj = new Branch().convertWSBranchDT(branchDT);
                braObj.setDist(dis);
                braObj.setStrDist(str);

                // branches without a known distance are keyed by their position
                // Unknown-distance branches use their list position as key. Item 3 therefore
                // sorts between branches at 2.5 and 3.4 km.
                // A key already taken is nudged by 0.01 until free, e.g. two branches at 1.2 km
                // become keys 1.2 and 1.21.
                double key = dis == 0 ? i : dis;
                while (distBraMap.containsKey(key)) key += 0.01;
                distBraMap.put(key, braObj);
                branchList.add(braObj);
            }

            //sort distance

            Map<Double, Branch> distBraMapSorted = new TreeMap<>(distBraMap);

            //end sort distance
            Integer counter = 0;
            // TreeMap.values iterates in ascending key order, so counter numbers the branches from
            // nearest to farthest.
            for (Branch braObj : distBraMapSorted.values()) {

                String[] a = {braObj.getBranchName(), braObj.getStrDist(), counter.toString()};
                branchListViewItems.add(a);

                braDetails.add(braObj.convertBranchToWS());

                counter++;
            }


        }

        BranchListView = view.findViewById(R.id.LocatorList);
        branchSearchView = view.findViewById(R.id.branchSearchView);


        // The search icon is set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            branchSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }
        final CustomAdapterList codesAdapter = new CustomAdapterList(BranchLocator.this.getActivity(),
                R.layout.rowlist_activity, branchListViewItems, "1", "I");
        BranchListView.setAdapter(codesAdapter);
        branchSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Lowercased with the default locale and sent to the adapter's filter after every
                // edit, including when the box is cleared.
                String text = branchSearchView.getText().toString().toLowerCase(Locale.getDefault());
                codesAdapter.filter(text);

            }

            /****************************************************************************/
            /***************** Empty Methods ********************************************/
            /****************************************************************************/
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

        BranchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {


                // Parses the row's third entry to get the matching BranchDT, instead of indexing
                // braDetails by the clicked position.
                BranchDT braDetail = braDetails.get(Integer.parseInt(branchListViewItems.get(position)[2]));

                ArrayList<String> branchObj = new ArrayList<String>();
                String name = braDetail.getBranchName();
                branchObj.add(name);

                String address = braDetail.getAddress();
                branchObj.add(address);

                String phone = braDetail.getTelNum();
                branchObj.add(phone);

                String workingHour = braDetail.getWorkHours();

                branchObj.add(workingHour);

                // Empty placeholder that keeps corporate service, latitude and longitude at
                // indices 5, 6 and 7, where BranchDetails reads them.
                String servicesCon = "";

                branchObj.add(servicesCon);

                String corpService = braDetail.getCorporateService();
                branchObj.add(corpService);

                String latitude = braDetail.getLatitude();
                branchObj.add(latitude);

                String longitude = braDetail.getLongitude();
                branchObj.add(longitude);

                Intent myIntent = new Intent(BranchLocator.this.getActivity(), BranchDetails.class);
                myIntent.putStringArrayListExtra("BranchObj", branchObj);
                BranchLocator.this.startActivity(myIntent);
            }

        });

        return view;
    }

    /**
     * Turns distance text into a number by removing "~" and "Km" and turning a comma decimal mark
     * into a dot. For example, "~1,5 Km" becomes "1.5", which gives 1.5. Blank or non-numeric text
     * gives 0.
     */
    private double numericDis(String str) {

        String sdis = str.replaceAll("~", "").replaceAll(",", ".").replaceAll("Km", "").trim();

        if (sdis.trim().equals("") || !ResourceUtility.isNumeric(sdis)) return 0;
        else return Double.parseDouble(sdis.trim());


    }

}
