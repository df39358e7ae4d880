/*
 * Stand-in for the accordion list library (com.sysdata.widget.accordion), which no registry
 * serves: what the app's rate screen uses of it. An item of the list; its id tells which row is
 * expanded.
 */
package com.sysdata.widget.accordion;

public abstract class Item {

    public abstract int getUniqueId();
}
