/*
 * Shows the entries received into storagePath/typeStr[FileType.file] in a list. onCreateView lists
 * the directory once. When listFiles returns null (the path is missing or is not a directory) or
 * an empty array, it shows the empty view and returns without an adapter or listeners, and files
 * stays null. Otherwise it sorts the entries with Contacts.sortFiles and attaches
 * ReceiveFileAdapter, a click listener that opens the entry, and a long-click listener that offers
 * share and delete.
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

public class ReceiveFileFragment extends Fragment {
    private ListView listView;
    LayoutInflater inflater;
    List files;
    ReceiveFileAdapter adapter;
    /**
     * Built once, when the fragment is constructed, from MainActivity.storagePath as it is at that
     * moment.
     */
    private String dir = MainActivity.storagePath + File.separator + Contacts.typeStr[FileType.file];
    TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View rootView = this.inflater.inflate(R.layout.receive_file, null);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_layout);
        File[] fileArr = new File(dir).listFiles();
        if (null == fileArr ||fileArr.length == 0){
            emptyView.setVisibility(View.VISIBLE);
            return rootView;
        }
        // The adapter and both listeners share this list, so their positions refer to the same
        // entries.
        files = Contacts.sortFiles(fileArr);
        listView = (ListView) rootView.findViewById(R.id.receive_file_listview);
        adapter = new ReceiveFileAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReceiveFileItemClickListener(this));
        listView.setOnItemLongClickListener(new ReceiveFileLongClickListener(this));
        return rootView;
    }
}
