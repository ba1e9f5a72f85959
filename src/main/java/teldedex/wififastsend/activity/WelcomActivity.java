/*
 * Splash screen that fills in a default name and icon on first run, then schedules WelcomeTask to
 * run after 1.5 seconds.
 */
package teldedex.wififastsend.activity;

import android.os.Build;

import java.util.Random;
import java.util.Timer;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.NativeSave;

public class WelcomActivity extends BaseActivity {



    @Override
    public Object getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        setupWelcome();
    }

    @Override
    public void initData() {



        // A null or blank stored name is replaced by the device name from Build.DEVICE.
        if (NativeSave.getName(WelcomActivity.this) == null || NativeSave.getName(WelcomActivity.this).trim().equals("")) {
            NativeSave.setName(WelcomActivity.this, Build.DEVICE);
        }
        // -1 marks an unset icon; a random index from 0 to 13 inclusive is stored instead.
        if (NativeSave.getIconPosition(WelcomActivity.this) == -1) {
            Random random = new Random();
            int pos = random.nextInt(14);
            NativeSave.setIconPosition(WelcomActivity.this, pos);

        }

        // Timer runs the task on its own background thread, not on the UI thread.
        new Timer().schedule(new WelcomeTask(this), 1500);// 启动定时器


    }

    private void setupWelcome() {

    }

}
