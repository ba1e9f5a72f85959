/*
 * On a long press in the received-video grid, shows the receive_menu popup anchored to the pressed
 * cell and passes the position to VideoMenuClickListener. Returning true consumes the press, so no
 * item click follows.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import teldedex.wififastsend.R;

class VideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoReceiveFragment fragment;

    VideoItemLongClickListener(VideoReceiveFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
        PopupMenu pop = new PopupMenu(fragment.getActivity(), v);
        pop.getMenuInflater().inflate(R.menu.receive_menu, pop.getMenu());
        pop.setOnMenuItemClickListener(new VideoMenuClickListener(this, position));
        pop.show();
        return true;
    }
}
