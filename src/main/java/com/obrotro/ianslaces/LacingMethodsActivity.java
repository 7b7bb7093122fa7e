/*
 * Lists lacing methods in a grid that the options menu can filter into groups. showGroup picks a
 * string array of method keys and a matching title, puts a new LacingCellAdapter on the grid and
 * sets a click listener that sends the tapped cell's key to LacingDetailActivity. onCreate shows
 * group 0, the full list. The menu switches groups, opens the about screen, closes the screen or
 * opens the store listing.
 */
package com.obrotro.ianslaces;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrotro.ianslaces.free.R;

public class LacingMethodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lacing_methods);
        // showGroup looks up the grid, so setContentView must come first.
        showGroup(0);
    }

    public void showGroup(int n){

        String[] valueArray;
        String title;

        // Any n other than 1, 2 or 3 falls through to the full list.
        switch (n) {
            case 1:
                valueArray = getResources().getStringArray(R.array.lacing_list_1);
                title = getResources().getString(R.string.lacing_shoes) + " – " +
                        getResources().getString(R.string.menu_decorative_methods);
                break;
            case 2:
                valueArray = getResources().getStringArray(R.array.lacing_list_2);
                title = getResources().getString(R.string.lacing_shoes) + " – " +
                        getResources().getString(R.string.menu_functional_methods);
                break;
            case 3:
                valueArray = getResources().getStringArray(R.array.lacing_list_3);
                title = getResources().getString(R.string.lacing_shoes) + " – " +
                        getResources().getString(R.string.menu_military_methods);
                break;
            default:
                valueArray = getResources().getStringArray(R.array.lacing_list);
                title = getResources().getString(R.string.lacing_shoes);
                break;
        }

        setTitle(title);
        // initialize the adapter
        LacingCellAdapter adapter =
                new LacingCellAdapter(this, R.layout.lacing_cell,
                        valueArray);
        // show the cells in the grid
        GridView gridView = findViewById(R.id.lacingGrid);
        // Each call sets a new adapter in place of the old one, so switching groups redraws the
        // whole grid.
        gridView.setAdapter(adapter);
        //set a listener
        gridView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {
                        // The key comes from the tag that LacingCellAdapter set on the cell, not
                        // from the position, so it always matches the array the grid is showing
                        // now.
                        String detailType = (String) itemView.getTag();
                        Intent intent = new Intent(LacingMethodsActivity.this,
                                LacingDetailActivity.class);
                        // This extra key must match the one LacingDetailActivity reads in
                        // onCreate.
                        intent.putExtra("", detailType );
                        startActivity(intent);
                    }
                }
        );
    }

    public void getItOnGooglePlay(View view){
        // Opens the app's store listing, with setPackage limiting the intent to the store app.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps" +
                "/details?id=com.obrotro.ianslaces"));
        i.setPackage("com.android.vending");
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lacing_methods, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        item.setChecked(true);
        switch (item.getItemId()) {
            case R.id.menu_lacing_methods_all:
                showGroup(0);
                return true;
            case R.id.menu_lacing_methods_decorative:
                showGroup(1);
                return true;
            case R.id.menu_lacing_methods_functional:
                showGroup(2);
                return true;
            case R.id.menu_lacing_methods_military:
                showGroup(3);
                return true;
            case R.id.menu_methods_about:
                startActivity(new Intent(this, LacingMethodsAboutActivity.class));
                return true;
            case R.id.menu_methods_exit:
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
}
