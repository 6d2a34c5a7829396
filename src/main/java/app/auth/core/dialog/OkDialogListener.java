package app.auth.core.dialog;

import android.content.DialogInterface;

/** Closes the dialog its button belongs to. */
public class OkDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button closes the dialog; which is not looked at.
        dialog.dismiss();
    }
}
