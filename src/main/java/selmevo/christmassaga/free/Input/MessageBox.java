/*
 * Wraps AlertDialog and Toast in static calls that each post their work to the UI thread through
 * the activity held by ResourceManager. The methods return before anything is shown, and any
 * button callback runs later on the UI thread.
 */
package selmevo.christmassaga.free.Input;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import selmevo.christmassaga.free.ResourceManager;

import java.text.MessageFormat;

/**
 * Dialogs and toasts. Callers may be on any thread (engine update thread, SDK callbacks), so each
 * message is shown on the UI thread.
 */
public class MessageBox {

	static void RunOnUiThread(Runnable runnable) {
		ResourceManager.getInstance().activity.runOnUiThread(runnable);
	}

	// info dialog with an OK button
	public static void ShowInfo(String message) {
		ShowInfo(message, null);
	}

	public static void ShowInfo(final String message, final DialogInterface.OnClickListener onOk) {
		RunOnUiThread(new Runnable() {
			public void run() {
				// Because setCancelable is false, the back key or a touch outside can't close the
				// dialog, so the button is the only way out; a null listener just closes it.
				new AlertDialog.Builder(GetActivity())
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton("OK", onOk)
						.show();
			}
		});
	}

	// question dialog with Yes and No buttons; No only closes the dialog
	public static void ShowQuestion(String message, DialogInterface.OnClickListener onYes) {
		ShowQuestion(message, onYes, null);
	}

	public static void ShowQuestion(final String message, final DialogInterface.OnClickListener onYes,
			final DialogInterface.OnClickListener onNo) {
		RunOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(GetActivity())
						.setMessage(message)
						.setCancelable(false)
						.setPositiveButton("Yes", onYes)
						.setNegativeButton("No", onNo)
						.show();
			}
		});
	}

	// short toast; the pattern uses MessageFormat placeholders ({0}, {1}, ...) like LogUtil
	public static void ShowToast(String pattern, Object... args) {
		// The text is formatted on the caller's thread, so a bad pattern throws there and not on
		// the UI thread.
		final String text = MessageFormat.format(pattern, args);
		RunOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(GetActivity(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	static Activity GetActivity() {
		return ResourceManager.getInstance().activity;
	}
}
