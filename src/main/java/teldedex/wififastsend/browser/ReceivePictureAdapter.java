/*
 * Feeds the received picture files held by ReceivePictureFragment into a grid. Count and items
 * come straight from fragment.files, and each cell is an image loaded by Glide.
 */
package teldedex.wififastsend.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;

class ReceivePictureAdapter extends BaseAdapter {
    final ReceivePictureFragment fragment;

    ReceivePictureAdapter(ReceivePictureFragment fragment) {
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
     * The id is just the position, so ids change when a file is removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        convertView = fragment.inflater.inflate(R.layout.item_receive_picture, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_pictrue);
        // Hands the file and target view to Glide to fill the thumbnail.
        Glide.with(fragment).load((File) fragment.files.get(position)).into(imageView);
        return convertView;
    }
}
