/*
 * Stand-in for the outside gesture image view's listener: told the image
 * matrix after each move or zoom.
 */
package android.widget;

import android.graphics.Matrix;

public interface OnMatrixChangeListener {

	void onMatrixChanged(GestureImageView view, Matrix matrix);
}
