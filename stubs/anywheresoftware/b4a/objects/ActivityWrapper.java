/* Stand-in for B4A's ActivityWrapper: an activity's BALayout, with its title and finish. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(ba.vg);
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	@SuppressWarnings("deprecation")
	public void setTitleColor(int color) {
		ba.activity.setTitleColor(color);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
