/*
 * Stand-in for the outside gesture image view's listener, under its shrunk name: told the image
 * matrix after each move or zoom.
 */
package android.widget;

import android.graphics.Matrix;

public interface b {

	void a(GestureImageView view, Matrix matrix);
}
