/*
 * Tests the send picker's tabs (pictures, files, music, videos and apps at indexes 0 to 4). Each
 * test opens the picker from MainActivity over set-up media-store cursors, files written under the
 * shadow external storage and installed package entries. Lists load off the main thread and post
 * back, so the helpers poll the main looper with short sleeps for up to ten seconds until rows or
 * an adapter appear. The counter label Send (n) is the main check: tapping a row selects one item,
 * and tapping the counter selects all and then none. Static state shared across tests is cleared
 * before and after each one.
 */
package teldedex.wififastsend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.browser.Album;
import teldedex.wififastsend.browser.PictureItem;

@RunWith(RobolectricTestRunner.class)
public class SelectSendTest {

    @Before
    public void setUp() {
        // Clearing here as well covers a selection or toast left by a test in another class.
        clear();
        // A mounted card whose folder is this test's; Contacts keeps the first test's folder otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Contacts.defalutFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The profile the welcome screen saves on first launch; MainActivity shows its icon.
        NativeSave.setIconPosition(RuntimeEnvironment.getApplication(), 0);
        // No media provider: queries get the rows each test sets with setCursor.
        ShadowContentResolver.registerProviderInternal("media", null);
    }

    @After
    public void clear() {
        MyApplication.selectedList.clear();
        JToastUtils.toast = null;
    }

    /** Images under 5 KB are skipped; the album popup switches the grid to that album. */
    @Test
    public void picturesGroupIntoAlbumsToggleAndSwitchAlbum() throws Exception {
        // Columns the pictures loader reads; each RoboCursor row gives its values in this order.
        RoboCursor c = cursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "bucket_id", "bucket_display_name", "_id", "_display_name", "_data", "_size");
        // 5 KB is 5120 bytes, so tiny.jpg at 5119 is dropped while the two 6000-byte images stay.
        c.setResults(new Object[][]{
                {"1", "Camera", "1", "a.jpg", write("DCIM/a.jpg", 6000), 6000},
                {"2", "Shots", "2", "b.jpg", write("Shots/b.jpg", 6000), 6000},
                {"1", "Camera", "3", "tiny.jpg", write("DCIM/tiny.jpg", 5119), 5119}});
        SelectSendActivity act = open();
        // Name id 0 makes the helper read each picture row's PictureItem tag instead of a text
        // view.
        tapAndSelectAll(act, 0, R.id.picture_recyclerview, 0, "a.jpg", "b.jpg");

        act.findViewById(R.id.picture_selectphotolist).performClick();
        // The popup is found as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView albums = popup.getContentView().findViewById(R.id.selectphotolist_listview);
        // There are three rows for the two buckets. The two album rows may come in either order,
        // so row 1's path decides which position is Shots.
        assertEquals(3, albums.getCount());
        int shots = ((Album) albums.getItemAtPosition(1)).path.equals("Shots") ? 1 : 2;
        albums.performItemClick(null, shots, shots);
        // Choosing an album closes the popup, and the header then shows its name and picture
        // count.
        assertFalse(popup.isShowing());
        assertEquals("Shots", text(act, R.id.item_picture_selecttext));
        assertEquals("(1)", text(act, R.id.item_picture_selectcount));
        // Rows are awaited at the new count of one before the tag is read.
        assertEquals("b.jpg", ((PictureItem) rows(act, R.id.picture_recyclerview, 1).get(0).getTag()).name);
    }

    /**
     * Also the rule the browser rests on: hidden, empty and extensionless entries are skipped, folders
     * come first, each sorted. (Unreadable entries cannot be made for root, which these tests may run as.)
     */
    @Test
    public void filesBrowseFromStorageRoot() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each entry gets 3 bytes. The hidden folders .hid and .hd, the hidden file .h.txt and
        // noext, which has no extension, must never be listed.
        for (String p : new String[]{"b/k.txt", ".hid/k.txt", "a/y/k.txt", "a/c/k.txt", "a/.hd/k.txt",
                "a/z.txt", "a/m.txt", "a/.h.txt", "a/noext"}) {
            write(p, 3);
        }
        // A zero-byte file, to be skipped as empty.
        write("a/e.txt", 0);
        SelectSendActivity act = open();
        ListView list = files(act);
        // Only the visible folders show at the root, a and b, with .hid left out.
        assertEquals("[a, b]", names(list));
        list.performItemClick(null, 0, 0);
        assertEquals(new File(root, "a").getAbsolutePath(), text(act, R.id.filescan_mainpath));
        // Folders c and y come before files m.txt and z.txt, each group sorted by name; .hd,
        // .h.txt, noext and the empty e.txt are absent.
        assertEquals("[c, y, m.txt, z.txt]", names(list));
        // Position 2 is m.txt, a file, so the tap selects it rather than entering a folder.
        list.performItemClick(null, 2, 2);
        assertEquals("Send (1)", text(act, R.id.selectfile_count));
        // A freshly built row for that position shows the selected mark.
        assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.item_select).getVisibility());

        View back = act.findViewById(R.id.filescan_return);
        // Back goes up one level to the storage root and lists it again.
        back.performClick();
        assertEquals(root.getAbsolutePath(), text(act, R.id.filescan_mainpath));
        assertEquals("[a, b]", names(list));
        // At the root, a second back only shows a toast.
        back.performClick();
        assertEquals(act.getString(R.string.already_rootdirctory), ShadowToast.getTextOfLatestToast());
    }

    /** A start folder that cannot be listed (here it is missing) ends the scan with the empty text. */
    @Test
    public void filesShowEmptyWhenTheFolderCannotBeListed() throws Exception {
        // A folder that was never made, so listing it fails.
        Contacts.defalutFilePath = new File(Environment.getExternalStorageDirectory(), "gone").getPath();
        ListView list = files(open());
        assertEquals(0, list.getCount());
        // The empty view sits beside the list in the same parent.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.emtpy_layout).getVisibility());
    }

    /** Leaving while the media store still answers: the loads end without a crash on their threads. */
    @Test
    public void leavingWhileListsLoadEndsQuietly() throws Exception {
        // The latch stays closed until the screen is destroyed, so every load blocks inside its
        // cursor.
        CountDownLatch left = new CountDownLatch(1);
        // These lists are written from the load threads and read from the test thread, hence
        // copy-on-write.
        List<Thread> loads = new CopyOnWriteArrayList<>();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            // Each media URI gets a cursor whose getCount and moveToNext block on the latch,
            // whichever of them the loader calls first.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, new RoboCursor() {
                @Override
                public int getCount() {
                    waitToLeave();
                    return super.getCount();
                }

                @Override
                public boolean moveToNext() {
                    waitToLeave();
                    return super.moveToNext();
                }

                private void waitToLeave() {
                    // Each thread is recorded once, so three entries mean three separate loads are
                    // waiting.
                    if (!loads.contains(Thread.currentThread())) {
                        loads.add(Thread.currentThread());
                    }
                    try {
                        left.await();
                    } catch (InterruptedException e) {
                        // An interrupt is rethrown, so it would reach the handler as a crash.
                        throw new RuntimeException(e);
                    }
                }
            });
        }
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on the load threads are collected instead of printed; the old
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<SelectSendActivity> screen = Robolectric.buildActivity(SelectSendActivity.class).setup();
            // Waits up to 10 seconds until all three loads are blocked in their cursors.
            for (long end = System.currentTimeMillis() + 10000; loads.size() < 3 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            assertEquals(3, loads.size());
            // The screen is destroyed first and only then are the loads released, so they finish
            // after it is gone.
            screen.pause().stop().destroy();
            left.countDown();
            for (Thread load : loads) {
                load.join(10000);
            }
            // Runs whatever the loads posted to the main thread after the destroy.
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing the list's text makes a failure show the collected exceptions.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void musicAndVideoListTapAndSelectAll() throws Exception {
        // The cursor gives b before a, yet the tab must show a then b, so it does not keep cursor
        // order.
        cursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", "album_id", "_data", "title", "artist", "duration")
                .setResults(new Object[][]{{1, 7, write("Music/b.mp3", 9), "b", "X", "1000"},
                        {2, 7, write("Music/a.mp3", 9), "a", "Y", "2000"}});
        // The album-art query for album 7 gets a cursor with the column but no rows.
        cursor(Uri.parse("content://media/external/audio/albums/7"), "album_art");
        // Again q comes before p in the cursor, and p before q on screen.
        cursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data", "title", "_id", "_size", "duration")
                .setResults(new Object[][]{{write("Movies/q.mp4", 9), "q", 3, 9L, 500},
                        {write("Movies/p.mp4", 9), "p", 4, 9L, 500}});
        SelectSendActivity act = open();
        tapAndSelectAll(act, 2, R.id.music_recyclerview, R.id.item_music_name, "a", "b");
        tapAndSelectAll(act, 3, R.id.video_recyclerview, R.id.item_video_name, "p", "q");
    }

    @Test
    public void appsListInstalledUserAppsWithApk() throws Exception {
        // A styled label, as some apps have.
        install("t.notes", new SpannedString("Notes"), write("n.apk", 9), 0);
        install("t.maps", "Maps", write("m.apk", 9), 0);
        // Sys has FLAG_SYSTEM, and Gone points at an APK that was never written, so neither is
        // listed.
        install("t.sys", "Sys", write("s.apk", 9), ApplicationInfo.FLAG_SYSTEM);
        install("t.gone", "Gone", new File(Environment.getExternalStorageDirectory(), "g.apk").getPath(), 0);
        SelectSendActivity act = open();
        // This app is a user app with an APK too.
        tapAndSelectAll(act, 4, R.id.app_recyclerview, R.id.item_app_name, "Maps", "Notes", "WifiFastSend");
    }

    @Test
    public void okNeedsASelectionThenOpensPeerChoice() throws Exception {
        SelectSendActivity act = open();
        // With nothing selected, OK only shows a toast and starts no screen.
        act.findViewById(R.id.selectsend_ok).performClick();
        assertEquals(act.getString(R.string.please_select_file), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        tab(act, 4);
        // The first app row, tapped once, becomes the one selected item.
        rows(act, R.id.app_recyclerview, 1).get(0).performClick();
        act.findViewById(R.id.selectsend_ok).performClick();
        assertEquals(SelectUserActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Goes the way a user does, through MainActivity's send button, and checks that the counter
     * starts at zero.
     */
    private static SelectSendActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_iwantsend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectSendActivity.class.getName(), next.getComponent().getClassName());
        SelectSendActivity act = Robolectric.buildActivity(SelectSendActivity.class, next).setup().get();
        assertEquals("Send (0)", text(act, R.id.selectfile_count));
        return act;
    }

    /**
     * The tab index is the child position in the tab layout: 0 pictures, 1 files, 2 music, 3
     * videos, 4 apps, as these tests use them.
     */
    private static void tab(SelectSendActivity act, int index) {
        ((ViewGroup) act.findViewById(R.id.activity_file_tabLayout)).getChildAt(index).performClick();
    }

    /** Shows the tab, checks its rows' names, taps the first, then select-all twice. */
    private static void tapAndSelectAll(SelectSendActivity act, int tab, int listId, int nameId, String... names)
            throws Exception {
        tab(act, tab);
        List<View> rows = rows(act, listId, names.length);
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            shown.add(nameId == 0 ? ((PictureItem) row.getTag()).name : text(row, nameId));
        }
        assertEquals(Arrays.asList(names), shown);
        rows.get(0).performClick();
        assertEquals("Send (1)", text(act, R.id.selectfile_count));
        // Rows are fetched again after the tap, since the list may have rebuilt its item views.
        View first = rows(act, listId, names.length).get(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_select).getVisibility());
        // The counter doubles as select-all: from one selected, a tap selects every row, and a
        // second tap clears them all.
        act.findViewById(R.id.selectfile_count).performClick();
        assertEquals("Send (" + names.length + ")", text(act, R.id.selectfile_count));
        act.findViewById(R.id.selectfile_count).performClick();
        assertEquals("Send (0)", text(act, R.id.selectfile_count));
    }

    /** Shows the files tab and waits for its scan to set the list's adapter. */
    private static ListView files(SelectSendActivity act) throws Exception {
        tab(act, 1);
        ListView list = act.findViewById(R.id.filescan_listview);
        // Idling on each turn lets the scan's result, posted to the main thread, be applied.
        for (long end = System.currentTimeMillis() + 10000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /** The list's item views (those carrying an item tag and a click listener), waiting for count. */
    private static List<View> rows(SelectSendActivity act, int listId, int count) throws Exception {
        List<View> rows = new ArrayList<>();
        // The sleep sits in the loop's update part, so the first check runs at once. After 10
        // seconds the last collected rows are returned even at the wrong count, for the caller's
        // assert to catch.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.clear();
            collect(act.findViewById(listId), rows);
            if (rows.size() == count) {
                break;
            }
        }
        return rows;
    }

    private static void collect(View v, List<View> out) {
        // A matching view is taken whole and its children are not searched, so clickable tagged
        // views inside a row are not counted again.
        if (v.hasOnClickListeners() && v.getTag() != null) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    private static String text(Activity act, int id) {
        // Searches the whole window, so ids inside list rows are found too.
        return text(act.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RoboCursor cursor(Uri uri, String... columns) {
        RoboCursor c = new RoboCursor();
        c.setColumnNames(Arrays.asList(columns));
        // The shadow resolver answers queries on this URI with this cursor; its rows come from
        // setResults.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, c);
        return c;
    }

    /**
     * Writes size zero bytes under the shadow external storage, making any parent folders, and
     * returns the path, which tests use as the _data column.
     */
    private static String write(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[size]);
        return f.getPath();
    }

    private static void install(String pkg, CharSequence label, String apk, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives a label without resources, and sourceDir is the APK path whose
        // existence decides whether the apps tab lists it.
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.sourceDir = apk;
        p.applicationInfo.flags = flags;
        // Registers the package with the shadow package manager so the apps tab can list it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }
}
