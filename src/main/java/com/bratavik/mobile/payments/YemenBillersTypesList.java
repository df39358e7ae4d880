/*
 * Lists the billers of a chosen category and, for a tapped biller, fetches service configuration
 * in two chained requests before opening the payment bottom sheet. onCreate reads the category and
 * billers from the extras put by YemenBillersList and fills the list through
 * YemenBillersTypesListAdapter, whose row taps call getServiceAndConfig with a null service. The
 * first reply's first service and the biller are kept in fields, and the method calls itself with
 * that service. The second reply supplies denominations, and the stored category, biller, service
 * and denomination list go to PaymentBottomSheetFragment as arguments.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalio.it.bean.bean.request.dt.BillersDT;
import com.evvalio.it.bean.bean.request.dt.CategoryDT;
import com.evvalio.it.bean.bean.request.dt.DenominationDT;
import com.evvalio.it.bean.bean.request.dt.ServiceDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigReqDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigRespDT;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YemenBillersTypesList extends TemplateMng {

    private static final String TAG = "YemenBillersList";

    private RecyclerView billerList;
    /**
     * Set once in onCreate from the extras and forwarded to the payment sheet.
     */
    private CategoryDT selectedCategory;
    /**
     * These fields are shared by the two chained requests: the first reply sets them and the
     * second reply reads them to build the sheet arguments.
     */
    private ServiceDT serviceDT;
    private BillersDT billerDT;
    private List<DenominationDT> denominationList;

    public YemenBillersTypesList() {
        super(R.layout.yemen_biller_list, R.string.page_title_bill_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Both extras are required: selectedCategory is dereferenced just below for its logo, and
        // the unchecked cast expects the billers list stored under categoryTypes.
        selectedCategory = (CategoryDT) getIntent().getSerializableExtra("selectedCategory");
        List<BillersDT> categoryTypes = (List<BillersDT>) getIntent().getSerializableExtra("categoryTypes");

        // Only the category logo is passed, so every biller row shows that same image.
        YemenBillersTypesListAdapter myRecyclerViewAdapter = new YemenBillersTypesListAdapter(this, categoryTypes, selectedCategory.getImgLogo());
        billerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        billerList.setAdapter(myRecyclerViewAdapter);
    }

    private void initView() {

        billerList = findViewById(R.id.billersList);

    }

    /**
     * get yemen services
     *
     */
    void getServiceAndConfig(BillersDT biller, ServiceDT ser) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();

        // Create Session Manager.
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        ServicesConfigReqDT servicesConfigReqDT = new ServicesConfigReqDT();
        servicesConfigReqDT.setFunctionName("M11YBP10");
        // biller must be non-null, since its code is read here on both passes.
        servicesConfigReqDT.setBillerCode(biller.getBillerCode());

        if (ser != null)
        {
            servicesConfigReqDT.setServiceType(ser.getServiceCode());
            servicesConfigReqDT.setDenoFlag(ser.getHasDenomination());
            servicesConfigReqDT.setConfigFlag(ser.getHasInptConfg());
        }

        servicesConfigReqDT = (ServicesConfigReqDT) retrofit.authMethod(servicesConfigReqDT, "billsPaySy/serviceConfigList", "M11YBP10");

        Call<ServicesConfigRespDT> call = MyRetrofit.getInstance().create(this).serviceConfigList(servicesConfigReqDT);
        call.enqueue(new Callback<ServicesConfigRespDT>() {

            @Override
            public void onResponse(Call<ServicesConfigRespDT> call, Response<ServicesConfigRespDT> response) {

                try {

                    // getErrorCode is called before equals, so a body with a null code throws and
                    // is handled by the catch, which shows the general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        if (ser == null) {

                            // Only the first service is used; an empty service list makes get(0)
                            // throw, which the catch below turns into the general error.
                            serviceDT = response.body().getService().get(0);
                            // Stored so the second pass can still forward this biller after the
                            // first callback returns, then the method recurses with the chosen
                            // service.
                            billerDT = biller;

                            // second req to get denomination and config.
                            getServiceAndConfig(biller, serviceDT);

                        } else {

                            Log.e(TAG, "onResponse: response.body() 00" + response.body());

                            // Initialize denomination
                            denominationList = new ArrayList<>();

                            // A null or empty denomination list keeps the new empty list, so the
                            // sheet always receives a non-null list.
                            if (response.body().getDenomination() != null && !response.body().getDenomination().isEmpty()) {
                                denominationList = response.body().getDenomination();
                            }

                            // The sheet receives only bundle arguments, so the fields set on the
                            // first pass must still hold this biller and service.
                            PaymentBottomSheetFragment paymentBottomSheetFragment = new PaymentBottomSheetFragment();
                            Bundle data = new Bundle();
                            data.putSerializable("selectedCategory", selectedCategory);
                            data.putSerializable("biller", billerDT);
                            data.putSerializable("service", serviceDT);
                            data.putSerializable("denoList", (Serializable) denominationList);
                            paymentBottomSheetFragment.setArguments(data);
                            paymentBottomSheetFragment.setCancelable(true);
                            paymentBottomSheetFragment.show(getSupportFragmentManager(), paymentBottomSheetFragment.getTag());

                        }

                    } else {
                        mProgressDialog.dismiss();
                        CustomDialog.showDialogError(YemenBillersTypesList.this, response.body() == null || response.body().getErrorMessage() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }


                    // Closes the dialog on any path that reaches here without throwing.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors thrown while handling the reply also close the dialog and show the
                    // general error.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(YemenBillersTypesList.this, getString(R.string.generalError));
                }

            }

            @Override
            public void onFailure(Call<ServicesConfigRespDT> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // With no response at all, the general error text is shown instead of a server
                // message.
                CustomDialog.showDialogError(YemenBillersTypesList.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

        });

    }

}
