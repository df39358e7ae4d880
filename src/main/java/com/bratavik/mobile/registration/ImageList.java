/*
 * Lets the user pick one image from a list passed in the "DT" extra and returns the chosen image's
 * location and ID with RESULT_OK. Image URLs are built from the "ImagesBaseUrl" extra. All setup
 * runs only when the "DT" extra is present: the adapter, the click handler and the English or
 * Arabic locale choice from the session. Without that extra the layout stays empty.
 */
package com.bratavik.mobile.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageList extends AppCompatActivity {

    private static final String TAG = "ImageList";

    private ArrayList<ImageDT> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_activity);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));
        if (getIntent().getSerializableExtra("DT") != null) {
            imageList = (ArrayList<ImageDT>) getIntent().getSerializableExtra("DT");
            String imagesBaseUrl = getIntent().getStringExtra("ImagesBaseUrl");
            ListView imagesList = findViewById(R.id.listView);
            Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);

            // The adapter gets the same list in the same order, so a row position is also an index
            // into imageList.
            imagesList.setAdapter(new ImageAdapter(this, imageList, imagesBaseUrl));

            imagesList.setOnItemClickListener((parent, view, position, id) -> {
                // the placeholder row of an empty list has no image behind it
                if (imageList.size() <= position) {
                    return;
                }
                // Only the location and ID are returned, under the "ImageLocation" and "ImageID"
                // keys the caller reads.
                ImageDT image = imageList.get(position);
                Intent intent = new Intent();
                intent.putExtra("ImageLocation", image.getImgLocation());
                intent.putExtra("ImageID", image.getImgID());
                setResult(RESULT_OK, intent);
                finish();
            });
            HashMap<String, String> user = new SessionManager(this).getSessionDetails();
            // English unless the session's languageLocal contains "ar"; a missing session, a
            // missing value or a blank value also give English.
            if (user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("") || !user.get("languageLocal").contains("ar")) {
                MyLocale.setLocaleEn(this);
            } else {
                MyLocale.setLocaleAr(this);
            }
        }
    }
}
