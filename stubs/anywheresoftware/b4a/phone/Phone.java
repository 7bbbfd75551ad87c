/* Stand-in for B4A's Phone library (anywheresoftware.b4a.phone.Phone): the data connection and settings. */
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	/** The cellular data state: CONNECTED, CONNECTING, DISCONNECTED, SUSPENDED or UNKNOWN. */
	public static String GetDataState() {
		TelephonyManager telephony = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (telephony.getDataState()) {
			case TelephonyManager.DATA_CONNECTED:
				return "CONNECTED";
			case TelephonyManager.DATA_CONNECTING:
				return "CONNECTING";
			case TelephonyManager.DATA_DISCONNECTED:
				return "DISCONNECTED";
			case TelephonyManager.DATA_SUSPENDED:
				return "SUSPENDED";
			default:
				return "UNKNOWN";
		}
	}

	/** A global setting, else a system one; "" when unset. */
	public static String GetSettings(String name) {
		ContentResolver resolver = BA.applicationContext.getContentResolver();
		String value = Settings.Global.getString(resolver, name);
		if (value == null)
			value = Settings.System.getString(resolver, name);
		return value == null ? "" : value;
	}
}
