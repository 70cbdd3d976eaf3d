/*
 * On every matrix change of a GestureImageView, copies the matrix's nine values into the shared
 * static EditColorActivity.matrixValues and applies the matrix to the view.
 */
package com.ralvinix.whattheface.activities;

import android.graphics.Matrix;
import android.widget.GestureImageView;
import android.widget.OnMatrixChangeListener;

class MatrixChangeListener implements OnMatrixChangeListener {
    final EditColorActivity activity;

    MatrixChangeListener(EditColorActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMatrixChanged(GestureImageView view, Matrix matrix){

        // matrixValues must hold at least nine floats, as Matrix.getValues requires.
        matrix.getValues(EditColorActivity.matrixValues);
        matrix.setValues(EditColorActivity.matrixValues);
        view.setImageMatrix(matrix);
    }
}
