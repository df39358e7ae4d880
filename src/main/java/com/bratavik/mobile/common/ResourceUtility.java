/*
 * Collects independent Android helpers that share no state: drawable lookup by name, distance
 * formatting, random circle backgrounds, a connectivity check, screenshots, a date picker,
 * ListView sizing, and string validators for e-mail addresses, dates and numbers.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratavik.mobile.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceUtility {

    private static final String TAG = "ResourceUtility";

    /**
     * Looks up a public static field named after the lower-cased code in R.drawable and returns
     * its resource id; a null code or one with no matching field returns 0, which is not a valid
     * resource id. For example "USD" looks up R.drawable.usd.
     */
    public int getIcon(String currCode) {
        int icon = 0;
        if (currCode != null) {
            try {
                Class res = R.drawable.class;
                Field field = res.getField(currCode.toLowerCase().toLowerCase());
                // The field is static, so the object argument passed to getInt is ignored.
                icon = field.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return icon;
    }

    /**
     * Deletes a tree depth first, children before their directory, because File.delete fails on a
     * non-empty directory. It stops at the first child it cannot delete and returns false, leaving
     * the rest in place; a plain file is simply deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void cacheDir(Activity activity) {
        File cache = activity.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("shared_prefs")) {
                    new File(appDir, s);
                }
            }
        }
    }

    /**
     * Returns the straight-line distance in kilometres from the current GPS fix to the given
     * point, or an empty string when either coordinate is not a plain decimal or no location is
     * available; lat and lng must not be null. 12,345 m gives "~ 12.3 Km", and 400 m gives "~ .4
     * Km", because the "##.0" pattern requires no integer digit.
     */
    public String distance(String lat, String lng, Activity actv) {

        GPSTracker gps = new GPSTracker(actv);


        // Double.parseDouble ignores surrounding whitespace, so parsing the untrimmed strings
        // below matches what was checked here.
        if (isNumeric(lat.trim()) && isNumeric(lng.trim()) && gps.canGetLocation()) {
            Location loc1 = new Location("locationA");
            loc1.setLatitude(gps.getLatitude());
            loc1.setLongitude(gps.getLongitude());

            Location loc2 = new Location("locationA");
            loc2.setLatitude(Double.parseDouble(lat));
            loc2.setLongitude(Double.parseDouble(lng));

            double distInMeters = loc1.distanceTo(loc2);
            double distanceInKM = distInMeters * .001;

            // US symbols force a dot as the decimal separator whatever the device locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
            DecimalFormat df = new DecimalFormat("##.0", symbols);

            return "~ " + df.format(distanceInKM) + " Km";
        } else
            return "";
    }

    /**
     * Chooses one of four entries at random; all four are the same drawable, so each call sets the
     * same background.
     */
    public static void circleColor(RelativeLayout layout) {
        SecureRandom random = new SecureRandom();

        int[] circleArr = new int[]{R.drawable.ic_emp_sycle_1, R.drawable.ic_emp_sycle_1,
                R.drawable.ic_emp_sycle_1, R.drawable.ic_emp_sycle_1};

        try {
            int i = random.nextInt(circleArr.length);

            layout.setBackgroundResource(circleArr[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses either of the two icons with equal chance.
     */
    public static void circleColor(View view) {
        SecureRandom random = new SecureRandom();

        int[] circleArr = new int[]{R.drawable.ic_faqs_icon_1, R.drawable.ic_faqs_icon_2};

        try {
            int i = random.nextInt(circleArr.length);

            view.setBackgroundResource(circleArr[i]);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void circleColor(ImageView img, int icon) {

        int[] circleArr = new int[]{R.drawable.ic_emp_sycle_1, R.drawable.ic_emp_sycle_1,
                R.drawable.ic_emp_sycle_1};

        int i = new SecureRandom().nextInt(circleArr.length);
        img.setBackgroundResource(circleArr[i]);
        img.setImageResource(icon);


    }

    /**
     * True only when there is an active network that reports itself connected; requireNonNull
     * throws NullPointerException if the system returns no connectivity service.
     */
    public static boolean isInternetOn(Activity activity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = Objects.requireNonNull(connectivityManager).getActiveNetworkInfo();

        // Check for network connections
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Renders the activity's root view through the drawing cache, writes it as a full-quality JPEG
     * into a screenshots folder under the public Downloads directory, and toasts the file path or
     * a failure message. Files are named by time to the second, so two shots within one second
     * share a name and the later overwrites the earlier.
     */
    public static void takeScreenshot(Activity activity, Context c) {
        Date now = new Date();
        String mPath = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH).format(now);

        View v1 = activity.getWindow().getDecorView().getRootView();
        v1.setDrawingCacheEnabled(true);
        // Lays the view out at its measured size so the cache covers the whole window.
        v1.layout(0, 0, v1.getMeasuredWidth(), v1.getMeasuredHeight());
        v1.buildDrawingCache(true);
        // Copies the cached bitmap before the cache is disabled, because disabling it releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        ContextWrapper contextWrapper = new ContextWrapper(c);
        contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        String pathSS = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/screenshots";

        File f = new File(pathSS, "");


        if (!f.exists()) {
            // mkdirs also creates any missing parent folders.
            f.mkdirs();
        }
        Log.e(TAG, "takeScreenshot: path " + f);

        File file = new File(f + "/" + mPath + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            Toast.makeText(activity, activity.getString(R.string.screenshotPathMsg) + " " + file, Toast.LENGTH_LONG).show();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed to take screenshot", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Failed to take screenshot", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a date picker preset to tomorrow; when a date is picked it writes it into tx as
     * day/month/year without zero padding, so dayOfMonth 5, monthOfYear 2 and year Y give "5/3/Y".
     */
    public static String calender(Activity act, final TextView tx) {
        final String[] date = {""};
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.add(Calendar.DAY_OF_YEAR, 1);

        DatePickerDialog.OnDateSetListener dateOfBirth = new DatePickerDialog.OnDateSetListener() {
            // Only the first onDateSet call writes to tx; any later call returns at once.
            boolean fired = false;

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (fired) {
                    return;
                }
                fired = true;

                // monthOfYear is zero-based, hence the plus one.
                date[0] = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                tx.setText(date[0]);
            }

        };

        DatePickerDialog d = new DatePickerDialog(act, dateOfBirth, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        d.show();
        return date[0];
    }

    /**
     * Sets the list height to 80 dp per row plus one divider between each pair of rows, so all
     * rows fit without scrolling; it returns false and changes nothing when there is no adapter.
     * With three rows at density 2.0 and 1 px dividers: 3 × 160 + 2 × 1 = 482 px.
     */
    public static boolean fixListHeight(Activity activity, ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter != null) {
            int count = adapter.getCount();
            int totalHeight = (int) (count * dipToPixels(activity));
            int divHeight = listView.getDividerHeight() * (count - 1);

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + divHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Converts a fixed 80 dp to pixels using the display density, for example 240 px at density
     * 3.0.
     */
    private static float dipToPixels(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, context.getResources().getDisplayMetrics());
    }

    public static boolean isValidEmailAddress(String email) {

        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    /**
     * is valid date format
     *
     * @param value sting date is to validate format must be yyyy-MM-dd
     * @return true valid date fromat, false invalid date format
     */
    public static boolean isValidDate3(String value) {
        // A value must match every pattern; the first already implies the second, so the result
        // equals the first test, which checks shape only, so "0000-19-39" passes.
        List<Pattern> patternList = new ArrayList<>();
        patternList.add(Pattern.compile("\\d{4}-[01]\\d-[0-3]\\d"));
        patternList.add(Pattern.compile("\\d{4}-\\d{2}-\\d{2}"));
        for (Pattern pattern : patternList) {
            if (!pattern.matcher(value).matches()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidDate2(String value) {
        // matches() needs the whole string to match: "TST" or "TWT" followed by at least one word
        // character, or exactly "etc".
        String regex = "TST\\w+|TWT\\w+|etc";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(value);

        return matcher.matches();


    }

    /**
     * check if date has a valid format
     *
     * @param dateStr date String you want to validate it's format
     * @return true of date format is valide ("yyyy-mm-dd") , else return false
     */
    public static boolean isValidDate(String dateStr) {
        // Checks the shape first, then parses with leniency off so impossible values such as month
        // 13 or day 31 in April fail; null or a shape mismatch returns false without parsing.
        if (dateStr != null) {
            if (dateStr.matches("\\d{4}-[01]\\d-[0-3]\\d")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                sdf.setLenient(false);
                try {
                    sdf.parse(dateStr);
                    return true;
                } catch (ParseException e) {
                    return false;
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                    return false;
                }
            } else return false;
        } else {
            return false;
        }
    }


    public static boolean isNumeric(String str) {
        // Accepts an optional minus sign, digits and an optional fraction with at least one digit:
        // "-12.5" passes, but "+3", ".5", "5." and "1e3" fail; a null str throws
        // NullPointerException.
        return str.matches("-?\\d+(\\.\\d+)?");
    }


}
