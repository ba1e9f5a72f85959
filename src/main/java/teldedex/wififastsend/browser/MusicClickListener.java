/*
 * Toggles one song in MyApplication.selectedList when its row is tapped, using the TransferInfo
 * that MusicAdapter stored as the row's tag. After the change it redraws the rows and has the
 * hosting SelectSendActivity refresh its count.
 */
package teldedex.wififastsend.browser;

import android.view.View;

import java.io.File;

import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.bean.TransferInfo;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class MusicClickListener implements View.OnClickListener
{
    final MusicAdapter adapter;
    MusicClickListener(MusicAdapter musicAdapter)
    {
        this.adapter = musicAdapter;
    }

    @Override
    public void onClick(View v)
    {
        TransferInfo item = (TransferInfo) v.getTag();
        // name is the file name, path the full file path and size is read from disk, matching what
        // MusicAdapter builds for the selected mark.
        SelectedFile selectedFile = new SelectedFile();
        selectedFile.name = item.date;
        selectedFile.type = FileType.music;    //类型：音乐
        File file = new File(item.name);
        selectedFile.size = file.length();
        selectedFile.path = item.name;

        if (MyApplication.selectedList.contains(selectedFile))
        {
            MyApplication.selectedList.remove(selectedFile);
        }
        else
        {
            MyApplication.selectedList.add(selectedFile);
        }
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) adapter.fragment.getActivity()).refreshCount();
    }
}
