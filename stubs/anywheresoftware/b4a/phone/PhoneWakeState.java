/* Stand-in for B4A's Phone library PhoneWakeState: keeps the screen or the processor awake. */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class PhoneWakeState {
	private static PowerManager.WakeLock keepAlive;
	private static PowerManager.WakeLock partialLock;

	private static PowerManager.WakeLock newWakeLock(BA ba, int levelAndFlags, String tag) {
		return ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(levelAndFlags, tag);
	}

	/** Keeps the screen on, bright or dim, until ReleaseKeepAlive. */
	@SuppressWarnings("deprecation")
	public static void KeepAlive(BA ba, boolean bright) {
		ReleaseKeepAlive();
		keepAlive = newWakeLock(ba, bright ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
		keepAlive.acquire();
	}

	/** Keeps the processor running until ReleasePartialLock. */
	public static void PartialLock(BA ba) {
		ReleasePartialLock();
		partialLock = newWakeLock(ba, PowerManager.PARTIAL_WAKE_LOCK, "B4A:PartialLock");
		partialLock.acquire();
	}

	public static void ReleaseKeepAlive() {
		if (keepAlive != null && keepAlive.isHeld())
			keepAlive.release();
	}

	public static void ReleasePartialLock() {
		if (partialLock != null && partialLock.isHeld())
			partialLock.release();
	}
}
