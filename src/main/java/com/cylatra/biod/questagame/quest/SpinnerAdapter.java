/*
 * Array adapter for the difficulty spinner that draws each string in the spinner_item layout's
 * text view. Recycled rows are reused, and a holder kept in the view's tag avoids repeating the
 * view lookup.
 */
package com.cylatra.biod.questagame.quest;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cylatra.biod.questagame.R;

class SpinnerAdapter extends ArrayAdapter<String> {
    LayoutInflater layoutInflater;

    public SpinnerAdapter(Activity context, String[] players) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout.
        super(context, 0, players);
        this.layoutInflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position);
    }

    /**
     * A null convertView means a fresh row, so it is inflated and tagged. Otherwise the tagged
     * holder is reused and only the text changes.
     */
    private View rowView(View convertView , int position) {
        View rowView = convertView;
        String item = getItem(position);
        viewHolder holder = null;
        if (rowView == null) {
            holder = new viewHolder();
            rowView = layoutInflater.inflate(R.layout.spinner_item, null, false);
            holder.tvSpnItemText = (TextView) rowView.findViewById(R.id.tvSpnItemText);
            rowView.setTag(holder);
        } else {
            holder = (viewHolder) rowView.getTag();
        }
        holder.tvSpnItemText.setText(item);
        return rowView;
    }


    private static class viewHolder {
        TextView tvSpnItemText;
    }
}
