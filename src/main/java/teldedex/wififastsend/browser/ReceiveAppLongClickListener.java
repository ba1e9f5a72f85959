/*
 * On a long press, shows the receive_menu popup anchored to the pressed cell, and hands the
 * pressed position to ReceiveAppMenuListener.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import teldedex.wififastsend.R;

class ReceiveAppLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReceiveAppFragment fragment;
    ReceiveAppLongClickListener(ReceiveAppFragment receiveAppFragment) {
      fragment = receiveAppFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        PopupMenu popupMenu = new PopupMenu(this.fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.receive_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new ReceiveAppMenuListener(this, position));
        popupMenu.show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
