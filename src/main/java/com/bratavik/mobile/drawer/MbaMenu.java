/*
 * Holds one drawer menu entry: the name that is shown and used as the key for child lists, a flag
 * for having children, an optional activity class, a drawable id for the icon and a function name.
 * The four-argument constructor passes icon 0, which the adapter reads as no icon. The no-argument
 * constructor together with the setters allows the fields to be filled in one by one.
 */
package com.bratavik.mobile.drawer;

public class MbaMenu {

    private String menuName;
    /**
     * The activity class for this entry, stored here without being read by this class.
     */
    private Class<?> className;
    private boolean hasChild;
    private int menuIcon;
    /**
     * Carried as given; nothing in this class reads it.
     */
    private String functionName;

    public MbaMenu() {
    }

    public MbaMenu(String menuName, boolean hasChild, Class<?> className,  String functionName) {
        this(menuName,hasChild, className, 0, functionName);
    }

    public MbaMenu(String menuName, boolean hasChild, Class<?> className, int icon, String functionName) {
        this.hasChild = hasChild;
        this.menuName = menuName;
        this.className = className;
        this.menuIcon = icon;
        this.functionName = functionName;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public Class<?> getClassName() {
        return className;
    }

    public void setClassName(Class<?> className) {
        this.className = className;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
