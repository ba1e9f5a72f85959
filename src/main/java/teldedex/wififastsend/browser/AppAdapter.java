/*
 * Binds the owning fragment's app list to RecyclerView rows. Each row shows the app's name, icon
 * and size text, plus a selection mark taken from the shared MyApplication.selectedList. Every row
 * shares one AppClickListener, which reads the AppInfo stored as the row's tag, so binding must
 * set the tag before a tap can be handled. The RecyclerView callbacks cast and forward to
 * newViewHolder and bindViewHolder.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class AppAdapter extends RecyclerView.Adapter {
    View.OnClickListener clickListener = new AppClickListener(this);

    AppAdapter(AppListFragment appListFragment) {
        super();
        this.owner = appListFragment;
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = this.owner.inflater.inflate(R.layout.item_app, null);
        return new AppViewHolder(this.owner, view);
    }

    public void bindViewHolder(AppViewHolder holder, int position) {
        AppInfo app = (AppInfo) this.owner.apps.get(position);
        String name = app.name;
        // Drops the text from the last dot onward for display, e.g. "Maps.apk" shows as "Maps"; a
        // name without a dot is shown unchanged.
        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf("."));
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText(name);
        }
        holder.icon.setImageDrawable(app.icon);
        holder.sizeView.setText(app.sizeText);

        // Builds a SelectedFile from the same fields AppClickListener uses, so contains can find
        // the entry a tap added.
        SelectedFile file = new SelectedFile();
        file.name = app.name;
        file.type = FileType.app;
        file.size = new File(app.path).length();
        file.path = app.path;
        if (MyApplication.selectedList.contains(file))
            holder.selectIcon.setVisibility(View.VISIBLE);
        else
            holder.selectIcon.setVisibility(View.GONE);
        holder.itemView.setTag(app);
        holder.itemView.setOnClickListener(clickListener);
    }

    public int getItemCount() {
        return this.owner.apps.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((AppViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return newViewHolder(parent, viewtype);
    }

    final AppListFragment owner;
}
