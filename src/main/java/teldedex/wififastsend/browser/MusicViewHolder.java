/*
 * Holds the views of one music row, found once in item_music so binding only sets text, image and
 * visibility.
 */
package teldedex.wififastsend.browser;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import teldedex.wififastsend.R;

class MusicViewHolder extends RecyclerView.ViewHolder
{
    final MusicFragment fragment;
    /**
     * Selected mark, shown or hidden by MusicAdapter from MyApplication.selectedList.
     */
    ImageView selectIcon;
    ImageView icon;           // 专辑图标
    TextView singer;    // 歌手
    TextView name;      // 歌名


    public MusicViewHolder(MusicFragment fragment, View itemView)
    {
        super(itemView);
        this.fragment = fragment;
        selectIcon = (ImageView) itemView.findViewById(R.id.item_select);
        icon = (ImageView) itemView.findViewById(R.id.item_music_icon);
        singer = (TextView) itemView.findViewById(R.id.item_music_singer);
        name = (TextView) itemView.findViewById(R.id.item_music_name);
    }
}
