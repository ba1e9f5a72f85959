/*
 * Lists the received picture directory once, when the view is created. When listFiles returns null
 * (the path is missing or is not a directory) or an empty array, it shows the empty view and
 * returns early, leaving files, the adapter and both listeners unset. Otherwise it sorts the
 * pictures with Contacts.sortFiles and hands that one list to the grid adapter and to the click
 * and long-click listeners.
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

/**
 * Shows received pictures stored under typeStr[0], using ReceivePictureAdapter and
 * PictureLongClickListener.
 */
public class ReceivePictureFragment extends Fragment {
    private GridView gridView;
    LayoutInflater inflater;
    List files;
    ReceivePictureAdapter adapter;
    /**
     * Built once, when the fragment is constructed, from MainActivity.storagePath as it is at that
     * moment.
     */
    private String dir = MainActivity.storagePath + File.separator + Contacts.typeStr[FileType.picture];
    TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View rootView = this.inflater.inflate(R.layout.receive_picture, null);
        emptyView = (TextView) rootView.findViewById(R.id.emtpy_layout);
        File[] pictureArr = new File(dir).listFiles();
        if (null == pictureArr || pictureArr.length == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return rootView;
        }
        // The adapter and both listeners read this list, so their positions refer to the same
        // pictures.
        files = Contacts.sortFiles(pictureArr);
        gridView = (GridView) rootView.findViewById(R.id.receive_picture_gridview);
        adapter = new ReceivePictureAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ReceivePictureItemClickListener(this));
        gridView.setOnItemLongClickListener(new PictureLongClickListener(this));
        return rootView;
    }
}
