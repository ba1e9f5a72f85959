/*
 * Binds owner.images, a list of PictureItem, to item_picture cells in a RecyclerView. On each bind
 * it builds a SelectedFile from the item and shows the selection icon only if
 * MyApplication.selectedList contains a match. It then has Glide load the picture from its path,
 * with a placeholder. Each cell stores its PictureItem as the view tag and shares one
 * PictureClickListener, which reads that tag to toggle the selection.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

//RecyclerView适配器
class PictureAdapter extends RecyclerView.Adapter<PictureViewHolder> {
    final  PictureFragment owner;
    View.OnClickListener clickListener;

    {
        // Instance initializers run before the constructor body, so the listener gets a reference
        // to this adapter before owner is assigned.
        clickListener = new PictureClickListener(this);
    }

    PictureAdapter(PictureFragment pictureFragment) {
      owner = pictureFragment;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adapterView = owner.inflater.inflate(R.layout.item_picture, parent, false);
        PictureViewHolder viewHolder = new PictureViewHolder(owner, adapterView);
        adapterView.setOnClickListener(clickListener);
        return viewHolder;
    }

    @Override//实现数据加载
    public void onBindViewHolder(PictureViewHolder viewHolder, int position) {
        PictureItem item = (PictureItem) owner.images.get(position);
        SelectedFile selectedFile = new SelectedFile();
        selectedFile.name = item.name;
        selectedFile.type = FileType.picture;
        // Built with the same fields as in PictureClickListener, so both classes match the same
        // selectedList entry. The size is read from disk on every bind.
        selectedFile.size = new File(item.path).length();
        selectedFile.path = item.path;
        if (MyApplication.selectedList.contains(selectedFile)) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        // PictureClickListener reads this tag to find which picture was tapped.
        viewHolder.itemView.setTag(item);
        viewHolder.itemView.setOnClickListener(clickListener);
        // Glide.with(owner) ties the load to the fragment's lifecycle.
        Glide.with(owner).load(item.path).placeholder(R.mipmap.defaultpicture).into(viewHolder.pictureView);
    }

    @Override
    public int getItemCount() {
        return owner.images.size();
    }
}
