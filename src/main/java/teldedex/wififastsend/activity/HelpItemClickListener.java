/*
 * Opens the detail screen for a tapped help topic, passing its title and content along as intent
 * extras.
 */
package teldedex.wififastsend.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import teldedex.wififastsend.base.Contacts;

final class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpActivity activity;

    HelpItemClickListener(HelpActivity helpActivity) {
        activity = helpActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // titles and contents are read at the same index, so the two arrays must stay aligned and
        // contents needs at least as many entries as titles.
        activity.startActivity(new Intent(activity, HelpMoreActivity.class).putExtra(Contacts.helptitleFlag, activity.titles[position]).putExtra(Contacts.helpcontentFlag, activity.contents[position]));

    }
}
