/*
 * A fragment that, each time its view is created, fetches the customer's cheque book requests from
 * the "chqBooks/cancelChequeList" service and shows them in a list. cancelChequeBookRequest builds
 * the request from session values and sends it asynchronously. On success the returned items fill
 * a MyListAdapterChequeBooks; on any other outcome an error dialog appears. The GIF dialog is
 * shown before the call and hidden on every callback path.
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

public class ChequeBookRequestCancel extends Fragment {

    private ListView followUpListView;
    /**
     * Rebuilt from scratch on each successful response and used to back the adapter.
     */
    private ArrayList<ChequeBookFollowDT> chequeBookCustomListView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View chequeBookRequestCancelView = inflater.inflate(
                R.layout.cheque_book_follow_up, container, false);

        followUpListView = (ListView) chequeBookRequestCancelView.findViewById(R.id.chequeBookFollowUpListView);
        // Runs on every view creation, so returning to this screen reloads the list from the
        // server.
        cancelChequeBookRequest();

        return chequeBookRequestCancelView;
    }

    private void cancelChequeBookRequest() {
        // Any open dialog is dismissed first so the loading dialog does not stack.
        TemplateMng.hideDialog();
        TemplateMng.showGIFDialog(getActivity());
        final SessionManager sessionManager = new SessionManager(getActivity());

        HashMap<String, String> session = sessionManager.getSessionDetails();

        // build cancel cheque list request
        final RequestCommonDT requestDT = new RequestCommonDT();
        requestDT.setLang(session.get("language"));
        requestDT.setCustomerNo(session.get("customerNumber"));
        // The channel id is filled from the session's clientID value.
        requestDT.setChannelId(session.get("clientID"));
        //call cancel cheque list service---------------------------
        RequestCommonDT transferDt = new MyRetrofit(getActivity()).authMethod(requestDT, "chqBooks/cancelChequeList", "");
        Call<ChequeBookFollowRespDT> call = MyRetrofit.getInstance().create(getActivity()).cancelChequeList(transferDt);
        call.enqueue(new Callback<ChequeBookFollowRespDT>() {
            @Override
            public void onResponse(Call<ChequeBookFollowRespDT> call, Response<ChequeBookFollowRespDT> response) {
                try {
                    if (response.body() == null) {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(
                                getActivity(), (((getString(R.string.responseIsNull)))));
                        return;
                    }
                    // An error code of "0" means success; any other code shows the server's
                    // message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TemplateMng.hideDialog();
                        // A new list per response means a reload replaces the old items rather
                        // than appending to them.
                        chequeBookCustomListView = new ArrayList<>();
                        chequeBookCustomListView.addAll(response.body().getChequeBookDt());

                        // If the fragment is detached, requireNonNull throws, and the catch below
                        // only hides the dialog.
                        MyListAdapterChequeBooks adapter = new MyListAdapterChequeBooks(Objects.requireNonNull(getActivity()), chequeBookCustomListView, true);
                        followUpListView.setAdapter(adapter);
                    } else {
                        TemplateMng.hideDialog();
                        CustomDialog.showDialogError(getActivity(), ((response.body().getErrorMessage())));
                    }
                    TemplateMng.hideDialog();

                } catch (Exception e) {
                    TemplateMng.hideDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChequeBookFollowRespDT> call, Throwable t) {
                TemplateMng.hideDialog();
                // isAdded prevents showing the dialog once the fragment is no longer attached.
                if (isAdded())
                    CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }
        });
    }
}
