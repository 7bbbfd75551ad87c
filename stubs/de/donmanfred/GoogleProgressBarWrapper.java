/* Stand-in for the GoogleProgressBar library (de.donmanfred.GoogleProgressBarWrapper): an indeterminate progress view. */
package de.donmanfred;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class GoogleProgressBarWrapper extends ViewWrapper<ProgressBar> {
	protected ProgressBar newView(Context context) {
		return new ProgressBar(context);
	}

	/** An indeterminate progress view tinted with the first colour; type is not used. */
	public void Initialize(BA ba, String eventName, int type, int[] colors) {
		Initialize(ba, eventName);
		getObject().setIndeterminate(true);
		getObject().setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
	}
}
