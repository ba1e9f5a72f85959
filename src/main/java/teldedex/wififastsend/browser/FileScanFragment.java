/*
 * Fragment that lets the user browse storage and pick files for sending. onCreateView binds views,
 * creates the adapter and listeners, then scans the default folder on a worker thread
 * (ScanDirTask), whose result ScanDirDone attaches to the list through handler. Later navigation
 * runs loadDirectory on the main thread, which refills the shared files list that FileListAdapter
 * and FileItemClickListener read by position. Taps on files add or remove entries in
 * MyApplication.selectedList and ask the hosting SelectSendActivity to refresh its count.
 */
package teldedex.wififastsend.browser;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.JSDCardUtils;
import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;
import teldedex.wififastsend.view.LoadView;

public class FileScanFragment extends Fragment
{
    LayoutInflater inflater;
    TextView emptyView;
    /**
     * Matches names that begin with a dot, e.g. ".git" but not "a.txt", because matches() must
     * cover the whole name.
     */
    private Pattern hiddenPattern = Pattern.compile("\\..*");
    /**
     * Shared with the adapter and click listener, which index into it by position; this code only
     * clears and refills it, so their reference stays the same list.
     */
    public List<File> files = new ArrayList<>();
    public FileListAdapter adapter;
    /**
     * Bound to the looper of the thread that creates the fragment; ScanDirTask posts its
     * completion through it.
     */
    Handler handler = new Handler();
    private TextView pathText;//目录
    LinearLayout returnButton;//返回按钮
    ListView fileListView;
    LoadView loadView;

    private void loadDefaultDir()
    {
        // With no SD card nothing is scanned, and the adapter is never attached to the list
        // because only ScanDirDone does that.
        if(JSDCardUtils.SDcardisExists())
        {
            files.clear();
            File defaultFile = new File(Contacts.defalutFilePath);
            pathText.setText(defaultFile.getAbsolutePath());
            new Thread(new ScanDirTask(this,defaultFile)).start();
        }
    }

    void toggleSelect(int position)
    {
        File f =  files.get(position);
        SelectedFile selectedFile = new SelectedFile();
        selectedFile.name = f.getName();
        selectedFile.type = FileType.file;    //类型：文件
        selectedFile.size = f.length();
        selectedFile.path = f.getPath();
        if(MyApplication.selectedList.contains(selectedFile))
        {
            MyApplication.selectedList.remove(selectedFile);
        }
        else
        {
            MyApplication.selectedList.add(selectedFile);
        }
        // Redraws the selected marks; the cast below needs the fragment to be hosted by
        // SelectSendActivity, whose count is refreshed.
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) getActivity()).refreshCount();
    }


    private void bindViews(View view)
    {
        returnButton = (LinearLayout) view.findViewById(R.id.filescan_return);
        pathText = (TextView) view.findViewById(R.id.filescan_mainpath);
        fileListView = (ListView) view.findViewById(R.id.filescan_listview);
    }

    void loadDirectory(File f)
    {
        // Unreadable paths and plain files are ignored, leaving the current listing and shown path
        // untouched.
        if (!f.canRead()||!f.isDirectory()){
            return;
        }
        files.clear();
        File[] fs = f.listFiles();
        // listFiles can return null for a readable directory; it is then shown as empty.
        if (fs == null) {
            fs = new File[0];
        }
        pathText.setText(f.getAbsolutePath());
        for(int i= 0; i < fs.length;i++)
        {
            if (hiddenPattern.matcher(fs[i].getName()).matches()   //不显示隐藏文件夹
                    || !fs[i].canRead() || (fs[i].isFile() && fs[i].length() == 0))    //不可读的或者长度为0的文件都不显示
            {
                continue;
            }
            if (fs[i].isDirectory()){     //文件夹直接存数据
                files.add(fs[i]);
            }else{
                if(fs[i].getName().contains("."))     //判断有.后缀名 有后缀名才能显示这个文件
                {
                    files.add(fs[i]);
                }
            }
        }
        // Folders and files are sorted separately by File's natural order and joined with folders
        // first, e.g. [b.txt, Music, a.jpg, Apps] becomes [Apps, Music, a.jpg, b.txt].
        List<File> file_list = new ArrayList<>();
        List<File> folder_list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            File mFile = files.get(i);
            if (mFile.isDirectory()) {
                folder_list.add(mFile);
                Collections.sort(folder_list);
            } else {
                file_list.add(mFile);
                Collections.sort(file_list);
            }
        }
        files.clear();
        files.addAll(folder_list);
        files.addAll(file_list);
        adapter.notifyDataSetChanged();
    }

    private void setListeners()
    {
        returnButton.setOnClickListener(new ReturnClickListener(this));
        adapter = new FileListAdapter(FileScanFragment.this);
        // 点击事件
        fileListView.setOnItemClickListener(new FileItemClickListener(this));
    }
    
    final void goToParent()
    {
        // The shown path doubles as the current folder; at the default folder the user gets a
        // toast instead of moving up.
        String path = pathText.getText() + "";
        if (!path.equals(Contacts.defalutFilePath)){
            File f = new File(path);
            File parent = new File(f.getParent());
            loadDirectory(parent);
        }
        else
        {
            JToastUtils.show(getActivity(), getString(R.string.already_rootdirctory));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_file, null);
        emptyView = (TextView) contentView.findViewById(R.id.emtpy_layout);
        this.inflater = LayoutInflater.from(getActivity());
        bindViews(contentView);
        loadView = (LoadView) contentView.findViewById(R.id.loadView);
        // setListeners must run before loadDefaultDir because ScanDirDone attaches adapter, and
        // loadView must already be found since ScanDirDone hides it.
        setListeners();
        loadDefaultDir();
        return contentView;
    }
}
