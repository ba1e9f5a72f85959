/*
 * Fragment listing device songs from MediaStore for selection. onCreateView sets up a vertical
 * RecyclerView with MusicAdapter and starts MusicLoadTask on a new thread; that task calls
 * loadMusic and then has MusicLoadDone swap musicList on the main thread and show the empty hint
 * if needed. toggleSelectAll adds or removes every listed song in the shared
 * MyApplication.selectedList and refreshes the count in SelectSendActivity.
 */
package teldedex.wififastsend.browser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.bean.TransferInfo;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

public class MusicFragment extends Fragment
{
    LayoutInflater inflater;
    /**
     * Replaced as a whole when loading finishes; the adapter reads this field on each call, so it
     * sees the new list.
     */
    public List<TransferInfo> musicList = new ArrayList<>();
    MusicAdapter adapter;
    TextView emptyView;
    private RecyclerView recyclerView;
    /**
     * Flipped on each toggleSelectAll call and not changed by single taps, so it records the last
     * select-all action rather than the real selection.
     */
    private boolean allSelected = false;//记录当前是否为全选状态

    /**
     * Runs on a worker thread and returns a new list; the main thread puts it in place of musicList.
     */
    public List<TransferInfo> loadMusic()
    {
        List<TransferInfo> list = new ArrayList<>();
        // A null projection returns all columns, so each value below is found by column name.
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,null,null,null,null);
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            while ((!cursor.isAfterLast()))
            {
                TransferInfo musicInfo = new TransferInfo();
                // Field use: type holds the media id, size the album id, name the file path from
                // DATA, date the file name, mime the artist and path the duration.
                musicInfo.type = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                musicInfo.size = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                musicInfo.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (musicInfo.name.contains(File.separator))
                {
                    musicInfo.date = musicInfo.name.substring(musicInfo.name.lastIndexOf(File.separator) + 1, musicInfo.name.length());
                }
                else
                {
                    musicInfo.date = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                }

                // date ends up as the text after the last separator, e.g. "/sdcard/Music/a.mp3"
                // gives "a.mp3"; with no separator lastIndexOf gives -1, so the whole path is
                // kept.
                musicInfo.date = musicInfo.name.substring(musicInfo.name.lastIndexOf(File.separator) + 1, musicInfo.name.length());

                musicInfo.mime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                musicInfo.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                list.add(musicInfo);
                cursor.moveToNext();
            }
        }
        if (cursor != null)
        {
            cursor.close();
        }
        Collections.sort(list,new MusicNameComparator(this));
        return list;
    }

    //选择全部
    public void toggleSelectAll()
    {
        for (int i = 0; i < musicList.size(); i++)
        {
            TransferInfo item = musicList.get(i);
            SelectedFile selectedFile = new SelectedFile();
            selectedFile.name = item.date;
            selectedFile.type = FileType.music;    //类型：音乐
            File f = new File(item.name);
            selectedFile.size = f.length();
            selectedFile.path = item.name;
            // When the last action was select-all, every listed song is removed; otherwise only
            // the missing ones are added, so songs picked one by one are not added twice.
            if (allSelected == true)
            {
                if (MyApplication.selectedList.contains(selectedFile))
                {
                    MyApplication.selectedList.remove(selectedFile);
                }
            }
            else
            {
                if (!MyApplication.selectedList.contains(selectedFile))
                {
                    MyApplication.selectedList.add(selectedFile);
                }
            }
        }
        allSelected = !allSelected;
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) getActivity()).refreshCount();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        this.inflater = LayoutInflater.from(getActivity());
        View contentView = this.inflater.inflate(R.layout.fragment_music, null);
        emptyView = (TextView) contentView.findViewById(R.id.emtpy_layout);   //放一个空的提示的文字，根据情况来变化
        recyclerView = (RecyclerView) contentView.findViewById(R.id.music_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MusicAdapter(this);
        recyclerView.setAdapter(adapter);
        // Loading runs off the main thread; the adapter starts with the empty list and is
        // refreshed by MusicLoadDone.
        new Thread(new MusicLoadTask(this)).start();
        return contentView;
    }
}
