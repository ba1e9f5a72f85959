/*
 * Home screen that routes to the app's features. getLayout inflates the main layout and also sets
 * the static storagePath, so storagePath only holds a value after this activity has been created.
 * Every tile click goes through one onClick switch that opens the matching activity, and the
 * send-to-PC tile only opens when Wi-Fi is connected. onResume reloads the saved name and icon, so
 * changes made in EditPersonActivity show on return. Two back presses within two seconds stop the
 * FTP service if it is running and then finish.
 */
package teldedex.wififastsend.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.NetworkUtils;
import teldedex.wififastsend.base.AdManage;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.JToastUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.base.NativeSave;
import teldedex.wififastsend.ftp.FtpServerService;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private ImageView recommendImage;
	/**
	 * The external storage path, then a separator, then the app_name string. It is assigned in
	 * getLayout.
	 */
	public static String storagePath;
	private TextView helpText;
	private FrameLayout iWantReceiveLayout;
	private FrameLayout iWantSendLayout;
	private FrameLayout sendToPcLayout;
	private LinearLayout editNameLayout;
	private TextView nameText;
	private ImageView iconImage;
	private LinearLayout receiveFilesLayout;

	/**
	 * Time of the last back press that only showed the toast. Starting at 0 makes the first press
	 * always fall outside the interval.
	 */
	private long lastBackTime = 0;
	/**
	 * Milliseconds within which a second back press exits. The same value is used as the toast
	 * duration.
	 */
	private final int backPressInterval = 2000;
	private boolean adShown = false;

	private View rootView = null;// 包含广告的布局

	private void initAd() {
		AdManage.initad(getApplicationContext(), recommendImage);
	}

	private Handler handler = new Handler();

	@Override
	public Object getLayout() {
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_main,
				null);
		storagePath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator + getString(R.string.app_name);
		return rootView;
	}

	@Override
	public void initViews() {
		recommendImage = (ImageView) findViewById(R.id.recomend);

		helpText = (TextView) findViewById(R.id.main_help);
		receiveFilesLayout = (LinearLayout) findViewById(R.id.receivefiles);
		nameText = (TextView) findViewById(R.id.main_name);
		iconImage = (ImageView) findViewById(R.id.main_icon);
		iWantSendLayout = (FrameLayout) findViewById(R.id.main_iwantsend);
		iWantReceiveLayout = (FrameLayout) findViewById(R.id.main_iwantrevice);
		sendToPcLayout = (FrameLayout) findViewById(R.id.main_sendtopc);
		editNameLayout = (LinearLayout) findViewById(R.id.editNameandicon);

		editNameLayout.setOnClickListener(this);
		sendToPcLayout.setOnClickListener(this);
		iWantSendLayout.setOnClickListener(this);
		iWantReceiveLayout.setOnClickListener(this);
		receiveFilesLayout.setOnClickListener(this);
		helpText.setOnClickListener(this);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		initAd();

	}

	@Override
	public void onBackPressed() {
		// Presses at t and t+1500 exit the app. Presses at t and t+2500 only show the toast again
		// and restart the window.
		if (System.currentTimeMillis() - lastBackTime < backPressInterval) {
			// Stops the FTP server that PcActivity starts, so it does not keep running after the
			// home screen closes.
			if (FtpServerService.isRunning())
				MyApplication.getInstance().stopService(
						new Intent(MainActivity.this, FtpServerService.class));
			finish();
		} else {

			lastBackTime = System.currentTimeMillis();
			JToastUtils.showTime(MainActivity.this,
					getString(R.string.againfinish), backPressInterval);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_help:
			startActivity(new Intent(MainActivity.this, HelpActivity.class));
			break;
		case R.id.editNameandicon:
			startActivity(new Intent(MainActivity.this, EditPersonActivity.class));
			break;
		case R.id.main_iwantsend:
			startActivity(new Intent(MainActivity.this, SelectSendActivity.class));
			break;
		case R.id.main_iwantrevice:
			startActivity(new Intent(MainActivity.this, ReceiveActivity.class));
			break;
		case R.id.main_sendtopc:
			if (NetworkUtils.isWifiConnected(this))
				startActivity(new Intent(MainActivity.this, PcActivity.class));
			else
				JToastUtils.showl(this, getString(R.string.pleaseconnectwifi));
			break;
		case R.id.receivefiles:
			startActivity(new Intent(MainActivity.this,
					ReceiveFilesActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		nameText.setText(NativeSave.getName(MainActivity.this));
		// The saved icon position must be a valid index into Contacts.icons, or this throws
		// ArrayIndexOutOfBoundsException.
		iconImage.setImageResource(Contacts.icons[NativeSave
				.getIconPosition(MainActivity.this)]);
	}
}
