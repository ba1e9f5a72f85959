/*
 * Shows the files received into storagePath/typeStr[FileType.app] as a grid. onCreateView lists
 * the directory once. When listFiles returns null (the path is missing or is not a directory) or
 * an empty array, it shows the empty view and returns without an adapter or listeners, and files
 * stays null. Otherwise it sorts the files with Contacts.sortFiles and attaches ReceiveAppAdapter,
 * an item-click listener that opens the file, and a long-click listener that offers share and
 * delete.
 */
package teldedex.wififastsend.browser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;

public class ReceiveAppFragment extends Fragment {
    private GridView gridView;
    LayoutInflater inflater;
    List files;
    ReceiveAppAdapter adapter;
    /**
     * Built once, when the fragment is constructed, from MainActivity.storagePath as it is at that
     * moment.
     */
    private String dir = MainActivity.storagePath + File.separator + Contacts.typeStr[FileType.app];
    TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View rootView = this.inflater.inflate(R.layout.receive_app, null);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_layout);
        File[] fileArr = new File(dir).listFiles();
        if (null == fileArr || fileArr.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return rootView;
        }
        // The adapter and both listeners read this same list, so positions match between them.
        files = Contacts.sortFiles(fileArr);
        gridView = (GridView) rootView.findViewById(R.id.receive_app_gridview);
        adapter = new ReceiveAppAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ReceiveAppItemClickListener(this));
        gridView.setOnItemLongClickListener(new ReceiveAppLongClickListener(this));
        return rootView;
    }
}
