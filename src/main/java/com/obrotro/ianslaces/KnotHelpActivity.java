/*
 * Shows the knot help text in the shared single-TextView layout. The detail screen's Help menu
 * item opens it, as KnotTest checks through assertMenu.
 */
package com.obrotro.ianslaces;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;

/**
 * Help for the knot screen.
 */
public class KnotHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ((TextView) findViewById(R.id.tvText)).setText(R.string.knot_help);
    }
}
