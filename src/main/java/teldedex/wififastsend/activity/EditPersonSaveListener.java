/*
 * Persists the chosen icon index and the trimmed name through NativeSave, then closes the edit
 * screen.
 */
package teldedex.wififastsend.activity;

import android.view.View;

import teldedex.wififastsend.base.NativeSave;

final class EditPersonSaveListener implements View.OnClickListener {
    final EditPersonActivity activity;

    EditPersonSaveListener(EditPersonActivity editPersonActivity) {
        activity = editPersonActivity;
    }

    @Override
    public void onClick(View view) {
        NativeSave.setIconPosition(activity, activity.iconPosition);
        // Trimming means a name made only of spaces is stored as an empty string.
        NativeSave.setName(activity, activity.nameEdit.getText().toString().trim());
        activity.finish();
    }

}
