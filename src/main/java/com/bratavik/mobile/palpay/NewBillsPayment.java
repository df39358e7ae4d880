/*
 * Runs the bill payment screen for one vendor. It reads the vendor, the due-payments response, an
 * auth code and a subscription number from the launching intent, lists the bills through
 * BillsListAdapter, and lets the user pick a debit account from AccountsList. When the adapter's
 * pay button passes validation(), confirmPayment sends a validation-payment request and, on error
 * code "0", opens NewBillsPaymentConf with the request, the response, the chosen account and the
 * bill. checkOTP runs asynchronously at start and fills the OTP, SMS and e-mail flags that
 * confirmPayment and the next screen read; until it answers they stay false.
 */
package com.bratavik.mobile.palpay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsRespDT;
import com.bratavik.mobile.palpay.dt.Payments;
import com.bratavik.mobile.palpay.dt.Vendor;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBillsPayment extends TemplateMng {

   private RecyclerView billsList;
   private TextView providerNameTxt;
   private ImageView providerIcon;
   private AccountBox AccountList;
   private DuePaymentsRespDT respDT;
   private Vendor vendor;
   private String authCode;
   private String subscriptionNumber;
   /**
    * Null until an account is picked. It is only forwarded to the confirmation screen, while the
    * request reads the account number from the account box text.
    */
   private AccountDT accountDT;
   private boolean otpOptionsFlag;    // true -> OTP | false -> NO OTP
   /**
    * smsFlag and emailFlag are not read here; they are passed on to the confirmation screen.
    */
   private boolean smsFlag;
   private boolean emailFlag;
   private static final String TAG = "NewBillsPayment";

   public NewBillsPayment() {
      super(R.layout.bills_payment_pal_pay, R.string.bills_payment);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Views must be bound before the extras are written into them below.
      initView();

      // Started before the extras are read and answered later, so a pay tap before the answer
      // sends OTP type "0".
      checkOTP();

      // vendor and respDT must be present in the intent, since the next lines dereference both.
      vendor = (Vendor) getIntent().getSerializableExtra("vendor");
      respDT = (DuePaymentsRespDT) getIntent().getSerializableExtra("respDT");
      getIntent().getStringExtra("functionName");
      authCode = getIntent().getStringExtra("authCode");
      subscriptionNumber = getIntent().getStringExtra("subscriptionNumber");

      providerNameTxt.setText(vendor.getName());

      Glide.with(this).load(vendor.getLogoUrl()).into(providerIcon);

      // Passing this activity matters: the adapter casts its Activity to NewBillsPayment for
      // validation() and confirmPayment.
      BillsListAdapter adapter = new BillsListAdapter(this, respDT.getPayments(), vendor,respDT.getfPayeRefNo());
      billsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      billsList.setAdapter(adapter);

      AccountList.setArrowImageView(getResources().getDrawable(R.drawable.ic_arrow_down));
      AccountList.setHint(getString(R.string.selectAccountNumber));

      AccountList.setOnClickListener(view -> {
         Intent intent = new Intent(NewBillsPayment.this, AccountsList.class);
         intent.putExtra("Link", "accountsToBeDebited/getAccounts");
         intent.putExtra("Method", "accountsToBeDebited");
         intent.putExtra("FromAccountSelected", true);
         // Request code 100 is the one onActivityResult checks for.
         startActivityForResult(intent, 100);
      });
   }

   // get Selected Account as List Item
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // A cancelled pick or another request code leaves any earlier account selection in place.
      if (resultCode == RESULT_OK && requestCode == 100) {
         if (data.getSerializableExtra("DT") != null) {
            accountDT = (AccountDT) data.getSerializableExtra("DT");

            // The number written here is what validation() measures and what confirmPayment
            // encodes into the request.
            AccountList.setAccountNumberTView(accountDT.getAccountNumber());
            AccountList.setAccountNameTView(accountDT.getDesEng());
         }
      }
   }

   /**
    * Builds the payment validation request from the session, the selected account, the vendor and
    * the bill, and sends it asynchronously. amtToPay is sent as given, and QuryComm becomes the
    * partial payment flag. A progress dialog stays up until the response or failure callback.
    */
   void confirmPayment(Payments bill, String amtToPay, boolean QuryComm) {
      showGIFDialog(this);

      SessionManager sessionManager = new SessionManager(NewBillsPayment.this);
      HashMap<String, String> userInformation = sessionManager.getSessionDetails();

      MyRetrofit myRetrofit = new MyRetrofit(NewBillsPayment.this);
      ConfirmPaymentReqDT requestDT = new ConfirmPaymentReqDT();

      requestDT.setBranchCode(userInformation.get("branchCode"));
      // The account number comes from the account box text, not from accountDT, and is encoded
      // with MyBase.encode before sending.
      requestDT.setCusAccNum(MyBase.encode(AccountList.getAccountNumberTView().toString()));
      requestDT.setMobileNum(subscriptionNumber);
      requestDT.setVendorId(vendor.getId());
      requestDT.setVendorIsoCur(vendor.getAgreement().getIsoCurrency());
      requestDT.setAmount(amtToPay);
      // OTP type is "2" when checkOTP reported an OTP page and "0" otherwise, including when
      // checkOTP has not answered yet.
      requestDT.setOtpType(otpOptionsFlag ? "2" : "0");
      requestDT.setUserGenToken(authCode);
      requestDT.setFunctionName("M01PBP10");
      requestDT.setCommAmount(bill.getCommission());
      requestDT.setPartialPaymentFlag(QuryComm);
      requestDT.setCommission(bill.getCommission());
      requestDT.setCommissionOn(bill.getCommissionOn());
      requestDT.setBankCommission(bill.getBankcommission());

      // The result of authMethod is cast back to the request type, and that object is also what
      // the confirmation screen receives as "req".
      ConfirmPaymentReqDT finalRequest = (ConfirmPaymentReqDT) myRetrofit.authMethod(requestDT, "hbtf-palpay/validation-payment", "M01PBP10");
      Call<ConfirmPaymentRespDT> confirmPaymentVendorDTCall = MyRetrofit.getInstance().create(this).confirmTopUpPayment(finalRequest);

      confirmPaymentVendorDTCall.enqueue(new Callback<ConfirmPaymentRespDT>() {
         @Override
         public void onResponse(Call<ConfirmPaymentRespDT> call, Response<ConfirmPaymentRespDT> response) {
            try {
               // Success needs both a body and error code "0". A body with any other code shows
               // its error message, and a missing body or message shows the connection error.
               if (response.body() != null && response.body().getErrorCode().equals("0")) {
                  hideDialog();
                  Intent intent = new Intent(NewBillsPayment.this, NewBillsPaymentConf.class);
                  Bundle bundle = new Bundle();
                  bundle.putSerializable("resp", response.body());
                  bundle.putSerializable("req", finalRequest);
                  bundle.putSerializable("acc", accountDT);

                  intent.putExtras(bundle);
                  intent.putExtra("authCode", authCode);
                  intent.putExtra("vendor", vendor);
                  intent.putExtra("bill", bill);
                  intent.putExtra("smsFlag", smsFlag);
                  intent.putExtra("emailFlag", emailFlag);
                  intent.putExtra("partialFlag", QuryComm);
                  startActivity(intent);
               } else {
                  hideDialog();
                  CustomDialog.showDialogError(NewBillsPayment.this, response.body() == null || response.body().getErrorMessage() == null ?
                          getResources().getString(R.string.connectionError) : response.body().getErrorMessage()
                  );
               }

               hideDialog();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<ConfirmPaymentRespDT> call, Throwable t) {
            // Transport failures, with no HTTP response, show the general error.
            hideDialog();
            CustomDialog.showDialogError(NewBillsPayment.this, getString(R.string.generalError));
         }
      });
   }

   /**
    * Asks the server whether this function needs an OTP page, using the language, client, customer
    * and branch from the session.
    */
   private void checkOTP() {
      SessionManager sessionManager = new SessionManager(NewBillsPayment.this);
      HashMap<String, String> userInformation = sessionManager.getSessionDetails();

      MyRetrofit myRetrofit = new MyRetrofit(NewBillsPayment.this);
      OtpPageReqDT checkOtp = new OtpPageReqDT();
      checkOtp.setLang(userInformation.get("language"));
      checkOtp.setClientId(userInformation.get("clientID"));
      checkOtp.setCustomerNo(userInformation.get("customerNumber"));
      checkOtp.setFunctionName("M01PBP10");
      checkOtp.setBranchCode(userInformation.get("branchCode"));
      OtpPageReqDT finalRequest = (OtpPageReqDT) myRetrofit.authMethod(checkOtp, "otp/checkOtpPage", "M01PBP10");

      Call<OtpPageRespDT> allAccounts = MyRetrofit.getInstance().create(this).checkOneTimePasswordPage(finalRequest);
      allAccounts.enqueue(new Callback<OtpPageRespDT>() {

         @Override
         public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
            try {
               if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                  // The flags change only on error code "0", compared ignoring case; any other
                  // answer leaves them as they were.
                  otpOptionsFlag = response.body().isOtpPageFlag();
                  smsFlag = response.body().isMobileFlag();
                  emailFlag = response.body().isMailFlag();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
            CustomDialog.showDialogError(NewBillsPayment.this, getString(R.string.generalError));
         }
      });
   }

   /**
    * Called by the adapter before each confirmation. It fails, with an error dialog, only when no
    * account number is shown in the account box.
    */
   public boolean validation() {
      boolean isValid = true;
      if (AccountList.getAccountNumberTView().length() <= 0) {
         CustomDialog.showDialogError(this, getString(R.string.accountNumberMandatory));
         isValid = false;
      }

      return isValid;
   }

   private void initView() {
      AccountList = findViewById(R.id.AccountList);
      billsList = findViewById(R.id.billsList);
      providerIcon = findViewById(R.id.providerIcon);
      providerNameTxt = findViewById(R.id.providerNameTxt);
   }
}
