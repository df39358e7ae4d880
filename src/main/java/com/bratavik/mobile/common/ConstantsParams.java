package com.bratavik.mobile.common;

/**
 * Fixed values shared by the app. REQUEST_SERIAL is the key string CryptLib derives its AES key
 * from when the login password is stored in the session; the IV string is the vi_ resource.
 */
public final class ConstantsParams {

    public static final String REQUEST_SERIAL = "b7R2kQ9vXe4LmT8s";

    private ConstantsParams() {
    }
}
