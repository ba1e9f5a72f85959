/*
 * Opens the tapped received file through IntentUtils.IntentOpenType, using the host fragment's
 * activity as the context.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import teldedex.wififastsend.Utils.IntentUtils;

class ReceiveFileItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveFileFragment fragment;
    ReceiveFileItemClickListener(ReceiveFileFragment receiveFileFragment) {
        fragment = receiveFileFragment;
    }
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position is used as an index into fragment.files.
        IntentUtils.IntentOpenType(this.fragment.getActivity(), (File) this.fragment.files.get(position));
    }
}
