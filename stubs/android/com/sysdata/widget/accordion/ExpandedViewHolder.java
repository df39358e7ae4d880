/*
 * Stand-in for the accordion list library (com.sysdata.widget.accordion): the view holder of the
 * one expanded row.
 */
package com.sysdata.widget.accordion;

import android.view.View;

public abstract class ExpandedViewHolder extends ItemAdapter.ItemViewHolder<ExpandableItemHolder> {

    protected ExpandedViewHolder(View itemView) {
        super(itemView);
    }
}
