/*
 * On a long press, shows the receive_menu popup anchored to the pressed row, and hands the pressed
 * position to ReceiveMusicMenuListener.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import teldedex.wififastsend.R;

class ReceiveMusicLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReceiveMusicFragment fragment;
    ReceiveMusicLongClickListener(ReceiveMusicFragment receiveMusicFragment) {
        fragment = receiveMusicFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.receive_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new ReceiveMusicMenuListener(this, position));
        popupMenu.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
