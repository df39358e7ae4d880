/*
 * Shows one branch from the "BranchObj" string list extra, read by fixed position: 0 name, 1
 * address, 2 phone, 3 working hours, 5 corporate service, 6 latitude, 7 longitude. Index 4 is
 * never read. The phone text opens the dialer. One button opens the Maps activity at the branch,
 * and the other starts Google Maps directions from the device's GPS position. The shown distance
 * is whatever ResourceUtility.distance returns for the branch coordinates.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.GPSTracker;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.IButton;

public class BranchDetails extends MainTemplateMng {
    /**
     * Kept as fields so the click listeners can still read these values after onCreate returns.
     */
    private String bra_name, bra_Address, phoneNum, latitude, longitude;
    private IButton locationMapBtn, driveThrough;

    /**
     * Passes the layout and page title resources to MainTemplateMng.
     */
    public BranchDetails() {
        super(R.layout.branch_location_details, R.string.Page_title_branchDetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView braNameTxt, braTelNumTxt, braWorkingHourTxt, braCorpServTxt, braAddressTxt, destance;

        braNameTxt = findViewById(R.id.braNameTxt);
        destance = findViewById(R.id.branchDestance);
        braTelNumTxt = findViewById(R.id.braTelNumTxt);
        braWorkingHourTxt = findViewById(R.id.braWorkingHourTxt);
        braCorpServTxt = findViewById(R.id.braCorpServTxt);
        braAddressTxt = findViewById(R.id.braAddressTxt);

        // The extra is fetched again for each read. A list with fewer than eight entries throws
        // IndexOutOfBoundsException once it reaches get(7).
        braNameTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(0));

        braAddressTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(1));

        phoneNum = getIntent().getStringArrayListExtra("BranchObj").get(2);
        // Underlining makes the number look tappable, since the TextView itself acts as the dial
        // button.
        braTelNumTxt.setText(Html.fromHtml("<u>" + phoneNum + "</u>"));

        braTelNumTxt.setClickable(true);
        braTelNumTxt.setOnClickListener(v1 -> {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // The number is read from the field when the view is tapped.
            Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum, null));
            startActivity(callPhoneIntent);
        });

        braWorkingHourTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(3));
        // Jumps from index 3 to 5, skipping the empty slot BranchLocator puts at index 4.
        braCorpServTxt.setText(getIntent().getStringArrayListExtra("BranchObj").get(5));

        bra_name = getIntent().getStringArrayListExtra("BranchObj").get(0);
        bra_Address = getIntent().getStringArrayListExtra("BranchObj").get(1);

        latitude = getIntent().getStringArrayListExtra("BranchObj").get(6);
        longitude = getIntent().getStringArrayListExtra("BranchObj").get(7);

        String disStr = new ResourceUtility().distance(latitude, longitude, BranchDetails.this);
        destance.setText(disStr);

        locationMapBtn = findViewById(R.id.locationMapBraBtn);
        locationMapBtn.setOnClickListener(v -> {

            // Sends the raw coordinate strings and the branch name and address under the keys
            // latitude, longitude, LocName and address.
            Intent myIntent = new Intent(BranchDetails.this, Maps.class);
            myIntent.putExtra("latitude", latitude);
            myIntent.putExtra("longitude", longitude);
            myIntent.putExtra("LocName", bra_name);
            myIntent.putExtra("address", bra_Address);
            BranchDetails.this.startActivity(myIntent);
        });

        driveThrough = findViewById(R.id.driveThroughBraBtn);
        driveThrough.setOnClickListener((View v) -> {
            // A new GPSTracker is created on every tap, so the start point is the position at tap
            // time.
            GPSTracker gps = new GPSTracker(BranchDetails.this);
            if (gps.canGetLocation()) {

                // The start address is the device's current GPS position and the destination is
                // the branch. For example, with the device at 24.7,46.6 the URL ends in
                // saddr=24.7,46.6&daddr=<branch lat>,<branch lon>.
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(
                                "http://maps.google.com/maps?saddr="
                                        + gps.getLatitude()
                                        + ","
                                        + gps.getLongitude()
                                        + "&daddr="
                                        + latitude
                                        + ","
                                        + longitude));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Names the Google Maps app's activity directly instead of letting the system pick
                // a handler for the URL.
                intent.setClassName(
                        "com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);
            } else {
                // can't get location
                gps.showSettingsAlert();
            }
        });
    }

}
