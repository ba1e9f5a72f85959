package teldedex.wififastsend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import teldedex.wififastsend.R;
import teldedex.wififastsend.p2p.model.PeerInfo;

/**
 * The radar: shows one RippleView per kept peer, each at a random spot inside its bounds.
 */
public class RandomTextView extends FrameLayout {

    public interface OnRippleViewClickListener {
        void onRippleViewClicked(View view);
    }

    /**
     * Spots closer than this (as a fraction of the free area) count as overlapping.
     */
    private static final float MIN_GAP = 0.3f;
    /**
     * Spots tried per peer. After that the last one is kept even if it overlaps.
     */
    private static final int TRIES = 10;

    /**
     * contains() and remove() go by PeerInfo.equals.
     */
    private final List<PeerInfo> keyWords = new ArrayList<PeerInfo>();
    private final Random random = new Random();
    private int mode;
    /**
     * Read at tap time by RippleViewClickListener. While it is null, taps do nothing.
     */
    OnRippleViewClickListener listener;

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 1 on the receive screen (peers read "tap to receive"), 2 on the send screen ("tap to send").
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnRippleViewClickListener(OnRippleViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the peer unless an equal one is already kept; show() puts it on screen.
     */
    public void addKeyWord(PeerInfo peer) {
        if (peer != null && !keyWords.contains(peer)) {
            keyWords.add(peer);
        }
    }

    public void removeKeyWord(PeerInfo peer) {
        keyWords.remove(peer);
    }

    /**
     * Replaces the shown peers with one view per kept peer, each at a new random spot.
     */
    public void show() {
        removeAllViews();
        // Any mode other than 1 or 2 shows no word under the name.
        String word = null;
        if (mode == 1) {
            word = getContext().getString(R.string.tap_to_receive);
        } else if (mode == 2) {
            word = getContext().getString(R.string.tap_to_send);
        }
        // Only views placed in this call are avoided, since the old ones were removed above.
        List<RippleView> placed = new ArrayList<RippleView>();
        for (PeerInfo peer : keyWords) {
            RippleView view = new RippleView(getContext(), peer, word);
            pickSpot(view, placed);
            placed.add(view);
            // The listener is looked up at tap time, so one set after show() still gets the taps.
            view.setOnClickListener(new RippleViewClickListener(this));
            // WRAP_CONTENT lets each view measure itself, and onLayout uses that size to keep it
            // inside.
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * This never fails. After TRIES misses the last random spot stays, so a crowded radar can
     * overlap.
     */
    private void pickSpot(RippleView view, List<RippleView> placed) {
        for (int t = 0; t < TRIES; t++) {
            view.xFraction = random.nextFloat();
            view.yFraction = random.nextFloat();
            boolean free = true;
            for (RippleView other : placed) {
                // Only a spot close on both axes counts as taken. For example, (0.1, 0.1) and
                // (0.3, 0.9) are apart.
                if (Math.abs(other.xFraction - view.xFraction) < MIN_GAP
                        && Math.abs(other.yFraction - view.yFraction) < MIN_GAP) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return;
            }
        }
    }

    /**
     * Places each peer view at its random fractions of the room left around it, so it stays
     * inside the bounds whatever size the radar gets.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The default layout runs first, then the peer views are moved to their own spots.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RippleView)) {
                continue;
            }
            RippleView view = (RippleView) child;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // For example, free width 1000, child 200 and xFraction 0.5 give x = left padding +
            // 400. A child wider than the room sits at the left padding.
            int x = getPaddingLeft() + (int) (Math.max(0, width - w) * view.xFraction);
            int y = getPaddingTop() + (int) (Math.max(0, height - h) * view.yFraction);
            child.layout(x, y, x + w, y + h);
        }
    }
}
