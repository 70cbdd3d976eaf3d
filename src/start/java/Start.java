/*
 * The start: runs the activity named by -Dstart.activity (default IntroCarga) under Robolectric as
 * a device would, against the stand-in server. The manifest's permissions are granted; background
 * work and the main looper run until idle; each activity started is opened in turn and each
 * service started is run. Every screen reached is printed (activity, dialog, visible texts) and
 * saved as target/screens/NN-Name.png. -Dstart.tap=ID[:POSITION] taps a view once it shows.
 */
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes View.draw produce real pixels, so the saved PNGs show the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Counts the saved screens; its value becomes the NN of each file name.
	 */
	private int screens;
	/**
	 * Lets settle save each dialog once, however many passes still find it as the latest.
	 */
	private Dialog lastDialog;
	/**
	 * The tap is done at most once in the whole run, on the first activity showing that view.
	 */
	private boolean tapped;

	@Test
	public void start() throws Exception {
		StandInServer.start();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES);
		// Every permission the manifest requests is granted before any activity starts.
		shadowOf(app).grantPermissions(info.requestedPermissions);
		String name = System.getProperty("start.activity", "IntroCarga");
		java.util.ArrayDeque<Intent> queue = new java.util.ArrayDeque<Intent>();
		for (ActivityInfo activity : info.activities) {
			// A plain name matches as a class-name suffix, so IntroCarga matches any activity
			// whose name ends in .IntroCarga; each match is queued.
			if (activity.name.equals(name) || activity.name.endsWith("." + name)) {
				queue.add(new Intent(Intent.ACTION_MAIN).setClassName(app, activity.name));
			}
		}
		if (queue.isEmpty()) {
			throw new IllegalArgumentException("No activity " + name + " in the manifest");
		}
		// At most 12 activities are opened, which bounds a chain of activities that start each
		// other.
		for (int step = 0; !queue.isEmpty() && step < 12; step++) {
			Intent next = queue.poll();
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			// setup drives create, start and resume, so the window is laid out before settle and
			// show run.
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			settle();
			show(activity);
			tap(activity);
			// Only activities of this package are queued; the others are printed and not opened.
			for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
				if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
					queue.add(started);
				} else {
					System.out.println("-> outside the app: " + started);
				}
			}
		}
	}

	/** -Dstart.tap=ID[:POSITION] taps that view (an item of it, for a list or grid) once it shows. */
	private void tap(Activity activity) throws Exception {
		// With the property unset, the split gives one empty name whose identifier is 0, so
		// nothing is tapped. For "gridview:2", item 2 of the view with id gridview is clicked.
		String[] tap = System.getProperty("start.tap", "").split(":");
		int id = activity.getResources().getIdentifier(tap[0], "id", app.getPackageName());
		View view = id == 0 || tapped ? null : activity.findViewById(id);
		if (view == null) {
			return;
		}
		tapped = true;
		System.out.println("-> tap " + System.getProperty("start.tap"));
		if (view instanceof AdapterView) {
			// The position defaults to 0, and the same number is passed as both position and id.
			int position = tap.length > 1 ? Integer.parseInt(tap[1]) : 0;
			((AdapterView<?>) view).performItemClick(((AdapterView<?>) view).getChildAt(position), position, position);
		} else {
			view.performClick();
		}
		settle();
	}

	/** Runs started services and the main looper until nothing has happened for a second. */
	private void settle() throws Exception {
		// Each pass lasts at least 50 ms, and any work found resets the quiet timer, so the method
		// returns only after a full second with no work.
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 1000) {
			Thread.sleep(50);
			// Whether the looper had work is read before idle runs that work.
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent service; (service = shadowOf(app).getNextStartedService()) != null;) {
				System.out.println("-> service " + service.getComponent().getClassName());
				Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
				// Each started service is created and given one start command with start id 1.
				Robolectric.buildService(type, service).create().startCommand(0, 1);
				busy = true;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A new dialog that is showing counts as activity and is saved once.
			if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
				lastDialog = dialog;
				save(dialog.getWindow().getDecorView(), "dialog");
				busy = true;
			}
			if (busy) {
				quietSince = System.currentTimeMillis();
			}
		}
	}

	private void show(Activity activity) throws Exception {
		save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
	}

	private void save(View root, String name) throws Exception {
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		screens++;
		System.out.println("== screen " + screens + ": " + name + " " + texts);
		// The texts are printed for every screen, but a PNG is written only when the root has been
		// laid out with a non-zero size; screen 3 of IntroCarga becomes 03-IntroCarga.png.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/screens");
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", screens, name)));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}

	private static void texts(View view, List<String> texts) {
		// A hidden view and all its children are skipped and empty texts are left out; the rest
		// come in depth-first order.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
