/*
 * Runs a receiving screen and a sending screen against each other in one process and checks
 * discovery, the transfer request, the file transfer, aborts, peers that leave, the hotspot
 * fallback, and the equality rules both screens rely on. open records each controller in screens,
 * so tearDown destroys whatever a test left open. The static MyApplication.selectedList is shared
 * by both screens, and the test clears it before and after each case. The call order is fixed:
 * startPair, then sendRequest, then a tap on the receiver. waitFor moves the screens forward by
 * running main-looper tasks one by one and saving the toast text after each.
 */
package teldedex.wififastsend.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import teldedex.wififastsend.R;
import teldedex.wififastsend.TestWifi;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.p2p.AccessPointManager;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.model.SelectedFile;
import teldedex.wififastsend.view.RippleView;

/**
 * Both screens run their P2PManagers in this one process, on loopback only (TestWifi).
 */
@RunWith(RobolectricTestRunner.class)
public class SendReceiveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers opened and not yet closed; close removes from this list, so tearDown walks over
     * a copy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
    // Every toast text seen after each main-looper task: JToastUtils reuses one toast.
    private final List<String> toasts = new ArrayList<String>();
    /**
     * Set by startPair, and set again when a test starts a second pair.
     */
    private ActivityController<ReceiveActivity> receiver;
    private ActivityController<SelectUserActivity> sender;

    /**
     * Each case starts with a set-up MainActivity and loopback networking; sendAndReceive later
     * reads MainActivity.storagePath.
     */
    @Before
    public void setUp() throws Exception {
        // The static toast field outlives a test, so it is dropped here and the next case starts
        // without it.
        JToastUtils.toast = null;
        // Static, so entries from an earlier case would otherwise show up in this one.
        MyApplication.selectedList.clear();
        TestWifi.loopback(true);
        NativeSave.setIconPosition(app, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : new ArrayList<ActivityController<?>>(screens)) {
            close(screen);
        }
        MyApplication.selectedList.clear();
    }

    private void close(ActivityController<?> screen) {
        // remove is false for a screen a test already closed, so tearDown never pauses, stops or
        // destroys a controller a second time.
        if (screens.remove(screen)) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * The name is saved before setup, so each screen starts under its own name: "Rita" for the
     * receiver, "Sam" for the sender.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, String name) {
        NativeSave.setName(app, name);
        ActivityController<T> screen = Robolectric.buildActivity(type);
        screens.add(screen);
        return screen.setup();
    }

    /** Receiver "Rita", then sender "Sam", until the sender's radar shows Rita. */
    private void startPair() throws Exception {
        receiver = open(ReceiveActivity.class, "Rita");
        sender = open(SelectUserActivity.class, "Sam");
        // Discovery happens on other threads, so the test pumps the looper until Rita appears
        // instead of checking once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ripple(sender.get().radarText, "Rita") != null;
            }
        });
    }

    /**
     * Skips children that are not RippleViews and returns the first whose realName matches, or
     * null if none does.
     */
    private static RippleView ripple(ViewGroup radar, String name) {
        for (int i = 0; i < radar.getChildCount(); i++) {
            View view = radar.getChildAt(i);
            if (view instanceof RippleView && name.equals(((RippleView) view).realName)) {
                return (RippleView) view;
            }
        }
        return null;
    }

    /** Runs main-looper tasks one at a time until done, within 10 s. */
    private void waitFor(Callable<Boolean> done) throws Exception {
        // done is checked before each step, so a condition that already holds runs no tasks; the
        // 10-second deadline is checked only while it is false.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                // An idle looper means work is still on other threads; a short sleep gives them
                // time to post.
                Thread.sleep(10);
            } else {
                looper.runOneTask();
                // Recorded after each task because later toasts replace the latest text; entries
                // may be null or repeat.
                toasts.add(ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Taps the sender's Rita, waits for the request to show Sam on the receiver's radar. */
    private void sendRequest() throws Exception {
        // Needs startPair first, since ripple returns null until Rita is on the sender's radar.
        ripple(sender.get().radarText, "Rita").performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ripple(receiver.get().randomText, "Sam") != null;
            }
        });
    }

    /**
     * Builds an entry without touching the disk, mostly as a key for equals-based lookups.
     */
    private static SelectedFile file(String name, int type, long size, String path) {
        SelectedFile file = new SelectedFile();
        file.name = name;
        file.type = type;
        file.size = size;
        file.path = path;
        return file;
    }

    /**
     * The bytes are random but seeded by the size, so the same size gives the same content; size
     * comes from the written file's length, and the entry is added to the shared list.
     */
    private static SelectedFile choose(String name, int type, int size) throws Exception {
        File source = new File(Environment.getExternalStorageDirectory(), "chosen/" + name);
        source.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(source.toPath(), bytes);
        SelectedFile file = file(name, type, source.length(), source.getPath());
        MyApplication.selectedList.add(file);
        return file;
    }

    /**
     * The adapter must have one row per shared entry, and each fresh row (no convertView) must
     * show the completed text in its speed field.
     */
    private static void assertRowsDone(ListView list) {
        Adapter adapter = list.getAdapter();
        assertEquals(MyApplication.selectedList.size(), adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(list.getContext().getString(R.string.file_has_completed),
                    ((TextView) row.findViewById(R.id.file_trans_speed)).getText().toString());
        }
    }

    @Test
    public void sendAndReceive() throws Exception {
        final SelectedFile picture = choose("pic.jpg", 0, 200000);
        final SelectedFile doc = choose("doc.txt", 1, 1000);
        startPair();
        sendRequest();
        // The request lists the files at the paths where they will be saved (the sender's entries
        // share this one list, with their own paths).
        String store = MainActivity.storagePath;
        // Type 0 is expected under Picture and type 1 under File; if no entry is equal, indexOf
        // gives -1 and get throws.
        final SelectedFile gotPicture = MyApplication.selectedList.get(
                MyApplication.selectedList.indexOf(file("pic.jpg", 0, 200000, store + "/Picture/pic.jpg")));
        final SelectedFile gotDoc = MyApplication.selectedList.get(
                MyApplication.selectedList.indexOf(file("doc.txt", 1, 1000, store + "/File/doc.txt")));

        ripple(receiver.get().randomText, "Sam").performClick();
        // Checked right after the tap, with no looper pumping, so the list must appear at once.
        assertEquals(View.VISIBLE, receiver.get().fileList.getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Four entries that each reach 100 give 400: the sender's two and the receiver's
                // two.
                return picture.progress + doc.progress + gotPicture.progress + gotDoc.progress == 400;
            }
        });
        // Both screens' rows read done before the sender's completion clears the list.
        assertRowsDone(sender.get().peerListView);
        assertRowsDone(receiver.get().fileList);

        // getNextStartedActivity removes the intent it returns, so the first one found is kept in
        // this array across calls.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                if (next[0] == null) {
                    next[0] = shadowOf(receiver.get()).getNextStartedActivity();
                }
                return next[0] != null && sender.get().isFinishing();
            }
        });
        assertEquals(ReceiveFilesActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(receiver.get().isFinishing());
        // Checked against every recorded toast, because later toasts replace the latest text.
        assertTrue(toasts.contains(app.getString(R.string.file_send_complete)));
        assertTrue(toasts.contains(app.getString(R.string.file_receive_completed)));
        // The saved copies must match the source bytes exactly.
        assertArrayEquals(Files.readAllBytes(new File(picture.path).toPath()),
                Files.readAllBytes(new File(gotPicture.path).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(doc.path).toPath()),
                Files.readAllBytes(new File(gotDoc.path).toPath()));
    }

    @Test
    public void closingEitherScreenAbortsTheOther() throws Exception {
        choose("doc.txt", 1, 1000);
        // The sender leaves while its request waits.
        startPair();
        sendRequest();
        // Closed while the receiver still shows the pending request.
        close(sender);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.get().isFinishing();
            }
        });
        // The receiver names the sender that left.
        assertEquals(app.getString(R.string.send_abort_self, "Sam"), ShadowToast.getTextOfLatestToast());
        // Closes the receiver too, so the second half starts with a new pair.
        close(receiver);

        // The receiver leaves while the request waits (closing it cleared the shared list).
        choose("doc.txt", 1, 1000);
        startPair();
        sendRequest();
        close(receiver);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return sender.get().isFinishing();
            }
        });
        // This time the sender names the receiver that left.
        assertEquals(app.getString(R.string.send_abort_self, "Rita"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void peerThatStopsLeavesTheRadar() throws Exception {
        startPair();
        // The peer is in the sender's model list as well as on its radar.
        assertTrue(knows("Rita"));
        close(receiver);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ripple(sender.get().radarText, "Rita") == null;
            }
        });
        // Leaving the radar also removes Rita from the peers list.
        assertFalse(knows("Rita"));
    }

    /**
     * Compares by name only, against the current sender's peers.
     */
    private boolean knows(String name) {
        for (PeerInfo peer : sender.get().peers) {
            if (peer.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void withoutWifiTheReceiverOpensAHotspot() throws Exception {
        // With loopback off the receiver takes the hotspot path.
        TestWifi.loopback(false);
        ReceiveActivity screen = open(ReceiveActivity.class, "Rita").get();
        // SDK 35 has no setWifiApEnabled: the host refuses the hotspot.
        assertEquals(app.getString(R.string.wifi_hotspot_fail), ShadowToast.getTextOfLatestToast());

        // Fakes the system broadcast for an enabled hotspot; idle delivers it before the label is
        // read.
        app.sendBroadcast(new Intent(AccessPointManager.AP_STATE_CHANGED_ACTION)
                .putExtra(AccessPointManager.EXTRA_AP_STATE, AccessPointManager.AP_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        // The shown network name is built from the saved screen name.
        assertEquals(app.getString(R.string.send_connect_to, "WifiFastSend_Rita"),
                ((TextView) screen.findViewById(R.id.activity_receive_radar_wifi)).getText().toString());
        assertFalse(screen.isFinishing());

        // Counted first, so the failed state must add exactly one toast.
        int shown = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(AccessPointManager.AP_STATE_CHANGED_ACTION)
                .putExtra(AccessPointManager.EXTRA_AP_STATE, AccessPointManager.AP_STATE_FAILED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wifi_hotspot_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void equalityAsTheScreensUseIt() {
        // PeerInfo equality and hashCode follow ip and port; name and iconPosition do not count.
        PeerInfo one = new PeerInfo();
        PeerInfo two = new PeerInfo();
        one.ip = two.ip = "127.0.0.1";
        one.port = two.port = 4000;
        one.name = "Rita@#$2";
        two.name = "Rita";
        two.iconPosition = 2;
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        two.port = 4001;
        assertNotEquals(one, two);

        // SelectedFile equality ignores progress, so a list lookup finds an entry while it is in
        // transfer, but a different path makes it unequal.
        SelectedFile chosen = file("a.txt", 1, 10, "/x/a.txt");
        SelectedFile again = file("a.txt", 1, 10, "/x/a.txt");
        again.progress = 50;
        assertEquals(chosen, again);
        assertEquals(chosen.hashCode(), again.hashCode());
        MyApplication.selectedList.add(chosen);
        // remove works by equals, so an equal copy removes the stored entry.
        assertTrue(MyApplication.selectedList.remove(again));
        assertNotEquals(chosen, file("a.txt", 1, 10, "/y/a.txt"));
    }
}
