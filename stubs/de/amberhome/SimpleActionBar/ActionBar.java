/* Stand-in for the SimpleActionBar library's ActionBar view (de.amberhome.SimpleActionBar): a home action and a title in a row. */
package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
	final ImageView home;
	final TextView title;

	public ActionBar(Context context) {
		super(context);
		home = new ImageView(context);
		home.setVisibility(GONE);
		addView(home, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER_VERTICAL);
		addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	/** Disabling the bar disables its home action too. */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		home.setEnabled(enabled);
	}
}
