/*
 * Supplies the app's side navigation drawer. It builds a two-level menu of banking screens, shows
 * the signed-in client's name and last login, and opens the chosen screen once the server confirms
 * the client may use it. prepareListData fills a header list and a map from each header's name to
 * its child items, and onCreateView hands both to the adapter and wires the click listeners. A
 * host activity must call setup after the view exists to attach the DrawerLayout and toolbar
 * toggle, because closeDrawer, showDrawerIButton and onConfigurationChanged use the fields it
 * sets. A child click runs checkAuthority, which stores the server's code and message in
 * authResult for the listener to read straight after.
 */
package com.bratavik.mobile.drawer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.cards.credit.Cards;
import com.bratavik.mobile.cards.debit.DebitCardList;
import com.bratavik.mobile.cards.debit.StopATMCard;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.mobile.dashboard.PasswordTipsPopup;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.loans.LoanInquiry;
import com.bratavik.mobile.main.WebViewer;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.more.PersonalDetails;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.depositrates.Rates;
import com.bratavik.mobile.palpay.ProvidersList;
import com.bratavik.mobile.payments.YemenBillersList;
import com.bratavik.mobile.saving_account_rate.SavingAccountRate;
import com.bratavik.mobile.postdatechequebook.PostDateChequeBook;
import com.bratavik.mobile.standinginstructions.StandingInstructionFollow;
import com.bratavik.mobile.transactionhistory.TransactionHistoryTab;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.workflow.Workflow;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NavigationDrawerFragment extends Fragment implements
		NavigationDrawerCallbacks {

	private static final String TAG = "Canf";
	/**
	 * Preference key whose stored "true" or "false" string records that the drawer has been opened
	 * at least once.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
	/**
	 * Bundle key that carries mCurrentSelectedPosition across recreation of the fragment.
	 */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	/**
	 * Name of the private SharedPreferences file that both static setting helpers use.
	 */
	private static final String PREFERENCES_FILE = "my_app_settings";
	/**
	 * Notified by selectItem only when not null, and cleared in onDetach.
	 */
	private NavigationDrawerCallbacks mCallbacks;

	private ActionBarDrawerToggle mActionBarDrawerToggle;
	private DrawerLayout mDrawerLayout;
	/**
	 * The view the DrawerLayout opens and closes; setup may replace it with its
	 * ScrimInsetsFrameLayout parent.
	 */
	private View mFragmentContainerView;
	private int mCurrentSelectedPosition;
	/**
	 * True when onCreate received a saved state, and setup then skips the posted toggle sync.
	 */
	private boolean mFromSavedInstanceState;
	private boolean mUserLearnedDrawer;

	/**
	 * Maps each header's menu name to its child items, so the child click listener finds a group's
	 * items by the header's text. Two headers with the same text would share one entry.
	 */
	HashMap<String, List<MbaMenu>> listDataChild;
	List<MbaMenu> listDataHeader;

	private static Dialog dialog;

	/**
	 * Filled by checkAuthority: index 0 holds the server error code, with null turned into "0",
	 * and index 1 holds the server's message.
	 */
	private String[] authResult;

	SessionManager session;

	// Builds the drawer's group headers and their child menu items.
	private void prepareListData() {

		// Both collections are recreated on each call, so a second call replaces the menu rather
		// than appending to it.
		listDataHeader = new ArrayList<MbaMenu>();
		listDataChild = new HashMap<String, List<MbaMenu>>();

		List<MbaMenu> accountMenus = new ArrayList<MbaMenu>();
		accountMenus.add(new MbaMenu(getString(R.string.Page_title_accountList),
				false, MainDashboard.class, "M01BAL40"));

		accountMenus.add(new MbaMenu(getString(R.string.Page_title_Transaction_History),
				false, TransactionHistoryTab.class, "M01THA10"));
		accountMenus.add(new MbaMenu(getString(R.string.Page_title_card),
				false, Cards.class, "M04CDL10"));
		accountMenus.add(new MbaMenu(getString(R.string.Page_title_debit_card),
				false, DebitCardList.class, "M01SAC10"));
		accountMenus.add(new MbaMenu(getString(R.string.Page_title_stop_ATM_card),
				false, StopATMCard.class, "M01SAC10"));

		List<MbaMenu> transferMenus = new ArrayList<MbaMenu>();
		transferMenus.add(new MbaMenu(
				getString(R.string.Page_title_trans_my_account), false,
				TransferBetweenMyAccount.class, "M01MON60"));

		transferMenus.add(new MbaMenu(getString(R.string.Page_title_trans_inside_bank),
				false, TransferInsideTheBank.class, "M01MON35"));

		transferMenus.add(new MbaMenu(getString(R.string.Page_title_beneficiary),
				false, BeneficiaryType.class, "M09REM40"));

		List<MbaMenu> billMenus = new ArrayList<MbaMenu>();
		billMenus.add(new MbaMenu(getString(R.string.page_title_bill_payment),
				false, YemenBillersList.class, "M11YBP10"));
		billMenus.add(new MbaMenu(getString(R.string.page_title_provider_bills),
				false, ProvidersList.class, "M01PBP10"));
		billMenus.add(new MbaMenu(getString(R.string.page_title_topup_payment),
				false, ProvidersList.class, "M01PTU10"));
		billMenus.add(new MbaMenu(getString(R.string.page_title_vouchers),
				false, ProvidersList.class, "M01PVP10"));
		billMenus.add(new MbaMenu(getString(R.string.Page_title_efawatercom),
				false, OptionsMenu.class, "M26FBP10"));

		List<MbaMenu> inquiryMenus = new ArrayList<MbaMenu>();
		inquiryMenus.add(new MbaMenu(getString(R.string.Page_title_chq_book_req),
				false, ChequeBookRequestTabActivity.class, "M01CHQ10"));

		inquiryMenus.add(new MbaMenu(getString(R.string.Page_title_post_date_chq_book),
				false, PostDateChequeBook.class, "M02PDC10"));

		inquiryMenus.add(new MbaMenu(
				getString(R.string.Page_title_standing_instruction_follow), false,
				StandingInstructionFollow.class, "M20STI20"));

		List<MbaMenu> productMenus = new ArrayList<MbaMenu>();
		productMenus.add(new MbaMenu(
				getString(R.string.Page_title_employee_products), false,
				WebViewer.class, "M01SAP40"));
		productMenus.add(new MbaMenu(
				getString(R.string.Page_title_employee_services), false,
				WebViewer.class, "M01SAP41"));
		// Items with an empty function code still go through checkAuthority when tapped, and that
		// empty code is sent to the server.
		productMenus.add(new MbaMenu(getString(R.string.page_title_fixed_deposit), false, Rates.class, ""));
		productMenus.add(new MbaMenu(getString(R.string.Page_title_saving_accounts_rate), false, SavingAccountRate.class, ""));

		List<MbaMenu> profileMenus = new ArrayList<MbaMenu>();
		profileMenus.add(new MbaMenu(getString(R.string.Page_title_personal_details),
				false, PersonalDetails.class, "M03PER40"));
		profileMenus.add(new MbaMenu(getString(R.string.Page_title_rename_account),
				false, RenameAccount.class, "M01ANN10"));
		profileMenus.add(new MbaMenu(
				getString(R.string.Page_title_change_login_password), false,
				ChangePassword.class, "M01PAS20"));
		profileMenus.add(new MbaMenu(
				getString(R.string.Page_title_change_transfer_password), false,
				ChangePassword.class, "M01PAS30"));
		// Opens PasswordTipsPopup; the child click listener adds a currency list as its extra.
		profileMenus.add(new MbaMenu(getString(R.string.Page_title_preferred_currency), false, PasswordTipsPopup.class, ""));

		// Built but not added to the drawer.
		List<MbaMenu> workflowMenus = new ArrayList<MbaMenu>();
		workflowMenus.add(new MbaMenu(
				getString(R.string.Page_title_authorized_transaction), false,
				Workflow.class, "M26APP10"));

		// index holds the position of the header just appended, so listDataHeader.get(index) is
		// the header paired with the child list. It must rise only when a header is added.
		int index = 0;

		// A group gets a header only when it has children, so an empty group leaves no header
		// behind.
		if (accountMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(getString(R.string.Page_title_account),
					true, MainDashboard.class, R.drawable.ic_account, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), accountMenus);
			index++;
		}

		if (transferMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(getString(R.string.Page_title_transfers),
					true, TransferBetweenMyAccount.class, R.drawable.transfer_icon, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), transferMenus);
			index++;
		}

		if (billMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(getString(R.string.bills_payment),
					true, YemenBillersList.class,
					R.drawable.ic_all_bills_efawatercom, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), billMenus);
			index++;
		}

		if (inquiryMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(
					getString(R.string.Page_title_customer_inquiries), true,
					LoanInquiry.class, R.drawable.ic_customer_inquiry, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), inquiryMenus);
			index++;
		}

		if (productMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(
					getString(R.string.Page_title_products_services), true,
					WebViewer.class, R.drawable.ic_product_, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), productMenus);
			index++;
		}

		if (profileMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(getString(R.string.Page_title_my_profile),
					true, PersonalDetails.class, R.drawable.ic_kyc, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), profileMenus);
			index++;
		}

		// With its single item, the workflow list passes this size check and gets its own header
		// like the groups above it.
		if (workflowMenus.size() > 0) {
			listDataHeader.add(new MbaMenu(getString(R.string.Page_title_authorized_transaction),
					true, Workflow.class, R.drawable.ic_approve2_, ""));
			listDataChild.put(listDataHeader.get(index).getMenuName(), workflowMenus);
			index++;
		}

		// Logout is a header with no entry in listDataChild. The group click listener in
		// onCreateView recognises it by its text and asks for confirmation.
		listDataHeader.add(new MbaMenu(getString(R.string.menu_logout),
				true, MainDashboard.class, R.drawable.ic_logout, ""));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ExpandableListView drawList;

		View view = inflater.inflate(R.layout.fragment_navigation_google,
				container, false);

		drawList = (ExpandableListView) view.findViewById(R.id.drawList);

		// Session details are read through the application context.
		session = new SessionManager(view.getContext().getApplicationContext());
		final HashMap<String, String> detailsData = session.getSessionDetails();

		final TextView txtUsername = (TextView) view
				.findViewById(R.id.txtUsername);
		txtUsername.setText(detailsData.get("clientName"));

		final TextView lastLoginDate = (TextView) view
				.findViewById(R.id.lastLoginDate);
		// Appends the date to the text the layout already holds, so that text acts as the label. A
		// missing entry appends the string "null".
		lastLoginDate
				.setText(lastLoginDate.getText().toString() + detailsData.get("lastLoginDate"));

		final Button langBTN = (Button) view.findViewById(R.id.langBTN);

		langBTN.setOnClickListener(v -> {

			// Any languageLocal that contains "en" switches the app to Arabic, and anything else,
			// including null, switches it to English. In both cases the dashboard is started again
			// so it draws in the new locale.
			if (detailsData.get("languageLocal") != null && detailsData
					.get("languageLocal").contains("en")) {
				MyLocale.setLocaleArInApp(getActivity());
				startActivity(new Intent(getActivity(), MainDashboard.class));
			} else {
				MyLocale.setLocaleEnInApp(getActivity());
				startActivity(new Intent(getActivity(), MainDashboard.class));
			}
		});

		// Must run before the adapter is built, because the adapter receives these two
		// collections.
		prepareListData();

		ExpandableListAdapter drawerListAdapter = new ExpandableListAdapter(view
				.getContext(), listDataHeader, listDataChild);

		drawList.setAdapter(drawerListAdapter);

		drawList.setOnChildClickListener(new DrawerChildClickListener());

		// Headers are matched to logout by their localised text, so any other header with the same
		// string would also bring up the prompt.
		drawList.setOnGroupClickListener((parent, v, groupPosition, id) -> {

			if (listDataHeader.get(groupPosition).getMenuName().equals(getString(R.string.menu_logout))) {
				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						getActivity());
				// set title
				alertDialogBuilder.setTitle(getResources().getString(R.string.exitTheApplication));

				// set dialog message
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton(getResources().getString(R.string.ok),
								(dialog, id1) -> {
									// if this button is clicked, log the user out
									session.logoutUser(getActivity(), "");
								})
						.setNegativeButton(getResources().getString(R.string.cancel),
								(dialog, id2) -> {
									// if this button is clicked, just close
									// the dialog box and do nothing
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}

			// Returning false leaves every header, logout included, to the list's default expand
			// or collapse handling.
			return false;
		});

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read in the flag indicating whether or not the user has demonstrated
		// awareness of the drawer.
		mUserLearnedDrawer = Boolean.valueOf(readSharedSetting(getActivity(),
				PREF_USER_LEARNED_DRAWER, "false"));

		// Only a recreated fragment restores the position. A fresh one keeps position 0, and
		// mFromSavedInstanceState stays false. The learned flag above is true only for a stored
		// "true" string.
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState
					.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}
	}

	/**
	 * The host must call this after the fragment's view exists. fragmentId is the id of this
	 * fragment's container in the activity layout.
	 */
	public void setup(int fragmentId, DrawerLayout drawerLayout,
			final Toolbar toolbar) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		// When the container sits inside a ScrimInsetsFrameLayout, that parent is the drawer view,
		// so open and close calls must target it.
		if (mFragmentContainerView.getParent() instanceof ScrimInsetsFrameLayout) {
			mFragmentContainerView = (View) mFragmentContainerView.getParent();
		}

		mDrawerLayout = drawerLayout;

		// Set the status bar background color behind the drawer
		mDrawerLayout.setStatusBarBackgroundColor(ContextCompat
				.getColor(getActivity(), R.color.myWhiteColor));

		mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(),
				mDrawerLayout, toolbar, R.string.drawer_open,
				R.string.drawer_close) {

			// Called when a drawer has settled in a completely closed state.
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// The drawer can settle after the fragment is detached, when getActivity would
				// return null, hence the early return.
				if (!isAdded()) {
					return;
				}
				getActivity().invalidateOptionsMenu(); // calls
				// onPrepareOptionsMenu();
			}

			// Called when a drawer has settled in a completely open state.
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (!isAdded()) {
					return;
				}

				// The flag is written only on the first open, so later opens skip the preferences
				// write.
				if (!mUserLearnedDrawer) {
					mUserLearnedDrawer = true;
					saveSharedSetting(getActivity(),
							PREF_USER_LEARNED_DRAWER, "true");
				}

				getActivity().invalidateOptionsMenu(); // calls
				// onPrepareOptionsMenu();
			}
		};

		// If the user hasn't 'learned' about the drawer yet, sync the toggle
		// state once the layout has been posted.
		if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
			mDrawerLayout.post(new Runnable() {
				@Override
				public void run() {
					mActionBarDrawerToggle.syncState();
				}
			});
		}

		// Without this listener, the toggle icon would not follow the drawer as it slides.
		mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
		// Also syncs immediately, so the toolbar icon matches the drawer state even when the
		// posted sync above is skipped.
		showDrawerIButton();
	}

	/**
	 * Requires setup to have run, because mDrawerLayout is used here without a null check.
	 */
	public void closeDrawer() {
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	public void showDrawerIButton() {
		mActionBarDrawerToggle.syncState();
	}

	/**
	 * Records the position for onSaveInstanceState, closes the drawer only if setup has run, and
	 * then informs the callbacks if any are attached.
	 */
	void selectItem(int position) {
		mCurrentSelectedPosition = position;
		if (mDrawerLayout != null)
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		if (mCallbacks != null) {
			mCallbacks.onNavigationDrawerItemSelected(position);
		}
	}

	/**
	 * Returns false before setup, since there is no DrawerLayout yet.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null
				&& mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Needs setup to have run, because the toggle is created there.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		mActionBarDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate, which also sets mFromSavedInstanceState.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	/**
	 * apply writes in the background. Values are stored as strings, so boolean flags go through
	 * "true" and "false".
	 */
	public static void saveSharedSetting(Context ctx, String settingName,
			String settingValue) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(settingName, settingValue);
		editor.apply();
	}

	public static String readSharedSetting(Context ctx, String settingName,
			String defaultValue) {
		SharedPreferences sharedPref = ctx.getSharedPreferences(
				PREFERENCES_FILE, Context.MODE_PRIVATE);
		// Returns defaultValue when the key has never been written.
		return sharedPref.getString(settingName, defaultValue);
	}

	/**
	 * Routes a selection made through the callback interface straight into selectItem.
	 */
	@Override
	public void onNavigationDrawerItemSelected(int position) {
		selectItem(position);
	}

	/**
	 * Handles a tap on a menu item: it closes the drawer, asks the server for permission, then
	 * either opens the item's screen or shows why it cannot.
	 */
	private class DrawerChildClickListener implements
			ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			// The drawer closes before the server check, so it is already shut whatever the
			// outcome.
			closeDrawer();
			if (listDataHeader != null && listDataHeader.size() > 0) {
				// Finds the item by the tapped header's name, then by the child's position within
				// that group.
				MbaMenu menu = listDataChild.get(
						listDataHeader.get(groupPosition).getMenuName())
						.get(childPosition);

				if (menu != null) {
					// checkAuthority blocks on a network call and returns true only when a
					// response body arrived. authResult is read immediately afterwards.
					if (checkAuthority(menu.getFunctionName())) {
						// A code of "0" means the function is allowed. Any other code shows the
						// server's message from authResult[1].
						if (authResult[0].equals("0")) {
							Class<?> className = menu.getClassName();
							Intent intent = new Intent(v.getContext()
									.getApplicationContext(), className);
							// setFlags replaces any existing flags with FLAG_ACTIVITY_CLEAR_TASK
							// alone.
							intent
									.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

							// change login password.....
							if (menu.getFunctionName().equals("M01PAS20")) {
								intent.putExtra("Key", "login_in");
								intent.putExtra("responseKey", "inside");
							}
							// change transfer password.....
							else if (menu.getFunctionName().equals("M01PAS30")) {
								intent.putExtra("Key", "transfer");
								intent.putExtra("responseKey", "inside");
							}
							// eFAWATEERcom bills: the options menu's "bills" rows
							else if (menu.getFunctionName().equals("M26FBP10")) {
								intent.putExtra("indicator", "bills");
								intent.putExtra("titles", getResources().getStringArray(R.array.efawatercom_options));
								intent.putExtra("icons", new int[]{R.drawable.ic_smartphone, R.drawable.ic_bill_selected, R.drawable.ic_all_bills_efawatercom});
							}
							// products
							else if (menu.getFunctionName().equals("M01SAP40")) {
								intent.putExtra("URL", "00");
								intent.putExtra("indicator", "Products");
							}
							// services
							else if (menu.getFunctionName().equals("M01SAP41")) {
								intent.putExtra("URL", "00");
								intent.putExtra("indicator", "Services");
							}
							// preferred currency: the currencies' lookup table (20), its prompt first
							else if (menu.getClassName().equals(PasswordTipsPopup.class)) {
								// The list built from the lookup table is passed to the popup
								// under the "DT" key.
								intent.putExtra("DT", ReadFromDB.getTextTabList("20", getString(R.string.selectCurrency)));
							}
							// providers: the function code picks the list (bills, top-up or vouchers)
							else if (menu.getClassName().equals(ProvidersList.class)) {
								// ProvidersList receives the function code itself. For example,
								// tapping the top-up item sends "M01PTU10" as "indicator".
								intent.putExtra("indicator", menu.getFunctionName());
							}

							startActivity(intent);
							// Any screen other than MainDashboard is finished after the next one
							// starts. The dashboard itself is kept.
							if (!getActivity().getClass().equals(
									MainDashboard.class))
								getActivity().finish();
						} else {
							new AlertDialog.Builder(getActivity())
									.setTitle(R.string.app_name)
									.setMessage(authResult[1])
									.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.setIcon(android.R.drawable.ic_dialog_alert)
									.show();
						}
					} else {
						// Reached when no response body came back or the call threw.
						CustomDialog.showDialogError(getActivity(),
								getActivity().getString(R.string.generalError));
					}

				} else {
					// Shown only when the child entry in the list is null.
					new AlertDialog.Builder(getActivity())
							.setTitle(R.string.app_name)
							.setMessage(
									getResources().getString(R.string.functionNotAllow))
							.setNegativeButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Do nothing
										}
									})
							.setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				}

			}
			// Returning false reports the click as not consumed.
			return false;
		}

	}

	// Asks the server whether the client may use the given function; fills authResult.
	private boolean checkAuthority(String functionName) {

		// A non-cancelable progress dialog covers the wait, and every return path below dismisses
		// it.
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setCancelable(false);
		dialog.setMessage(getResources().getString(R.string.loading));
		dialog.show();

		SessionManager sessionManager = new SessionManager(getActivity());

		final HashMap<String, String> details = sessionManager
				.getSessionDetails();

		MyRetrofit myRetrofit = new MyRetrofit(getActivity());
		RequestCommonDT request = new RequestCommonDT();

		// The request fields come from the session details stored at login.
		request.setLang(details.get("language"));
		request.setClientId(details.get("clientID"));
		request.setCustomerNo(details.get("customerNumber"));
		request.setFunctionName(functionName);

		// authMethod produces the request object that is actually sent; the endpoint path and the
		// function name are passed to it alongside the request.
		RequestCommonDT encDTO = myRetrofit.authMethod(request,
				"clientAuthority/getClientAuthorityN", functionName);

		Call<ResponseCommonDT> call = MyRetrofit.getInstance()
				.create(getActivity())
				.getClientAuthorityN(encDTO);

		Response<ResponseCommonDT> response = null;

		try {
			// execute is synchronous, so this method blocks its thread until the server answers or
			// the call fails.
			response = call.execute();

			// A fresh array is created on each call. If the body is null, its entries stay null,
			// but false is returned, so the listener never reads them.
			authResult = new String[2];

			if (response.body() != null) {
				// A null error code counts as "0", so a body with no code is treated as allowed.
				authResult[0] = response.body().getErrorCode() == null ?
						"0" : response.body().getErrorCode();
				authResult[1] = response.body().getErrorMessage();
				dialog.dismiss();
				return true;
			}
		} catch (Exception e) {
			// Any failure, whether network or otherwise, returns false, which the listener shows
			// as a general error.
			e.printStackTrace();
			dialog.dismiss();
			return false;
		}

		// Reached only when the response had no body.
		dialog.dismiss();
		return false;
	}
}
