/*
 * Builds the editor screen: it finds the views, wires each tab, list, rotation button and gesture
 * to a listener, then loads the emoticon named by the "imagen" extra into mainImage. One grid
 * holds the colour swatches built from offsetsX and scales over sourceBitmap, the other the text's
 * font, size and colour choices. renderPreview turns the typed text into a bitmap for
 * gestureImage, and static fields keep the chosen font index, size and colour.
 */
package com.ralvinix.whattheface.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GestureImageView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ejemplo.android.trivialdrivesample.InterfazCompraItems;
import com.mobsandgeeks.ui.TypefaceTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ralvinix.whattheface.R;

/**
 * The editor: colour filters for the emoticon, and a text in a chosen font, size and colour that
 * can be moved, zoomed and turned over it; the composed picture is shared as PNG.
 */
public class EditColorActivity extends Activity {

	static ImageView mainImage;
	static GestureImageView gestureImage;
	static float[] matrixValues = new float[9];
	static String[] fontFiles = { "fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf" };
	static int[] textSizes = { 20, 30, 40, 50, 60 };
	static int[] textColors = { Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE };
	/** The list's tab: 0 fonts, 1 sizes, 2 colours. */
	static int textOptionTab;
	/**
	 * Starts at three, the number of fonts, matching the font tab as tab 0.
	 */
	static int textOptionCount = fontFiles.length;
	static int fontIndex;
	/**
	 * In density-independent units; 40 is one of textSizes.
	 */
	static int textSize = 40;
	static int textColor = Color.BLACK;
	static boolean textPanelVisible;

	/** Hue turns of the swatches; past them, the same turns with the saturation scaled. */
	float[] offsetsX = { 0, 60, 120, 180, 240, 300 };
	float[] scales = { 0.3f, 0.6f, 1.5f, 2f, 0.5f, 1.8f };
	/**
	 * Six plain turns and six scaled ones give 12 swatches.
	 */
	int totalCount = offsetsX.length * 2;

	boolean fromService;
	boolean hasTextChanged;
	boolean hasColorChanged;
	Bitmap sourceBitmap;
	Bitmap scratchBitmap;
	ImageView imageView;
	TypefaceTextView titleText;
	ColorTextAdapter textAdapter;
	GridView fontList;
	GridView textList;
	EditText textInput;
	View textPanel, textOptionsLayout, previewView, frameLayout, rotateLeftView, rotateRightView, purchaseButton;
	View colorTab, textTab, shareTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcolor);
		fromService = getIntent().getBooleanExtra("fromService", false);

		mainImage = (ImageView) findViewById(R.id.mainImage);
		gestureImage = (GestureImageView) findViewById(R.id.gestureImage);
		previewView = findViewById(R.id.preview);
		frameLayout = findViewById(R.id.frame);
		rotateLeftView = findViewById(R.id.rotateLeft);
		rotateRightView = findViewById(R.id.rotateRight);
		fontList = (GridView) findViewById(R.id.fontList);
		textInput = (EditText) findViewById(R.id.textInput);
		textPanel = findViewById(R.id.textPanel);
		textOptionsLayout = findViewById(R.id.textOptions);
		textList = (GridView) findViewById(R.id.textList);
		purchaseButton = findViewById(R.id.purchase);
		colorTab = findViewById(R.id.colorTab);
		textTab = findViewById(R.id.textTab);
		shareTab = findViewById(R.id.shareTab);

		final ColorSwatchAdapter swatches = new ColorSwatchAdapter(this);
		// fontList shows the colour swatches and textList the text options; the click listeners
		// follow that pairing.
		fontList.setAdapter(swatches);
		fontList.setOnItemClickListener(new ColorFilterItemClickListener(this));
		textAdapter = new ColorTextAdapter(this);
		textList.setAdapter(textAdapter);
		textList.setOnItemClickListener(new TypefaceItemClickListener(this));
		textInput.setOnEditorActionListener(new KeyboardDoneListener(this));
		gestureImage.setOnMatrixChangeListener(new MatrixChangeListener(this));
		gestureImage.setOnTouchListener(new ToolsTouchListener(this));
		mainImage.setOnTouchListener(new HideToolsTouchListener(this));
		findViewById(R.id.fontTab).setOnClickListener(new FirstTabClickListener(this));
		findViewById(R.id.sizeTab).setOnClickListener(new SecondTabClickListener(this));
		findViewById(R.id.textColorTab).setOnClickListener(new ThirdTabClickListener(this));
		colorTab.setOnClickListener(new ShowImageClickListener(this));
		textTab.setOnClickListener(new ShowEditClickListener(this));
		shareTab.setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.shareImage).setOnClickListener(new ShareImageClickListener(this));
		findViewById(R.id.info).setOnClickListener(new InfoClickListener(this));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));
		purchaseButton.setOnClickListener(new ApplyClickListener(this));
		// The purchase button stays enabled only while the ads are not removed.
		purchaseButton.setEnabled(!InterfazCompraItems.adsRemoved);
		rotateLeftView.setOnClickListener(rotateBy(-15));
		rotateRightView.setOnClickListener(rotateBy(15));
		// The colour tab starts selected.
		showColorTab();

		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// When loading finishes, the bitmap becomes sourceBitmap and the swatch grid is told its
		// data changed, so it redraws with the loaded picture.
		ImageLoader.getInstance().loadImage(getIntent().getStringExtra("imagen"), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				sourceBitmap = loadedImage;
				mainImage.setImageBitmap(loadedImage);
				swatches.notifyDataSetChanged();
			}
		});
	}

	/** Turns the text by the given degrees. */
	private static View.OnClickListener rotateBy(final float degrees) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns add to the current rotation: two taps on the right button give 30 degrees,
				// and one more on the left brings it back to 15.
				gestureImage.setRotation(gestureImage.getRotation() + degrees);
			}
		};
	}

	/** Draws the typed text in the chosen font, size and colour into gestureImage. */
	void renderPreview() {
		String text = textInput.getText().toString();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The typeface is loaded from the assets again on each call.
		paint.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[fontIndex]));
		// The size is scaled by screen density: size 40 at density 2 draws 80-pixel text.
		paint.setTextSize(textSize * getResources().getDisplayMetrics().density);
		paint.setColor(textColor);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// The width is at least one pixel, so empty text still yields a bitmap that createBitmap
		// accepts.
		int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int height = (int) Math.ceil(metrics.bottom - metrics.top);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Drawing the baseline at minus the top metric puts the tallest ascent at row zero, and
		// the bitmap's height reaches down to the lowest descent.
		new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
		gestureImage.setImageBitmap(bitmap);
	}

	void showColorTab() {
		selectTab(colorTab);
	}

	void showTextTab() {
		selectTab(textTab);
	}

	void showShareTab() {
		selectTab(shareTab);
	}

	/**
	 * Exactly one of the three tabs ends up selected; a view that is none of them clears all
	 * three.
	 */
	private void selectTab(View tab) {
		colorTab.setSelected(tab == colorTab);
		textTab.setSelected(tab == textTab);
		shareTab.setSelected(tab == shareTab);
	}

	void buyNoAds() {
		// adsRemoved is static, so the button state read next reflects the purchase made through
		// this new instance.
		new InterfazCompraItems().purchaseNoAds();
		purchaseButton.setEnabled(!InterfazCompraItems.adsRemoved);
	}
}
