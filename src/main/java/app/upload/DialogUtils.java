/*
 * Shows a dialog with three text fields for the uploader's name, email and notes, prefilled from
 * UploadPreferences. Confirming stores all three back into those preferences and then hands the
 * stored values to the DetailsListener. Cancelling calls nothing.
 */
package app.upload;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenronix.apkmirror.R;

import listeners.DetailsListener;

/**
 * The dialog that asks for the uploader's name, email and notes.
 */
class DialogUtils {
    /**
     * One shared instance; the class keeps no state of its own between calls.
     */
    static final DialogUtils instance = new DialogUtils();

    /**
     * description becomes the title, and cancelable decides whether back or an outside tap may
     * dismiss the dialog.
     */
    void showInput(Context context, String description, boolean cancelable, DetailsListener listener) {
        UploadPreferences prefs = new UploadPreferences(context);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText name = addField(fields, R.string.upload_name, prefs.getFullname(), InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText email = addField(fields, R.string.upload_email, prefs.getEmail(), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText notes = addField(fields, R.string.upload_notes, prefs.getNotes(), InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        new MaterialDialog.Builder(context)
                .title(description)
                .customView(fields, true)
                .cancelable(cancelable)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, action) -> {
                    // Saved before the listener runs, so the next dialog opens with these values
                    // even if the upload later fails.
                    prefs.setFullname(name.getText().toString());
                    prefs.setEmail(email.getText().toString());
                    prefs.setNotes(notes.getText().toString());
                    // The listener gets the values read back from the preferences, not the raw
                    // field text.
                    listener.onDetailsEntered(prefs.getFullname(), prefs.getEmail(), prefs.getNotes());
                })
                .show();
    }

    private static EditText addField(LinearLayout parent, int hint, String value, int variation) {
        EditText field = new EditText(parent.getContext());
        field.setHint(hint);
        field.setText(value);
        // The variation is OR-ed with the text class, because InputType needs a class for a
        // variation or flag to take effect.
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        parent.addView(field);
        return field;
    }
}
