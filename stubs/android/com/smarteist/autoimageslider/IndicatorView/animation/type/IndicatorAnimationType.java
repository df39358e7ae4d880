/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider): the page indicator's
 * animation types, only the one dashboard.MainDashboard uses. Not the library's own source.
 */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * How the slider's page indicator moves from one dot to the next.
 */
public enum IndicatorAnimationType {
    /** The selected dot stretches towards the next one and then shrinks into it. */
    WORM
}
