package teldedex.wififastsend.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.InetAddress;

import teldedex.wififastsend.R;
import teldedex.wififastsend.Utils.NetworkUtils;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.ftp.FtpServerService;

public class PcActivity extends BaseActivity {
	
	private TextView titleText;

	private TextView wifiNameText;

	private ImageView phoneImage;

	private ImageView pcImage;

	AlphaAnimation pcAnimation;

	AlphaAnimation phoneAnimation;

	TextView ipText;

	/**
	 * Delay in milliseconds between starting the service and the first address update.
	 */
	int delayMillis = 1000;

	Handler pcHandler = new PcBlinkHandler(this);
	boolean isConnected = false;
	Thread blinkThread;

	private void startAnimations() {
		// Both images fade from full opacity to 10% over one second. setAnimation only attaches
		// the animations to the views.
		pcAnimation = new AlphaAnimation(1.0f, 0.1f);
		pcAnimation.setDuration(1000);
		phoneAnimation = new AlphaAnimation(1.0f, 0.1f);
		phoneAnimation.setDuration(1000);
		phoneImage.setAnimation(phoneAnimation);
		pcImage.setAnimation(pcAnimation);
		// 启动动画
		blinkThread = new Thread(new PcBlinkRunnable(this));
		blinkThread.start();
	}

	@Override
	public Object getLayout() {
		return R.layout.activity_pc;
	}

	@Override
	public void initViews() {
		ipText = (TextView) findViewById(R.id.pc_ip);
		titleText = (TextView) findViewById(R.id.title);
		phoneImage = (ImageView) findViewById(R.id.pc_phone);
		pcImage = (ImageView) findViewById(R.id.pc_pc);
		titleText.setText(R.string.main_sendtopc);
		wifiNameText = (TextView) findViewById(R.id.pc_wifiname);
		wifiNameText.setText(NetworkUtils.getCurrentSSID(PcActivity.this));
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		startAnimations();
		if (!FtpServerService.isRunning()) {
			MyApplication.getInstance().startService(
					new Intent(PcActivity.this, FtpServerService.class));
			// 服务器启动成功后，显示ftp地址
			Handler mHandler = new Handler();
			mHandler.postDelayed(new PcAddressUpdater(this, mHandler),
					delayMillis);
		} else {
			final InetAddress address = FtpServerService.getLocalInetAddress();
			// If no local address is found, the IP text keeps its layout value.
			if (address != null) {
				ipText.setText("ftp://" + address.getHostAddress() + ":"
						+ FtpServerService.getPort());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		blinkThread.interrupt();
	}

	public void back(View view) {
		finish();
	}

}
