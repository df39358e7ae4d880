/*
 * Feeds the drawer's ExpandableListView from a list of header MbaMenu items and a map from each
 * header's menuName to its child MbaMenu items. Group and child views are built by looking up
 * children by the header's name, so header names need to match the map keys and be distinct. Rows
 * reuse the recycled convertView when one is passed in and inflate a layout otherwise. Ids are
 * plain positions and are declared not stable.
 */
package com.bratavik.mobile.drawer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "ExpandableListAdapter";
    private Context _context;
    private List<MbaMenu> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<MbaMenu>> _listDataChild;

    public ExpandableListAdapter(Context context, List<MbaMenu> listDataHeader,
                                 HashMap<String, List<MbaMenu>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Expects the group to have a child list; because getChildrenCount reports 0 for groups
        // without one, the list view does not ask for their children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).getMenuName())
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Positions serve as ids, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final MbaMenu childText = (MbaMenu) getChild(groupPosition, childPosition);
        String childTextString = childText.getMenuName();

        // A layout is inflated only when there is no recycled view to reuse; the text is set again
        // either way.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childTextString);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        Log.e(TAG, "getChildrenCount:groupPosition  "+groupPosition);
        // A group without a child list (the logout header) reports no children, so it never
        // expands.
        List<MbaMenu> children = this._listDataChild.get(this._listDataHeader.get(groupPosition).getMenuName());
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = ((MbaMenu) getGroup(groupPosition)).getMenuName();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);

        MbaMenu group = (MbaMenu) getGroup(groupPosition);
        // An icon of 0 means none, so the ImageView is left as it is for that group.
        if (group.getMenuIcon() != 0)
            (((ImageView) convertView.findViewById(R.id.listIcon))).setImageResource(group.getMenuIcon());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected and handles clicks.
        return true;
    }
}
