/* Stand-in for B4A's Common: the core keywords (dialogs, toasts, starting modules, sizes, Wait For). */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;
	// Left null: they are here so that Common.Colors.White and the like compile as static accesses.
	public static Colors Colors;
	public static Gravity Gravity;
	public static KeyCodes KeyCodes;
	public static DateTime DateTime;
	public static File File;
	private static ProgressDialog progressDialog;

	/** The activity of the module in front: the BA's own, else its process's activity BA's. */
	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA activityBA = ba.activityBA();
		return activityBA == null ? null : activityBA.activity;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	/**
	 * A moduleClass that is an Intent fails the cast to Class in this stub, unlike B4A's
	 * StartActivity, which also accepts an Intent and starts it.
	 */
	public static void StartActivity(BA ba, Object moduleClass) {
		Activity activity = activityOf(ba);
		if (activity != null) {
			activity.startActivity(new Intent(activity, (Class<?>) moduleClass));
			return;
		}
		Intent intent = new Intent(BA.applicationContext, (Class<?>) moduleClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(intent);
	}

	public static void StartService(BA ba, Object moduleClass) {
		ba.context.startService(new Intent(ba.context, (Class<?>) moduleClass));
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		new AlertDialog.Builder(activityOf(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * Shows the dialog and keeps dispatching the main looper's messages until a button is pressed
	 * or the dialog is dismissed; returns the DialogResponse (the button's DialogInterface value).
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		final Integer[] result = new Integer[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(activityOf(ba)).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				if (result[0] == null)
					result[0] = DialogResponse.CANCEL;
			}
		});
		builder.show();
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (result[0] == null) {
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
		}
		return result[0];
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(activityOf(ba), "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String file) throws Exception {
		InputStream in = dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())
				? BA.applicationContext.getAssets().open(file) : new FileInputStream(new java.io.File(dir, file));
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		return AbsObjectWrapper.ConvertToWrapper(new AbsObjectWrapper<Bitmap>(), bitmap);
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static char Chr(int unicodeValue) {
		return (char) unicodeValue;
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		NumberFormat format = NumberFormat.getInstance(BA.cul);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		return format.format(number);
	}

	public static List ArrayToList(Object[] array) {
		return AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<Object>(Arrays.asList(array)));
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** Ends the process (Robolectric's ShadowProcess only records it). */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
