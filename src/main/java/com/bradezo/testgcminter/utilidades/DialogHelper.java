/*
 * Shows an AlertDialog with the given title and message. It adds an OK button only when okButton
 * is true, and that button just dismisses the dialog; null or false shows the dialog with no
 * button.
 */
package com.bradezo.testgcminter.utilidades;

import android.app.AlertDialog;
import android.content.Context;

/**
 * helper class for showing a dialog box
 */
public class DialogHelper {
	
	public void showDialog(Context context, String title, String mensaje, Boolean okButton){
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(mensaje);
		
		if(okButton!=null && okButton){
			alertDialog.setButton("OK", new DialogDismissListener(this));
		}
		
		alertDialog.show();
	}
}
