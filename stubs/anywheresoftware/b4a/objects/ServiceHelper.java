/* Stand-in for B4A's ServiceHelper and its StarterHelper: how modules start (no Starter service here). */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	/** The service's own features (foreground and the like) are not used in this app. */
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	/** This app has no Starter service to wait for, so every start goes ahead at once. */
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable runnable) {
			BA.handler.post(runnable);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> cls) {
			context.startService(intent);
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper serviceHelper, BA processBA) {
			return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
		}
	}
}
