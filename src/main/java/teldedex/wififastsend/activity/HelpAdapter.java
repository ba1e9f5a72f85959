/*
 * Lists the help screen's topic titles, one text row per entry of the activity's titles array,
 * with the position used as the item id.
 */
package teldedex.wififastsend.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import teldedex.wififastsend.R;

final class HelpAdapter extends BaseAdapter {
    final HelpActivity activity;

    HelpAdapter(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public int getCount() {
        return activity.titles.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row rather than reusing convertView, so every row that comes
        // into view gets a new view.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_helplayout, null);
        TextView help = (TextView) view.findViewById(R.id.item_help_text);
        String string = activity.titles[position];
        help.setText(string);
        return view;

    }

}
