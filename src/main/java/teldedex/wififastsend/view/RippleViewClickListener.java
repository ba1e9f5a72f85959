package teldedex.wififastsend.view;

import android.view.View;

/**
 * Hands a tapped peer view to the radar's listener.
 */
final class RippleViewClickListener implements View.OnClickListener {
    final RandomTextView owner;

    RippleViewClickListener(RandomTextView randomTextView) {
        owner = randomTextView;
    }

    @Override
    public void onClick(View view) {
        // Looked up at each tap, so the listener may be set or replaced after show(). While it is
        // null, taps do nothing.
        if (owner.listener != null) {
            owner.listener.onRippleViewClicked(view);
        }
    }
}
