/*
 * Shows one account's description, number and IBAN, taken from the launching intent's extras, next
 * to a QR image. The QR payload joins the fixed prefix, the client name from the session details
 * and the account number. All of this is built once, in onCreate.
 */
package com.bratavik.mobile.accountdetails;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;

public class QRCode extends TemplateMng {

    ITextView accountDescTV;
    ITextView ibanTxtView;
    ImageView RQCodeImgView;
    ITextView accountNumberTV;

    /**
     * Hands the layout resource and the title string resource to the base class.
     */
    public QRCode() {
        super(R.layout.rq_code_activity, R.string.QRCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up only after the base class has run its onCreate with the layout
        // given in the constructor.
        super.onCreate(savedInstanceState);

        accountDescTV = (ITextView) findViewById(R.id.accountDescTV);
        accountNumberTV = (ITextView) findViewById(R.id.accountNumberTV);
        ibanTxtView = (ITextView) findViewById(R.id.IBANBBANTV);
        RQCodeImgView = (ImageView) findViewById(R.id.RQCodeImgView);

        SessionManager session;
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getSessionDetails();
        // If the session has no "clientName" entry, this is null, and the concatenation below then
        // writes the text "null" into the payload.
        String clientName = user.get("clientName");

        String accountType = getIntent().getStringExtra("AccountDesc");
        accountDescTV.setText(accountType);
        String accountNumber = getIntent().getStringExtra("AccountNumber");
        accountNumberTV.setText(accountNumber);
        String iban = getIntent().getStringExtra("IBAN");
        ibanTxtView.setText(iban);

        // Payload encoded in the QR image: fixed prefix, client name and account number
        String qrInputText = "###YCB$$$$" + "_____" + clientName + "_____" + accountNumber;

        try {
            Bitmap bitmap;
            // The encoder gets the payload, no extra bundle, the type name "TEXT_TYPE", the QR
            // format name and the number 500.
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrInputText, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), 500);
            bitmap = qrCodeEncoder.encodeAsBitmap();
            RQCodeImgView.setImageBitmap(bitmap);
        } catch (WriterException e) {
        }
    }
}
