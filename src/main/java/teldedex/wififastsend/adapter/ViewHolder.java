/*
 * Holds the five child views of one transfer row, so TransferAdapter looks them up only once for
 * each inflated row.
 */
package teldedex.wififastsend.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView speed;
    public ProgressBar progress;
}
