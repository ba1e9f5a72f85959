/*
 * On a long press in the received-pictures grid, opens a receive_menu popup anchored to the
 * pressed cell and hands the position to PictureMenuClickListener. Returning true consumes the
 * press.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import teldedex.wififastsend.R;

class PictureLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReceivePictureFragment fragment;

    PictureLongClickListener(ReceivePictureFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PopupMenu pop = new PopupMenu(fragment.getActivity(), view);
        pop.getMenuInflater().inflate(R.menu.receive_menu, pop.getMenu());
        pop.setOnMenuItemClickListener(new PictureMenuClickListener(this, position));
        pop.show();
        return true;
    }
}
