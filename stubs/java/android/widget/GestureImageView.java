/*
 * Stand-in for the outside gesture image view: an ImageView whose image one finger moves and two
 * fingers zoom, reporting each new matrix to its OnMatrixChangeListener. It takes only touches that
 * start on its drawn image, so a touch elsewhere reaches the views beneath.
 */
package android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private OnMatrixChangeListener listener;
	private float lastX, lastY;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				changed();
				return true;
			}
		});
	}

	public void setOnMatrixChangeListener(OnMatrixChangeListener matrixListener) {
		listener = matrixListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !onDrawnImage(event.getX(), event.getY())) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
				&& !scaleDetector.isInProgress()) {
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			changed();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	private boolean onDrawnImage(float x, float y) {
		if (getDrawable() == null) {
			return false;
		}
		RectF bounds = new RectF(getDrawable().getBounds());
		getImageMatrix().mapRect(bounds);
		bounds.offset(getPaddingLeft(), getPaddingTop());
		return bounds.contains(x, y);
	}

	private void changed() {
		if (listener != null) {
			listener.onMatrixChanged(this, new Matrix(matrix));
		} else {
			setImageMatrix(matrix);
		}
	}
}
