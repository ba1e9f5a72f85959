/*
 * Receiving screen that makes the phone reachable, announces this user to peers and waits for
 * incoming files. initViews shows the user's icon and a ripple animation. Without Wi-Fi it starts
 * a hotspot named after the user, and on Wi-Fi it shows the current network name; in both cases it
 * then starts P2PManager. Hotspot state changes arrive through onStateChanged, and a failure shows
 * a toast and backs out. onDestroy turns off the hotspot, stops the ripple, cancels receiving,
 * stops P2P and clears the shared MyApplication.selectedList.
 */
package teldedex.wififastsend.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.UnknownHostException;
import java.util.Random;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.NetworkUtils;
import teldedex.wififastsend.adapter.TransferAdapter;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.p2p.AccessPointManager;
import teldedex.wififastsend.p2p.ApStateListener;
import teldedex.wififastsend.p2p.model.PeerInfo;
import teldedex.wififastsend.p2p.p2pcore.P2PManager;
import teldedex.wififastsend.view.CircleImageView;
import teldedex.wififastsend.view.RandomTextView;
import teldedex.wififastsend.view.RippleOutLayout;

public class ReceiveActivity extends BaseActivity implements ApStateListener {
	private RippleOutLayout rippleLayout;
	RelativeLayout receiveLayout;
	ListView fileList;
	TransferAdapter fileAdapter;
	private CircleImageView myIcon;

	private TextView radarWifiText;

	TextView titleText;
	View rootView;

	P2PManager p2pManager;

	private AccessPointManager hotspotManager = null;// wifi热点

	private Random random = new Random();
	RandomTextView randomText;

	/**
	 * Asks the system to rescan external storage by broadcasting ACTION_MEDIA_MOUNTED. If sending
	 * the broadcast throws, it falls back to scanning only the DCIM directory.
	 */
	void refreshMediaStore(Context context) {
		Uri uri = Uri.parse("file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath());
		Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, uri);
		try {
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			MediaScannerConnection.scanFile(
					context,
					new String[] { Environment
							.getExternalStoragePublicDirectory(
									Environment.DIRECTORY_DCIM).getPath() },
					null, null);
		}
	}

	/**
	 * Scans one file path. The MediaScanListener built with this activity is called when the scan
	 * completes.
	 */
	final void scanFile(Context context, String filePath) {
		MediaScannerConnection.scanFile(context, new String[] { filePath },
				null, new MediaScanListener(this));
	}

	private void initP2P() {
		p2pManager = new P2PManager(getApplicationContext());
		PeerInfo meInfo = new PeerInfo();
		// The name carries the user name and icon index with an "@#$" separator, e.g. Tom@#$3, so a peer
		// can split them back out.
		meInfo.name = NativeSave.getName(ReceiveActivity.this) + Contacts.sendiconpositionflag
				+ NativeSave.getIconPosition(ReceiveActivity.this);

		// Prefers the hotspot's own address. If the lookup throws or returns empty, the Wi-Fi
		// address from NetworkUtils is used instead.
		String myIP;
		try {
			myIP = AccessPointManager.getApIpAddress();
		} catch (UnknownHostException e) {
			myIP = null;
			e.printStackTrace();
		}
		meInfo.ip = TextUtils.isEmpty(myIP) ? NetworkUtils
				.getLocalIp(getApplicationContext()) : myIP;
		// Starts the peer service with this user's info, then begins waiting for files. Transfer
		// and send events go to listener classes that each hold this activity.
		p2pManager.start(meInfo, new ReceiveTransferListener(this));
		p2pManager.receiveFile(new ReceiveSendListener(this));

	}

	private void initHotspot() {
		// 创建热点管理器
		hotspotManager = new AccessPointManager(MyApplication.getInstance());
		// 设置热点监听
		hotspotManager.setApStateListener(ReceiveActivity.this);
		// 启动热点
		startHotspot();
	}

	/**
	 * 设置并启动wifi热点
	 */
	private void startHotspot() {
		// The SSID is the fixed prefix, an underscore, then the user name, for example
		// <prefix>_Tom.
		hotspotManager.setSsid(Contacts.WIFI_HOT_SPOT_SSID_PREFIX + "_"
				+ NativeSave.getName(ReceiveActivity.this));
		// On failure it only shows a toast and the screen stays open. On success the tips runnable
		// is posted one second later.
		if (!hotspotManager.startWifiAp()) {

			JToastUtils.showl(MyApplication.getInstance(),
					getString(R.string.wifi_hotspot_fail));
		} else {
			new Handler().postDelayed(new WifiHotspotTipsRunnable(this), 1000);
		}
	}

	private void stopHotspot() {
		try {
			// Acts only when a manager exists and the hotspot is on, so it does nothing when the
			// Wi-Fi branch ran and no hotspot was created.
			if (hotspotManager != null && hotspotManager.isWifiApEnabled()) {
				hotspotManager.setWifiApEnabled(false);
				hotspotManager.destroy(ReceiveActivity.this);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	// 无法建立
	private void onHotspotFailed() {
		JToastUtils.show(MyApplication.getInstance(),
				getString(R.string.wifi_hotspot_fail));
		// Leaving the screen ends in onDestroy, which does the teardown.
		onBackPressed();
	}

	// 显示连接
	private void showConnectedTo() {
		radarWifiText.setText(String.format(
				getString(R.string.send_connect_to),
				hotspotManager.getSsid()));
	}

	@Override
	public Object getLayout() {
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_receive,
				null);
		return rootView;
	}

	@Override
	public void onStateChanged(int state) {

		// Only the enabled and failed states are acted on; every other state is ignored.
		if (state == AccessPointManager.AP_STATE_ENABLED) {
			showConnectedTo();
		} else {
			if (AccessPointManager.AP_STATE_FAILED == state) {
				onHotspotFailed();
			}
		}
		
	}

	@Override
	public void initViews() {

		myIcon = (CircleImageView) findViewById(R.id.receive_myicon);
		myIcon.setImageResource(Contacts.icons[NativeSave
				.getIconPosition(ReceiveActivity.this)]);
		radarWifiText = (TextView) findViewById(R.id.activity_receive_radar_wifi);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.waitreceive);
		receiveLayout = (RelativeLayout) findViewById(R.id.activity_receive_layout);
		receiveLayout.setVisibility(View.VISIBLE);
		fileList = (ListView) findViewById(R.id.activity_receive_listview);
		fileList.setVisibility(View.GONE);
		rippleLayout = (RippleOutLayout) findViewById(R.id.activity_receive_ripple_layout);
		rippleLayout.startRippleAnimation();
		randomText = (RandomTextView) findViewById(R.id.activity_receive_rand_textview);
		randomText.setMode(1);
		randomText.setOnRippleViewClickListener(new ReceiveAckClickListener(
				this));
		
		// Without Wi-Fi the phone creates its own hotspot. Otherwise no hotspot is made and
		// hotspotManager stays null.
		if(!NetworkUtils.isWifiConnected(MyApplication.getInstance()))
		initHotspot();
		else	
		radarWifiText.setText(String.format(
				getString(R.string.send_connect_to), NetworkUtils
						.getCurrentSSID(ReceiveActivity.this)));
		// P2P starts in both branches, right after the hotspot start was requested.
		initP2P();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopHotspot();
		if (rippleLayout != null)
			rippleLayout.stopRippleAnimation();
		// 停止扫描，停止服务，停止等待传输
		if (p2pManager != null) {
			p2pManager.cancelReceive();
			p2pManager.stop();
		}
		// Clears the application-wide list that TransferAdapter reads, so the next transfer starts
		// with no entries.
		MyApplication.selectedList.clear();
	}

	public void back(View view) {
		finish();
	}

}
