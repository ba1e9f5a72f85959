/*
 * Hides the rocket layout once its slide-out animation ends, reaching the activity through the
 * owning send listener; start and repeat events are ignored.
 */
package teldedex.wififastsend.activity;

import android.view.View;
import android.view.animation.Animation;

final class SendAnimationEndListener implements Animation.AnimationListener {
    final SelectUserSendListener owner;

    SendAnimationEndListener(SelectUserSendListener selectUserSendListener) {
        owner = selectUserSendListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.rocketLayout.setVisibility(View.GONE);
    }
}
