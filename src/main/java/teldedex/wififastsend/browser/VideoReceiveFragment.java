/*
 * Lists the files in the received-videos folder under MainActivity.storagePath as a grid, or shows
 * the empty view when the folder has none. The folder is read once in onCreateView. The adapter
 * and listeners then work through the fragment's files, adapter and emptyView fields.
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

public class VideoReceiveFragment extends Fragment {
	private GridView gridView;
	LayoutInflater inflater;
	List files;
	/**
	 * The folder is the storage path plus the video type's entry in Contacts.typeStr.
	 */
	private String path = MainActivity.storagePath
			+ File.separator + Contacts.typeStr[FileType.video];

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		 this.inflater = LayoutInflater.from(getActivity());
		View view = this.inflater.inflate(R.layout.receive_video, null);

		emptyView = (TextView) view.findViewById(R.id.emtpy_layout);
		File f = new File(path);
		File[] fs = f.listFiles();
		// listFiles returns null when the path is missing or is not a directory. Both null and
		// empty show the empty view, and files and adapter then stay null.
		if (fs != null && fs.length != 0) {
			files = Contacts.sortFiles(fs);
			gridView = (GridView)view.findViewById(R.id.receive_video_gridview) ;
			adapter = new VideoGridAdapter(this);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new VideoItemClickListener(this));
			gridView.setOnItemLongClickListener(new VideoItemLongClickListener(this));
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		return view;
	}

	VideoGridAdapter adapter;
	TextView emptyView;
}
