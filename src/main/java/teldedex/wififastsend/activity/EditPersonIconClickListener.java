/*
 * Applies a tapped icon from the picker: the activity's preview image shows it at once, and its
 * index is recorded for the save listener to persist later.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.widget.AdapterView;

import teldedex.wififastsend.base.Contacts;

final class EditPersonIconClickListener implements AdapterView.OnItemClickListener {
    final EditPersonActivity activity;

    EditPersonIconClickListener(EditPersonActivity editPersonActivity) {
        activity = editPersonActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.icon.setImageResource(Contacts.icons[position]);
        activity.iconPosition = position;
    }

}
