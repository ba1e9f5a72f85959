/*
 * Copies each animated value, a Float from 0 to 1, into the layout's phase and invalidates the
 * layout so its next dispatchDraw moves the rings.
 */
package teldedex.wififastsend.view;

import android.animation.ValueAnimator;

/**
 * Moves the rings on each animation frame.
 */
final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleOutLayout layout;

    RippleUpdateListener(RippleOutLayout rippleOutLayout) {
        layout = rippleOutLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.phase = (Float) animation.getAnimatedValue();
        layout.invalidate();
    }
}
