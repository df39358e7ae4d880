/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider): the page transition
 * animations, only the one dashboard.MainDashboard uses. Not the library's own source.
 */
package com.smarteist.autoimageslider;

/**
 * How a {@link SliderView} changes from one page to the next.
 */
public enum SliderAnimations {
    /** The new page simply replaces the old one, with no transformation. */
    SIMPLETRANSFORMATION
}
