package teldedex.wififastsend.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;

/**
 * Grid adapter over the fragment's files list; it holds no copy, so any change to that list needs
 * notifyDataSetChanged.
 */
class PictureAdapter2 extends BaseAdapter {
    final ReceivePictureFragment fragment;

    PictureAdapter2(ReceivePictureFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public int getCount() {
        return fragment.files.size();
    }

    public Object getItem(int i) {
        return fragment.files.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The passed-in convert view is ignored and a fresh row is inflated on every call, so no stale
     * image from a recycled cell can show.
     */
    public View getView(int i, View convert, ViewGroup parent) {
        convert = fragment.inflater.inflate(R.layout.item_receive_picture, parent, false);
        ImageView imageView = (ImageView) convert.findViewById(R.id.item_pictrue);
        // Hands the file and target view to Glide to fill the thumbnail.
        Glide.with(fragment).load((File) fragment.files.get(i)).into(imageView);
        return convert;
    }
}
