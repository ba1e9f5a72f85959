/*
 * Feeds the received-APK grid from fragment.files, using the position as the item id. getView
 * inflates a new item_receive_app view on every call and ignores the recycled view. The label is
 * the file name cut at its last dot, for example "game.v2.apk" becomes "game.v2" and "README"
 * stays unchanged. Glide loads the File into the icon, showing defaultapk until it is ready.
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

/**app视图适配器**/
class ReceiveAppAdapter extends BaseAdapter {
     final ReceiveAppFragment fragment;
    ReceiveAppAdapter(ReceiveAppFragment receiveAppFragment) {
        fragment = receiveAppFragment;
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
        view = this.fragment.inflater.inflate(R.layout.item_receive_app, null);
        ImageView icon = (ImageView) view.findViewById(R.id.item_receive_app_icon);
        TextView text = (TextView) view.findViewById(R.id.item_receive_app_text);
        File f = (File) this.fragment.files.get(index);
        // A name that starts with its only dot, such as ".apk", gives an empty label.
        text.setText(f.getName().contains(".") ? f.getName().substring(0, f.getName().lastIndexOf(".")) :
                f.getName());
        Glide.with(this.fragment.getActivity()).load((File) this.fragment.files.get(index)).placeholder(R.mipmap.defaultapk).into(icon);
        return view;
    }
}
