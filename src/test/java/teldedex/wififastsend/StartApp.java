/*
 * Polls the main looper until the welcome screen has started another activity, then builds that
 * activity from the captured intent instead of launching it. It measures, lays out and draws the
 * whole window into a bitmap at the display's pixel size; native graphics mode makes that drawing
 * produce real pixels.
 */
package teldedex.wififastsend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.activity.WelcomActivity;

/**
 * The start: Robolectric, the host here, launches the manifest's launcher on a fresh app, lets its
 * timer hand over to the main screen and writes that screen to target/main-screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Intent next = null;
        // Sleeping in real time lets the welcome timer come due, and idle runs what is due on the
        // main looper. The loop stops at the first started intent or after 10 seconds, leaving
        // next null.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        View screen = main.getWindow().getDecorView();
        // Nothing lays out the decor view here, so measure and layout are done by hand at exactly
        // the display size before draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which is the project root
        // under Maven.
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Main screen: " + png.getAbsolutePath());
        System.out.println("Name shown: " + ((TextView) main.findViewById(R.id.main_name)).getText());
    }
}
