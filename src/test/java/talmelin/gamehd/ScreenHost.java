package talmelin.gamehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the system's part for the screens under Robolectric: opens each activity that the app
 * starts, runs the main looper while the network answers, and tells what the user sees.
 */
final class ScreenHost {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	private final boolean print;

	/** The screens opened so far, in order. */
	final List<Class<?>> opened = new ArrayList<>();

	ScreenHost(boolean print) {
		this.print = print;
	}

	/** Opens the first screen, as the launcher does. */
	Activity launch(Class<? extends Activity> screen) {
		open(new Intent(RuntimeEnvironment.getApplication(), screen));
		return current();
	}

	Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the app until the condition holds or thirty seconds pass; true when it holds. */
	boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Waits until the given screen is in front. */
	boolean waitForScreen(Class<? extends Activity> screen) {
		return waitFor(() -> screen.isInstance(current()));
	}

	/** Waits until the user sees the text, on the screen, a dialog or a toast. */
	boolean waitForText(String text) {
		return waitFor(() -> seenText().contains(text));
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			open(next);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				stack.remove(i);
				controller.pause().stop().destroy();
				if (i == stack.size() && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
					show();
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		if (intent.getComponent() == null) {
			// Another app (mail, dialer, browser): nothing opens here.
			if (print) {
				System.out.println("== (ứng dụng khác) " + intent.getAction() + " ==");
			}
			return;
		}
		try {
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
					intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).pause().stop();
			}
			opened.add(screen);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
			stack.add(controller);
			controller.setup();
			show();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The view with the id on the open dialog, else on the front screen. */
	View find(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
		return view != null ? view : current().findViewById(id);
	}

	/** Taps the view with the id, as the user does. */
	void tap(int id) {
		find(id).performClick();
		step();
	}

	/** Types the text into the field with the id. */
	void type(int id, String text) {
		((TextView) find(id)).setText(text);
	}

	/** Waits until the login form has loaded the server list (its wait dialog is gone). */
	boolean waitForForm() {
		return waitFor(() -> current() instanceof LoginActivity
				&& !((LoginActivity) current()).waitDialog.isShowing());
	}

	/** Waits until a login form in front has loaded the server list. */
	void settle() {
		waitFor(() -> !(current() instanceof LoginActivity) || !((LoginActivity) current()).waitDialog.isShowing());
	}

	/** Closes every screen, as when the app is left. */
	void closeAll() {
		// As the app's process goes: no late message reaches a closed table's handler, whose heartbeat
		// would start again and then reconnect (and at last open the login form) during a later test.
		org.network.core.client.GameClient.getInstance().setHandler(null);
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.remove(i);
			if (i == stack.size() && !controller.get().isFinishing()) {
				controller.pause().stop();
			}
			controller.destroy();
		}
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** The app's text with the id. */
	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Everything the user can read now: the front screen's texts, the open dialog's, the last toast. */
	String seenText() {
		StringBuilder text = new StringBuilder();
		Activity activity = current();
		if (activity != null && activity.getWindow() != null) {
			collect(activity.getWindow().getDecorView(), text);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			collect(dialog.getWindow().getDecorView(), text);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			text.append(toast).append('\n');
		}
		return text.toString();
	}

	private String printed = "";

	private void show() {
		if (print) {
			System.out.println("== " + current().getClass().getSimpleName() + " ==");
			printed = "";
			report();
		}
	}

	/** Prints what the user sees now, when this host prints and it changed since the last print. */
	void report() {
		if (!print) {
			return;
		}
		StringBuilder screen = new StringBuilder();
		StringBuilder dialog = new StringBuilder();
		collect(current().getWindow().getDecorView(), screen);
		Dialog latest = ShadowDialog.getLatestDialog();
		if (latest != null && latest.isShowing() && latest.getWindow() != null) {
			collect(latest.getWindow().getDecorView(), dialog);
		}
		String toast = ShadowToast.getTextOfLatestToast();
		String now = line("   ", screen) + line("   [hộp thoại] ", dialog)
				+ (toast != null ? "   [thông báo] " + toast + "\n" : "");
		if (!now.equals(printed)) {
			System.out.print(now);
			printed = now;
		}
	}

	private static String line(String label, StringBuilder texts) {
		return texts.length() == 0 ? "" : label + texts.toString().trim().replace("\n", " | ") + "\n";
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence value = ((TextView) view).getText();
			if (value != null && value.length() > 0) {
				text.append(value).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}
}
