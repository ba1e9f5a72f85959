/*
 * Binds VideoFragment's loaded videos to grid cells. Each DeviceInfo carries the file path in
 * deviceName, the file name in ipAddress and the byte size as text in ssid. Each cell shows a
 * trimmed name, a readable size, a Glide thumbnail and a selection mark from
 * MyApplication.selectedList. All cells share one VideoClickListener, which reads the DeviceInfo
 * set as the cell's tag.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.bean.DeviceInfo;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class VideoAdapter extends RecyclerView.Adapter {
    View.OnClickListener clickListener = new VideoClickListener(this);

    VideoAdapter(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public VideoViewHolder newViewHolder(ViewGroup parent, int viewtype) {
        View view = fragment.inflater.inflate(R.layout.item_video, null);
        return new VideoViewHolder(fragment, view);
    }

    public void bindViewHolder(VideoViewHolder holder, int position) {
        DeviceInfo info = (DeviceInfo) fragment.videos.get(position);

        String name = info.ipAddress;
        // Cuts the name at its last dot, e.g. "clip.mp4" shows as "clip".
        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."));
        }

        holder.nameView.setText(name);
        // A null or empty size string skips the size text; otherwise ssid must parse as a long, as
        // VideoFragment writes it.
        if (info.ssid != null && !info.ssid.equals("")) {
            long size = Long.valueOf(info.ssid);
            holder.sizeView.setText(Contacts.convertByte(size));
        }
        Glide.with(fragment).load(info.deviceName).placeholder(R.mipmap.defalutvideo).into(holder.thumbnail);

        // Uses the same fields as VideoClickListener, so contains matches an entry added by a tap.
        SelectedFile file = new SelectedFile();
        file.name = info.ipAddress;
        file.type = FileType.video;
        file.size = new File(info.deviceName).length();
        file.path = info.deviceName;
        if (MyApplication.selectedList.contains(file))
            holder.selectIcon.setVisibility(View.VISIBLE);
        else
            holder.selectIcon.setVisibility(View.GONE);
        holder.itemView.setTag(info);
        holder.itemView.setOnClickListener(clickListener);
    }

    public int getItemCount() {
        return fragment.videos.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindViewHolder((VideoViewHolder) holder, pos);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return newViewHolder(parent, viewtype);
    }

    final VideoFragment fragment;
}
