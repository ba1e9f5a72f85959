/*
 * Opens a tapped received video through IntentUtils.IntentOpenType, passing the File at the tapped
 * position in the fragment's files list.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import teldedex.wififastsend.Utils.IntentUtils;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoReceiveFragment fragment;

    VideoItemClickListener(VideoReceiveFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        IntentUtils.IntentOpenType(fragment.getActivity(), (File) fragment.files.get(position));
    }
}
