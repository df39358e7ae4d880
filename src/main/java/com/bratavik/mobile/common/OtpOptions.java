package com.bratavik.mobile.common;

import com.bratavik.mobile.R;

/**
 * The one-time password channel that the OTP options' radio buttons stand for, as the requests'
 * otpType sends it: "0" SMS, "1" email, "2" both.
 */
public final class OtpOptions {

    private OtpOptions() {
    }

    /** The channel of the checked button, or current when the id is none of the three. */
    public static String channelOf(int checkedId, String current) {
        if (checkedId == R.id.bothRB) {
            return "2";
        } else if (checkedId == R.id.emailRB) {
            return "1";
        } else if (checkedId == R.id.smsRB) {
            return "0";
        }
        return current;
    }
}
