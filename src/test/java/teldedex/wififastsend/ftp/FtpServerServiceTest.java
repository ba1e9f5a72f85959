package teldedex.wififastsend.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import teldedex.wififastsend.R;
import teldedex.wififastsend.TestWifi;
import teldedex.wififastsend.activity.MainActivity;
import teldedex.wififastsend.activity.PcActivity;
import teldedex.wififastsend.base.NativeSave;

@RunWith(RobolectricTestRunner.class)
public class FtpServerServiceTest {

    @Test
    public void sendToPcServesStorageOverFtpUntilDoubleBack() throws Exception {
        TestWifi.loopback(true);
        Application app = RuntimeEnvironment.getApplication();
        NativeSave.setIconPosition(app, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_sendtopc).performClick();
        PcActivity pc = Robolectric.buildActivity(PcActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("TestNet", ((TextView) pc.findViewById(R.id.pc_wifiname)).getText().toString());

        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<FtpServerService> service = Robolectric.buildService(FtpServerService.class, start).create();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("ftp://127.0.0.1:6666", ((TextView) pc.findViewById(R.id.pc_ip)).getText().toString());

            byte[] content = "picture bytes \u0000\u00ff".getBytes("ISO-8859-1");
            FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
            out.write(content);
            out.close();
            FTPClient client = new FTPClient();
            client.connect("127.0.0.1", 6666);
            assertTrue(client.login("anonymous", "pc@example"));
            client.enterLocalPassiveMode();
            client.setFileType(FTP.BINARY_FILE_TYPE);
            assertTrue(Arrays.asList(client.listNames()).contains("photo.jpg"));
            ByteArrayOutputStream download = new ByteArrayOutputStream();
            assertTrue(client.retrieveFile("photo.jpg", download));
            assertArrayEquals(content, download.toByteArray());
            client.logout();
            client.disconnect();

            main.onBackPressed();
            main.onBackPressed();
            assertTrue(main.isFinishing());
            assertEquals(FtpServerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            service.destroy();
            assertFalse(FtpServerService.isRunning());
        } finally {
            if (FtpServerService.isRunning()) {
                service.destroy();
            }
        }
    }
}
