/*
 * Handler for DialogHelper's OK button that does nothing; the AlertDialog still dismisses itself
 * after the click.
 */
package com.bradezo.testgcminter.utilidades;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final DialogHelper dialog;

    DialogDismissListener(DialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }

}
