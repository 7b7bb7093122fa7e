/*
 * Fills a grid with entries from the knot_list string array through KnotCellAdapter. A tap on a
 * knot cell starts KnotDetailActivity. The click listener takes the key from the tapped view's
 * tag, not from its position, so it relies on the adapter having tagged each cell it hands out.
 * Heading cells carry three-character keys and start nothing, so a heading tap leaves no started
 * activity behind.
 */
package com.obrotro.ianslaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;

/**
 * Grid of knots with section headings. Each knot cell's tag is the key handed to
 * KnotDetailActivity.
 */
public class KnotMethodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knot_methods);

        KnotCellAdapter adapter = new KnotCellAdapter(this,
                R.layout.knot_cell, getResources().getStringArray(R.array.knot_list));
        GridView gridView = findViewById(R.id.knotGrid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                        String detailType = (String) itemView.getTag();
                        // three-character keys are section headings and open nothing
                        if (detailType.length() == 3) {
                            return;
                        }
                        Intent intent = new Intent(KnotMethodsActivity.this,
                                KnotDetailActivity.class);
                        // The key goes to KnotDetailActivity as a string extra. KnotTest reads
                        // "standard" back under the same key after tapping the second cell.
                        intent.putExtra("", detailType);
                        startActivity(intent);
                    }
                }
        );
    }
}
