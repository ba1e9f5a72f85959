/*
 * Runs the share or delete action picked from the popup on the entry at the position captured at
 * the long press. Delete changes the list only after the entry is really gone from disk. It then
 * redraws the list and shows the empty view once nothing is left.
 */
package teldedex.wififastsend.browser;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.IntentUtils;

class ReceiveFileMenuListener implements PopupMenu.OnMenuItemClickListener {
    final int position;
    final ReceiveFileLongClickListener listener;
    ReceiveFileMenuListener(ReceiveFileLongClickListener longClickListener, int position) {
        listener = longClickListener;
        this.position = position;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_share:
                IntentUtils.Intent_share(this.listener.fragment.getActivity(), (File) this.listener.fragment.files.get(this.position));
                break;
            // A file or folder that cannot be deleted stays in the list.
            case R.id.menu_delete:
                // File.delete only removes a directory that is empty, so a folder that still has
                // contents stays in the list.
                if (!((File) this.listener.fragment.files.get(this.position)).delete()) {
                    break;
                }
                // position is an int, so List.remove(int) removes by index.
                this.listener.fragment.files.remove(this.position);
                this.listener.fragment.adapter.notifyDataSetChanged();
                if (this.listener.fragment.files.size() == 0) {
                    this.listener.fragment.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
        return true;
    }
}
