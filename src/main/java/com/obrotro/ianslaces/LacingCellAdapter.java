/*
 * Fills each lacing grid cell from one string key: the key plus "T" gives the title string, and
 * the key plus "_icon" and "_pic" gives the two drawables, each looked up by name in the app
 * package. Every cell sets all three, so a reused cell is fully overwritten. The key is stored in
 * the view tag for the grid's click listener in LacingMethodsActivity.
 */
package com.obrotro.ianslaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotro.ianslaces.free.R;

public class LacingCellAdapter extends ArrayAdapter<String> {

    LacingCellAdapter(Context context, int textViewResourceId,
               String[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.lacing_cell, parent, false);
        }

        String value = getItem(position);
        TextView title = convertView.findViewById(R.id.tvTitle);
        ImageView icon = convertView.findViewById(R.id.ivIcon);
        ImageView pic = convertView.findViewById(R.id.ivPic);

        String titleName = value+"T";
        title.setText(convertView.getResources()
                .getIdentifier(titleName, "string", MainActivity.packageName));
        String iconName = value+"_icon";
        icon.setImageResource(convertView.getResources()
                .getIdentifier(iconName, "drawable", MainActivity.packageName));
        String picName = value+"_pic";
        pic.setImageResource(convertView.getResources()
                .getIdentifier(picName, "drawable", MainActivity.packageName));

        // LacingMethodsActivity reads this tag and passes it to the detail screen as that screen's
        // key.
        convertView.setTag(value);

        return convertView;
    }
}
