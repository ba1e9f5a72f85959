/*
 * Toggles a tapped picture in MyApplication.selectedList, redraws the whole grid, and refreshes
 * the SelectSendActivity count. It finds the picture through the view tag that PictureAdapter sets
 * during binding.
 */
package teldedex.wififastsend.browser;

import android.view.View;

import java.io.File;

import teldedex.wififastsend.activity.SelectSendActivity;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

class PictureClickListener implements View.OnClickListener{
   final PictureAdapter adapter;

    PictureClickListener(PictureAdapter pictureAdapter){
        this.adapter = pictureAdapter;
    }

    @Override
    public void onClick(View view) {
        PictureItem pictureItem = (PictureItem)view.getTag();
        // These fields must match the ones PictureAdapter uses, or contains and remove would miss
        // the entry the grid shows as selected.
        SelectedFile selectedFile = new SelectedFile();
        selectedFile.name = pictureItem.name;
        selectedFile.type = FileType.picture;
        selectedFile.size = new File(pictureItem.path).length();
        selectedFile.path = pictureItem.path;
        if(MyApplication.selectedList.contains(selectedFile)){
            MyApplication.selectedList.remove(selectedFile);
        }else{
            MyApplication.selectedList.add(selectedFile);
        }
        // Rebinds every cell so the selection icons follow the updated list.
        adapter.notifyDataSetChanged();
        ((SelectSendActivity) adapter.owner.getActivity()).refreshCount();
    }
}
