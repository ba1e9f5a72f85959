/*
 * Checks first launch on a fresh app. The welcome screen saves the device name and an icon index
 * between 0 and 13 as the profile, starts MainActivity within ten seconds and finishes itself.
 * MainActivity then shows that name and the image at that index of Contacts.icons.
 */
package teldedex.wififastsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.activity.WelcomActivity;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.NativeSave;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchSavesDefaultsAndMainShowsThem() throws Exception {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        assertEquals(Build.DEVICE, NativeSave.getName(welcome));
        int icon = NativeSave.getIconPosition(welcome);
        assertTrue(icon >= 0 && icon <= 13);

        Intent next = null;
        // Sleeps, idles the main looper and looks for a started intent, for up to 10 seconds of
        // real time while the welcome timer runs.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(Build.DEVICE, ((TextView) main.findViewById(R.id.main_name)).getText().toString());
        // getCreatedFromResId gives the resource the drawable was loaded from, so this compares
        // resource ids, not images.
        assertEquals(Contacts.icons[icon],
                shadowOf(((ImageView) main.findViewById(R.id.main_icon)).getDrawable()).getCreatedFromResId());
    }
}
