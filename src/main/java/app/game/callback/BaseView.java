/*
 * Common contract behind every screen callback: message, error and warning display, loading
 * indicator, status, refresh and finish, and access to the Android activity and resources.
 */
package app.game.callback;

import android.app.Activity;
import android.content.res.Resources;

public interface BaseView {
	void showMessage(String msg);

	void showError(String ex);

	void showWarning(String warning);

	Resources getResources();

	void setStatus(int status);

	void hideLoading();

	void showLoading();

	Activity getActivity();

	void finishView();

	void refreshView();

	boolean isActive();
}
