package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import teldedex.wififastsend.Utils.IntentUtils;

/**
 * Opens the received file at the tapped position with a matching viewer.
 */
class ReceiveAppItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveAppFragment fragment;
    ReceiveAppItemClickListener(ReceiveAppFragment receiveAppFragment) {
        fragment = receiveAppFragment;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes fragment.files directly, which holds only while the adapter shows
        // that same list.
        IntentUtils.IntentOpenType(this.fragment.getActivity(), (File) this.fragment.files.get(position));
    }
}
