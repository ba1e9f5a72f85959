/*
 * Fragment that shows device images in a four-column grid, grouped into albums. onCreateView wires
 * the views and starts PictureLoadTask, which runs loadImages on a worker thread to build buckets;
 * PictureLoadDone then fills images with the first album on the main thread and enables the album
 * popup. images is the list PictureAdapter shows and toggleSelectAll works on; picking an album in
 * the popup replaces its contents.
 */
package teldedex.wififastsend.browser;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;
import teldedex.wififastsend.view.LoadView;

public class PictureFragment extends Fragment
{
    LayoutInflater inflater;
    /**
     * Maps a bucket id to its Album while loading; it groups images and tells PictureLoadDone
     * whether any were found.
     */
    Map bucketMap = new HashMap();
    PictureAdapter adapter;
    TextView emptyView;
    /**
     * Albums for the popup: index 0 is the all-pictures album, followed by one per bucket in
     * HashMap order, so they are not sorted.
     */
    List buckets = new ArrayList();
    public List images = new ArrayList();
    /**
     * Column order matters: loadImages reads the cursor by these indexes, 0 bucket id through 5
     * size.
     */
    private String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE
    };
    private boolean allSelected = false;       //记录当前是否为全选状态
    private RecyclerView recyclerView;

    LinearLayout selectPhotoList;        //所有相册
    TextView selectText;        //当前相册名
    LinearLayout photoLayout;            //图片的区域变成显示影藏
    TextView selectCount;        //图片的数量
    LoadView loadView;                          //加载动画

    final void loadImages()
    {
        // Newest first by modification time, so every album lists its images newest first.
        Cursor cursor = MyApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified desc");
        bucketMap.clear();
        buckets.clear();
        Album allAlbum = new Album(this);
        allAlbum.name = "all";
        allAlbum.path = MyApplication.getInstance().getString(R.string.allpicture);
        // Filled here on the worker thread; PictureLoadDone shows it as images on the main thread.
        List loaded = new ArrayList();
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            while ((!cursor.isAfterLast()))
            {
                int size = cursor.getInt(5);
                // Images under 5 * 1024 = 5120 bytes are skipped, e.g. a 4000-byte icon.
                if (size < 1024 * 5)    //小于5KB的图片不显示
                {
                    cursor.moveToNext();
                    continue;
                }
                PictureItem item = new PictureItem(this);
                String bucketId = cursor.getString(0);
                // uri holds the media id as text, path the file path and name the display name.
                item.uri = cursor.getString(2);
                item.path = cursor.getString(4);
                item.name = cursor.getString(3);
                loaded.add(item);
                // Each kept image goes into the all list and into its bucket's album, created on
                // the first image of that bucket, whose name is the bucket id and path the display
                // name shown in the header.
                if (bucketMap.containsKey(bucketId))
                {
                    ((Album) bucketMap.get(bucketId)).files.add(item);
                }
                else
                {
                    Album album = new Album(this);
                    album.name = bucketId;
                    album.path = cursor.getString(1);
                    album.files.add(item);
                    bucketMap.put(bucketId, album);
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null)
        {
            cursor.close();
        }
        // The all album holds every kept image, so it keeps them after images is replaced later.
        allAlbum.files.clear();
        allAlbum.files.addAll(loaded);
        // Added before the buckets so PictureLoadDone can rely on it at index 0, even when no
        // image was kept.
        buckets.add(allAlbum);
        for (Object key : bucketMap.keySet())
        {
            buckets.add(bucketMap.get(key));
        }
    }

    //选择全部
    public void toggleSelectAll()
    {
        // Works only on the album now shown in images.
        for (int i = 0; i < images.size(); i++)
        {
            PictureItem item = (PictureItem) images.get(i);
            SelectedFile selectedFile = new SelectedFile();
            selectedFile.name = item.name;
            selectedFile.type = FileType.picture;    //类型：图片
            File f = new File(item.path);
            selectedFile.size = f.length();
            selectedFile.path = item.path;
            // Removes all shown images after a select-all, else adds the missing ones; the flag is
            // shared across albums, so after switching albums the next call may remove instead of
            // add.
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
        View contentView = this.inflater.inflate(R.layout.fragment_picture, null);
        emptyView = (TextView) contentView.findViewById(R.id.emtpy_layout);
        selectPhotoList = (LinearLayout) contentView.findViewById(R.id.picture_selectphotolist);             //所有图片的文件夹列表
        photoLayout = (LinearLayout) contentView.findViewById(R.id.picturelayout);                       //加载成功后显示的图片区域
        recyclerView = (RecyclerView) contentView.findViewById(R.id.picture_recyclerview);
        selectText = (TextView) contentView.findViewById(R.id.item_picture_selecttext);               //在最上方显示相册名
        selectCount = (TextView) contentView.findViewById(R.id.item_picture_selectcount);           //显示搜索到的数量
        loadView = (LoadView) contentView.findViewById(R.id.loadView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new PictureAdapter(this);
        recyclerView.setAdapter(adapter);
        // buckets stays empty until the task finishes; the popup listener is only set in
        // PictureLoadDone, so the album list cannot be opened before then.
        new Thread(new PictureLoadTask(this)).start();
        return contentView;
    }
}
