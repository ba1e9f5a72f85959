/*
 * Shows the tracks received into storagePath/typeStr[FileType.music] in a list. onCreateView lists
 * the directory once. When listFiles returns null (the path is missing or is not a directory) or
 * an empty array, it shows the empty view and returns without an adapter or listeners, and files
 * stays null. Otherwise it sorts the tracks with Contacts.sortFiles and attaches
 * ReceiveMusicAdapter, a click listener that opens the track, and a long-click listener that
 * offers share and delete.
 */
package teldedex.wififastsend.browser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;

public class ReceiveMusicFragment extends Fragment {
    private ListView listView;
    LayoutInflater inflater;
    List files;
    ReceiveMusicAdapter adapter;
    /**
     * Built once, when the fragment is constructed, from MainActivity.storagePath as it is at that
     * moment.
     */
    private String dir = MainActivity.storagePath + File.separator + Contacts.typeStr[FileType.music];
    TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View rootView = this.inflater.inflate(R.layout.receive_music, null);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_layout);
        File[] musicArr = new File(dir).listFiles();
        if (null == musicArr || musicArr.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return rootView;
        }

        // The adapter and both listeners share this list, so their positions refer to the same
        // tracks.
        files = Contacts.sortFiles(musicArr);
        listView = (ListView) rootView.findViewById(R.id.receive_music_listview);
        adapter = new ReceiveMusicAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReceiveMusicItemClickListener(this));
        listView.setOnItemLongClickListener(new ReceiveMusicLongClickListener(this));
        return rootView;
    }
}
