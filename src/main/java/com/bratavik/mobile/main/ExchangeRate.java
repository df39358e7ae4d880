/*
 * Fragment listing exchange rates from the currency list passed in the host activity's intent
 * extra "currList". The list is shown through MyListAdapterExchangeRate and then sized by
 * fixListHeight to the full height of its rows, so every row is laid out at once.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;

public class ExchangeRate extends Fragment {

    private List<CurrencyDT> arrayListFromExhangeRate;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = inflater.inflate(R.layout.exchange_rate_activity, container, false);
        listView = v.findViewById(R.id.listExchangeRate);

        // get datatransfer from the previous screen
        arrayListFromExhangeRate = (List<CurrencyDT>) getActivity().getIntent().getSerializableExtra("currList");

        MyListAdapterExchangeRate adapter = new MyListAdapterExchangeRate(requireActivity(), arrayListFromExhangeRate);
        listView.setAdapter(adapter);
        fixListHeight(listView);
        return v;
    }

    /**
     * Sets the list height to the sum of each row's measured height plus one divider height per
     * row; three rows of 60px with a 1px divider give 183px. Each row is built through
     * adapter.getView and measured with unspecified specs (0, 0), so it takes its wrapped size. It
     * returns false and changes nothing when the list has no adapter.
     */
    public boolean fixListHeight(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter != null) {
            int numberOfItems = adapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = adapter.getView(itemPos, null, list);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = list.getDividerHeight() *
                    (numberOfItems );

            // Set list height.
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            list.setLayoutParams(params);
            list.requestLayout();

            return true;
        }else
            return false;
    }



}
