/*
 * Shows a full-screen popup offering two sharing choices. Each tap calls the matching ApkorUrl
 * method and then dismisses the window. Tapping anywhere else on the root layout dismisses it with
 * no callback. The window is focusable and centred on the given view.
 */
package teldedex.wififastsend.base;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import teldedex.wififastsend.R;

public class ShareManage {
    //分享方式选择
    public static void shareapkorurl(View view, final ApkorUrl apkorUrl) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.shareapkorurl, null);
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView shareapk = (TextView) v.findViewById(R.id.shareapk);
        TextView shareurl = (TextView) v.findViewById(R.id.shareurl);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        shareapk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, so it executes while the popup is still showing.
                apkorUrl.Apk();
                window.dismiss();

            }
        });
        shareurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apkorUrl.Url();
                window.dismiss();
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the user's choice; a popup dismissed without a choice calls neither method.
     */
    public interface ApkorUrl {
        void Apk();
        void Url();
    }
}
