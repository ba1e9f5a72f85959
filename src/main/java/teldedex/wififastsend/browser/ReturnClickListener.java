/*
 * Back button handler: moves the file browser to the parent folder, or shows a toast at the
 * default folder.
 */
package teldedex.wififastsend.browser;

import android.view.View;

class ReturnClickListener implements View.OnClickListener
{
    final FileScanFragment fragment;
    ReturnClickListener(FileScanFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.goToParent();
    }
}
