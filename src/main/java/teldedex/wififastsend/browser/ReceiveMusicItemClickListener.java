/*
 * Opens the tapped received track through IntentUtils.IntentOpenType, using the host fragment's
 * activity as the context.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import teldedex.wififastsend.Utils.IntentUtils;

class ReceiveMusicItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveMusicFragment fragment;
    ReceiveMusicItemClickListener(ReceiveMusicFragment receiveMusicFragment) {
       fragment = receiveMusicFragment;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes fragment.files directly.
        IntentUtils.IntentOpenType(this.fragment.getActivity(), (File) this.fragment.files.get(position));
    }
}
