package teldedex.wififastsend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator a list shows while its content loads.
 */
public class LoadView extends ProgressBar {

    public LoadView(Context context) {
        super(context);
        // Set after super, so the bar spins whatever the layout attributes say.
        setIndeterminate(true);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * Takes the indicator away once loading is done.
     */
    public void hide() {
        // GONE rather than INVISIBLE, so the list gets the space back.
        setVisibility(GONE);
    }
}
