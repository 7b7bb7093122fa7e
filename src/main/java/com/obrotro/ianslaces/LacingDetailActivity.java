/*
 * Shows one lacing method as step diagrams plus a finished photo, where a method may have two
 * variants such as left and right foot. onCreate reads the key from the intent and splits the "O"
 * string resource into two lists, variant codes and step counts, matched by position.
 * loadCurrentCode takes the variant at variantIndex and sets the title, description, step count
 * and visible variant buttons. showDiagramImages then draws that variant's diagram for the current
 * step and its photo. Variant buttons call both in that order, arrows change the step and the
 * title suffix, and the photo and diagram buttons only swap which view is visible.
 */
package com.obrotro.ianslaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class LacingDetailActivity extends AppCompatActivity {

    private String baseKey, titleKey, title, lacingKey,
            lacingString, currentCode, descKey, photoName,
            diagramName, stepSuffix = "";
    private String[] lacingPairs, variantCodes, stepCounts;
    private CharSequence descText;
    /**
     * variantIndex picks the entry in both variantCodes and stepCounts.
     */
    private int totalSteps, currentStep,
            lacingKeyId, variantIndex = 0;

    private ImageView ivDiagram, ivPhoto, ivIcon, ivPic,
            ivInfo, ivEven, ivOdd, ivLeftFoot, ivRightFoot,
            ivLeft, ivRight;
    private TextView tvInformation;
    private int borderLightRes, borderStrongRes;

    private Resources resources;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // This is the same extra key that LacingMethodsActivity uses when it starts this
            // screen.
            baseKey = extras.getString("");
        }

        titleKey = baseKey + "T";
        lacingKey = baseKey + "O";

        resources = getResources();
        lacingKeyId = resources.getIdentifier(lacingKey, "string", MainActivity.packageName);
        // getIdentifier returns 0 when no string has that name, so a built-in default is parsed
        // instead and both lists below still get built.
        lacingString = lacingKeyId != 0? resources.getString(lacingKeyId): "|9";
        // Codes come before the bar and step counts after it, each list split on slashes and
        // matched by position. For example, "l/r|6/6" gives codes l and r with 6 steps each. split
        // takes a regex, so the bar is escaped.
        lacingPairs = lacingString.split("\\|");
        variantCodes = lacingPairs[0].split("/");
        stepCounts = lacingPairs[1].split("/");

        setContentView(R.layout.activity_lacing_detail);

        ivDiagram = findViewById(R.id.ivDiagram);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivLeft = findViewById(R.id.ivLeft);
        ivRight = findViewById(R.id.ivRight);
        ivInfo = findViewById(R.id.ivInfo);
        ivEven = findViewById(R.id.ivEven);
        ivOdd = findViewById(R.id.ivOdd);
        ivLeftFoot = findViewById(R.id.ivLeftFoot);
        ivRightFoot = findViewById(R.id.ivRightFoot);
        tvInformation = findViewById(R.id.tvInformation);

        borderLightRes = R.drawable.border_light;
        borderStrongRes = R.drawable.border_strong;

        if(resources.getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT){
            // ivIcon and ivPic are looked up only in portrait.
            ivIcon = findViewById(R.id.ivIcon);
            ivPic = findViewById(R.id.ivPic);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This must run before showDiagramImages, which reads the currentCode and currentStep set
        // here.
        loadCurrentCode();
        showDiagramImages();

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
                startActivity(new Intent(this, LacingHelpActivity.class));
                return true;
            case android.R.id.home:
            case R.id.menu_detail_exit:
                // Up button or exit item closes this screen
                finish();
                return true;
            case R.id.menu_get_full:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obrotro.ianslaces"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void prevStep(View view) {
        // Same wrap as forward, in reverse: with 4 steps, step 1 goes to 4.
        currentStep = ((currentStep + totalSteps - 2) % totalSteps) + 1;
        showDiagramImages();
        // The suffix is rebuilt after every step so the title shows the position, such as "
        // (2/4)".
        stepSuffix = " (" + currentStep + "/" + totalSteps + ")";
        setTitle(title + stepSuffix);
    }

    public void nextStep(View view) {
        currentStep = (currentStep % totalSteps) + 1;
        showDiagramImages();
        stepSuffix = " (" + currentStep + "/" + totalSteps + ")";
        setTitle(title + stepSuffix);
    }

    public void showPhoto(View view) {
        // The title drops the step counter while the photo shows, and stepSuffix keeps it for
        // showDiagram to restore.
        setTitle(title);
        ivPhoto.setVisibility(View.VISIBLE);
        ivDiagram.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivIcon.setBackgroundResource(borderLightRes);
        ivPic.setBackgroundResource(borderStrongRes);
    }

    public void showDiagram(View view) {
        setTitle(title + stepSuffix);
        ivPhoto.setVisibility(View.GONE);
        ivDiagram.setVisibility(View.VISIBLE);
        // A one-step method has nothing to page through, so its arrows are not brought back.
        if (totalSteps != 1) {
            ivLeft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        ivIcon.setBackgroundResource(borderStrongRes);
        ivPic.setBackgroundResource(borderLightRes);
    }

    public void showInfo(View view) {
        if (tvInformation.getVisibility() == View.VISIBLE) {
            tvInformation.setVisibility(View.GONE);
            ivInfo.setBackgroundResource(borderLightRes);
        } else {
            tvInformation.setVisibility(View.VISIBLE);
            ivInfo.setBackgroundResource(borderStrongRes);
        }
    }

    public void showEven(View view) {
        // Each variant button sets variantIndex and reloads, which resets the step, title and
        // description before the images are redrawn.
        variantIndex = 0;
        loadCurrentCode();
        showDiagramImages();
        ivEven.setBackgroundResource(borderStrongRes);
        ivOdd.setBackgroundResource(borderLightRes);
    }

    public void showOdd(View view) {
        variantIndex = 1;
        loadCurrentCode();
        showDiagramImages();
        ivEven.setBackgroundResource(borderLightRes);
        ivOdd.setBackgroundResource(borderStrongRes);
    }

    public void loadCurrentCode() {
        // variantIndex indexes both lists from the lacing string, so it must stay below the number
        // of codes. The buttons only ever set 0 or 1.
        currentCode = variantCodes[variantIndex];
        // The base title is loaded again on each call, so a variant label is never added twice
        // when the user switches variants.
        title = resources.getString(resources.getIdentifier(
                titleKey, "string", MainActivity.packageName));
        descKey = baseKey + currentCode + "D";
        descText = resources.getText(resources.getIdentifier(
                descKey, "string", MainActivity.packageName));
        // A code not listed here leaves the title plain and reveals no variant buttons. Each
        // listed code adds its label and makes its pair of buttons visible; nothing here hides
        // them again.
        switch (currentCode) {
            case "l":
                title += " " + getString(R.string.lacing_left_foot);
                ivLeftFoot.setVisibility(View.VISIBLE);
                ivRightFoot.setVisibility(View.VISIBLE);
                break;
            case "r":
                title += " " + getString(R.string.lacing_right_foot);
                ivLeftFoot.setVisibility(View.VISIBLE);
                ivRightFoot.setVisibility(View.VISIBLE);
                break;
            case "7":
                title += " " + getString(R.string.lacing_odd_rows);
                ivEven.setVisibility(View.VISIBLE);
                ivOdd.setVisibility(View.VISIBLE);
                break;
            case "8":
                title += " " + getString(R.string.lacing_even_rows);
                ivEven.setVisibility(View.VISIBLE);
                ivOdd.setVisibility(View.VISIBLE);
                break;
        }
        // The count is read per variant, so the two variants may have different numbers of steps.
        totalSteps = Integer.parseInt(stepCounts[variantIndex]);
        // Each load starts on the last step, so the first press on next wraps to step 1. The
        // counter in the title stays cleared until the user steps.
        currentStep = totalSteps;
        stepSuffix = "";
        setTitle(title);
        tvInformation.setText(descText);
    }

    public void showLeftFoot(View view) {
        // The foot buttons work like showEven and showOdd: index 0 and 1 pick the first and second
        // codes in the lacing string.
        variantIndex = 0;
        loadCurrentCode();
        showDiagramImages();
        ivLeftFoot.setBackgroundResource(borderStrongRes);
        ivRightFoot.setBackgroundResource(borderLightRes);
    }

    public void showRightFoot(View view) {
        variantIndex = 1;
        loadCurrentCode();
        showDiagramImages();
        ivLeftFoot.setBackgroundResource(borderLightRes);
        ivRightFoot.setBackgroundResource(borderStrongRes);
    }

    public void showDiagramImages() {
        // The diagram name is the key, the variant code and the step, so key "x", code "l" and
        // step 3 give "xl3". The photo name is the key, the code and "_photo".
        diagramName = baseKey + currentCode + currentStep;
        photoName = baseKey + currentCode + "_photo";
        ivDiagram.setImageResource(getResources().getIdentifier(diagramName,
                "drawable", MainActivity.packageName));
        ivPhoto.setImageResource(getResources().getIdentifier(photoName,
                "drawable", MainActivity.packageName));
    }

}
