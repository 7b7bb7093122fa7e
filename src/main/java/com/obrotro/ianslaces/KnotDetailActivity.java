/*
 * Shows one knot as numbered step diagrams with a caption, plus a finished photo and a description
 * that can be shown or hidden. onCreate reads the knot key from the launching intent and builds
 * resource names by adding one-letter suffixes to it. It then loads the title, description and
 * step count and draws step 1. The arrow, photo and diagram buttons change currentStep or
 * showingPhoto and call showCurrentStep, which rebuilds the image, the caption and the right-arrow
 * icon from those two fields. The caption is built one way in portrait and another in landscape,
 * and a banner ad is requested once the views exist.
 */
package com.obrotro.ianslaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class KnotDetailActivity extends AppCompatActivity {

    /**
     * When true, showCurrentStep shows the photo and its caption instead of the current step
     * diagram.
     */
    public boolean showingPhoto;
    /**
     * currentStep runs from 1 to totalSteps and wraps at both ends.
     */
    private int currentStep, totalSteps;
    private String baseKey, title,
            titleKey, descKey, infoKeyPrefix,
            labelKeyPrefix, stepInfo, photoTextKey,
            imageName, stepCountKey;
    private CharSequence infoText, stepText, caption;

    private ImageView ivImage, ivIcon, ivPic, ivInfo, ivLeft, ivRight;
    private TextView tvInformation, tvCaption;
    private int borderLightRes, borderStrongRes;

    private Resources resources;
    private AdView adView;

    private ScrollView captionScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Every resource name on this screen is built from this key.
            baseKey = extras.getString("");
        }

        titleKey = baseKey + "T";
        descKey = baseKey + "D";
        infoKeyPrefix = baseKey + "I";
        labelKeyPrefix = baseKey + "L";
        photoTextKey = baseKey + "F";
        stepCountKey = baseKey + "S";

        resources = getResources();
        title = resources.getString(resources.getIdentifier(
                titleKey, "string", MainActivity.packageName));
        infoText = resources.getText(resources.getIdentifier(
                descKey, "string", MainActivity.packageName));
        // The step count is a string resource parsed as an integer, so it must hold a plain
        // number, or parseInt throws. It must also be at least 1, because the step arithmetic
        // divides by it.
        totalSteps = Integer.parseInt(resources.getString(resources.getIdentifier(
                stepCountKey, "string", MainActivity.packageName)));
        currentStep = 1;

        setContentView(R.layout.activity_knot_detail);

        ivImage = findViewById(R.id.ivImage);
        ivIcon = findViewById(R.id.ivIcon);
        ivPic = findViewById(R.id.ivPic);
        ivInfo = findViewById(R.id.ivInfo);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        tvInformation = findViewById(R.id.tvInformation);
        tvCaption = findViewById(R.id.tvCaption);

        borderLightRes = R.drawable.border_light;
        borderStrongRes = R.drawable.border_strong;

        // svCaption is only looked up in portrait, and showCurrentStep only uses captionScroll in
        // its portrait branch.
        if(resources.getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT){
            captionScroll = findViewById(R.id.svCaption);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(title);

        // This must come after the views and strings above are loaded, because it reads all of
        // them.
        showCurrentStep();

        // The completion callback is empty, and the ad load below runs straight away rather than
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_detail_help:
                startActivity(new Intent(this, KnotHelpActivity.class));
                return true;
            case android.R.id.home:
            case R.id.menu_detail_exit:
                // Up button or exit item closes this screen
                finish();
                return true;
            case R.id.menu_get_full:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obrotro.ianslaces"));
                // setPackage limits the view intent to the store app package, so the listing opens
                // there rather than in a browser.
                intent.setPackage("com.android.vending");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void prevStep(View view) {
        // Steps back with wrap-around. With totalSteps 5, step 1 gives (1+5-2)%5+1 = 5 and step 3
        // gives 2. Adding totalSteps keeps the value non-negative before the modulo.
        currentStep = ((currentStep + totalSteps - 2) % totalSteps) + 1;
        showCurrentStep();
    }

    public void nextStep(View view) {
        // Steps forward with wrap-around. With totalSteps 5, step 5 gives 5%5+1 = 1.
        currentStep = (currentStep % totalSteps) + 1;
        showCurrentStep();
    }

    public void showPhoto(View view) {
        showingPhoto = true;
        // Both arrows are hidden while the photo shows, because the photo does not depend on the
        // step.
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivIcon.setBackgroundResource(borderLightRes);
        ivPic.setBackgroundResource(borderStrongRes);
        showCurrentStep();
    }

    public void showDiagram(View view) {
        showingPhoto = false;
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivIcon.setBackgroundResource(borderStrongRes);
        ivPic.setBackgroundResource(borderLightRes);
        showCurrentStep();
    }

    public void showInfo(View view) {
        // The info button's border follows whether the description is open: strong when it is
        // shown, light when it is hidden.
        if (tvInformation.getVisibility() == View.VISIBLE) {
            tvInformation.setVisibility(View.GONE);
            ivInfo.setBackgroundResource(borderLightRes);
        } else {
            tvInformation.setVisibility(View.VISIBLE);
            ivInfo.setBackgroundResource(borderStrongRes);
        }
    }

    public void showCurrentStep() {
        // Diagram drawables are named key plus step number, so key "k" at step 3 gives "k3". The
        // photo is the key plus "_photo".
        if (showingPhoto){
            imageName = baseKey + "_photo";
        } else {
            imageName = baseKey + currentStep;
        }
        ivImage.setImageResource(getResources().getIdentifier(imageName,
                "drawable", MainActivity.packageName));

        if (resources.getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            if (showingPhoto) {
                caption = resources.getText(resources.getIdentifier(
                        photoTextKey, "string", MainActivity.packageName));
            } else {
                // Portrait caption at step 4 of 4: the step label, a space and 4, then the
                // final-step text, then a colon, a newline and the "L4" string for this knot.
                caption = getResources().getText(R.string.step) + " " + currentStep;
                if (currentStep == totalSteps) {
                    caption = TextUtils.concat(caption, getText(R.string.final_step));
                }
                stepText = resources.getText(resources.getIdentifier(
                        labelKeyPrefix + currentStep, "string", MainActivity.packageName));
                caption = TextUtils.concat(caption, ":\n", stepText);
            }
            tvCaption.setText(caption);
            // Scrolls back to the top so the new caption does not open part-way down where a long
            // earlier caption was left.
            captionScroll.scrollTo(0, 0);
        } else {
            if (showingPhoto) {
                // Landscape uses the shorter "I" strings, so step 3 reads "3. " plus the I3 text.
                // The photo caption is the finished-knot label plus the title.
                caption = getResources().getText(R.string.finished_knot)
                        + " " + title + ".";
            } else {
                stepInfo = resources.getString(resources.getIdentifier(
                        infoKeyPrefix + currentStep, "string", MainActivity.packageName));
                caption = currentStep + ". " + stepInfo;
            }
            tvCaption.setText(caption);
        }
        tvInformation.setText(infoText);

        // On the last step the right arrow shows a refresh icon, because nextStep wraps from there
        // back to step 1.
        if (currentStep == totalSteps) {
            ivRight.setBackgroundResource(R.drawable.border_strong);
            ivRight.setImageResource(R.drawable.button_refresh);
        } else {
            ivRight.setBackgroundResource(R.drawable.border_light);
            ivRight.setImageResource(R.drawable.button_right);
        }
    }
}
