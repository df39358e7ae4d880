/*
 * Stand-in for the embedded ZXing scanner library (jim.h.common.android.zxinglib): IntentResult, the
 * parsed outcome of a scan. Not the library's own source.
 */
package jim.h.common.android.zxinglib.integrator;

/**
 * What the scanner read: the decoded text and the barcode format name, both null when the scan was
 * cancelled.
 */
public final class IntentResult {

    private final String contents;
    private final String formatName;

    IntentResult(String contents, String formatName) {
        this.contents = contents;
        this.formatName = formatName;
    }

    /** The decoded text of the barcode. */
    public String getContents() {
        return contents;
    }

    /** The barcode format, e.g. "QR_CODE". */
    public String getFormatName() {
        return formatName;
    }
}
