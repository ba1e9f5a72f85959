/*
 * A repeating linear animator runs from 0 to 1 every DURATION_MS, and RippleUpdateListener copies
 * each value into phase and invalidates. dispatchDraw then paints RING_COUNT filled circles of one
 * colour under the children, each growing and fading. startRippleAnimation does nothing if an
 * animator already exists; stopRippleAnimation cancels it, resets phase and redraws without rings.
 * Detaching from the window stops it too.
 */
package teldedex.wififastsend.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Draws rings that grow from the centre and fade out, behind its children, while the ripple
 * animation runs.
 */
public class RippleOutLayout extends RelativeLayout {
    private static final int RING_COUNT = 3;
    private static final long DURATION_MS = 3000;
    private static final int RING_COLOR = 0xFF4FA8E0;
    private static final int MAX_ALPHA = 160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Progress of the first ring, 0 to 1; the others follow at even steps.
     */
    float phase;

    public RippleOutLayout(Context context) {
        super(context);
        init();
    }

    public RippleOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(RING_COLOR);
    }

    public void startRippleAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new RippleUpdateListener(this));
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The animator field doubles as the running flag, so after stop the rings vanish on the
        // next draw.
        if (animator != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Half the shorter side keeps every ring inside the view.
            float maxRadius = Math.min(cx, cy);
            for (int i = 0; i < RING_COUNT; i++) {
                // Offsets of 0, 1/3 and 2/3, wrapped to 0..1, keep the rings evenly spaced: at
                // phase 0.5 the fractions are 0.5, 0.833 and 0.167.
                float f = (phase + (float) i / RING_COUNT) % 1f;
                // Alpha falls as the ring grows: 160 at fraction 0, 80 at 0.5, near 0 as it
                // reaches maxRadius.
                paint.setAlpha((int) (MAX_ALPHA * (1f - f)));
                canvas.drawCircle(cx, cy, maxRadius * f, paint);
            }
        }
        // Rings are drawn first so the children paint over them.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
