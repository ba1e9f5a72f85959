/*
 * Writes files into the Picture, File, Music, Video and APP folders under
 * MainActivity.storagePath, then opens ReceiveFilesActivity from the intent started by
 * MainActivity's receive button. Each test moves through the five tabs with tab, which pumps the
 * pager's scroll until it settles, and then inspects the page's list. The cases cover newest-first
 * order, view and share intents with the right MIME type, deletion until the empty layout shows,
 * pages rebuilt after being destroyed, image thumbnails, and folders that are missing or empty.
 */
package teldedex.wififastsend.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import teldedex.wififastsend.R;
import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.activity.ReceiveFilesActivity;
import teldedex.wififastsend.base.NativeSave;

@RunWith(RobolectricTestRunner.class)
public class ReceiveFilesTest {
    /**
     * Indexed by tab position, so LISTS[i] is the list view id on tab i.
     */
    private static final int[] LISTS = {R.id.receive_picture_gridview, R.id.receive_file_listview,
            R.id.receive_music_listview, R.id.receive_video_gridview, R.id.receive_app_gridview};
    private MainActivity main;
    private ReceiveFilesActivity screen;
    private File root;

    @Before
    public void setUp() {
        // MainActivity is set up here, and root is read from MainActivity.storagePath only after
        // that.
        NativeSave.setIconPosition(RuntimeEnvironment.getApplication(), 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = new File(MainActivity.storagePath);
    }

    /**
     * The receive screen is built from the intent MainActivity started, so it gets whatever extras
     * that intent carries.
     */
    private void open() {
        main.findViewById(R.id.receivefiles).performClick();
        screen = Robolectric.buildActivity(ReceiveFilesActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    /**
     * Creates an empty file, making parent folders as needed, with a given modified time that sets
     * its list order.
     */
    private File file(String path, long time) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        new FileOutputStream(f).close();
        f.setLastModified(time);
        return f;
    }

    /** Shows tab i, running the pager's scroll to its end as two drawn frames would, and returns its page. */
    private View tab(int i) {
        ((ViewGroup) screen.findViewById(R.id.activity_file_tabLayout)).getChildAt(i).performClick();
        // computeScroll moves the pager one step toward the chosen tab; the looper is idled before
        // each step and once after the last.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.activity_file_viewpager);
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Calls the long-click listener directly, then calls the latest popup menu's item listener
     * with the chosen item.
     */
    private void menu(AdapterView<?> list, int position, int item) {
        View row = list.getChildAt(position);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void tabsListNewestFirstAndOpenShareDelete() throws Exception {
        // Each group lists older files first, so the screen should show them reversed: row k holds
        // tabs[i][n - 1 - k].
        File[][] tabs = {{file("Picture/old.jpg", 1000000), file("Picture/new.jpg", 3000000)},
                {file("File/a.txt", 1000000), file("File/b.txt", 2000000)}, {file("Music/song.mp3", 1000000)},
                {file("Video/clip.mp4", 2000000)}, {file("APP/a.apk", 4000000), file("APP/b.apk", 5000000)}};
        String[] types = {"image/jpeg", "text/plain", "audio/mpeg", "video/mp4",
                "application/vnd.android.package-archive"};
        int[] titles = {R.string.sharepicture, R.string.sharefile, R.string.sharemusic, R.string.sharevideo,
                R.string.shareapp};
        open();
        ViewGroup labels = (ViewGroup) screen.findViewById(R.id.activity_file_tabLayout);
        assertEquals(5, labels.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(screen.getString(titles[i]), ((TextView) labels.getChildAt(i)).getText().toString());
            View page = tab(i);
            AdapterView<?> list = (AdapterView<?>) page.findViewById(LISTS[i]);
            View empty = page.findViewById(R.id.emtpy_layout);
            int n = tabs[i].length;
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(n, list.getCount());
            for (int k = 0; k < n; k++) {
                assertEquals(tabs[i][n - 1 - k], list.getItemAtPosition(k));
            }
            // The first row is the newest file, which must open with ACTION_VIEW and its folder's
            // MIME type.
            list.performItemClick(list.getChildAt(0), 0, 0);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.fromFile(tabs[i][n - 1]), view.getData());
            assertEquals(types[i], view.getType());

            // Row n - 1 is the oldest file, tabs[i][0], which the share intent must carry as its
            // stream.
            menu(list, n - 1, R.id.menu_share);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[i], send.getType());
            assertEquals(Uri.fromFile(tabs[i][0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

            // Deletes rows from the bottom up, so the newest file stays until row 0 goes. For
            // example, with n = 2: k = 1 removes tabs[i][0] and leaves one row, then k = 0 removes
            // the newest and shows the empty layout.
            for (int k = n - 1; k >= 0; k--) {
                menu(list, k, R.id.menu_delete);
                assertFalse(tabs[i][n - 1 - k].exists());
                assertEquals(k > 0, tabs[i][n - 1].exists());
                assertEquals(k, list.getCount());
                assertEquals(k == 0 ? View.VISIBLE : View.GONE, empty.getVisibility());
            }
        }
    }

    /** Tabs 0, 4, 1, 0: a page destroyed two steps away comes back with its files. */
    @Test
    public void earlierTabsComeBackAndPicturesShow() throws Exception {
        // Writes a real 8×8 PNG over the empty file so a thumbnail can be decoded from it.
        File picture = file("Picture/p.png", 1000000);
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        File[] files = {picture, file("File/a.txt", 1000000), file("Music/s.mp3", 1000000),
                file("Video/v.mp4", 1000000), file("APP/a.apk", 1000000)};
        open();
        // The order 0, 4, 1, 0 moves far enough away that the pages shown earlier must be rebuilt
        // with their files.
        for (int i : new int[]{0, 4, 1, 0}) {
            AdapterView<?> list = (AdapterView<?>) tab(i).findViewById(LISTS[i]);
            assertEquals(files[i], list.getItemAtPosition(0));
        }
        ImageView cell = (ImageView) ((AdapterView<?>) tab(0).findViewById(LISTS[0])).getChildAt(0);
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round, so
        // work posted from other threads can set the drawable.
        for (long end = System.currentTimeMillis() + 10000; cell.getDrawable() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(cell.getDrawable());
    }

    @Test
    public void missingOrEmptyFoldersShowTheEmptyText() {
        // Picture and Video exist but are empty, while the other three folders are missing; both
        // cases must show the empty layout.
        new File(root, "Picture").mkdirs();
        new File(root, "Video").mkdirs();
        open();
        for (int i = 0; i < 5; i++) {
            View page = tab(i);
            assertEquals(View.VISIBLE, page.findViewById(R.id.emtpy_layout).getVisibility());
            // An empty or missing folder must also leave the list with no rows.
            assertEquals(0, ((AdapterView<?>) page.findViewById(LISTS[i])).getCount());
        }
    }
}
