package com.ralvinix.whattheface.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour-matrix filters for the swatches: a hue turn by an offset in degrees, and the same turn
 * with the saturation scaled.
 */
public class ColorFilterUtils {

	public static ColorMatrixColorFilter createFilter(float offset) {
		return new ColorMatrixColorFilter(hue(offset));
	}

	public static ColorMatrixColorFilter createCombinedFilter(float offset, float scale) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(scale);
		matrix.postConcat(hue(offset));
		return new ColorMatrixColorFilter(matrix);
	}

	/** The standard hue rotation on the luminance axis. */
	private static ColorMatrix hue(float degrees) {
		double angle = Math.toRadians(degrees);
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float lr = 0.213f, lg = 0.715f, lb = 0.072f;
		return new ColorMatrix(new float[] {
				lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
				lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
				lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
