/*
 * Shows the signed-in client's personal details and a switch for the fingerprint login flag.
 * onCreate binds the views, sets up the switch from session data and starts getClientInfo, which
 * sends one asynchronous profile request and fills the screen in its callback. The switch listener
 * and the request both read the session and user fields, which are reassigned on each read of the
 * session, so a toggle always uses the most recently loaded map. Contact rows are hidden when
 * their value is missing. Nationality flags come from a local table lookup, then are replaced for
 * a fixed list of codes.
 */
package com.bratavik.mobile.more;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDetails extends TemplateMng {

    /**
     * Text views filled from the profile response, except clientNameTxt, which is filled from the
     * session map.
     */
    private TextView clientNameTxt, nationalityTxt, natNumTxt, userEmailTxt,
            mobileNumTxt, TellNumberTxt, fullAddressTxt, secondNationalityTxt;

    private ImageView nationalityImageFlag, secondNatImageFlag;
    /**
     * Rows hidden when the matching response value is null or exactly empty; secondNatRow is
     * instead shown only when a second nationality resolves in the lookup table.
     */
    private TableRow secondNatRow, tellNumberRow, addressRow, userEmailRow, mobileNumRow;
    /**
     * Reassigned in both onCreate and getClientInfo; the switch listener reads these fields at
     * toggle time, not the values seen when it was attached.
     */
    private SessionManager session;
    private HashMap<String, String> user;

    /**
     * Android builds activities through a no-argument constructor, so the layout and title
     * resources are handed to TemplateMng here rather than passed in.
     */
    public PersonalDetails() {
        super(R.layout.personal_details_activity, R.string.Page_title_personal_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class never sets a content view itself, so every findViewById below depends on this
        // superclass call running first.
        super.onCreate(savedInstanceState);

        clientNameTxt = findViewById(R.id.userNameTxt);
        nationalityTxt = findViewById(R.id.nationalityTxt);
        natNumTxt = findViewById(R.id.natNumTxt);
        userEmailTxt = findViewById(R.id.userEmailTxt);
        mobileNumTxt = findViewById(R.id.mobileNumTxt);
        TellNumberTxt = findViewById(R.id.tellNumberTxt);
        fullAddressTxt = findViewById(R.id.addressTxt);
        nationalityImageFlag = findViewById(R.id.imageFlag);
        secondNatRow = findViewById(R.id.secondNatRow);
        secondNationalityTxt = findViewById(R.id.secondNationalityTxt);
        secondNatImageFlag = findViewById(R.id.secondNatImageFlag);
        userEmailRow = findViewById(R.id.userEmailRow);
        mobileNumRow = findViewById(R.id.mobileNumRow);
        tellNumberRow = findViewById(R.id.tellNumberRow);
        addressRow = findViewById(R.id.addressRow);

        // The switch is set up only on API 23 and above; on older devices the block is skipped, so
        // it keeps its layout visibility and gets no listener.
        SwitchCompat useTouchId = findViewById(R.id.useTouchId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                // Without the fingerprint permission the switch is hidden, yet the session is
                // still read and the listener still attached below.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    useTouchId.setVisibility(View.GONE);
                } else {
                    // The switch shows only when hardware exists and at least one fingerprint is
                    // enrolled; either check failing hides it.
                    if (!fingerprintManager.isHardwareDetected())
                        useTouchId.setVisibility(View.GONE);
                    else if (!fingerprintManager.hasEnrolledFingerprints())
                        useTouchId.setVisibility(View.GONE);
                    else {
                        useTouchId.setVisibility(View.VISIBLE);
                    }
                }
                // Inside this branch the session map is loaded before it is used for the switch's
                // initial state and for the listener's re-created session.
                session = new SessionManager(this);
                user = session.getSessionDetails();

                // The stored flag is read from the map key "false". Any case of "true" checks the
                // switch, e.g. "TRUE" gives checked, while a missing key or any other value leaves
                // it unchecked. The state is set before the listener is attached, so this initial
                // setChecked does not trigger a createSession call.
                if (user.get("false") != null) {
                    String s = user.get("false");
                    Objects.requireNonNull(s);
                    if (s.equalsIgnoreCase("true")) {
                        useTouchId.setChecked(true);
                    } else {
                        useTouchId.setChecked(false);
                    }
                } else {
                    useTouchId.setChecked(false);
                }

                // Re-create the session with the touch ID flag switched on or off
                useTouchId.setOnCheckedChangeListener((compoundButton, b) -> {
                    // Only the first argument changes between the two branches; every other value
                    // is copied from the map as last loaded. The map is not re-read after
                    // createSession, so repeated toggles resend those same values.
                    if (b) {
                        session.createSession("true", user.get("language"), user.get("customerNumber"),
                                user.get("clientID"), user.get("cliPass"),
                                user.get("branchCode"), user.get("clientName"),
                                user.get("SessionNum"), user.get("lastLoginDate"), user.get("email"));
                    } else {
                        session.createSession("false", user.get("language"), user.get("customerNumber"),
                                user.get("clientID"), user.get("cliPass"),
                                user.get("branchCode"), user.get("clientName"),
                                user.get("SessionNum"), user.get("lastLoginDate"), user.get("email"));
                    }
                });

            } else {
                // With no fingerprint service available the switch is hidden and no listener is
                // attached.
                useTouchId.setVisibility(View.GONE);
            }
        }


        // Each of these five icons gets its drawable as a background only on API 21 and above; on
        // older devices the image views keep whatever the layout defines.
        ImageView benIm = findViewById(R.id.benImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            benIm.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_beneficiary));

        ImageView atIm = findViewById(R.id.atImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            atIm.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_at_sign));

        ImageView smartPhoneIm = findViewById(R.id.smartPhoneImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            smartPhoneIm.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_smartphone));

        ImageView phoneIm = findViewById(R.id.phoneImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            phoneIm.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_phone));

        ImageView mapIm = findViewById(R.id.mapLocationImage);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            mapIm.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_map_location));

        // Starts the asynchronous request; onCreate returns before any profile data arrives, so
        // the fields show their layout defaults until the callback runs.
        getClientInfo();

    }

    /**
     * Loads the session, builds a ClientProfileReqDT carrying the branch code, passes it through
     * MyRetrofit.authMethod for the "profile/getPersonalDetailsNew" path, then enqueues the call
     * and fills the views from the response.
     */
    private void getClientInfo() {

        // Each exit from both callbacks calls hideDialog, including the exception paths, so the
        // progress dialog is closed whatever the outcome.
        showGIFDialog(this);

        // Reloading here means the branch code and client name come from the session even when the
        // fingerprint block in onCreate never ran.
        session = new SessionManager(this);
        user = session.getSessionDetails();

        MyRetrofit myWS = new MyRetrofit(this);
        ClientProfileReqDT reqDT = new ClientProfileReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        // authMethod returns an object that is cast back to the request type; that returned
        // object, not the one built above, is what gets sent.
        reqDT = (ClientProfileReqDT) myWS.authMethod(reqDT, "profile/getPersonalDetailsNew", "");

        // enqueue runs the request off the caller's thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views can be updated directly.
        Call<ClientProfileRespDT> mCall = MyRetrofit.getInstance().create(this).getPersonalDetailsNew(reqDT);
        mCall.enqueue(new Callback<ClientProfileRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ClientProfileRespDT> call, @NonNull Response<ClientProfileRespDT> response) {

                try {

                    // Retrofit gives a null body for unsuccessful HTTP responses as well as empty
                    // ones, so both end here with the generic error.
                    if (response.body() == null) {
                        hideDialog();
                        CustomDialog.showDialogError(PersonalDetails.this,
                                getString(R.string.responseIsNull));
                        return;
                    }

                    // Only an error code of "0" counts as success, compared without case. A null
                    // error code would throw here and reach the outer catch, which hides the
                    // dialog without showing a message.
                    if (!response.body().getErrorCode().equalsIgnoreCase("0")) {
                        hideDialog();
                        CustomDialog.showDialogError(PersonalDetails.this,
                                response.body().getErrorMessage());
                        hideDialog();
                        return;
                    }

                    // The name shown comes from the session map, not from the response.
                    clientNameTxt.setText(user.get("clientName"));
                    // The nationality is trimmed before it is used for the lookup and the flag
                    // checks. A null value throws here, landing in the outer catch, and none of
                    // the fields below get filled.
                    String nationality = response.body().getNationality().trim();
                    // Unlike the first nationality this value is not trimmed, so the lookup and
                    // the code checks below see it exactly as received.
                    String secondNationality = response.body().getSecondNationality();

                    // A missing national number is shown as empty text rather than hiding its row.
                    String natNum = (response.body().getNationalityNum() == null) ? "" : response.body().getNationalityNum().trim();
                    natNumTxt.setText(natNum);

                    // The row is hidden only for null or an exact empty string. A value of "  "
                    // keeps the row visible, but the trimmed text set below is then blank.
                    if (response.body().getUserEmail() == null || response.body().getUserEmail().equals("")) {
                        userEmailRow.setVisibility(View.GONE);
                    }

                    userEmailTxt.setText((response.body().getUserEmail() == null) ? "" : response.body().getUserEmail().trim());

                    if (response.body().getMobileNum() == null || response.body().getMobileNum().equals("")) {
                        mobileNumRow.setVisibility(View.GONE);
                    }

                    mobileNumTxt.setText((response.body().getMobileNum() == null) ? "" : response.body().getMobileNum().trim());

                    if (response.body().getTelNum() == null || response.body().getTelNum().equals("")) {
                        tellNumberRow.setVisibility(View.GONE);
                    }

                    TellNumberTxt.setText((response.body().getTelNum() == null) ? "" : response.body().getTelNum().trim());

                    if (response.body().getAddress() == null || response.body().getAddress().equals("")) {
                        addressRow.setVisibility(View.GONE);
                    }

                    // A null address is shown as a single space rather than an empty string,
                    // though its row is already hidden in that case.
                    fullAddressTxt.setText((response.body().getAddress() == null) ? " " : response.body().getAddress().trim());

                    ResourceUtility resourceUtility = new ResourceUtility();
                    try {
                        // Both lookups query table "10" up front and use only the first match. Any
                        // exception here, including from the second lookup, skips all flag and
                        // nationality work; text fields already set stay as they are.
                        ArrayList<TextTabAllParamsDT> textTabList = ReadFromDB.getTextTabList3("10", nationality);
                        ArrayList<TextTabAllParamsDT> seconedTextTabList = ReadFromDB.getTextTabList3("10", secondNationality);
                        // With no match the nationality text and flag keep their layout defaults.
                        if (textTabList.size() > 0) {
                            // Known country codes use a dedicated flag instead of the currency icon
                            nationalityImageFlag.setImageResource(resourceUtility.getIcon(textTabList.get(0).getCurrencyCode()));
                            // Codes are compared as exact strings, so leading zeros matter. For
                            // example "048" selects the bhd drawable but "48" matches nothing and
                            // keeps the currency icon; "840" replaces that icon with usd.
                            if (nationality != null && nationality.equals("400")) {
                                nationalityImageFlag.setImageResource(R.drawable.jod);
                            } else if (nationality != null && nationality.equals("840")) {
                                nationalityImageFlag.setImageResource(R.drawable.usd);
                            } else if (nationality != null && nationality.equals("826")) {
                                nationalityImageFlag.setImageResource(R.drawable.gbr);

                            } else if (nationality != null && nationality.equals("156")) {
                                nationalityImageFlag.setImageResource(R.drawable.cny);
                            } else if (nationality != null && nationality.equals("124")) {
                                nationalityImageFlag.setImageResource(R.drawable.cad);
                            } else if (nationality != null && nationality.equals("276")) {
                                nationalityImageFlag.setImageResource(R.drawable.grm);
                            } else if (nationality != null && nationality.equals("724")) {
                                nationalityImageFlag.setImageResource(R.drawable.es);
                            } else if (nationality != null && nationality.equals("756")) {
                                nationalityImageFlag.setImageResource(R.drawable.chf);
                            } else if (nationality != null && nationality.equals("702")) {
                                nationalityImageFlag.setImageResource(R.drawable.sgd);
                            } else if (nationality != null && nationality.equals("360")) {
                                nationalityImageFlag.setImageResource(R.drawable.idr);
                            } else if (nationality != null && nationality.equals("458")) {
                                nationalityImageFlag.setImageResource(R.drawable.myr);
                            } else if (nationality != null && nationality.equals("364")) {
                                nationalityImageFlag.setImageResource(R.drawable.irr);

                            } else if (nationality != null && nationality.equals("048")) {
                                nationalityImageFlag.setImageResource(R.drawable.bhd);
                            } else if (nationality != null && nationality.equals("682")) {
                                nationalityImageFlag.setImageResource(R.drawable.sar);

                            } else if (nationality != null && nationality.equals("784")) {
                                nationalityImageFlag.setImageResource(R.drawable.aed);
                            } else if (nationality != null && nationality.equals("414")) {
                                nationalityImageFlag.setImageResource(R.drawable.kwd);

                            } else if (nationality != null && nationality.equals("512")) {
                                nationalityImageFlag.setImageResource(R.drawable.omr);
                            } else if (nationality != null && nationality.equals("634")) {
                                nationalityImageFlag.setImageResource(R.drawable.qar);
                            } else if (nationality != null && nationality.equals("887")) {
                                nationalityImageFlag.setImageResource(R.drawable.yer);
                            } else if (nationality != null && nationality.equals("368")) {
                                nationalityImageFlag.setImageResource(R.drawable.iqd);
                            } else if (nationality != null && nationality.equals("275")) {
                                nationalityImageFlag.setImageResource(R.drawable.pal);
                            } else if (nationality != null && nationality.equals("760")) {
                                nationalityImageFlag.setImageResource(R.drawable.syp);
                            } else if (nationality != null && nationality.equals("422")) {
                                nationalityImageFlag.setImageResource(R.drawable.lbp);
                            } else if (nationality != null && nationality.equals("792")) {
                                nationalityImageFlag.setImageResource(R.drawable.try_);
                            } else if (nationality != null && nationality.equals("818")) {
                                nationalityImageFlag.setImageResource(R.drawable.egp);
                            } else if (nationality != null && nationality.equals("434")) {
                                nationalityImageFlag.setImageResource(R.drawable.lby);
                            } else if (nationality != null && nationality.equals("788")) {
                                nationalityImageFlag.setImageResource(R.drawable.tnd);
                            } else if (nationality != null && nationality.equals("504")) {
                                nationalityImageFlag.setImageResource(R.drawable.mad);
                            } else if (nationality != null && nationality.equals("012")) {
                                nationalityImageFlag.setImageResource(R.drawable.dza);
                            } else if (nationality != null && nationality.equals("729")) {
                                nationalityImageFlag.setImageResource(R.drawable.sdg);
                            } else if (nationality != null && nationality.equals("566")) {
                                nationalityImageFlag.setImageResource(R.drawable.ngn);
                            } else if (nationality != null && nationality.equals("288")) {
                                nationalityImageFlag.setImageResource(R.drawable.gh);
                            } else if (nationality != null && nationality.equals("324")) {
                                nationalityImageFlag.setImageResource(R.drawable.gn);
                            } else if (nationality != null && nationality.equals("710")) {
                                nationalityImageFlag.setImageResource(R.drawable.za);
                            }
                            // The description is taken from the same first table row as the
                            // fallback icon.
                            nationalityTxt.setText(textTabList.get(0).getDescription());
                        }
                        // The second nationality row is made visible only when the value is
                        // non-blank and has a match in the table. Otherwise it keeps its layout
                        // visibility.
                        if (secondNationality != null && !secondNationality.trim().equals("")) {
                            // A non-blank value with no table match leaves the row at its layout
                            // visibility.
                            if (seconedTextTabList.size() > 0) {
                                secondNatRow.setVisibility(View.VISIBLE);
                                secondNationalityTxt.setText(seconedTextTabList.get(0).getDescription());
                                // As for the first nationality, the currency-code icon is the
                                // fallback that the listed codes override. Because the value is
                                // untrimmed, " 400" passes the blank check above but matches none
                                // of the codes below.
                                secondNatImageFlag.setImageResource(resourceUtility.getIcon(seconedTextTabList.get(0).getCurrencyCode()));
                                if (secondNationality != null && secondNationality.equals("400")) {
                                    secondNatImageFlag.setImageResource(R.drawable.jod);
                                } else if (secondNationality != null && secondNationality.equals("840")) {
                                    secondNatImageFlag.setImageResource(R.drawable.usd);
                                } else if (secondNationality != null && secondNationality.equals("826")) {
                                    secondNatImageFlag.setImageResource(R.drawable.gbr);
                                } else if (secondNationality != null && secondNationality.equals("156")) {
                                    secondNatImageFlag.setImageResource(R.drawable.cny);
                                } else if (secondNationality != null && secondNationality.equals("124")) {
                                    secondNatImageFlag.setImageResource(R.drawable.cad);
                                } else if (secondNationality != null && secondNationality.equals("276")) {
                                    secondNatImageFlag.setImageResource(R.drawable.grm);
                                } else if (secondNationality != null && secondNationality.equals("724")) {
                                    secondNatImageFlag.setImageResource(R.drawable.es);
                                } else if (secondNationality != null && secondNationality.equals("756")) {
                                    secondNatImageFlag.setImageResource(R.drawable.chf);
                                } else if (secondNationality != null && secondNationality.equals("702")) {
                                    secondNatImageFlag.setImageResource(R.drawable.sgd);
                                } else if (secondNationality != null && secondNationality.equals("360")) {
                                    secondNatImageFlag.setImageResource(R.drawable.idr);
                                } else if (secondNationality != null && secondNationality.equals("458")) {
                                    secondNatImageFlag.setImageResource(R.drawable.myr);
                                } else if (secondNationality != null && secondNationality.equals("364")) {
                                    secondNatImageFlag.setImageResource(R.drawable.irr);

                                } else if (secondNationality != null && secondNationality.equals("048")) {
                                    secondNatImageFlag.setImageResource(R.drawable.bhd);
                                } else if (secondNationality != null && secondNationality.equals("682")) {
                                    secondNatImageFlag.setImageResource(R.drawable.sar);

                                } else if (secondNationality != null && secondNationality.equals("784")) {
                                    secondNatImageFlag.setImageResource(R.drawable.aed);
                                } else if (secondNationality != null && secondNationality.equals("414")) {
                                    secondNatImageFlag.setImageResource(R.drawable.kwd);

                                } else if (secondNationality != null && secondNationality.equals("512")) {
                                    secondNatImageFlag.setImageResource(R.drawable.omr);
                                } else if (secondNationality != null && secondNationality.equals("634")) {
                                    secondNatImageFlag.setImageResource(R.drawable.qar);
                                } else if (secondNationality != null && secondNationality.equals("887")) {
                                    secondNatImageFlag.setImageResource(R.drawable.yer);
                                } else if (secondNationality != null && secondNationality.equals("368")) {
                                    secondNatImageFlag.setImageResource(R.drawable.iqd);
                                } else if (secondNationality != null && secondNationality.equals("275")) {
                                    secondNatImageFlag.setImageResource(R.drawable.pal);
                                } else if (secondNationality != null && secondNationality.equals("760")) {
                                    secondNatImageFlag.setImageResource(R.drawable.syp);
                                } else if (secondNationality != null && secondNationality.equals("422")) {
                                    secondNatImageFlag.setImageResource(R.drawable.lbp);
                                } else if (secondNationality != null && secondNationality.equals("792")) {
                                    secondNatImageFlag.setImageResource(R.drawable.try_);
                                } else if (secondNationality != null && secondNationality.equals("818")) {
                                    secondNatImageFlag.setImageResource(R.drawable.egp);
                                } else if (secondNationality != null && secondNationality.equals("434")) {
                                    secondNatImageFlag.setImageResource(R.drawable.lby);
                                } else if (secondNationality != null && secondNationality.equals("788")) {
                                    secondNatImageFlag.setImageResource(R.drawable.tnd);
                                } else if (secondNationality != null && secondNationality.equals("504")) {
                                    secondNatImageFlag.setImageResource(R.drawable.mad);
                                } else if (secondNationality != null && secondNationality.equals("012")) {
                                    secondNatImageFlag.setImageResource(R.drawable.dza);
                                } else if (secondNationality != null && secondNationality.equals("729")) {
                                    secondNatImageFlag.setImageResource(R.drawable.sdg);
                                } else if (secondNationality != null && secondNationality.equals("566")) {
                                    secondNatImageFlag.setImageResource(R.drawable.ngn);
                                } else if (secondNationality != null && secondNationality.equals("288")) {
                                    secondNatImageFlag.setImageResource(R.drawable.gh);
                                } else if (secondNationality != null && secondNationality.equals("324")) {
                                    secondNatImageFlag.setImageResource(R.drawable.gn);
                                } else if (secondNationality != null && secondNationality.equals("710")) {
                                    secondNatImageFlag.setImageResource(R.drawable.za);
                                }
                            }

                        }

                    } catch (Exception e) {
                        // A lookup failure is only logged; execution continues to hideDialog, so
                        // the text fields stay filled even though the flags may not be.
                        e.printStackTrace();
                    }
                    // Reached after success and after a caught lookup failure alike.
                    hideDialog();
                } catch (Exception e) {
                    // Catches anything thrown while reading the response outside the lookup block,
                    // such as a null nationality. The dialog is closed, but no error is shown and
                    // the fields set before the failure keep their values.
                    e.printStackTrace();
                    hideDialog();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ClientProfileRespDT> call, @NonNull Throwable t) {
                // A network failure hides the dialog and shows an error. The fields stay as laid
                // out.
                hideDialog();
                // The message is the same one shown for a null response body, so the user cannot
                // tell a network failure from an empty reply.
                CustomDialog.showDialogError(PersonalDetails.this, getString(R.string.responseIsNull));
            }
        });
    }

}
