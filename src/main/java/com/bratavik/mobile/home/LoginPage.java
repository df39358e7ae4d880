/*
 * Drives the login screen: it validates the user ID and password, sends them Base64-encoded to the
 * login service through Retrofit, and routes the reply by its error code. Codes 0 and 1240 store a
 * session and open the dashboard or the password change screen. Code 5500 fetches an activation
 * link and offers it in a dialog. Codes 5522 and 55555 start a one-time-password exchange: the
 * user picks a channel and then types the code, and each step calls login again with the same
 * stored credentials. The fields username, sessionId, otp, otpOption and the two channel flags
 * carry state between these asynchronous calls and dialogs. Fingerprint login reuses the same
 * login call with a password decrypted from the saved session, and onResume decides whether that
 * button is shown.
 */
package com.bratavik.mobile.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ConstantsParams;
import com.bratavik.mobile.common.CryptLib;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.OtpOptions;
import com.bratavik.mobile.common.ROMTesting;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.MainDashboard;
import com.bratavik.mobile.database.MyDBController;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.registration.UserRegistration;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.LoginReqDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that also receives the biometric library's callbacks; biometricBTN passes this object
 * to BiometricManager.authenticate, so the on... methods below run as the outcome of that prompt.
 */
public class LoginPage extends HomeManager implements BiometricCallback {

	// region Variables
	private static Dialog dialog;
	private static final String TAG = "LoginPage";

	private LayoutInflater inflater;
	private TextInputLayout userNameLay, passwordLay, transLayout;
	private TextInputEditText userNameTxt, passwordTxt, transET;
	private TextView forgotPassTxt,registration;
	private Button loginBTN;
	private ImageButton biometricBTN, otpHint;
	private RelativeLayout langTN;

	private BiometricManager mBiometricManager;
	/**
	 * username and sessionId hold the typed or decrypted client ID and password between calls;
	 * every OTP and activation retry reads them, so they must be set before login is first called.
	 * WEB_SITE is filled only by getActivationLink.
	 */
	private String sessionId, username, WEB_SITE;

	private LinearLayout otpOptionsLinear;
	private RadioButton smsRB, emailRB, bothRB;
	/**
	 * Boxed flags copied from a login response; sendOtp and the OTP dialog unbox smsFlag and
	 * emailFlag, so the 5522/55555 branch must assign them before those run.
	 */
	private Boolean smsFlag, emailFlag, otpOptionsFlag, otpFlag;
	private ArrayList<CurrencyDT> currList;

	private View otpView, viewFilter;
	private ITextView otpMessage;
	/**
	 * otp stays null until the user submits a code in sendOtp; otpOption is the channel sent as
	 * otpType and starts at "0". The branch below pairs "0" with SMS and "1" with email.
	 */
	private String otp = null, otpOption = "0";
	private ImageView imageView1;

	private ArrayList<BranchDT> branchList;
	private ArrayList<BankInfoDT> bankInfoList;
	private ArrayList<AtmsDT> atmList;

	private String errorCode;
	ArrayList<String> mobileArray;

	public LoginPage() {
		// Hands the login layout resource to HomeManager's constructor.
		super(R.layout.ziraat_login_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views must be looked up before any listener below is attached to them.
		initView();

		// Permits all thread operations, so StrictMode reports no penalty for work such as disk or
		// network access on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		forgotPassTxt.setOnClickListener(v -> {
			Intent intent = new Intent(LoginPage.this, UserRegistration.class);
			// Flag 2 opens UserRegistration in its forgot-password mode and flag 1 (below) in its
			// registration mode, each with a matching title resource.
			intent.putExtra("RegistrationFlag", 2);
			intent.putExtra("PageTitle", R.string.forgot_password);
			startActivity(intent);
		});

		registration.setOnClickListener(v -> {
			Intent intent = new Intent(LoginPage.this, UserRegistration.class);
			intent.putExtra("RegistrationFlag", 1);
			intent.putExtra("PageTitle", R.string.registration);
			startActivity(intent);
		});

		biometricBTN.bringToFront();
		// Hidden at first; onResume decides whether it becomes visible.
		biometricBTN.setVisibility(View.GONE);
		biometricBTN.setOnClickListener(v -> {
			// A new BiometricManager is built on every tap and kept in the field so
			// onAuthenticationCancelled can cancel it; the lambda's this is the activity, which
			// receives the callbacks.
			mBiometricManager = new BiometricManager.BiometricBuilder(LoginPage.this)
					.setTitle(getString(R.string.biometric_title))
					.setSubtitle(getString(R.string.biometric_subtitle))
					.setDescription(getString(R.string.biometric_description))
					.setNegativeButtonText(getString(R.string.biometric_negative_button_text))
					.build();
			// Biometric Authentication

			mBiometricManager.authenticate(this);
		});

		if (getIntent().getBooleanExtra("sessionTimeout", false)) {

			// The extra is removed before the dialog is shown so that recreate(), which keeps the
			// same intent, does not show the timeout message again after a language switch.
			getIntent().removeExtra("sessionTimeout");
			CustomDialog.showCommonDialog(this, getString(R.string.sessionTimeout));
		}

		loginBTN.setOnClickListener(v -> {

			// If any of the three root checks returns true, only the root dialog is shown and no
			// request is made.
			if (ROMTesting.checkRootMethod1() || ROMTesting.checkRootMethod2() || ROMTesting.checkRootMethod3()) {
				CustomDialog.showRootDialog(this);
			} else {

				// Checks run in order: connectivity, then user ID, then password. The first
				// failure stops the tap, and a field that passes has its earlier error cleared.
				if (!ResourceUtility.isInternetOn(LoginPage.this)) {
					CustomDialog.showConnectionDialog(LoginPage.this);
					return;
				}
				
				if (userNameTxt.getText().length() <=0) {
					userNameLay.setError(getResources().getString(R.string.useID_msg));
					userNameTxt.requestFocus();
					return;
				}else{
					userNameLay.setError(null);
				}
				
				if (passwordTxt.getText().length() <=0) {
					passwordLay.setError(getResources().getString(R.string.password_msg));
					passwordTxt.requestFocus();
					return;
				}else{
					passwordLay.setError(null);
				}

				username = userNameTxt.getText().toString();

				sessionId = passwordTxt.getText().toString();

				// First step: no OTP, step "0" and no OTP type, so a 5522 or 55555 reply opens the
				// channel choice rather than an error.
				login(username, sessionId, null, "0", null);
			}
		});

		langTN.setOnClickListener(v -> {
			// Toggles between Arabic and English based on the stored locale. A value containing
			// "en" switches to Arabic; anything else, including a missing value, switches to
			// English. recreate() then reloads the screen in the new locale.
			HashMap<String, String> user = new SessionManager(LoginPage.this).getSessionDetails();

			// tap to change language
			if (user.get("languageLocal") != null && user.get("languageLocal").contains("en")) {
				MyLocale.setLocaleAr(LoginPage.this);
				recreate();
			} else {
				MyLocale.setLocaleEn(LoginPage.this);
				recreate();
			}
		});
	}

	private void initView() {
		userNameLay = findViewById(R.id.userNameLay);
		passwordLay = findViewById(R.id.passwordLay);
		userNameTxt = findViewById(R.id.userNameTxt);
		passwordTxt = findViewById(R.id.passwordTxt);
		loginBTN = findViewById(R.id.loginBTN);
		langTN = findViewById(R.id.languageLay);
		biometricBTN = findViewById(R.id.biometricBTN);
		forgotPassTxt = findViewById(R.id.forgotPassTxt);
		imageView1 = findViewById(R.id.imageView1);
		registration = findViewById(R.id.registration);
	}

	/**
	 * Sends one login request and handles the reply in Retrofit's callback. otpPassword is sent
	 * both as channel ID and as OTP, and otpType tells the response handler whether the channel
	 * choice has already been made. Each call shows its own non-cancelable progress dialog, and
	 * every path that reaches the callback dismisses it.
	 */
	void login(final String cliId, final String pass, String otpPassword, String loginStep, String otpType) {

		HashMap<String, String> user = new SessionManager(LoginPage.this).getSessionDetails();
		final ProgressDialog mProgressDialog = new ProgressDialog(LoginPage.this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getResources().getString(R.string.loading));
		mProgressDialog.show();

		LoginReqDT LoginReqDT = new LoginReqDT();

		// The language code is "2" when the stored locale contains "ar" and "1" otherwise; the
		// same rule is applied again when the session is created.
		LoginReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
		// getBytes uses the platform default charset, so the encoded bytes of non-ASCII input
		// depend on it; for example, user ID "ab" is sent as "YWI=".
		LoginReqDT.setClientId(new String(Base64.encodeBase64(cliId.getBytes())));
		LoginReqDT.setPassword(new String(Base64.encodeBase64(pass.getBytes())));

		// From API level S (31) the device name is read from Settings.Global.DEVICE_NAME; older
		// versions read the "bluetooth_name" secure setting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			LoginReqDT.setDeviceName(Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME));
		} else {
			LoginReqDT.setDeviceName(Settings.Secure.getString(getContentResolver(), "bluetooth_name"));
		}
		LoginReqDT.setBrand(android.os.Build.BRAND);
		LoginReqDT.setSerialDevice(android.os.Build.SERIAL);
		LoginReqDT.setWsMethod("login/newLoginAPI");
		LoginReqDT.setOsRelease(Build.VERSION.RELEASE);
		LoginReqDT.setModel(android.os.Build.MODEL);
		LoginReqDT.setChannelId(otpPassword);
		LoginReqDT.setOtpPass(otpPassword);
		LoginReqDT.setOtpType(otpType);

		// enqueue runs the request off the main thread and delivers onResponse or onFailure back
		// on it, so the views below can be touched directly.
		Call<LoginRespDT> loginMenu = MyRetrofit.getInstance().create(this).newLoginAPI(LoginReqDT);

		loginMenu.enqueue(new Callback<LoginRespDT>() {

			@Override
			public void onResponse(Call<LoginRespDT> call, Response<LoginRespDT> response) {
				try {
					// A null body, as for a non-2xx reply, only closes the progress dialog and
					// then clears the form below.
					if (response.body() != null) {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}

						SessionManager session = new SessionManager(LoginPage.this);

						// The reply's error code selects the path. Codes not listed reach default,
						// and so do 5522/55555 when an OTP type was already sent.
						errorCode = response.body().getErrorCode();
						Intent intent;

						switch (errorCode) {
							case "0":
							case "1240":
								String cusNo = response.body().getCustomerNo();
								String branch = response.body().getBranchCode();
								String last_login = response.body().getLastLoginDate() == null ? "" : response.body().getLastLoginDate();

								CryptLib _crypt = new CryptLib();

								// The plain password is encrypted with CryptLib before it is
								// stored in the session; onAuthenticationSuccessful decrypts the
								// "cliPass" session value with the same two arguments.
								final String pass2 = _crypt.encrypt(pass, ConstantsParams.REQUEST_SERIAL, getString(R.string.vi_));

								String biometric;
								// For the same client as the stored session, compared ignoring
								// case, the stored value under the "false" key is passed on as the
								// first session argument; any other client passes "false".
								// onResume hides the fingerprint button when that key's value is
								// null or "false".
								if (user.get("clientID") != null && user.get("clientID").equalsIgnoreCase(cliId)) {
									biometric = user.get("false");
								} else {
									biometric = "false";
								}

								// The client ID is stored upper-cased, so the ignore-case
								// comparison above still matches a later lowercase entry.
								session.createSession(biometric, user.get("languageLocal").contains("ar") ? "2" : "1",
										cusNo, cliId.toUpperCase(), pass2, branch,
										response.body().getUserName(), response.body().getSesstionNum(),
										last_login, response.body().getUserEmail());

								// Code 0 opens the dashboard, and code 1240 opens ChangePassword
								// flagged as a forced change; both then finish this activity.
								if (response.body().getErrorCode().equals("0")) {
									Intent i = new Intent(LoginPage.this, MainDashboard.class);
									i.putExtra("fromLoginPage", true);
									startActivity(i);

									if (mProgressDialog.isShowing()) {
										mProgressDialog.dismiss();
									}
								}

								if (response.body().getErrorCode().equals("1240")) {
									intent = new Intent(LoginPage.this, ChangePassword.class);
									intent.putExtra("changePasswordFlag", true);
									intent.putExtra("Key", "login_out");
									startActivity(intent);
								}
								// finish() only schedules the end of the activity, so the two
								// getInstance calls below still run and receive this activity as
								// context.
								finish();

								MyDBController.getInstance(LoginPage.this);
								TimeoutThread.getInstance(LoginPage.this);
								break;
							case "5500":
								// Open Activation Link
								getActivationLink();

								AlertDialog.Builder activationBuilder = new AlertDialog.Builder(LoginPage.this);

								activationBuilder.setTitle(Html.fromHtml("&nbsp;") + getResources().getString(R.string.activationDevice));
								activationBuilder.setMessage(response.body().getErrorMessage());

								activationBuilder.setCancelable(false)
										.setPositiveButton(getResources().getString(R.string.activate), (dialog, id) -> {

											// Until getActivationLink has stored a link, Activate
											// does nothing. Once the link is set, the session is
											// logged out, the link opens through ACTION_VIEW and
											// this screen finishes.
											if (WEB_SITE != null) {
												session.logoutUser(LoginPage.this, "");
												Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_SITE));
												startActivity(webIntent);
												finish();
											}

										})
										.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

											if (mProgressDialog.isShowing()) {
												mProgressDialog.dismiss();
											}
										});

								activationBuilder.show();

								if (mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}

								break;
							case "5522":
							case "55555":
								// otpType is null only on the first step, so the channel choice is
								// offered once. When a type was already sent, control falls
								// through to default and the reply is shown as an error.
								if (otpType == null) {
									otpOptionsFlag = response.body().isOtpPageFlag();
									smsFlag = response.body().isMobileFlag();
									emailFlag = response.body().isMailFlag();

									// otpPageFlag decides between a channel picker and going
									// straight to the code entry dialog with the current
									// otpOption.
									if (otpOptionsFlag) {
										// Let the user pick where the OTP is sent
										inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
										otpView = inflater.inflate(R.layout.otp_options_list, null);
										otpOptionsLinear = otpView.findViewById(R.id.otp_options_layout);
										otpOptionsLinear.setBackground(null);
										otpOptionsLinear.setPadding(20, 20, 20, 20);
										smsRB = otpView.findViewById(R.id.smsRB);
										emailRB = otpView.findViewById(R.id.emailRB);
										bothRB = otpView.findViewById(R.id.bothRB);
										otpMessage = otpView.findViewById(R.id.otpOptionError);

										// Masked destinations fill the radio labels; a missing
										// mask becomes a single space.
										smsRB.setText(getString(R.string.sms_option,
												response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
										emailRB.setText(getString(R.string.email_option,
												response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
										otpMessage.setText(response.body().getErrorMessage());

										// Without email, the email and both options are disabled,
										// and SMS is preselected as "0" when mobile is available.
										// Without SMS, the reverse happens and email is
										// preselected as "1". With neither, nothing is checked and
										// onShow disables the positive button.
										if (!emailFlag) {
											emailRB.setEnabled(false);
											bothRB.setEnabled(false);
											if (response.body().isMobileFlag()) {
												smsRB.setChecked(true);
												otpOption = "0";
											}
										}

										if (!smsFlag) {
											smsRB.setEnabled(false);
											smsRB.setChecked(false);
											bothRB.setEnabled(false);
											if (response.body().isMailFlag()) {
												emailRB.setChecked(true);
												otpOption = "1";
											}
										}

										RadioGroup otpRG = otpView.findViewById(R.id.otpRG);
										// Each change of selection replaces otpOption with
										// OtpOptions.channelOf's result for the checked ID and the
										// current value.
										otpRG.setOnCheckedChangeListener((group, checkedId) -> otpOption = OtpOptions.channelOf(checkedId, otpOption));

										// Detaches otpView from any earlier parent, because
										// setView needs a view that has none.
										if (otpView.getParent() != null) {
											((ViewGroup) otpView.getParent()).removeView(otpView);
										}

										AlertDialog.Builder otpOptionsBuilder = new AlertDialog.Builder(LoginPage.this);
										// Empty builder listeners only create the buttons. The
										// real handlers are set in onShow through getButton, which
										// replaces the default click handling, so the dialog
										// closes only when dismiss is called.
										otpOptionsBuilder.setView(otpView)
												.setPositiveButton(android.R.string.yes, (dialog, id) -> {
												})
												.setNegativeButton(android.R.string.no, (dialog, id) -> {
												})
												.setIcon(android.R.drawable.ic_dialog_alert);
										final AlertDialog otpOptionsDialog = otpOptionsBuilder.create();
										otpOptionsDialog.setOnShowListener(dialog -> {
											AlertDialog otpDialog = (AlertDialog) dialog;
											Button positive = otpDialog.getButton(AlertDialog.BUTTON_POSITIVE);
											if (smsFlag.equals(false) && emailFlag.equals(false)) {
												positive.setEnabled(false);
											}
											// Confirm sends the second login step with the chosen
											// otpOption as OTP type, where otp is still null
											// unless a code was entered earlier. It then opens the
											// code entry dialog with the same option.
											positive.setOnClickListener(view -> {
												if (mProgressDialog.isShowing()) {
													mProgressDialog.dismiss();
												}
												login(username, sessionId, otp, "1", otpOption);
												sendOtp(otpOption);
												otpOptionsDialog.dismiss();
											});
											otpDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
												if (mProgressDialog.isShowing()) {
													mProgressDialog.dismiss();
												}
												otpOptionsDialog.dismiss();
											});
										});
										otpOptionsDialog.show();
									} else {
										// No picker: goes directly to code entry with the current
										// otpOption, which is "0" unless changed earlier.
										if (mProgressDialog.isShowing()) {
											mProgressDialog.dismiss();
										}

										sendOtp(otpOption);
									}
									break;
								}
								// An OTP type was already sent: show the response as an error

							default:
								if (mProgressDialog.isShowing()) {
									mProgressDialog.dismiss();
								}

								// Falls back to the code when the message is null; for example,
								// code 55555 with no message gives errorMsg "55555", and no dialog
								// is shown for it.
								String errorMsg = response.body().getErrorMessage() == null ?
										response.body().getErrorCode() : response.body().getErrorMessage();

								if (!errorMsg.equals("55555"))
									CustomDialog.showDialogError(LoginPage.this, errorMsg);
						}
					} else {

						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
					}

					// Reached after every handled reply, success included: the progress dialog is
					// closed and both fields are cleared, with focus on the user ID. An exception
					// from CryptLib skips this and only closes the progress dialog.
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					passwordTxt.setText("");
					userNameTxt.setText("");
					userNameTxt.requestFocus();
				} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
					e.printStackTrace();
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				}

			}
			@Override
			public void onFailure(Call<LoginRespDT> call, Throwable t) {

				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

				// A transport failure shows a connection error and clears the form the same way a
				// handled reply does.
				CustomDialog.showDialogError(LoginPage.this, getString(R.string.connectionError));
				passwordTxt.setText("");
				userNameTxt.setText("");
				userNameTxt.requestFocus();
			}
		});
	}

	// Get Activation Link
	void getActivationLink() {

		// Fetches the activation link with data mode "14". The language is "2" when MyLocale.isRTL
		// is true for the default locale and "1" otherwise, unlike login, which reads the stored
		// session locale.
		final ProgressDialog mProgressDialog = new ProgressDialog(LoginPage.this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getResources().getString(R.string.loading));
		mProgressDialog.show();

		AppInfoReq AppInfoReq = new AppInfoReq();

		AppInfoReq.setDataMode("14");
		AppInfoReq.setLang(MyLocale.isRTL(Locale.getDefault()) ? "2" : "1");

		Call<InformationRespDT> informationDT = MyRetrofit.getInstance().create(this).retrieveMInfo(AppInfoReq);
		informationDT.enqueue(new Callback<InformationRespDT>() {
			@Override
			public void onResponse(Call<InformationRespDT> call, Response<InformationRespDT> response) {
				try {
					if (response.body() != null) {

						// Only error code 0 stores the returned text as WEB_SITE. Every outcome,
						// including a null body, an exception and a failed call, ends by calling
						// login again as step "1" with the stored username, password, otp and
						// otpOption.
						if (response.body().getErrorCode().equals("0")) {
							WEB_SITE = response.body().getText();

							if (mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}

							login(username, sessionId, otp, "1", otpOption);
						} else {
							if (mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}

							login(username, sessionId, otp, "1", otpOption);
						}
					} else {

						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}

						login(username, sessionId, otp, "1", otpOption);
					}
				} catch (Exception e) {
					e.printStackTrace();

					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					login(username, sessionId, otp, "1", otpOption);
				}
			}

			@Override
			public void onFailure(Call<InformationRespDT> call, Throwable t) {

				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				login(username, sessionId, otp, "1", otpOption);
			}
		});
	}

	// Send OTP Password
	private void sendOtp(String otpOption) {
		// Shows the code entry dialog only when at least one channel flag is true; a 5522/55555
		// reply must already have set both flags, since they are unboxed here. The confirm button
		// sends the otpOption parameter, not the field.
		if (smsFlag || emailFlag) {
			inflater = ( LayoutInflater )LoginPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewFilter = inflater.inflate(R.layout.cancel_box_password, null);
			transLayout = viewFilter.findViewById(R.id.layoutTraPass);
			transET = viewFilter.findViewById(R.id.traPassET);
			otpHint = viewFilter.findViewById(R.id.otpHint);
			transLayout.setHint(getResources().getString(R.string.otp_hint));

			// The hint button opens a separate dialog with the OTP explanation and an OK button
			// that closes it.
			otpHint.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder otpHintDialog = new AlertDialog.Builder(LoginPage.this);
					otpHintDialog.setTitle(R.string.otp_password_label);
					otpHintDialog.setMessage(R.string.otp_hint_desc);
					otpHintDialog.setNegativeButton(R.string.ok, (dialog, id) -> dialog.cancel());
					otpHintDialog.show();
				}
			});

			AlertDialog.Builder builder = new AlertDialog.Builder(LoginPage.this);
			// As with the channel picker, the buttons get their real handlers in onShow so that an
			// empty entry can keep the dialog open.
			builder.setTitle(R.string.otp_password_label)
					.setMessage(R.string.otp_hint_desc)
					.setView(viewFilter)
					.setPositiveButton(R.string.ok, (dialog, id) -> {
					})
					.setNegativeButton(R.string.cancel, (dialog, id) -> {
					})
					.setIcon(android.R.drawable.ic_dialog_alert);
			final AlertDialog alert = builder.create();
			alert.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(final DialogInterface dialog) {
					// Clears any earlier entry each time the dialog appears.
					transET.setText("");
					Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
					b.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// matches("") is true only for the empty string, so any non-empty
							// text, even spaces, is accepted. It is stored in otp and sent as
							// login step "1" before the dialog closes.
							if (!transET.getText().toString().matches("")) {
								otp = transET.getText().toString();
								login(username, sessionId, otp, "1", otpOption);

								alert.dismiss();
							} else {
								// Empty input shows the required-field error and leaves the dialog
								// open.
								transLayout.setErrorEnabled(true);
								transLayout.setError(getResources().getString(R.string.empty_field_vali));
							}
						}
					});

					Button c = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
					c.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							alert.dismiss();
						}
					});
				}
			});
			alert.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Clears field errors and picks the logo and font. Both locale branches apply the same
		// logo_white image and font, so the result does not depend on the language.
		HashMap<String, String> user = new SessionManager(LoginPage.this).getSessionDetails();

		passwordLay.setError(null);
		userNameLay.setError(null);

		if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("") && user.get("languageLocal").contains("ar")) {
			imageView1.setImageResource(R.drawable.logo_white);
			Typeface typeface = ResourcesCompat.getFont(LoginPage.this, R.font.assawtdecorative);
			passwordLay.setTypeface(typeface);
			userNameLay.setTypeface(typeface);
		} else {
			imageView1.setImageResource(R.drawable.logo_white);
			Typeface typeface = ResourcesCompat.getFont(LoginPage.this, R.font.assawtdecorative);
			passwordLay.setTypeface(typeface);
			userNameLay.setTypeface(typeface);
		}

		// The fingerprint button is shown only when USE_FINGERPRINT is granted, a
		// FingerprintManager exists, hardware is present, at least one fingerprint is enrolled,
		// and the session value under "false" is non-null and not "false" in any case. Each
		// failing check logs a message and hides the button.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			Log.e(TAG, "onResume: permission");
			biometricBTN.setVisibility(View.GONE);
		}else {

			FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

			if (fingerprintManager != null) {
				if (!fingerprintManager.isHardwareDetected()) {

					Log.e(TAG, "onResume:1 : fingerprintManager.isHardwareDetected()  ");
					biometricBTN.setVisibility(View.GONE);

				} else if (!fingerprintManager.hasEnrolledFingerprints()) {

					Log.e(TAG, "onResume:2 : fingerprintManager.hasEnrolledFingerprints()  ");
					biometricBTN.setVisibility(View.GONE);

				} else if (user.get("false") == null) {

					Log.e(TAG, "onResume:3 : user.get(SessionManager.IS_LOGIN)  " + user.get("false"));
					biometricBTN.setVisibility(View.GONE);
				} else if (Objects.requireNonNull(user.get("false")).equalsIgnoreCase("false")) {

					Log.e(TAG, "onResume:4 : Objects.requireNonNull(user.get(SessionManager.IS_LOGIN)) " + user.get("false"));
					biometricBTN.setVisibility(View.GONE);

				} else {
					biometricBTN.setVisibility(View.VISIBLE);
				}

			} else {
				Log.e(TAG, "onResume: fingerprintManager is null");
				biometricBTN.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onSdkVersionNotSupported() {
		// Each unsupported or unavailable state from the biometric library is reported only as a
		// long toast; no login is attempted.
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationNotSupported() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported), Toast.LENGTH_LONG).show();

	}

	@Override
	public void onBiometricAuthenticationNotAvailable() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationPermissionNotGranted() {
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_error_permission_not_granted), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBiometricAuthenticationInternalError(String error) {
		// The library's own error text is shown as it is.
		Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
	}

	/**
	 * A failed match does nothing on this screen.
	 */
	@Override
	public void onAuthenticationFailed() {

	}

	@Override
	public void onAuthenticationCancelled() {
		// Authentication cancelled by User
		Toast.makeText(getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
		// Uses the manager built by the last biometricBTN tap; this callback only follows
		// authenticate, so the field is set by then.
		mBiometricManager.cancelAuthentication();
	}

	@Override
	public void onAuthenticationSuccessful() {
		// Rebuilds the password from the session: the "cliPass" value is decrypted with the same
		// CryptLib arguments login used when it stored that value.
		HashMap<String, String> user = new SessionManager(LoginPage.this).getSessionDetails();

		CryptLib _crypt = null;
		String pass = null;
		try {
			_crypt = new CryptLib();
			pass = _crypt.decrypt(user.get("cliPass"), ConstantsParams.REQUEST_SERIAL,getString(R.string.vi_));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// pass stays null when decryption throws or returns null; then only a general error is
		// shown.
		if (pass == null) {
			Log.e(">>>>>>>0", "AAAAAAAAAAAAAAAAAAAAAAAAA Respo is null ......................................");
			CustomDialog.showDialogError(LoginPage.this, getString(R.string.generalError));
		} else {
			// Otherwise the stored client ID and decrypted password become the retry state and are
			// sent as a fresh first step, exactly as a typed login.
			username = user.get("clientID");
			sessionId = pass;
			login(username, sessionId, null, "0", null);
		}
	}

	/**
	 * Help and error messages from the prompt are not handled on this screen.
	 */
	@Override
	public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {

	}

	/**
	 * Without a call to super, the back key does nothing here and does not close the activity.
	 */
	@Override
	public void onBackPressed() {

	}
}
