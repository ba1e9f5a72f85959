/*
 * Rewrites the activity's sizeText after each edit with the current length, so 12 characters give
 * "12/30"; the two earlier callbacks do nothing.
 */
package teldedex.wififastsend.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "<length>/30" counter in step with the name being typed.
 */
final class NameTextWatcher implements TextWatcher {
    final EditPersonActivity activity;

    NameTextWatcher(EditPersonActivity editPersonActivity) {
        activity = editPersonActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only displays the count; nothing here stops text longer than 30.
        activity.sizeText.setText(s.length() + "/30");
    }
}
