/*
 * Follow-up tab fragment that loads the customer's cheque book requests from the server and lists
 * them. onCreateView inflates the layout, keeps the list view and immediately starts the request.
 * The request is built from the session's language, client id and customer number and is passed
 * through MyRetrofit.authMethod before it is sent. On error code "0" the asynchronous callback
 * fills chequeBookCustomListView and attaches a new MyListAdapterChequeBooks; any other result
 * shows an error dialog.
 */
package com.bratavik.mobile.chequebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapterChequeBooks;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChequeBookRequestView extends Fragment {

    View view;

    LayoutInflater inflater;
    MyListAdapterChequeBooks adapter;
    /**
     * Replaced with a new list on each successful load, so entries never pile up across loads.
     */
    private ArrayList<ChequeBookFollowDT> chequeBookCustomListView = new ArrayList<>();
    private ListView followUpListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.cheque_book_follow_up, container, false);

        this.inflater = inflater;

        followUpListView = (ListView) view.findViewById(R.id.chequeBookFollowUpListView);
        ChequeBookFollowUp();

        return view;
    }

    private void ChequeBookFollowUp() {

        // Any loader that is still showing is hidden before a new one is shown.
        TemplateMng.hideDialog();

        TemplateMng.showGIFDialog(getActivity());

        HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();

        RequestCommonDT request = new RequestCommonDT();


        request.setLang(user.get("language"));
        request.setClientId(user.get("clientID"));
        request.setCustomerNo(user.get("customerNumber"));

        RequestCommonDT finalChequeBookFollowUpReq = new MyRetrofit(getActivity()).authMethod(request, "chqBooks/followUpChequeList", "");

        MyRetrofit.getInstance().create(getActivity()).followUpChequeList(finalChequeBookFollowUpReq).enqueue(new Callback<ChequeBookFollowRespDT>() {
            @Override
            public void onResponse(Call<ChequeBookFollowRespDT> call, Response<ChequeBookFollowRespDT> response) {

                try {

                    if (response.body() == null) {

                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;

                    } else {

                        // Error code "0" means success: the body's list is copied into a fresh
                        // list, and a new adapter with false as its third argument is attached.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            TemplateMng.hideDialog();
                            chequeBookCustomListView = new ArrayList<>();
                            chequeBookCustomListView.addAll(response.body().getChequeBookDt());
                            // requireNonNull throws if the fragment has no activity by the time
                            // the response arrives; the catch then hides the loader and prints the
                            // trace.
                            adapter = new MyListAdapterChequeBooks(Objects.requireNonNull(getActivity()), chequeBookCustomListView,false);
                            followUpListView.setAdapter(adapter);
                        } else {
                            TemplateMng.hideDialog();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }

                    }

                    // Reached after both non-null branches, so the loader is hidden on every path
                    // that gets here.
                    TemplateMng.hideDialog();

                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChequeBookFollowRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                // isAdded guards the dialog, so a failure that arrives after the fragment has left
                // its activity shows nothing.
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });
    }
}
