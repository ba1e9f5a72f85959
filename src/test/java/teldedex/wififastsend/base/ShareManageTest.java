/*
 * Opens the share popup over a view and checks that each of its two buttons runs the matching
 * callback and then closes the popup. A tap on the popup's content view closes it without running
 * either callback.
 */
package teldedex.wififastsend.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import teldedex.wififastsend.R;

@RunWith(RobolectricTestRunner.class)
public class ShareManageTest {
    /**
     * Records the callbacks in the order they run, so the final string checks both which ones ran
     * and their order.
     */
    private final StringBuilder calls = new StringBuilder();

    private PopupWindow open(View anchor) {
        ShareManage.shareapkorurl(anchor, new ShareManage.ApkorUrl() {
            public void Apk() {
                calls.append("apk ");
            }

            public void Url() {
                calls.append("url ");
            }
        });
        // Robolectric keeps the most recently shown popup; it must be showing before any tap.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window;
    }

    @Test
    public void eachChoiceCallsItsCallbackAndCloses() {
        // The content view of a plain set-up Activity serves as the anchor.
        View anchor = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        int[] choices = {R.id.shareapk, R.id.shareurl};
        for (int choice : choices) {
            PopupWindow window = open(anchor);
            window.getContentView().findViewById(choice).performClick();
            assertFalse(window.isShowing());
        }
        assertEquals("apk url ", calls.toString());

        PopupWindow window = open(anchor);
        // A tap on the popup's content view, not on a button, must close it without adding to
        // calls.
        window.getContentView().performClick();
        assertFalse(window.isShowing());
        assertEquals("apk url ", calls.toString());
    }
}
