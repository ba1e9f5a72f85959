/*
 * Shows the device's videos from MediaStore in a four-column grid and lets the user pick them for
 * sending. onCreateView sets up the VideoAdapter and starts a LoadVideosTask thread that calls
 * loadVideos; the result is swapped into videos on the UI thread. Selection lives in the shared
 * MyApplication.selectedList. VideoClickListener changes it per cell and toggleSelectAll changes
 * it in bulk, and each change ends with a count refresh on SelectSendActivity.
 */
package teldedex.wififastsend.browser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.bean.DeviceInfo;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

public class VideoFragment extends Fragment {

    LayoutInflater inflater;
    private RecyclerView recyclerView;
    TextView emptyView;
    public List<DeviceInfo> videos = new ArrayList<>();

    private boolean allSelected = false;

    /**
     * Runs on a worker thread (LoadVideosTask); it returns a new list, which the main thread puts in
     * place of videos before refreshing the UI.
     */
    public List<DeviceInfo> loadVideos() {
        // Starts from a copy of the current list, so if the query returns no cursor, the existing
        // videos are returned re-sorted.
        List<DeviceInfo> list = new ArrayList<>(videos);
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                null);
        if (cursor != null) {
            // With a cursor, the copy is discarded and the list is rebuilt from the query rows
            // only.
            list.clear();
            DeviceInfo video = null;
            while (cursor.moveToNext()) {
                video = new DeviceInfo();
                video.deviceName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The file name is the part after the last separator, e.g. "/sdcard/DCIM/a.mp4"
                // gives "a.mp4". A path without a separator falls back to the TITLE column.
                if(video.deviceName.contains(File.separator))
                {
                    video.ipAddress = video.deviceName.substring(video.deviceName.lastIndexOf(File.separator)+1,video.deviceName.length());
                }else{
                    video.ipAddress = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                }

                // The DeviceInfo fields hold video data here: port holds the MediaStore id, ssid
                // the size in bytes as text, and macAddress the duration as text.
                video.port = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                video.ssid = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) + "";
                video.macAddress = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) + "";
                list.add(video);
            }
            cursor.close();
        }
        Collections.sort(list, new PathComparator(this));
        return list;
    }

    /**
     * Alternates, based on the allSelected flag flipped at the end, between adding every listed
     * video not yet selected and removing every listed video that is.
     */
    public void toggleSelectAll() {
        DeviceInfo video;
        SelectedFile file;
        for (int i = 0; i < videos.size(); i++) {
            video = videos.get(i);
            file = new SelectedFile();
            file.name = video.ipAddress;
            file.type = FileType.video;
            file.size = new File(video.deviceName).length();
            file.path = video.deviceName;

            if (allSelected) {
                if (MyApplication.selectedList.contains(file))
                    MyApplication.selectedList.remove(file);
            } else {
                if (!MyApplication.selectedList.contains(file))
                    MyApplication.selectedList.add(file);
            }
        }
        allSelected = !allSelected;
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) getActivity()).refreshCount();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = LayoutInflater.from(getActivity());
        View view = this.inflater.inflate(R.layout.fragment_video, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.video_recyclerview);
        emptyView = (TextView) view.findViewById(R.id.emtpy_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter is set before the load thread starts, so getItemCount works on the initial
        // empty list.
        new Thread(new LoadVideosTask(this)).start();
        return view;
    }

    VideoAdapter adapter;
}
