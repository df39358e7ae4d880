package com.bratavik.mobile.palpay.dt;

import java.io.Serializable;

/**
 * One amount of a top-up slap (Slap). The app reads nothing of it, so it holds no fields of its own.
 */
public class OriginAmount implements Serializable {

    private static final long serialVersionUID = 1L;
}
