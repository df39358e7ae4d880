/*
 * Shows one saved beneficiary and offers a button that opens the transfer screen for that
 * beneficiary's type. onCreate reads the beneficiary object from the "DT" extra and the type code
 * from the "beneficiaryType" extra. The parsed type (1, 2 or 4) sets the button label and reveals
 * the bank, SWIFT and BIC rows. For type 2 it also shows the country and a flag image looked up in
 * a local text table. The click listener reads the same two fields to forward the beneficiary to
 * the next screen. Bank and SWIFT rows are hidden at the end when their values are empty,
 * overriding the type-based reveals.
 */
package com.bratavik.mobile.beneficiary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;

public class BeneficiaryDetails extends TemplateMng {
    private BeneficiaryDT beneficiaryDT;
    /**
     * The "0" default is replaced in onCreate by the "beneficiaryType" extra. The caller must
     * supply a numeric string there, because a null or non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    private String beneficiaryType = "0";
    private boolean editFlag = true;

    public BeneficiaryDetails() {
        super(R.layout.beneficiary_details, R.string.Page_title_beneficiary_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView beneficiaryImg = findViewById(R.id.imageView4);
        // The background drawable is set only on Lollipop and later; older releases keep whatever
        // the layout defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            beneficiaryImg.setBackground(ContextCompat.getDrawable(BeneficiaryDetails.this, R.drawable.ic_beneficiary));
        }
        ImageView beneficiaryPosImg = findViewById(R.id.imageView5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            beneficiaryPosImg.setBackground(ContextCompat.getDrawable(BeneficiaryDetails.this, R.drawable.ic_map_marker));
        }
        IButton transferBtn = findViewById(R.id.transferBtn);
        TableRow bankNameLay = findViewById(R.id.bankNameLay);
        TableRow bicCodeLay = findViewById(R.id.BICCodeLay);
        TableRow swiftCode = findViewById(R.id.swiftCodeLay);
        ITextView headerTextview = findViewById(R.id.add_benef_txt_view);
        // The "DT" extra must be present, because beneficiaryDT is dereferenced below with no null
        // check.
        beneficiaryDT = (BeneficiaryDT) this.getIntent().getSerializableExtra("DT");
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");
        // Type 1 gets the inside-the-bank label. Type 2 gets the external label plus the bank,
        // SWIFT and BIC rows. Type 4 gets the local label plus the bank row. Any other code leaves
        // the layout's label and row visibility untouched.
        if (Integer.parseInt(beneficiaryType) == 1) {
            transferBtn.setText(R.string.trans_inside_the_bank_btn);
        } else if (Integer.parseInt(beneficiaryType) == 2) {
            transferBtn.setText(R.string.external_trans_btn);
            bankNameLay.setVisibility(View.VISIBLE);
            swiftCode.setVisibility(View.VISIBLE);
            bicCodeLay.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(beneficiaryType) == 4) {
            transferBtn.setText(R.string.local_trans_btn);
            bankNameLay.setVisibility(View.VISIBLE);
        }
        ITextView beneficiaryNameTV = findViewById(R.id.benefNameTV);
        beneficiaryNameTV.setText(beneficiaryDT.getBeneficiaryName());
        if (Integer.parseInt(beneficiaryType) == 2) {
            ITextView benefCountryTxt = findViewById(R.id.benefCountry);
            benefCountryTxt.setVisibility(View.VISIBLE);
            benefCountryTxt.setText(beneficiaryDT.getCountryDesc());
            ImageView flagImg = findViewById(R.id.ic_beneficiary_flag);
            // Rows of table "10" are looked up by the beneficiary's country description. The first
            // row's currency code, lowercased, is used as a drawable name, so a code "ABC"
            // resolves to drawable "abc". getIdentifier yields 0 when no drawable has that name,
            // and a null code is looked up as an empty name.
            ArrayList<TextTabAllParamsDT> listCountryFlags = ReadFromDB.getTextTabList2("10", beneficiaryDT.getCountryDesc());
            if (listCountryFlags != null && listCountryFlags.size() > 0) {
                int resourceId = getResources().getIdentifier(((listCountryFlags.get(0).getCurrencyCode() != null) ?
                        listCountryFlags.get(0).getCurrencyCode().toLowerCase() : ""), "drawable", getPackageName());
                flagImg.setImageResource(resourceId);
            }
        }
        // The type is parsed again on each click. The three checks are separate ifs, but the
        // values are exclusive, so at most one screen starts. Each passes the beneficiary under
        // "DT", the type string, and "addBeneFromDetais" set to true. A type other than 1, 2 or 4
        // makes the click do nothing.
        transferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(beneficiaryType) == 1) {
                    Intent intent = new Intent(BeneficiaryDetails.this, TransferInsideTheBank.class);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                    intent.putExtra("addBeneFromDetais", true);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("DT", beneficiaryDT);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
                if (Integer.parseInt(beneficiaryType) == 2) {
                    Intent intent = new Intent(BeneficiaryDetails.this, TransferInternational.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("DT", beneficiaryDT);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                    intent.putExtra("addBeneFromDetais", true);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
                if (Integer.parseInt(beneficiaryType) == 4) {
                    Intent intent = new Intent(BeneficiaryDetails.this, TransferLocal.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("DT", beneficiaryDT);
                    intent.putExtra("beneficiaryType", beneficiaryType);
                    intent.putExtra("addBeneFromDetais", true);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            }
        });
        ITextView benefAddress = findViewById(R.id.benefAddress);
        // Only the first address line is null-guarded to an empty string; account, nickname and
        // request date are passed to setText as they are.
        String address1 = beneficiaryDT.getBeneficiaryAddress1() == null ? "" : beneficiaryDT.getBeneficiaryAddress1();
        benefAddress.setText(address1);
        ITextView benefAccount = findViewById(R.id.benefAccount);
        benefAccount.setText(beneficiaryDT.getBeneficiaryAccount());
        ITextView benefNickname = findViewById(R.id.benefNicknameTxt);
        benefNickname.setText(beneficiaryDT.getBeneficiaryNick());

        // The category row is revealed only for types 2 and 4.
        if (Integer.parseInt(beneficiaryType) == 4 || Integer.parseInt(beneficiaryType) == 2) {
            TableRow benializaryTypeRow = findViewById(R.id.beneficiaryTypeRow);
            benializaryTypeRow.setVisibility(View.VISIBLE);
            ITextView benializaryTypeTxt = findViewById(R.id.beneficiaryTypeTxt);
            benializaryTypeTxt.setText(beneficiaryDT.getBeneficiaryCatDesc());
        }
        ITextView benefRequestDate = findViewById(R.id.requestDateTxt);
        benefRequestDate.setText(beneficiaryDT.getRequestDate());
        ITextView bankNameTxt = findViewById(R.id.bankNameTextView);
        // The bank name is trimmed for display, so " Bank " shows as "Bank".
        String bankName = beneficiaryDT.getBankName() != null ? beneficiaryDT.getBankName().trim() : "";
        bankNameTxt.setText(bankName);
        // This check runs after the type-based reveals, so a null or blank bank name hides the row
        // even for types 2 and 4.
        if (beneficiaryDT.getBankName() == null || beneficiaryDT.getBankName().trim().equals("")) {
            bankNameLay.setVisibility(View.GONE);
        }
        ITextView swiftCodeTxt = findViewById(R.id.swiftCode);
        swiftCodeTxt.setText(beneficiaryDT.getBankBIC());
        // The BIC is compared without trimming, so a whitespace-only value keeps the row visible.
        // Only the SWIFT row is hidden here; the BIC row revealed for type 2 stays as it was.
        if (beneficiaryDT.getBankBIC() == null || beneficiaryDT.getBankBIC().equals("")) {
            swiftCode.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
