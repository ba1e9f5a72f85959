/*
 * Drives MainActivity under Robolectric, starting each test from a saved profile named Phone with
 * icon 1. It checks that the buttons start the expected screens and that back must be pressed
 * twice to finish. The profile editor must save, and the main screen must show the change after
 * resume. The PC screen's blink thread must end on destroy, the help list must open the chosen
 * entry, and the ad image must show only when a stored row's flag is true. Clicks never really
 * launch anything: started intents come from the shadow's queue, and each next screen is built
 * from its intent.
 */
package teldedex.wififastsend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import teldedex.wififastsend.R;
import teldedex.wififastsend.TestWifi;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.NativeSave;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // JToastUtils keeps its toast in a static field, which would otherwise carry over between
        // tests run in the same JVM.
        JToastUtils.toast = null;
        // The profile the welcome screen saves on first launch.
        NativeSave.setName(RuntimeEnvironment.getApplication(), "Phone");
        NativeSave.setIconPosition(RuntimeEnvironment.getApplication(), 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Returns the intent the click started, or null if it started none, as when Wi-Fi is off.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensAndBackTwiceExits() throws Exception {
        assertEquals(HelpActivity.class.getName(), click(R.id.main_help).getComponent().getClassName());
        assertEquals(EditPersonActivity.class.getName(), click(R.id.editNameandicon).getComponent().getClassName());
        assertEquals(SelectSendActivity.class.getName(), click(R.id.main_iwantsend).getComponent().getClassName());
        assertEquals(ReceiveActivity.class.getName(), click(R.id.main_iwantrevice).getComponent().getClassName());
        assertEquals(ReceiveFilesActivity.class.getName(), click(R.id.receivefiles).getComponent().getClassName());

        // With Wi-Fi off, the PC button shows a toast and starts nothing.
        TestWifi.loopback(false);
        assertNull(click(R.id.main_sendtopc));
        assertEquals(main.getString(R.string.pleaseconnectwifi), ShadowToast.getTextOfLatestToast());

        // The first back only warns; the second, right after it, finishes the activity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.againfinish), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void editProfileIsSavedAndShownOnReturn() {
        EditPersonActivity edit = Robolectric.buildActivity(EditPersonActivity.class, click(R.id.editNameandicon))
                .setup().get();
        TextView counter = (TextView) edit.findViewById(R.id.editperson_editextsize);
        // Five characters of Phone. The text with its spaces shows 6/30, yet MainActivity later
        // shows Bob, so the counter counts raw text while the saved name is trimmed.
        assertEquals("5/30", counter.getText().toString());
        ((TextView) edit.findViewById(R.id.editperson_edittext)).setText("  Bob ");
        assertEquals("6/30", counter.getText().toString());
        ((GridView) edit.findViewById(R.id.editperson_gridview)).performItemClick(null, 4, 4);
        assertEquals(Contacts.icons[4], shadowOf(((ImageView) edit.findViewById(R.id.editperson_arist))
                .getDrawable()).getCreatedFromResId());
        // Choosing an icon only previews it; the stored index stays 1 until the confirm button.
        assertEquals(1, NativeSave.getIconPosition(edit));

        edit.findViewById(R.id.editperson_sure).performClick();
        assertTrue(edit.isFinishing());
        // Pausing and resuming MainActivity makes it show the saved profile again.
        controller.pause().resume();
        assertEquals("Bob", ((TextView) main.findViewById(R.id.main_name)).getText().toString());
        assertEquals(Contacts.icons[4], shadowOf(((ImageView) main.findViewById(R.id.main_icon))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pcScreenStopsBlinkingWhenClosed() throws Exception {
        TestWifi.loopback(true);
        ActivityController<PcActivity> pc = Robolectric.buildActivity(PcActivity.class, click(R.id.main_sendtopc)).setup();
        // The thread is fetched before destroy, since it is needed afterwards to join on.
        Thread blink = pc.get().blinkThread;
        pc.pause().stop().destroy();
        // A bounded join keeps a thread that outlives destroy from hanging the test; the assert
        // then fails instead.
        blink.join(5000);
        assertFalse(blink.isAlive());
    }

    @Test
    public void helpListsTitlesAndOpensTheChosenOne() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, click(R.id.main_help)).setup().get();
        ListView list = (ListView) help.findViewById(R.id.help_listview);
        String[] titles = help.getResources().getStringArray(R.array.help_titles);
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.item_help_text)).getText().toString());
        }
        // A null view is enough: position and id 2 pick the third title.
        list.performItemClick(null, 2, 2);
        HelpMoreActivity more = Robolectric.buildActivity(HelpMoreActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        assertEquals(titles[2], ((TextView) more.findViewById(R.id.helpmore_contenttitle)).getText().toString());
        assertEquals(help.getResources().getStringArray(R.array.help_contents)[2],
                ((TextView) more.findViewById(R.id.helpmore_content)).getText().toString());
    }

    @Test
    public void adEntryShowsOnlyWhenTheChannelFlagIsOn() {
        ImageView ad = (ImageView) main.findViewById(R.id.recomend);
        // Idling lets the ad check run; with no stored row the image stays hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, ad.getVisibility());

        // Stores a row with the flag false; each MainActivity built after this reads it during
        // setup and idling.
        AVObject row = new AVObject("ad20170305");
        row.put("baidu", false);
        row.save();
        try {
            ad = (ImageView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recomend);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, ad.getVisibility());

            row.put("baidu", true);
            ad = (ImageView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recomend);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, ad.getVisibility());
            // Showing the entry logs once under LoaderEntry; the AssetLoader log appears only
            // after the click.
            assertEquals(1, ShadowLog.getLogsForTag("LoaderEntry").size());
            assertTrue(ShadowLog.getLogsForTag("AssetLoader").isEmpty());
            ad.performClick();
            assertEquals(1, ShadowLog.getLogsForTag("AssetLoader").size());
        } finally {
            // Deleting in finally keeps the stored row from affecting later tests even when an
            // assert fails.
            row.delete();
        }
    }
}
