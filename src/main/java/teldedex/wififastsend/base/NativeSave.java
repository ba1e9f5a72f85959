/*
 * Saves and reads the user's share setting, display name and avatar icon index through
 * JSharepreferenceUtils, each under its own fixed key.
 */
package teldedex.wififastsend.base;

import android.content.Context;

import teldedex.wififastsend.Utils.JSharepreferenceUtils;

public class NativeSave {

    private static final String nameflag = "nameflag";
    private static final String iconflag = "iconflag";
    /**
     * Returned when no icon was ever saved; -1 lies outside every index of Contacts.icons.
     */
    private static final int defalutIconPosition = -1;
    private static final String shareflag = "shareflag";

    public static void setShare(Context c,String string){
        JSharepreferenceUtils.putString(c,shareflag,string);
    }
    public static String getShare(Context c){
        // Null when nothing has been saved.
        return JSharepreferenceUtils.getString(c,shareflag,null);
    }

    public static void setName(Context c,String name){
        JSharepreferenceUtils.putString(c,nameflag,name);
    }
    public static String getName(Context c){
        return JSharepreferenceUtils.getString(c,nameflag);
    }


    public static void setIconPosition(Context c,int p){
        JSharepreferenceUtils.putInt(c,iconflag,p);
    }
    public static int getIconPosition(Context c){
        return JSharepreferenceUtils.getInt(c,iconflag,defalutIconPosition);
    }
}
