/*
 * Caches the four child views of an app row (select mark, icon, name and size) so AppAdapter can
 * bind without searching the view tree each time. Each id must exist in the inflated item_app
 * layout, or the matching field is null.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import teldedex.wififastsend.R;

class AppViewHolder extends RecyclerView.ViewHolder {
    public AppViewHolder(AppListFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        selectIcon = (ImageView) itemView.findViewById(R.id.item_select);
        icon = (ImageView) itemView.findViewById(R.id.item_app_image);
        nameView = (TextView) itemView.findViewById(R.id.item_app_name);
        sizeView = (TextView) itemView.findViewById(R.id.item_app_size);
    }

    final AppListFragment owner;
    ImageView selectIcon;
    ImageView icon;
    TextView nameView;
    TextView sizeView;
}
