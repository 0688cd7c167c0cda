package cn.pelvitec.express.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app the way a user does and runs the main looper while the app's threads work.
 */
final class AppHost {
	private AppHost() {
	}

	/** Launches MainActivity and waits until a first-use copy, if any, has closed its dialog. */
	static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> main.progressDialog == null || !main.progressDialog.isShowing());
		return main;
	}

	/** Switches to a tab, as a tap on its indicator does, and returns that tab's activity. */
	static Activity tab(MainActivity main, int index) {
		main.getTabWidget().getChildTabViewAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return main.getCurrentActivity();
	}

	/** Builds and resumes the activity that the app last asked to start. */
	static <T extends Activity> T startNext(Class<T> type) {
		Intent intent = shadowOf(application()).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Application application() {
		return RuntimeEnvironment.getApplication();
	}

	static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
