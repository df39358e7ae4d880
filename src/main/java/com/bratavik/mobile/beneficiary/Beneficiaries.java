/*
 * Shows the signed-in customer's saved beneficiaries of one kind and lets them pick, view, add,
 * edit or delete one. The kind comes from the "beneficiaryType" intent extra as a numeric string.
 * It sets the title and the add target, and it picks the load that onCreate starts: type 5 runs
 * BillsAsyncTask, type 6 calls cardLessBen, and any other calls retrieveBenefList. Loaded lists
 * are kept in fields that the row click handler and menuSelector read by position. When
 * "ChoseBeneficiary" is true, a tap returns the record to the caller through setResult. Edit and
 * delete first wait for checkAuthorityBenef's callback, which allows them only when the error code
 * is "0".
 */
package com.bratavik.mobile.beneficiary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBeneficiaryListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.billspayment.BillBenDT;
import com.bratavik.ws.datatransfer.billspayment.BillBenRespDT;
import com.bratavik.ws.datatransfer.billspayment.NewBillBenReqDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Beneficiaries extends TemplateMng {

	/**
	 * Built in retrieveBenefList over beneficiaryCustomListView, and only when that list has at
	 * least one entry.
	 */
	MyBeneficiaryListAdapter adapter;
	FloatingActionButton addBenefITextView;
	ListView benefeciaryList;
	/**
	 * Regular beneficiaries from the last retrieveBenefList response. Row positions match its
	 * indices, so the click handler and menuSelector read it by position. It stays null until a
	 * response with a list arrives.
	 */
	public ArrayList<BeneficiaryDT> beneficiaryCustomListView;
	ITextView editBenefITextView;

	SessionManager session;
	HashMap<String, String> user;
	/**
	 * Hold the last authority result. checkAuthorityBenef passes them on to its callback as a
	 * two-element array.
	 */
	String errorCode, errorMsg;

	/**
	 * Card-less beneficiaries, filled by cardLessBen only when the response list is non-empty;
	 * read by position for type 6 taps.
	 */
	public ArrayList<CardBenefListDT> cardLessBenList = new ArrayList<>();

	/** Bill Payment **/
	public ArrayList<BillBenDT> billCustomListView = new ArrayList<>(); // bills

	/**
	 * Numeric type code, replaced in onCreate. The code treats 1 as inside the bank, 2 as
	 * external, 4 as local, 5 as bills and 6 as card-less. Every Integer.parseInt on it needs a
	 * parsable value, or it throws NumberFormatException.
	 */
	String beneType = "0";

	/**
	 * Hidden whenever the screen is opened to pick a beneficiary or for NIP.
	 */
	RelativeLayout updateBenLay;

	/**
	 * Gives TemplateMng the layout and the default title; onCreate may replace the title once the
	 * type is known.
	 */
	public Beneficiaries() {
		super(R.layout.beneficiares_activity, R.string.Page_title_beneficiary);
	}

	/**
	 * ONCREATE
	 **********************/

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present and numeric, because the title choice below parses it right
		// away.
		beneType = getIntent().getStringExtra("beneficiaryType");

		/**
		 * ********** Change page title based on type ***********
		 */

		setTitle(Integer.parseInt(beneType) == 1 ? R.string.Page_title_inside_the_bank_beneficiary :
				Integer.parseInt(beneType) == 2 ? R.string.Page_title_external_transfer_beneficiary :
                        Integer.parseInt(beneType) == 4 ? R.string.Page_title_local_beneficiary :
                                R.string.Page_title_beneficiary);

		addBenefITextView = findViewById(R.id.add_benef_txt_view);
		updateBenLay = findViewById(R.id.updateBenLay);
		// getExtras() must be non-null here. A missing boolean reads as false, so the layout stays
		// visible.
		if (getIntent().getExtras().getBoolean("ChoseBeneficiary") || getIntent().getExtras().getBoolean("NIPBeneficiary"))
			updateBenLay.setVisibility(View.GONE);

		benefeciaryList = findViewById(R.id.beneficiaryListView);
	    /* list view item click */

        benefeciaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The card-less branch runs first. With no card list loaded, the size check skips
				// it and the tap falls through to the regular-list check below.
				if (Integer.parseInt(beneType) == 6) { /* CardLess Beneficiaries */

					if (cardLessBenList != null && cardLessBenList.size() > 0) { /* BEN LIST */

						CardBenefListDT cardBenDt = cardLessBenList.get(position);

						// Picking mode returns the card record under "DT" with RESULT_OK and
						// closes. The return keeps the regular-list branch from also running.
						if (getIntent().getExtras().getBoolean("ChoseBeneficiary")) {
							updateBenLay.setVisibility(View.GONE);
							Bundle bundle = new Bundle();
							bundle.putSerializable("DT", cardBenDt);
							Intent intent = new Intent();
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							finish();
							return;

						} else { /* Beneficiaries Details */

							// Otherwise the details screen opens with the record and type.
							// finish() takes this list off the back stack.
							Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("DT", cardBenDt);
							intent.putExtras(bundle);
							intent.putExtra("beneficiaryType", beneType);
							startActivity(intent);
							finish();
						}
					}
				}

                // Every type except bills reaches this branch. The null and size checks make it do
                // nothing when only the card list or bill list was loaded.
                if (Integer.parseInt(beneType) != 5) {
					
                    if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) { /** BEN LIST **/
                        BeneficiaryDT beneficairyDT = beneficiaryCustomListView.get(position);
    					
                    	// Same picking rule as for cards: the chosen BeneficiaryDT goes back under
                    	// "DT" and the screen closes.
                    	if (getIntent().getExtras().getBoolean("ChoseBeneficiary")) { 	/** CHOOSE BENEFICIARY **/
                    		updateBenLay.setVisibility(View.GONE);
                    		Bundle bundle = new Bundle();
                    		bundle.putSerializable("DT", beneficairyDT);
                    		Intent intent = new Intent();
							intent.putExtras(bundle);
                    		setResult(RESULT_OK, intent);
                    		finish();
                    	} else {

                    		Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
                    		Bundle bundle = new Bundle();
                    		bundle.putSerializable("DT", beneficairyDT);
                    		intent.putExtras(bundle);
                    		intent.putExtra("beneficiaryType", beneType);
                    		startActivity(intent);
                    		finish();
                    	}
                    }
                }
                
            }

        });

		
		 /* edit text click event */

		editBenefITextView = findViewById(R.id.edit_benef_txt_view);
		editBenefITextView.setText(R.string.edit);
		editBenefITextView.setOnClickListener(view -> {
			// Calls the overridden setVisible below, which only flips the isVisible flag; it does
			// not touch window visibility.
			setVisible(!isVisible());
			
			// The label switches between edit and done by comparing it with the localized edit
			// string, so both strings must differ.
			if (editBenefITextView.getText().toString().equals(getString(R.string.edit))) {
				editBenefITextView.setText(R.string.done);
			} else {
				editBenefITextView.setText(R.string.edit);
			}
			benefeciaryList.setItemsCanFocus(true);
		});

		
		 /* add txt view event*/

		addBenefITextView.setOnClickListener(view -> {
			// Types 1, 2 and 4 open their own add form with the type attached.
			if (Integer.parseInt(beneType) == 1) {
				Intent intent = new Intent(Beneficiaries.this
						, NewBeneficiaryInsideTheBank.class);
				intent.putExtra("beneficiaryType", beneType);
				startActivity(intent);
				finish();
			} else if (Integer.parseInt(beneType) == 2) {
				Intent intent = new Intent(Beneficiaries.this
						, NewBeneficiaryInternational.class);
				intent.putExtra("beneficiaryType", beneType);
				startActivity(intent);
				finish();
			} else if (Integer.parseInt(beneType) == 4) {
				Intent intent = new Intent(Beneficiaries.this
						, NewBeneficiaryLocal.class);
				intent.putExtra("beneficiaryType", beneType);
				startActivity(intent);
				finish();
			} else {
				// Any other type, including 5 and 6, opens the local form without a
				// beneficiaryType extra.
				startActivity(new Intent(Beneficiaries.this
						, NewBeneficiaryLocal.class));
				finish();
			}
		});

		/** Invoke Services **/
		if (Integer.parseInt(beneType) == 5) { /* Bills Payment */
			// Bills load through the AsyncTask rather than a Retrofit enqueue.
			new BillsAsyncTask().execute();
        } else if (Integer.parseInt(beneType) == 6) { /* CardLess Withdraw */
			cardLessBen();
		} else {
        	retrieveBenefList();
        }
	}

	/**
	 * BENEFICIARIES LIST
	 **********************/

	void retrieveBenefList() {
		
		// The progress dialog opened here is hidden on the success, empty, exception and failure
		// paths of the callback.
		showGIFDialog(this);

		// The session map must hold "branchCode", which the request carries with the type.
		session = new SessionManager(Beneficiaries.this);
		user = session.getSessionDetails();

		BeneficiaryReqDT reqDT = new BeneficiaryReqDT();
		reqDT.setBenfType(beneType);
		reqDT.setBranchCode(user.get("branchCode"));

		MyRetrofit retrofit = new MyRetrofit(Beneficiaries.this);
		// authMethod takes the request and the service path and returns the object to send, which
		// is cast back to the request type.
		reqDT = (BeneficiaryReqDT) retrofit.authMethod(reqDT, "ben/retrieveBenefList", "");

		Call<BeneficiaryRespDT> accountsCall = MyRetrofit.getInstance().create(Beneficiaries.this).retrieveBeneficiaries(reqDT);
		// enqueue returns at once. The list field and the adapter are set only when onResponse
		// runs later.
		accountsCall.enqueue(new Callback<BeneficiaryRespDT>() {
			@Override
			public void onResponse(Call<BeneficiaryRespDT> call, Response<BeneficiaryRespDT> response) {
				try {

					// A null body makes requireNonNull throw. The catch below turns that into the
					// connectionError dialog.
					if (Objects.requireNonNull(response.body()).getBeneficiaryDt() != null) { /* response non empty */

						beneficiaryCustomListView = Objects.requireNonNull(response.body()).getBeneficiaryDt();

						// A non-null but empty list leaves the ListView without a new adapter, and
						// the screen stays open.
						if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) { /* BEN LIST */

							adapter = new MyBeneficiaryListAdapter(Beneficiaries.this, beneficiaryCustomListView);
							benefeciaryList.setAdapter(adapter);
						}

					} else { /* No Beneficiaries registered */

						// A null list means no beneficiaries, so the screen closes through
						// onBackPressed.
						hideDialog();
						onBackPressed();
					}

					hideDialog();

				} catch (Exception e) {
					e.printStackTrace();
					hideDialog();
					CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.connectionError));
				}
			}

			@Override
			public void onFailure(Call<BeneficiaryRespDT> call, Throwable throwable) {
				// A transport failure is handled as a session loss through
				// LogoutService.kickedOut.
				hideDialog();
				LogoutService.kickedOut(Beneficiaries.this);
			}
		});
	}

	/**
	 * set data in field
	 */
	public void setListData(BeneficiaryRespDT listResp) {
		// Replaces the field with a new list holding each response element in order. It throws
		// NullPointerException if getBeneficiaryDt() returns null.
		beneficiaryCustomListView = new ArrayList<>();
		for (int i = 0; i < listResp.getBeneficiaryDt().size(); i++) {
			BeneficiaryDT beneficairyDT = listResp.getBeneficiaryDt().get(i);
			beneficiaryCustomListView.add(beneficairyDT);
		}
	}

	/**
	 * set Bill data in field
	 */
	public void setBillListData(BillBenRespDT listResp) {
		// Same copy for bills. It needs getBillBenDt() to be non-null, or size() throws.
		billCustomListView = new ArrayList<>();

		for (int i = 0; i < listResp.getBillBenDt().size(); i++) {
			BillBenDT billBenDT = listResp.getBillBenDt().get(i);

			billCustomListView.add(billBenDT);
		}
	}

	/**
	 * make visibility for benef in listview
	 */
	private boolean isVisible = false;

	/**
	 * The flag toggled by the edit label; it starts false.
	 */
	public boolean isVisible() {
		return isVisible;
	}

	@Override
	public void setVisible(boolean isVisible) {
		// Overrides the Activity method only to store the flag; no super call is made.
		this.isVisible = isVisible;
	}

	/**
	 * Map keys that link each menu row's icon and text to the SimpleAdapter's from array below.
	 */
	private final String CUSTOM_ADAPTER_IMAGE = "image";
	private final String CUSTOM_ADAPTER_TEXT = "text";

	void cardLessBen() {

		showGIFDialog(this);

		RequestCommonDT accReqDT = new RequestCommonDT();

		MyRetrofit retrofit = new MyRetrofit(Beneficiaries.this);
		// The request starts empty. authMethod fills what it needs for the card-less path.
		accReqDT = (RequestCommonDT) retrofit.authMethod(accReqDT, "cardLess/beneficiaries", "");
		
		// Set on the object returned by authMethod, so this function code is the one sent.
		accReqDT.setFunctionName("M11CPO10");

		Call<CardLessBenefRespDT> accountsCall = MyRetrofit.getInstance().create(Beneficiaries.this).cardLessBeneficiaries(accReqDT);
		accountsCall.enqueue(new Callback<CardLessBenefRespDT>() {
			@Override
			public void onResponse(Call<CardLessBenefRespDT> call, Response<CardLessBenefRespDT> response) {
				try {

					// A null body throws here and ends in the connectionError dialog.
					ArrayList<CardBenefListDT> cardBenefListDT = response.body().getCardBenefDt();

					// Only a non-empty list replaces cardLessBenList. Otherwise the screen closes,
					// as with an empty regular list.
					if (cardBenefListDT != null && cardBenefListDT.size() > 0) {
						cardLessBenList = cardBenefListDT;
					} else {
						hideDialog();
						onBackPressed();
					}
					hideDialog();

				} catch (Exception e) {
					e.printStackTrace();
					hideDialog();
					CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.connectionError));
				}
			}

			@Override
			public void onFailure(Call<CardLessBenefRespDT> call, Throwable throwable) {
				hideDialog();
				LogoutService.kickedOut(Beneficiaries.this);
			}
		});
	}

	/**
	 * Show Menu Dialog on list item selected
	 */

	public void showMenuDialog(final int position) {

		// In picking mode no menu is shown, because a tap already returns the record.
		if (getIntent().hasExtra("ChoseBeneficiary")) {
			if (getIntent().getExtras().getBoolean("ChoseBeneficiary"))
				return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(Beneficiaries.this);

		/* menu icons */
		int[] iconsDrawable = {R.drawable.ic_details_, R.drawable.ic_delete};

		List<Map<String, Object>> builderList = new ArrayList<>();

		// Builds one row per beneficiary_menu entry and pairs it with iconsDrawable by index. The
		// array must have at most two entries, or iconsDrawable[i] throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < getResources().getStringArray(R.array.beneficiary_menu).length; i++) {
			Map<String, Object> listItemMap = new HashMap<>();
			listItemMap.put(CUSTOM_ADAPTER_IMAGE, iconsDrawable[i]);
			listItemMap.put(CUSTOM_ADAPTER_TEXT, getResources().getStringArray(R.array.beneficiary_menu)[i]);
			builderList.add(listItemMap);
		}

		final SimpleAdapter builderListAdapter = new SimpleAdapter(Beneficiaries.this, builderList, R.layout.activity_alert_dialog_simple_adapter_row, new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});
		
		// which is the row index, passed as a string. For example, the second row gives which = 1,
		// so selectedName is "1" and menuSelector takes the delete path.
		builder.setAdapter(builderListAdapter, (dialog, which) -> {
			String selectedName = String.valueOf(which);
			menuSelector(selectedName, position);
		});
		
        // Cancel only dismisses the dialog; position is not used.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        
        builder.create();
        builder.show();

	}

	/**
	 * Acts on the beneficiary at position in beneficiaryCustomListView, so position must be a
	 * valid index there. With no list loaded, nothing happens.
	 */
	public void menuSelector(String selectedName, int position) {

		if (beneficiaryCustomListView != null && beneficiaryCustomListView.size() > 0) {

			final BeneficiaryDT beneficiary = beneficiaryCustomListView.get(position);

			if (selectedName.equals("0")) { /* Details */
				
				/* start intent */
				Intent intent = new Intent(Beneficiaries.this, BeneficiaryDetails.class);
				// These flags start details in a new task and clear any activities above an
				// existing details instance.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("DT", beneficiary);
				intent.putExtra("beneficiaryType", beneType);
				startActivity(intent);

			} else if (selectedName.equals("1")) { /* Delete */
				
				// Delete waits for the authority service with function code M09REM40. The lambda
				// runs only if that call returns a body with an error code.
				checkAuthorityBenef("M09REM40", authDetails -> {
				// "0" allows the delete: a confirm dialog runs, and only yes calls deleteBenef
				// with the ID captured before the dialog. Any other code shows the service
				// message.
				if (authDetails[0].equals("0")) {
					
					/* confirm msg */
					final String beneID = beneficiary.getBeneficiaryId();

					new AlertDialog.Builder(Beneficiaries.this).setTitle(R.string.deleteEntry).setMessage(R.string.delete_beneficiary).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							deleteBenef(beneID);
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// do nothing
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
					
				} else {
					
					CustomDialog.showCommonDialog(this, authDetails[1]);
					
				}

				});
			} /* end delete */ else if (selectedName.equals(getResources().getString(R.string.edit))) {
				/* Edit Beneficiary */

				checkAuthorityBenef("M09REM40", authDetails -> {
				// This branch matches only when selectedName equals the localized edit label
				// rather than a row index. The same M09REM40 check gates it, and "0" lets the edit
				// go ahead.
				if (authDetails[0].equals("0")) {
					
					// Edit reuses the add forms with editBenFromQuickAction set to true and the
					// record under "DT". Types other than 1, 2 and 4 do nothing once allowed.
					if (Integer.parseInt(beneType) == 1) {  /* Inside Bank */
						Intent intent = new Intent(Beneficiaries.this, NewBeneficiaryInsideTheBank.class);
						intent.putExtra("editBenFromQuickAction", true);
						intent.putExtra("DT", beneficiary);
						intent.putExtra("beneficiaryType", beneType);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

					} else if (Integer.parseInt(beneType) == 2) {  /* International */
						
						Intent intent = new Intent(Beneficiaries.this, NewBeneficiaryInternational.class);
						intent.putExtra("editBenFromQuickAction", true);
						intent.putExtra("DT", beneficiary);
						intent.putExtra("beneficiaryType", beneType);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();

					} else if (Integer.parseInt(beneType) == 4) {  /* LOCAL */

						Intent intent = new Intent(Beneficiaries.this, NewBeneficiaryLocal.class);
						intent.putExtra("editBenFromQuickAction", true);
						intent.putExtra("DT", beneficiary);
						intent.putExtra("beneficiaryType", beneType);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}

				} /* EDIT END */
				else {
					
					CustomDialog.showCommonDialog(this, authDetails[1]);
					
				}

				});
			}
		}
	}/* end list item selected */


	/**
	 * Receives the array [errorCode, errorMessage] from checkAuthorityBenef.
	 */
	private interface AuthCallback {
		void onResult(String[] authDetails);
	}

	/* check authorities Service */
	
	private void checkAuthorityBenef(String functionName, AuthCallback authCallback) {
		
		/* get User Id */
        SessionManager session = new SessionManager(Beneficiaries.this);
        // Language, client ID and customer number come from the session. A missing key puts null
        // into that request field.
        HashMap<String, String> user = session.getSessionDetails();
        
        MyRetrofit retrofit = new MyRetrofit(Beneficiaries.this);
        
        RequestCommonDT accReqDT = new RequestCommonDT();
        accReqDT.setLang(user.get("language"));
        accReqDT.setClientId(user.get("clientID"));
        accReqDT.setCustomerNo(user.get("customerNumber"));
        accReqDT.setFunctionName(functionName); /* Edit / Del */
        // authMethod runs after the client fields are set, and its returned object is what the
        // call sends.
        accReqDT = (RequestCommonDT) retrofit.authMethod(accReqDT, "clientAuthority/getClientAuthorityN", "");

        Call<ResponseCommonDT> accountsCall = MyRetrofit.getInstance().create(Beneficiaries.this).getClientAuthorityN(accReqDT);
        accountsCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    // The callback fires only when the body and error code are present. Otherwise
                    // an error dialog shows and the edit or delete does not go ahead.
                    if (response.body() != null && response.body().getErrorCode() != null) { /* empty validation */
	                    
                    	errorCode = response.body().getErrorCode();
						errorMsg = response.body().getErrorMessage();
						authCallback.onResult(new String[] { errorCode, errorMsg });
	                    
                    } else { /* error */
                    	CustomDialog.showDialogError(Beneficiaries.this, response.body() == null ? getResources()
                                .getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    

                } catch (Exception e) {
                    // Exceptions are only logged, including ones thrown inside authCallback, since
                    // it runs within this try.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
	            // A transport failure shows the general error, and the callback never fires.
	            CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
            }
        });
    }

	void deleteBenef(String beneID) {
		
		// The progress dialog stays on screen until the response or failure is handled.
		showGIFDialog(this);

		/* get User Id */
		SessionManager session = new SessionManager(Beneficiaries.this);
		HashMap<String, String> user = session.getSessionDetails();

		BeneficiaryReqDT reqDT = new BeneficiaryReqDT();
        
		MyRetrofit retrofit = new MyRetrofit(Beneficiaries.this);
		
		reqDT.setBranchCode(user.get("branchCode"));
		reqDT.setBeneficiaryId(beneID);
		reqDT.setBenfType(beneType);
		// The request carries branch, ID and type before authMethod prepares it for the delete
		// path.
		reqDT = (BeneficiaryReqDT) retrofit.authMethod(reqDT, "ben/delBen", "");

		Call<ResponseCommonDT> accountsCall = MyRetrofit.getInstance().create(Beneficiaries.this).deleteBenef(reqDT);
        accountsCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    
                	// Any returned code gets a result dialog. Code "0" and other codes set
                	// different font colors in an underlined HTML message built from the server
                	// text.
                	if (response.body() != null && response.body().getErrorCode() != null) { /* empty validation */

						final AlertDialog.Builder builder = new AlertDialog.Builder(Beneficiaries.this);
                        builder.setIcon(R.drawable.ic_action_info_outline);

						String msgStr = response.body().getErrorCode().equalsIgnoreCase("0") ?
								"<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>" : "<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>";
						
						// The dialog cannot be cancelled, so OK is the only way out. recreate()
						// reruns onCreate, which reloads the list for the same type.
						builder.setMessage(Html.fromHtml(msgStr)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            	/* restart our intent */
                            	recreate();
                            }
                        });
						
						builder.show();

	                }else { /* error */
	                    hideDialog();
	                    CustomDialog.showDialogError(Beneficiaries.this, response.body() == null ? getResources()
                                .getString(R.string.connectionError) : response.body().getErrorMessage());
	                } /* end empty validation */

					// Hides the progress dialog on the result path; the error branch above has
					// already hidden it.
					hideDialog();

                } catch (Exception e) {
                    // Exceptions here are only logged; no dialog is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable throwable) {

				hideDialog();
				CustomDialog.showDialogError(Beneficiaries.this, getString(R.string.generalError));
			}
        });
		
	}

	/* Bill Service Calling */

	private class BillsAsyncTask extends AsyncTask<Void, Integer, BillBenRespDT> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the progress dialog shows before any
			// background work.
			showGIFDialog(Beneficiaries.this);
		}

		@Override
		protected BillBenRespDT doInBackground(Void... params) {

			// Starts from an empty response object, which is what gets returned.
			BillBenRespDT beneficiaryResponse = new BillBenRespDT();
			try {
                // Writes the activity's session and user fields from the background thread.
                session = new SessionManager(Beneficiaries.this);
                user = session.getSessionDetails(); 

				/* make request with client parameters */
                NewBillBenReqDT reqDT = new NewBillBenReqDT();

                // Details request
                reqDT.setLang(user.get("language"));
                reqDT.setCustomerNo(user.get("customerNumber"));
                reqDT.setBranchCode(user.get("branchCode"));

                new MyRetrofit(Beneficiaries.this);
                LogoutService.kickedOut(Beneficiaries.this, beneficiaryResponse.getErrorCode(), beneficiaryResponse.getErrorMessage());
            } catch (Exception e) {
				e.printStackTrace();
				// The exception path calls kickedOut without an error code or message.
				LogoutService.kickedOut(Beneficiaries.this);
			}

			// Always returns a non-null object, on the exception path too.
			return beneficiaryResponse;
		}

		@Override
		protected void onPostExecute(BillBenRespDT result) {
			super.onPostExecute(result);

			// result is never null here, so setBillListData runs. It requires getBillBenDt() to be
			// non-null.
			if (result != null) {
				setBillListData(result);
			}

			// Runs on the UI thread after the list field is replaced, closing the dialog from
			// onPreExecute.
			hideDialog();
		}

	} /* Bill Service END */
}
