/*
 * Runs the share or delete action picked from the popup on the file at the position captured at
 * the long press. Delete removes the file from disk and the entry from the list, redraws the grid,
 * and shows the empty view once the list is empty.
 */
package teldedex.wififastsend.browser;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.IntentUtils;

class ReceiveAppMenuListener implements PopupMenu.OnMenuItemClickListener {
    final int position;
    final ReceiveAppLongClickListener listener;
    ReceiveAppMenuListener(ReceiveAppLongClickListener longClickListener, int position) {
      listener = longClickListener;
        this.position = position;
    }
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_share:
                IntentUtils.Intent_share( this.listener.fragment.getActivity(), (File) this.listener.fragment.files.get(this.position));
                break;
            case R.id.menu_delete:
                ((File) this.listener.fragment.files.get(this.position)).delete();
                // position is an int, so List.remove(int) removes by index. The entry is removed
                // whatever delete returned.
                this.listener.fragment.files.remove(this.position);
                this.listener.fragment.adapter.notifyDataSetChanged();
                if (this.listener.fragment.files.size() == 0) {
                    this.listener.fragment.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
                break;
        }
        // Returning true marks the menu click as handled.
        return true;
    }
}
