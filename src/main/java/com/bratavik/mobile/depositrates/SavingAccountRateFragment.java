/*
 * Displays savings account rates for a chosen currency. When the view is created it requests the
 * currencies offered for savings accounts and selects the first one. It shows that currency's flag
 * and description, then requests its rates into the list. Tapping the currency row opens a
 * single-choice picker; a pick stores the new position and code and runs the rate request again.
 * Both requests read the language and client id from the session and show a loading dialog, which
 * every response path dismisses.
 */
package com.bratavik.mobile.depositrates;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapterCurrencyAccRate;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.currency.CurrencyReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavingAccountRateFragment extends Fragment {

	/**
	 * Index of the picked currency, passed to the picker adapter; starts at the first currency.
	 */
	private int fromPosition = 0;
	/**
	 * Currency code sent with each rate request. It is set from the first currency on load and
	 * from each pick.
	 */
	private String fromCurrencyCode;
	private List<CurrencyDT> arrayListFromExhangeRate;
	private ListView listView;
	private MyListAdapterSavingAccountFragment adapterSavingAcc;
	private ImageView fromImageFlag;
	private ITextView fromCurrencyAltCode,errorMessagesTxt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.saving_account_rate, container, false);

		errorMessagesTxt   = rootView.findViewById(R.id.errorMessagesTxt);
		fromImageFlag = rootView.findViewById(R.id.imageFlag);
		fromCurrencyAltCode = rootView.findViewById(R.id.fromCurrencyCode);
		listView    =rootView.findViewById(R.id.listSavingAccountRate);

		try {
			TemplateMng.showGIFDialog(getActivity());
			HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();
			final CurrencyReqDT currencyReq = new CurrencyReqDT();
			currencyReq.setLang(user.get("language"));
			currencyReq.setClientId(user.get("clientID"));

			// The request goes through authMethod with the service path before it is sent; the
			// result is cast back to CurrencyReqDT.
			CurrencyReqDT currencyReqMethod = (CurrencyReqDT) (new MyRetrofit(getActivity())).authMethod(currencyReq, "inquiry/currencySavingAccount", "");
			Call<CurrencyRespDT> loginCall = MyRetrofit.getInstance().create(getActivity()).currencySavingAccount(currencyReqMethod);

			loginCall.enqueue(new Callback<CurrencyRespDT>() {
				@Override
				public void onResponse(Call<CurrencyRespDT> call, Response<CurrencyRespDT> response) {
					try {
						// An error code of "0" marks success; a null body or any other code takes
						// the error branch.
						if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {

							// An empty currency list leaves the screen unchanged and makes no rate
							// request; the dialog is still closed below.
							if (response.body().getCurrencyDT().size() > 0) {
								TemplateMng.hideDialog();
								arrayListFromExhangeRate = new ArrayList<>(response.body().getCurrencyDT());
								if (arrayListFromExhangeRate.get(0).getAltCurrencyCode() != null) {
									// The flag image is found by using the alternate currency
									// code, in lower case, as a drawable name. getIdentifier
									// returns 0 when no such drawable exists.
									fromImageFlag.setImageResource(getResources().
											getIdentifier(arrayListFromExhangeRate.get(0).getAltCurrencyCode().toLowerCase(),
													"drawable", getActivity().getPackageName()));
								}
								fromCurrencyAltCode.setText(arrayListFromExhangeRate.get(0).getDescription());
								fromCurrencyCode = arrayListFromExhangeRate.get(0).getCurrencyCode();

								// Rates are requested only after fromCurrencyCode is set, since
								// the request carries that code.
								savingAccountRate();
							}
						} else {
							TemplateMng.hideDialog();
                            // A null body falls back to the generic error string. The message is
                            // both written on screen and shown in a dialog.
                            errorMessagesTxt.setText((response.body() == null) ? getResources().getString(R.string.error): response.body().getErrorMessage());
							CustomDialog.showDialogError(getActivity(),
									(response.body() == null) ? getResources().getString(R.string.error):
											response.body().getErrorMessage());
						}

						// Closes the loading dialog on every handled response, including the
						// empty-list case that skips the earlier hide.
						TemplateMng.hideDialog();
					} catch (Exception e) {
						e.printStackTrace();
						TemplateMng.hideDialog();
						// The fragment may be detached by the time the response arrives, so the
						// error dialog is shown only while it is still added.
						if (isAdded())
							CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
					}
				}

				@Override
				public void onFailure(Call<CurrencyRespDT> call, Throwable t) {
					TemplateMng.hideDialog();
					if (isAdded())
						CustomDialog.showDialogError(getActivity(), "Error....call:" + call);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or enqueuing the request logs the user out instead of
			// showing an error.
			LogoutService.kickedOut(getActivity());
		}

		final RelativeLayout fromCurrencyLay =rootView.findViewById(R.id.fromCurrencyLay);

		fromCurrencyLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens with the first entry checked, whatever fromPosition
				// holds.
				showDialogs(0);
			}
		});

		return rootView;
	}

	private void showDialogs(int positions) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final View dialogView = getLayoutInflater().inflate(R.layout.list, null);
		builder.setTitle(getResources().getString(R.string._currencies));

		builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});


		ListView lv = dialogView.findViewById(R.id.listV);

		final MyListAdapterCurrencyAccRate dataAdapter = new MyListAdapterCurrencyAccRate(getActivity(), arrayListFromExhangeRate, fromPosition);
		lv.setAdapter(dataAdapter);

		builder.setSingleChoiceItems(dataAdapter, positions, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				// A pick updates the position, flag, description and code in the same way as the
				// first load. It then requests the rates for the new currency and closes the
				// picker.
				fromPosition = item;
				CurrencyDT currencyDT = arrayListFromExhangeRate.get(item);

				if (currencyDT.getAltCurrencyCode() != null) {
					fromImageFlag.setImageResource(getResources().getIdentifier(currencyDT.getAltCurrencyCode().toLowerCase(), "drawable", getActivity().getPackageName()));
				}
				fromCurrencyAltCode.setText(currencyDT.getDescription());
				fromCurrencyCode = currencyDT.getCurrencyCode();

				savingAccountRate();

				dialog.cancel();
			}
		});

		builder.show();
	}

	void savingAccountRate() {
		TemplateMng.showGIFDialog(getActivity());
		HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();
		final CurrencyReqDT currencyReq = new CurrencyReqDT();
		currencyReq.setLang(user.get("language"));
		currencyReq.setClientId(user.get("clientID"));
		// Rates are requested for the currently selected currency code.
		currencyReq.setCurrencyCode(fromCurrencyCode);

		CurrencyReqDT currencyReqMethod = (CurrencyReqDT) (new MyRetrofit(getActivity())).authMethod(currencyReq, "inquiry/savingAccountRate", "");
		Call<AccountRateRespDT> loginCall = MyRetrofit.getInstance().create(getActivity()).savingAccountRate(currencyReqMethod);

		loginCall.enqueue(new Callback<AccountRateRespDT>() {
			@Override
			public void onResponse(Call<AccountRateRespDT> call, Response<AccountRateRespDT> response) {
				try {
					if (response.body() != null
							&& response.body().getErrorCode().equalsIgnoreCase("0")) {
						TemplateMng.hideDialog();
						adapterSavingAcc = new MyListAdapterSavingAccountFragment(getActivity(), response.body().getAccountRateDT());
						// Replacing the adapter swaps the whole rate list that is shown for the
						// new currency.
						listView.setAdapter(adapterSavingAcc);
					} else {
						TemplateMng.hideDialog();
						errorMessagesTxt.setText((response.body() == null) ? getResources().getString(R.string.error): response.body().getErrorMessage());
						CustomDialog.showDialogError(getActivity(),
								(response.body() == null) ? getResources().getString(R.string.error):
										response.body().getErrorMessage());
					}
					TemplateMng.hideDialog();
				} catch (Exception e) {
					e.printStackTrace();
					TemplateMng.hideDialog();
					if (isAdded())
						CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
				}
			}

			@Override
			public void onFailure(Call<AccountRateRespDT> call, Throwable t) {
				// A transport failure only closes the loading dialog; no message is shown and the
				// previous rates stay in the list.
				TemplateMng.hideDialog();
			}
		});
	}
}
