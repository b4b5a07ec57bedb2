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
}
