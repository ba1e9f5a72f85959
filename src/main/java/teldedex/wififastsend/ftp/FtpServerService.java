/*
 * Runs an Apache FtpServer inside an Android service. onCreate stores the application context and
 * calls startServer, and onDestroy calls stopServer; both act on one static server field under the
 * class lock, so isRunning can be asked from anywhere. startServer builds an in-memory anonymous
 * user rooted at external storage, a listener on the fixed port and a native file system, then
 * starts the server. Any failure is logged and leaves the field null. getLocalInetAddress turns
 * the Wi-Fi address into an InetAddress using the stored context.
 */
package teldedex.wififastsend.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import teldedex.wififastsend.base.Contacts;

/**
 * Serves external storage over FTP to a PC on the same Wi-Fi: anonymous login, writable, on
 * Contacts.defalutPCPort. The server runs from onCreate until onDestroy.
 */
public class FtpServerService extends Service {
    private static final String TAG = "FtpServerService";

    private static FtpServer server;
    /**
     * Set in onCreate; until then getLocalInetAddress returns null.
     */
    private static Context appContext;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        startServer();
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    private static synchronized void startServer() {
        // Keeps a repeated start from binding the port a second time while the static server is
        // still up.
        if (isRunning()) {
            return;
        }
        try {
            BaseUser user = new BaseUser();
            user.setName("anonymous");
            user.setHomeDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
            List<Authority> authorities = new ArrayList<Authority>();
            authorities.add(new WritePermission());
            // In Apache FtpServer a zero maximum means no limit, both for logins in total and for
            // logins per IP.
            authorities.add(new ConcurrentLoginPermission(0, 0));
            user.setAuthorities(authorities);
            // no file set: the users live in memory only
            UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
            userManager.save(user);

            ConnectionConfigFactory connectionConfig = new ConnectionConfigFactory();
            // Without this the anonymous user saved above is refused at login.
            connectionConfig.setAnonymousLoginEnabled(true);

            ListenerFactory listener = new ListenerFactory();
            listener.setPort(Contacts.defalutPCPort);

            NativeFileSystemFactory fileSystem = new NativeFileSystemFactory();
            // Creates the home directory at login if it is missing.
            fileSystem.setCreateHome(true);

            FtpServerFactory factory = new FtpServerFactory();
            factory.setUserManager(userManager);
            factory.setConnectionConfig(connectionConfig.createConnectionConfig());
            factory.setFileSystem(fileSystem);
            factory.addListener("default", listener.createListener());

            FtpServer ftpServer = factory.createServer();
            ftpServer.start();
            // Assigned only after start() returns, so isRunning stays false if start throws.
            server = ftpServer;
        } catch (Exception e) {
            Log.e(TAG, "FTP server did not start", e);
            server = null;
        }
    }

    private static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field lets a later startServer build a new server.
            server = null;
        }
    }

    /**
     * True while the server is up.
     */
    public static synchronized boolean isRunning() {
        // A server that reports itself stopped counts as not running, even before stopServer
        // clears the field.
        return server != null && !server.isStopped();
    }

    public static int getPort() {
        return Contacts.defalutPCPort;
    }

    /**
     * The phone's Wi-Fi address, or null when it has none.
     */
    public static InetAddress getLocalInetAddress() {
        if (appContext == null) {
            return null;
        }
        WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // A zero address means the Wi-Fi has no IP or there is no connection info.
        if (ip == 0) {
            return null;
        }
        // the int holds the first octet in its lowest byte
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            // Example: ip 0x0101A8C0 gives the bytes C0 A8 01 01, that is 192.168.1.1.
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
