/*
 * Carries out the share or delete chosen from a picture's popup menu, using the position captured
 * when the menu opened to index the fragment's files list.
 */
package teldedex.wififastsend.browser;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.IntentUtils;

class PictureMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final PictureLongClickListener listener;
    final int position;

    PictureMenuClickListener(PictureLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                IntentUtils.Intent_share(listener.fragment.getActivity(), (File) listener.fragment.files.get(position));
                break;
            case R.id.menu_delete:
                ((File) listener.fragment.files.get(position)).delete();
                // Passing an int picks List.remove(int), so the entry at that index goes and later
                // entries shift down by one.
                listener.fragment.files.remove(position);
                listener.fragment.adapter.notifyDataSetChanged();
                // Shows the empty view once the last picture is gone.
                if (listener.fragment.files.size() == 0)
                    listener.fragment.emptyView.setVisibility(View.VISIBLE);
                break;
        }
        // Returns true for every item, so the menu event counts as handled.
        return true;
    }
}
