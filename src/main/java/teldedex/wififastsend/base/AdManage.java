/*
 * Decides at runtime whether to show an ad entry point. The image is hidden first, then a cloud
 * query fetches its first record in the background. Only when that record's boolean under the
 * channel name is true does the callback start the ad loader, reveal the image and make a tap
 * start the asset loader. The result is also kept in the static adOpen flag.
 */
package teldedex.wififastsend.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;

import widgets.view.bview.LoaderEntry;
import widgets.view.iview.AssetLoader;

public class AdManage  {
    private static final String Channel = "baidu";
    private static final String adKey = "YOUR_AD_KEY";
    static boolean adOpen = false;

    //初始化
    public static void initad(final Context context, final ImageView imageView){
        AVAnalytics.setAppChannel(Channel);
        imageView.setVisibility(View.GONE);
        AVQuery query = new AVQuery("ad20170305");
        query.getFirstInBackground(new GetCallback() {
            public void done(AVObject object, AVException e) {
                // A query error or an empty result leaves the image hidden and adOpen unchanged.
                if (e != null || object == null) {
                }else{
                    try{
                        adOpen = object.getBoolean(Channel);
                        if(adOpen){
                            LoaderEntry.start(context,adKey,true,1);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AssetLoader.start(context,adKey,true);
                                }
                            });
                        }
                    }catch(Exception e2){
                    }
                }
            }
        });
    }
}
