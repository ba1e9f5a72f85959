/*
 * Toggles a video in or out of MyApplication.selectedList when its cell is tapped, then redraws
 * the grid and has SelectSendActivity refresh its count.
 */
package teldedex.wififastsend.browser;

import android.view.View;

import java.io.File;

import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.bean.DeviceInfo;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class VideoClickListener implements View.OnClickListener  {

    VideoClickListener(VideoAdapter videoAdapter) {
        adapter = videoAdapter;
    }

    public void onClick(View view) {
        DeviceInfo video = (DeviceInfo) view.getTag();

        // Built from the cell's DeviceInfo exactly as VideoAdapter builds it, so the remove branch
        // finds the entry an earlier tap added.
        SelectedFile file = new SelectedFile();
        file.name = video.ipAddress;
        file.type = FileType.video;
        file.size = new File(video.deviceName).length();
        file.path = video.deviceName;
        if (MyApplication.selectedList.contains(file))
            MyApplication.selectedList.remove(file);
        else
            MyApplication.selectedList.add(file);
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) adapter.fragment.getActivity()).refreshCount();
    }

    final VideoAdapter adapter;
}
