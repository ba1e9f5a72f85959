/*
 * Feeds the received-file list from fragment.files, using the position as the item id. getView
 * inflates a new item_receive_file view on every call and ignores the recycled view. It shows the
 * full file name, and has Glide load the folder icon for directories and the file icon for
 * everything else.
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

class ReceiveFileAdapter extends BaseAdapter {
   final ReceiveFileFragment fragment;

    ReceiveFileAdapter(ReceiveFileFragment receiveFileFragment) {
        this.fragment = receiveFileFragment;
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
        view = this.fragment.inflater.inflate(R.layout.item_receive_file, null);
        File f = (File) this.fragment.files.get(index);
        ImageView type = (ImageView) view.findViewById(R.id.item_file_type);
        TextView name = (TextView) view.findViewById(R.id.item_receive_file_name);
        name.setText(f.getName());
        if (f.isDirectory()) {
            // Glide.with(this.fragment) ties these loads to the fragment's lifecycle.
            Glide.with(this.fragment).load(R.mipmap.defaultdictory).into(type);
        } else {
            Glide.with(this.fragment).load(R.mipmap.defaultfile).into(type);
        }
        return view;
    }
}
