/*
 * Fills each grid cell of the knot list from one string key per item: the key plus "T" names the
 * title string, and the key plus "_icon" names the icon drawable, both looked up by name in the
 * app package. Cells are reused when the grid hands one back, and every cell is tagged with its
 * key so a click handler can tell which item was chosen.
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

public class KnotCellAdapter extends ArrayAdapter<String> {

    KnotCellAdapter(Context context, int textViewResourceId,
               String[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A reused cell keeps its old background, colour and icon visibility, so both branches
        // below must set all three again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.knot_cell, parent, false);
        }

        String value = getItem(position);
        TextView title = convertView.findViewById(R.id.tvTitle);
        ImageView icon = convertView.findViewById(R.id.ivIcon);

        String titleName = value+"T";
        title.setText(convertView.getResources()
                .getIdentifier(titleName, "string", MainActivity.packageName));

        // three-character keys are section headings without an icon
        if (value.length() == 3) {
            convertView.setBackgroundResource(0);
            title.setTextColor(convertView.getResources()
                    .getColor(R.color.section_heading));
            icon.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundResource(R.color.grid_cell_background);
            title.setTextColor(convertView.getResources()
                    .getColor(R.color.heading));
            String iconName = value+"_icon";
            icon.setImageResource(convertView.getResources()
                    .getIdentifier(iconName, "drawable", MainActivity.packageName));
            icon.setVisibility(View.VISIBLE);
        }

        // The tag holds the raw key rather than the title text, so a click handler can build
        // resource names from it.
        convertView.setTag(value);

        return convertView;
    }
}
