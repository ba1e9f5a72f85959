/*
 * Fills the received-videos grid from VideoReceiveFragment.files. Each cell shows the file's name,
 * its size through Contacts.convertByte and a Glide thumbnail. Count and items read the fragment's
 * list directly, so any change to that list must be followed by notifyDataSetChanged, as
 * VideoMenuClickListener does on delete.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;

class VideoGridAdapter extends BaseAdapter {
    final VideoReceiveFragment fragment;

    VideoGridAdapter(VideoReceiveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public int getCount() {
        return fragment.files.size();
    }

    public Object getItem(int position) {
        return fragment.files.get(position);
    }

    /**
     * Ids are positions, so they shift when an earlier file is deleted.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; each call inflates a fresh cell.
        convertView = fragment.inflater.inflate(R.layout.item_receive_video, null);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_receive_video_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.item_video_name);
        TextView sizeView = (TextView) convertView.findViewById(R.id.item_receive_video_text);
        nameView.setText(((File) fragment.files.get(position)).getName());
        sizeView.setText(Contacts.convertByte(((File) fragment.files.get(position)).length()));
        // Loads a thumbnail through Glide, with R.mipmap.defalutvideo as the placeholder.
        Glide.with(fragment.getActivity()).load((File) fragment.files.get(position)).placeholder(R.mipmap.defalutvideo).into(icon);

        return convertView;
    }
}
