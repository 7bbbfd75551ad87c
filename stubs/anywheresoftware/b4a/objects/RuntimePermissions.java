/* Stand-in for B4A's RuntimePermissions: checks a permission and asks the activity in front for it. */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/**
	 * Raises activity_permissionresult(permission, granted) later on the main thread; when the
	 * permission is missing, the activity's onRequestPermissionsResult raises it instead.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		BA activityBA = ba.activity != null ? ba : ba.activityBA();
		Activity activity = activityBA == null ? null : activityBA.activity;
		boolean granted = ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		if (!granted && activity != null)
			activity.requestPermissions(new String[] {permission}, 1);
		else
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, granted});
	}
}
