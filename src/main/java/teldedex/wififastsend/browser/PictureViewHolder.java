/*
 * Keeps the selection marker and picture ImageViews of one item_picture cell, so each bind reuses
 * them without searching the layout again.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import teldedex.wififastsend.R;

class PictureViewHolder extends RecyclerView.ViewHolder {
    ImageView selectIcon;
    ImageView pictureView;
   final PictureFragment owner;

    public PictureViewHolder(PictureFragment fragment, View view) {
        super(view);
       owner = fragment;
        selectIcon = (ImageView) view.findViewById(R.id.item_select);
        pictureView = (ImageView) view.findViewById(R.id.item_pictrue);
    }
}
