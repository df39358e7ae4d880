/*
 * Stand-in for the accordion list library (com.sysdata.widget.accordion): holds one item of the
 * list.
 */
package com.sysdata.widget.accordion;

public class ExpandableItemHolder {

    public final Item item;

    public ExpandableItemHolder(Item item) {
        this.item = item;
    }
}
