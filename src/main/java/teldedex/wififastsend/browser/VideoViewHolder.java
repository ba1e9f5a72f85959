/*
 * Caches the select mark, thumbnail, name and size views of one video cell, so VideoAdapter can
 * bind them on reuse without lookups. Each id must be present in item_video, or the matching field
 * is null.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import teldedex.wififastsend.R;

class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(VideoFragment videoFragment, View itemView) {
        super(itemView);
        this.fragment = videoFragment;
        selectIcon = (ImageView) itemView.findViewById(R.id.item_select);
        thumbnail = (ImageView) itemView.findViewById(R.id.item_video_image);
        nameView = (TextView) itemView.findViewById(R.id.item_video_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_video_size);
    }

    final VideoFragment fragment;
    ImageView selectIcon;
    ImageView thumbnail;
    TextView nameView;
    TextView sizeView;
}
