/*
 * Feeds the received-music list from fragment.files, using the position as the item id. getView
 * inflates a new item_receive_music view on every call and ignores the recycled view. It shows the
 * full file name, and has Glide load the File into the icon, showing defaultmusic until it is
 * ready.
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

class ReceiveMusicAdapter extends BaseAdapter {
    final ReceiveMusicFragment fragment;
    ReceiveMusicAdapter(ReceiveMusicFragment receiveMusicFragment) {
        this.fragment = receiveMusicFragment;
    }
    @Override
    public int getCount() {
        return this.fragment.files.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        view = this.fragment.inflater.inflate(R.layout.item_receive_music, null);
        ImageView icon = (ImageView) view.findViewById(R.id.item_receive_music_icon);
        TextView text = (TextView) view.findViewById(R.id.item_receive_music_name);
        text.setText(((File) this.fragment.files.get(index)).getName());
        // The same index is read from files twice, so both reads give the same File.
        Glide.with(this.fragment.getActivity()).load((File) this.fragment.files.get(index)).placeholder(R.mipmap.defaultmusic).into(icon);
        return view;
    }
}
