/*
 * Runs the share or delete picked from a received video's popup, using the position fixed when the
 * popup opened to index VideoReceiveFragment.files.
 */
package teldedex.wififastsend.browser;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.IntentUtils;

class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final VideoItemLongClickListener listener;
    final int position;

    VideoMenuClickListener(VideoItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // Share passes the File itself to IntentUtils.Intent_share; nothing is removed
                // from the list.
                IntentUtils.Intent_share(listener.fragment.getActivity(), (File) listener.fragment.files.get(position));
                break;
            case R.id.menu_delete:
                ((File) listener.fragment.files.get(position)).delete();
                // List.remove(int) drops the entry at that index; the adapter is then notified so
                // grid positions match the shorter list.
                listener.fragment.files.remove(position);
                listener.fragment.adapter.notifyDataSetChanged();
                // When the last video is removed, reveal the empty view.
                if (listener.fragment.files.size() == 0)
                    listener.fragment.emptyView.setVisibility(View.VISIBLE);
                break;
        }

        // Every item reports handled.
        return true;
    }
}
