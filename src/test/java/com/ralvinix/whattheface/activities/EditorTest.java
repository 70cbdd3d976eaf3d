/*
 * Robolectric tests for the colour and text editor, reached the way a user gets there. setUp opens
 * the app, taps the second grid cell and checks that the start intent carries that image's
 * address. It then builds EditColorActivity from that intent and waits for the bitmap to load. The
 * tests drive the activity's views and its static mainImage and gestureImage. They also set the
 * static billing flags, so each test that sets them resets them.
 */
package com.ralvinix.whattheface.activities;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import com.android.vending.billing.BillingStandIn;
import com.ejemplo.android.trivialdrivesample.InterfazCompraItems;
import com.ralvinix.whattheface.R;
import com.ralvinix.whattheface.utils.ColorFilterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;

import testsupport.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	private Application app;
	private EditColorActivity editor;

	@Before
	public void setUp() throws Exception {
		// Runs first: it starts StandInServer and grants every permission the manifest requests
		// before the app opens.
		app = Device.ready();
		Controladora controller = AppTest.openApp(app);
		AppTest.gridImages(controller);
		GridView grid = (GridView) controller.findViewById(R.id.gridview);
		// Position 1 is the second cell, which the next assertion ties to 1.png.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals("http://www.emoticon-server.example/apps/emotis/caras/1.png", open.getStringExtra("imagen"));
		editor = Robolectric.buildActivity(EditColorActivity.class, open).setup().get();
		// The bitmap arrives on another thread. waitFor idles the main looper every 20 ms and
		// throws AssertionError after 20 s.
		Device.waitFor(() -> editor.sourceBitmap != null);
	}

	/**
	 * Filter objects don't compare by value, so this copies out the 20 floats of the 4x5 matrix.
	 * It fails on any filter that is not a ColorMatrixColorFilter.
	 */
	private static float[] matrixOf(Object filter) {
		ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
		return matrix.getArray();
	}

	private void confirmText(String text) {
		// The text tab is clicked first so the input is showing when DONE confirms the text.
		editor.textTab.performClick();
		editor.textInput.setText(text);
		editor.textInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private Bitmap rendered() {
		// Holds only while gestureImage holds a BitmapDrawable, which it does after confirmText.
		return ((BitmapDrawable) EditColorActivity.gestureImage.getDrawable()).getBitmap();
	}

	@Test
	public void editorOpensTheTappedEmoticonAndTheNoAdsPurchaseNeedsPayment() {
		assertEquals(48, editor.sourceBitmap.getWidth());
		assertEquals(editor.totalCount, editor.fontList.getAdapter().getCount());
		// Unpaid: BillingStandIn.purchase gives false, so the button must stay enabled.
		editor.purchaseButton.performClick();
		assertTrue(editor.purchaseButton.isEnabled());
		BillingStandIn.setPaid(InterfazCompraItems.SKU_NO_ADS, true);
		try {
			editor.purchaseButton.performClick();
			assertFalse(editor.purchaseButton.isEnabled());
		} finally {
			BillingStandIn.setPaid(InterfazCompraItems.SKU_NO_ADS, false);
			InterfazCompraItems.adsRemoved = false;
		}
		editor.findViewById(R.id.info).performClick();
		assertEquals(com.ralvinix.whattheface.Info.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		editor.findViewById(R.id.close).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void swatchTapFiltersTheImageAndPastTheOffsetsTakesTheCombinedFilter() {
		editor.fontList.performItemClick(editor.fontList.getChildAt(2), 2, 2);
		assertArrayEquals(matrixOf(ColorFilterUtils.createFilter(120)), matrixOf(EditColorActivity.mainImage.getColorFilter()), 0.0001f);
		// Positions from offsetsX.length on take the combined filter. offsetsX.length + 2 is
		// expected to reuse position 2's value 120 with the 1.5 factor added.
		int past = editor.offsetsX.length + 2;
		editor.fontList.performItemClick(editor.fontList.getChildAt(past), past, past);
		assertArrayEquals(matrixOf(ColorFilterUtils.createCombinedFilter(120, 1.5f)),
				matrixOf(EditColorActivity.mainImage.getColorFilter()), 0.0001f);
		// Makes sure the two assertions above can tell the plain filter from the combined one.
		assertFalse(Arrays.equals(matrixOf(ColorFilterUtils.createFilter(120)), matrixOf(ColorFilterUtils.createCombinedFilter(120, 1.5f))));
	}

	@Test
	public void keyboardDoneShowsTheRotateButtonsTheFirstTimeOnly() {
		confirmText("Hola");
		// Only the first DONE reveals the rotate buttons, the gesture image and the text panel.
		assertEquals(View.VISIBLE, editor.rotateLeftView.getVisibility());
		assertEquals(View.VISIBLE, EditColorActivity.gestureImage.getVisibility());
		assertEquals(View.VISIBLE, editor.textPanel.getVisibility());
		editor.rotateRightView.performClick();
		// One click on rotate right turns the image by 15 degrees.
		assertEquals(15f, EditColorActivity.gestureImage.getRotation(), 0f);
		editor.textInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A second DONE hides the rotate buttons again.
		assertEquals(View.GONE, editor.rotateLeftView.getVisibility());
	}

	@Test
	public void fontSizeAndColourPicksChangeTheRenderedText() {
		confirmText("Hola");
		long now = SystemClock.uptimeMillis();
		EditColorActivity.gestureImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Taken after the touch so that later comparisons measure only the size, colour and font
		// picks.
		Bitmap first = rendered();

		editor.findViewById(R.id.sizeTab).performClick();
		// A tab switch posts its list change to the main looper. Idling 100 ms lets textList show
		// the new items before a position is clicked.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		editor.textList.performItemClick(editor.textList.getChildAt(4), 4, 4);
		Bitmap bigger = rendered();
		assertTrue(bigger.getHeight() > first.getHeight());

		editor.findViewById(R.id.textColorTab).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		editor.textList.performItemClick(editor.textList.getChildAt(2), 2, 2);
		Bitmap red = rendered();
		boolean hasRed = false;
		// Any single pixel of exact opaque red is enough. Antialiased edges blend colours, but the
		// glyph fill should hit the value.
		for (int x = 0; x < red.getWidth(); x++) {
			for (int y = 0; y < red.getHeight(); y++) {
				hasRed |= red.getPixel(x, y) == 0xFFFF0000;
			}
		}
		assertTrue(hasRed);

		editor.findViewById(R.id.fontTab).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		editor.textList.performItemClick(editor.textList.getChildAt(2), 2, 2);
		// Compared with the red render, which used the same text and size, so only the font pick
		// can change the width.
		assertNotEquals(red.getWidth(), rendered().getWidth());
	}

	@Test
	public void shareWritesAPngOfThePreviewAndOffersIt() throws Exception {
		editor.shareTab.performClick();
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		// EXTRA_STREAM is a file Uri. Decoding its path proves a readable image was written.
		Bitmap shared = BitmapFactory.decodeStream(new FileInputStream(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
		// Equal sizes show the shared file is a capture of previewView, not of the source bitmap.
		assertEquals(editor.previewView.getWidth(), shared.getWidth());
		assertEquals(editor.previewView.getHeight(), shared.getHeight());
		assertTrue(editor.shareTab.isSelected());
	}
}
