package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.framework.BaseViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import unnamed.KeyValueStore;
import unnamed.PageController;

/** Runs the app in Robolectric as Android would: starts activities, runs the main looper, waits for the app's threads. */
public final class AppDriver {
	public final GameServer server;

	public AppDriver(GameServer server) {
		this.server = server;
		// The app's own setting: the base URL list that LoadingActivity reads at start.
		KeyValueStore.getInstance().setValue("config", "url", server.baseUrl());
		// A fresh install: no saved user and no session (statics and the store outlive one Robolectric test).
		KeyValueStore.getInstance().setValue("local", "username", "");
		KeyValueStore.getInstance().setValue("local", "password", "");
		GlobalApp.uSid = null;
	}

	/** Points the app at url: the stored URL setting and the API's current base URL. */
	public static void pointAt(String url) {
		KeyValueStore.getInstance().setValue("config", "url", url);
		unnamed.DiceGameApi.baseUrl = url;
		unnamed.DiceGameApi.refreshUrls();
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that the given one asked for, as the system would. */
	public static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds, while the app's own threads work (10 s at most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
	}

	/**
	 * Waits until the AsyncTasks started so far have ended and their results have reached the main looper:
	 * execute() runs them one after another, so a mark queued behind them runs once they are done.
	 */
	public static void awaitTasks() throws InterruptedException {
		java.util.concurrent.CountDownLatch behind = new java.util.concurrent.CountDownLatch(1);
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(behind::countDown);
		waitFor(() -> behind.getCount() == 0);
		idle();
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
		}
		v.performClick();
		idle();
	}

	/** The page that the activity shows now. */
	public static PageController page(Activity activity) throws Exception {
		Field f = BaseViewActivity.class.getDeclaredField("currentView");
		f.setAccessible(true);
		return (PageController) f.get(activity);
	}

	/** Saves what the activity shows as target/screens/NAME.png. */
	public static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Runs the service of this class that the app last asked to start, as the system would (Robolectric only records
	 * startService). Stop it with service.onDestroy() at the end of the test. */
	public static <T extends android.app.Service> T startService(Class<T> type) {
		Intent next;
		while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null
				&& !type.getName().equals(next.getComponent().getClassName())) {
		}
		if (next == null) {
			throw new AssertionError("the app started no " + type.getSimpleName());
		}
		return Robolectric.buildService(type, next).create().startCommand(0, 1).get();
	}

	/** Like waitFor, but the main looper's clock runs too (delayed posts, animations), at most millis of real time. */
	public static void waitWithClock(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idleFor(50);
		}
	}

	/** The shown view under root whose text is this, or null. */
	public static View findText(View root, String text) {
		if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text) && root.isShown()) {
			return root;
		}
		View found = null;
		for (int i = 0; found == null && root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
		}
		return found;
	}

	/** Clicks the shown view with this text (a tab, a row's button) in the activity, else in its latest dialog. */
	public static void clickText(Activity activity, String text) {
		View v = findText(activity.getWindow().getDecorView(), text);
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		v = v == null && d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), text) : v;
		if (v == null) {
			throw new AssertionError("nothing shows " + text);
		}
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}

	/** Waits until the list shows count rows, its headers and footers aside. */
	public static android.widget.ListView awaitRows(android.widget.ListView list, int count) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
		return list;
	}

	/** Taps row index of the list (counted after its headers), as a finger on the row would. */
	public static void tapRow(android.widget.ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Pulls the view down by 700 px and lets go, as a finger does to refresh a pull-to-refresh view. */
	public static void pull(View v) {
		long t = android.os.SystemClock.uptimeMillis();
		float[] ys = { 0, 30, 60, 400, 700, 700 };
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == ys.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 10, ys[i], 0));
		}
		idle();
	}

	/** The text of the shown view with this id in any of the activity's windows (pop-ups too), or null. */
	public static String windowText(Activity activity, int id) {
		for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews()) {
			View t = v.findViewById(id);
			if (t != null && t.isShown()) {
				return ((android.widget.TextView) t).getText().toString();
			}
		}
		return null;
	}
}
