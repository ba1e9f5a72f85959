/*
 * Holds app-wide constants and static helpers. The constants cover network endpoints, buffer
 * sizes, the peer-name flag, file type labels and avatar icons. The helpers format sizes and
 * durations, clean file names, find album covers and order files by age. Several fields are
 * evaluated when the class first loads, so their values depend on the application state at that
 * moment.
 */
package teldedex.wififastsend.base;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import teldedex.wififastsend.R;

public class Contacts {

    public static final String FREE_SERVER = "192.168.43.43";//分享中转地址
    public static final int defalutPCPort = 6666;
    /**
     * Read from the app name resource at class load, so Contacts must first be touched after
     * MyApplication.onCreate has stored the running instance.
     */
    public static final String WIFI_HOT_SPOT_SSID_PREFIX = MyApplication.getInstance().getString(R.string.app_name);
    public static final int SO_TIMEOUT_MS = 30000;//连接超时时间


    public static final boolean do_mediascanner_notify = true;   //系统扫描 媒体内容
    public static String Tag = "chuizi";
    public static boolean isAdOpen = false;
    public static final boolean isHome = true;
    /**
     * Separates a peer's display name from its icon index inside the advertised name.
     */
    public static final String sendiconpositionflag = "@#$";
    public static String defalutFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String helptitleFlag = "helptitleFlag";
    public static final String helpcontentFlag = "helpcontentFlag";
    /**
     * Labels in the same order as the FileType constants, so typeStr[FileType.music] is "Music".
     */
    public static String[] typeStr = {"Picture", "File", "Music", "Video", "APP"};

    /**
     * Fifteen avatar drawables, so valid icon indices run from 0 to 14.
     */
    public static int[] icons = {R.mipmap.head_portrait_1, R.mipmap.head_portrait_2, R.mipmap.head_portrait_3,
            R.mipmap.head_portrait_4, R.mipmap.head_portrait_5, R.mipmap.head_portrait_6, R.mipmap.head_portrait_7,
            R.mipmap.head_portrait_8, R.mipmap.head_portrait_9, R.mipmap.head_portrait_10, R.mipmap.head_portrait_11,
            R.mipmap.head_portrait_12, R.mipmap.head_portrait_13, R.mipmap.head_portrait_14, R.mipmap.head_portrait_15};


    public static final int dataChunkSize = 65536;//单次数据传输缓存buffer大小
    public static final int tcpConnectionBacklog = 5;
    public static final int inputBufferSize = 256;

    //File文件大小转换
    public static String convertByte(long size) {
        DecimalFormat formater = new DecimalFormat("###.##");
        String filesize;
        // Sizes below 1 MiB are shown in KB and larger ones in MB, with at most two decimals: 1536
        // gives "1.5KB" and 1572864 gives "1.5MB".
        if (size < 1024 * 1024) {
            float kbsize = size / 1024F;
            filesize = formater.format(kbsize) + "KB";
        } else {
            float kbsize = size / 1048576F;
            filesize = formater.format(kbsize) + "MB";
        }
        return filesize;
    }
    //判断是否是HTC的手机
    public static boolean isHTC() {
        String model = Build.MODEL;//获取手机型号信息
        // Matches only the all-lowercase or all-uppercase spelling of the maker's name; a
        // mixed-case model string returns false.
        return model.contains("htc") || model.contains("HTC");
    }

    public static String removeSpecial(String s) {
        String str = "";
        // Strips the non-breaking space and the characters reserved in file names, so "a/b:c?"
        // becomes "abc".
        str = s.replace("\u00a0", "");
        str = str.replace("?", "");
        str = str.replace("/", "");
        str = str.replace(":", "");
        str = str.replace("*", "");
        str = str.replace("|", "");
        str = str.replace(">", "");
        str = str.replace("<", "");
        str = str.replace("\\", "");
        str = str.replace("\"", "");
        return str;
    }

    //从专辑ID查询到专辑封面存放的位置
    public static String getAlbumArtFromAlbumId(Context context, long albumId) {
        String path = null;
//        根据专辑ID到专辑表中查询封面所在的位置
        String[] projection = new String[]{MediaStore.Audio.Albums.ALBUM_ART};
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://media/external/audio/albums/" + Long.toString(albumId));
//        开始在专辑表中进行专辑ID的查找
        Cursor cursor = resolver.query(uri, projection, null, null, null);
//        有结果时只取第一项
        while (cursor.getCount() > 0 && cursor.getColumnCount() > 0) {
//            游标移向下一项
            cursor.moveToNext();
//            从游标中获得封面所在地址
            path = cursor.getString(0);
            break;
        }
//        关闭这个游标对象
        cursor.close();
//        记得加上固定格式file://
        // No cover gives null, so the caller shows its placeholder.
        path = path == null || path.isEmpty() ? null : "file://" + path;
        return path;
    }

    //文件排序处理
    public static List sortFiles(File[] files) {
        List list = new ArrayList();
        //首先清空可能存在的显示数据
        list.clear();
        for (File file : files) {
            list.add(file);
        }
        // Orders files newest first by lastModified; files with equal times keep their input order
        // because Collections.sort is stable.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                if (lhs.lastModified() == rhs.lastModified()) {
                    return 0;
                } else if (lhs.lastModified() > rhs.lastModified()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
        return list;
    }

    public static String timetoString(Long timelong) {
        // Converts milliseconds to m:ss, with the seconds zero-padded and the minutes uncapped:
        // 125000 gives 2 minutes and "5" padded to "2:05", and 3700000 gives "61:40".
        timelong = timelong / 1000;
        Long min = timelong / 60;
        String s = (timelong % 60) + "";

        if (s.length() < 2)
            s = "0" + s;
        return min + ":" + s;
    }

    public static String timelongTOdate(Long timelong, String datetype) {
        // Formats epoch milliseconds with the caller's pattern in the default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat(datetype, Locale.getDefault());
        String date = sdf.format(timelong);
        return date;
    }

}
