package com.obrotro.ianslaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;

/**
 * Launcher: leads to the lacing methods and to the knots.
 */
public class MainActivity extends AppCompatActivity {

    // The package that every screen looks its resources up in by name. It is set here rather than
    // in onCreate, because any screen may be the first one started.
    public static String packageName = "com.obrotro.ianslaces.free";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void showLacingMethods(View view) {
        startActivity(new Intent(this, LacingMethodsActivity.class));
    }

    public void showKnots(View view) {
        startActivity(new Intent(this, KnotMethodsActivity.class));
    }
}
