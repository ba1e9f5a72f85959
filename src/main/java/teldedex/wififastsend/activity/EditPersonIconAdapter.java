/*
 * Supplies the icon picker grid of the profile-edit screen: one cell per entry of the shared
 * Contacts.icons array, each cell showing that drawable, with the cell position doubling as its
 * item id.
 */
package teldedex.wififastsend.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;

final class EditPersonIconAdapter extends BaseAdapter {
    final EditPersonActivity activity;

    EditPersonIconAdapter(EditPersonActivity editPersonActivity) {
        activity = editPersonActivity;
    }
    @Override
    public int getCount() {
        return Contacts.icons.length;
    }

    @Override
    public Object getItem(int position) {
        return Contacts.icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh cell instead of reusing convertView; inflating with a null
        // parent means the layout root's own layout attributes are not resolved against the grid.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_editperson_icon,
                null);

        ImageView iconImg = (ImageView) view.findViewById(R.id.item_editperson_icon);
        iconImg.setImageResource(Contacts.icons[position]);

        return view;
    }

}
