/*
 * RecyclerView adapter for the music tab, reading MusicFragment.musicList on every call so a list
 * swapped in after loading is picked up by notifyDataSetChanged. onCreateViewHolder and
 * onBindViewHolder forward to the typed helpers. Each bound row shows the song, its artist and
 * album art, is marked when MyApplication.selectedList holds a matching entry, and carries its
 * TransferInfo as the view tag for the shared MusicClickListener.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.bean.TransferInfo;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class MusicAdapter extends RecyclerView.Adapter
{
    final MusicFragment fragment;
    View.OnClickListener itemClickListener;

    MusicAdapter(MusicFragment fragment)
    {
        this.fragment = fragment;
        itemClickListener = new MusicClickListener(this);
    }

    public MusicViewHolder createMusicHolder(ViewGroup parent, int viewType)
    {
        View view = fragment.inflater.inflate(R.layout.item_music, null);
        // Rows fill the parent width and are a fixed 200 pixels high.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 200);
        view.setLayoutParams(layoutParams);
        return new MusicViewHolder(fragment,view);
    }

    public void bindViewHolder(MusicViewHolder holder, int position)
    {
        final TransferInfo item = fragment.musicList.get(position);
        String name = item.date;
        // Strips only the last extension for display, e.g. "a.b.mp3" becomes "a.b"; a name without
        // a dot is shown as is.
        if (name.contains("."))
        {
            int index = name.lastIndexOf(".");
            name = name.substring(0, index);
        }
        holder.name.setText(name);
        holder.singer.setText(item.mime);
        // Album art is looked up by the album id held in size; the default music icon shows while
        // it loads.
        Glide.with(fragment)
                .load(Contacts.getAlbumArtFromAlbumId(fragment.getActivity(), item.size))
                .placeholder(R.mipmap.defaultmusic)
                .into(holder.icon);

        // Built with the same fields as in MusicClickListener so the contains check matches
        // entries a tap added.
        SelectedFile selectedFile = new SelectedFile();
        selectedFile.name = item.date;
        selectedFile.type = FileType.music;    //类型：音乐
        File f = new File(item.name);
        selectedFile.size = f.length();
        selectedFile.path = item.name;

        if (MyApplication.selectedList.contains(selectedFile))
        {
            holder.selectIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount()
    {
        return fragment.musicList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindViewHolder((MusicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createMusicHolder(parent, viewType);
    }
}
