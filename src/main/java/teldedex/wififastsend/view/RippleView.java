package teldedex.wififastsend.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.p2p.model.PeerInfo;

/**
 * One peer on the radar: its icon in a circle, its name under it, and the word telling what a tap
 * does.
 */
public class RippleView extends LinearLayout {
    private static final int ICON_DP = 48;

    /**
     * The peer's name, used to find the peer again when the view is tapped.
     */
    public String realName;
    /**
     * Where RandomTextView places this view, as fractions of its free width and height.
     */
    float xFraction;
    /**
     * Both fractions start at 0, which puts the view at the top left of the free area until
     * pickSpot sets them.
     */
    float yFraction;

    public RippleView(Context context, PeerInfo peer, String word) {
        super(context);
        // The view keeps the name only, not the PeerInfo.
        realName = peer.name;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // 48 dp in pixels for this screen, for example 96 px at density 2.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_DP,
                context.getResources().getDisplayMetrics());
        CircleImageView icon = new CircleImageView(context);
        int position = peer.iconPosition;
        // An icon number out of range falls back to the first icon instead of throwing.
        if (position < 0 || position >= Contacts.icons.length) {
            position = 0;
        }
        icon.setImageResource(Contacts.icons[position]);
        icon.setScaleType(CircleImageView.ScaleType.CENTER_CROP);
        addView(icon, new LayoutParams(size, size));

        TextView nameText = new TextView(context);
        nameText.setText(peer.name);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // One line, so a long name does not make this view taller.
        nameText.setSingleLine(true);
        nameText.setGravity(Gravity.CENTER);
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The radar passes null when its mode is neither 1 nor 2.
        if (word != null) {
            TextView wordText = new TextView(context);
            wordText.setText(word);
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            wordText.setGravity(Gravity.CENTER);
            addView(wordText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
