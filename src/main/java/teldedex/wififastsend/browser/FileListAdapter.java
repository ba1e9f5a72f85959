/*
 * Adapter that turns FileScanFragment's files list into rows, reading the fragment's list on every
 * call so changes show after notifyDataSetChanged. Each row gets a folder or file icon loaded with
 * Glide, the entry's name, and a selected mark that is visible when the shared
 * MyApplication.selectedList contains an entry describing this file.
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
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

public class FileListAdapter extends BaseAdapter
{
    final FileScanFragment fragment;
    public FileListAdapter(FileScanFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        return fragment.files.size();
    }
    @Override
    public Object getItem(int position)
    {
        return fragment.files.get(position);
    }
    @Override
    public long getItemId(int position)
    {
        // Uses the position as the id, so an id belongs to whatever entry sits at that position
        // after a reload.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        File f = fragment.files.get(position);
        convertView = fragment.inflater.inflate(R.layout.item_file, null);
        ImageView item_icon = (ImageView) convertView.findViewById(R.id.item_file_type);       //来设置item对应的图标
        TextView item_name = (TextView) convertView.findViewById(R.id.item_file_name);  //设置目档的名称
        ImageView selectImgview = (ImageView) convertView.findViewById(R.id.item_select);    //显示选中

        if (f.isDirectory())
        {
            Glide.with(fragment).load(R.mipmap.defaultdictory).into(item_icon);
        }
        else
        {
            Glide.with(fragment).load(R.mipmap.defaultfile).into(item_icon);
        }
        item_name.setText(f.getName());

        File file = fragment.files.get(position);
        //也要显示被选中的文件
        SelectedFile selectedFile = new SelectedFile();
        // Fields are filled exactly as in FileScanFragment.toggleSelect, so the contains check
        // finds the entry that a tap on this file added.
        selectedFile.name = file.getName();
        selectedFile.type = FileType.file;    //类型：文件
        selectedFile.size = file.length();
        selectedFile.path = file.getPath();
        if(MyApplication.selectedList.contains(selectedFile))
        {
            selectImgview.setVisibility(View.VISIBLE);
        }
        else
        {
            selectImgview.setVisibility(View.GONE);
        }
        return convertView;
    }
}
