/*
 * Shows short, long or custom-length toasts through one static Toast. The first call creates it
 * with the given context. Later calls only change its text and duration and show it again, so they
 * ignore their own context argument.
 */
package teldedex.wififastsend.base;

import android.content.Context;
import android.widget.Toast;

public class JToastUtils {
    public static Toast toast;

    public static void show(Context context,String str){
        if (toast == null){
            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        }else{
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    /**
     * time is passed straight to Toast as its duration, such as Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showTime(Context context,String str,int time){
        if (toast == null){
            toast = Toast.makeText(context, str, time);
        }else{
            toast.setText(str);
            toast.setDuration(time);
        }
        toast.show();
    }
    public static void showl(Context context,String str){
        if (toast == null){
            toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
        }else{
            toast.setText(str);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
