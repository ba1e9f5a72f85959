/*
 * Builds two full-screen popup windows centred on a given view. One is a tips overlay closed by
 * its OK button; the other lists photo albums, and a row tap reports its position through
 * SelectPhotoListPosition. Both are focusable, not outside-touchable and given a plain background.
 * SpinnerAdapter renders each Album row with its file count, its path and a Glide thumbnail of its
 * first picture.
 */
package teldedex.wififastsend.base;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import teldedex.wififastsend.R;
import teldedex.wififastsend.browser.Album;
import teldedex.wififastsend.browser.PictureItem;

public class PopupwindowManage {

    //     进入app来的提示操作
    public static void WifihotSpotTips(View view) {
        // Inflated without a parent because the PopupWindow supplies its own container.
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.wifihotspottips, null);
        // Filling the screen, the window acts as a full overlay.
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView wifihotstios_ok = (TextView) v.findViewById(R.id.wifihotstios_ok);
        wifihotstios_ok.setOnClickListener(new View.OnClickListener()

                                           {
                                               @Override
                                               public void onClick(View v) {
                                                   window.dismiss();
                                               }
                                           }

        );
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        // A non-null background lets the window take the back key and dismiss on older Android
        // releases.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    //文件目录选择
    public static void selectphotolist(View parent, List list, final SelectPhotoListPosition selectPhotoListPosition) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selectphotolist, null);
        ListView listView = (ListView) v.findViewById(R.id.selectphotolist_listview);

        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // list must hold Album objects, each with at least one file whose first entry is a
        // PictureItem, because SpinnerAdapter reads them that way.
        listView.setAdapter(new SpinnerAdapter(parent.getContext(), list));
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before dismissal, and position is the row's index in the list
                // passed in.
                selectPhotoListPosition.go(position);
                window.dismiss();
            }
        });

        // Taps that reach the root layout instead of a row close the window without calling go.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Callback that receives the index of the chosen album row.
     */
    public interface SelectPhotoListPosition {
        void go(int position);
    }

    /**
     * Each getView call inflates a new row.
     */
    static class SpinnerAdapter extends BaseAdapter {
        private Context context;
        private List bucketList;

        public SpinnerAdapter(Context context, List bucketList) {
            this.context = context;
            this.bucketList = bucketList;
        }

        @Override
        public int getCount() {
            return bucketList.size();
        }

        @Override
        public Object getItem(int position) {
            return bucketList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_picture_selectfiledictory, null);
            TextView bucketName = (TextView) view.findViewById(R.id.item_picture_selecttext);
            TextView bucketCount = (TextView) view.findViewById(R.id.item_picture_selectcount);
            ImageView bucketImage = (ImageView) view.findViewById(R.id.item_picture_selectiamge);
            Album spinnerItem = (Album) bucketList.get(position);
            // The count is the number of files in the album, and the name shown is the album path.
            bucketCount.setText(spinnerItem.files.size() + "");
            bucketName.setText(spinnerItem.path);
            // Shows the placeholder drawable until the album's first picture has loaded.
            Glide.with(context).load(((PictureItem) spinnerItem.files.get(0)).path).placeholder(R.mipmap.defaultpicture).into(bucketImage);
            return view;
        }

    }
}
