/*
 * Opens the tapped received picture through IntentUtils.IntentOpenType, using the host fragment's
 * activity as the context.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import teldedex.wififastsend.Utils.IntentUtils;

class ReceivePictureItemClickListener implements AdapterView.OnItemClickListener {
    final ReceivePictureFragment fragment;
    ReceivePictureItemClickListener(ReceivePictureFragment receivePictureFragment) {
        fragment = receivePictureFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes fragment.files, the same list the grid adapter shows.
        IntentUtils.IntentOpenType(this.fragment.getActivity(), (File) this.fragment.files.get(position));
    }
}
