/*
 * Stand-in for the embedded ZXing scanner library (jim.h.common.android.zxinglib): IntentIntegrator,
 * as called by beneficiary.NewBeneficiaryInsideTheBank and transfer.TransferInsideTheBank. The camera
 * scanner itself is a device; this only builds the scan request and reads its result. Not the
 * library's own source.
 */
package jim.h.common.android.zxinglib.integrator;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the barcode scanner screen for a result and parses what it returns. The scan is started with
 * {@link #REQUEST_CODE}; the scanner answers with RESULT_OK and the extras {@link #EXTRA_RESULT} (the
 * decoded text) and {@link #EXTRA_RESULT_FORMAT} (the barcode format name).
 */
public final class IntentIntegrator {

    /** Request code of the scan; callers pass it back to {@link #parseActivityResult}. */
    public static final int REQUEST_CODE = 195543262;

    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    public static final String EXTRA_LAYOUT_ID = "LAYOUT_ID";
    public static final String EXTRA_VIEW_FINDER_VIEW_ID = "VIEW_FINDER_VIEW_ID";
    public static final String EXTRA_PREVIEW_VIEW_ID = "PREVIEW_VIEW_ID";
    public static final String EXTRA_USE_FRONT_LIGHT = "USE_FRONT_LIGHT";
    public static final String EXTRA_RESULT = "SCAN_RESULT";
    public static final String EXTRA_RESULT_FORMAT = "SCAN_RESULT_FORMAT";

    private IntentIntegrator() {
    }

    /**
     * Opens the scanner screen with the given capture layout and the ids of its viewfinder and camera
     * preview views, with or without the flashlight on.
     */
    public static void initiateScan(Activity activity, int layoutResId, int viewFinderViewResId,
                                    int previewViewResId, boolean useFrontLight) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra(EXTRA_LAYOUT_ID, layoutResId);
        intent.putExtra(EXTRA_VIEW_FINDER_VIEW_ID, viewFinderViewResId);
        intent.putExtra(EXTRA_PREVIEW_VIEW_ID, previewViewResId);
        intent.putExtra(EXTRA_USE_FRONT_LIGHT, useFrontLight);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Reads a scanner result. Returns null when {@code requestCode} is not {@link #REQUEST_CODE};
     * otherwise a result whose contents and format are null unless the scan succeeded.
     */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra(EXTRA_RESULT),
                    intent.getStringExtra(EXTRA_RESULT_FORMAT));
        }
        return new IntentResult(null, null);
    }
}
