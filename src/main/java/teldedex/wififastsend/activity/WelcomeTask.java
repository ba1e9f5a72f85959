/*
 * TimerTask that, when it fires, opens MainActivity from the welcome screen and finishes that
 * screen so Back cannot return to it.
 */
package teldedex.wififastsend.activity;

import android.content.Intent;

import java.util.TimerTask;

class WelcomeTask extends TimerTask {

    final WelcomActivity activity;

    WelcomeTask(WelcomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.startActivity(new Intent(activity
                , MainActivity.class));
        activity.finish();

    }
}
