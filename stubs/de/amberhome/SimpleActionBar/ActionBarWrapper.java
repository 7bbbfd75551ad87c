/* Stand-in for the SimpleActionBar library's ActionBarWrapper (de.amberhome.SimpleActionBar). */
package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ActionBarWrapper extends ViewWrapper<ActionBar> {
	protected ActionBar newView(Context context) {
		return new ActionBar(context);
	}

	public void setTitle(CharSequence title) {
		getObject().title.setText(title);
	}

	/** The width of the action button, in pixels. */
	public void setActionWidth(int width) {
		getObject().home.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/** Shows the icon at the start of the bar; a click raises eventName_itemclicked(id). */
	public void AddHomeAction(final int id, Drawable icon) {
		getObject().home.setImageDrawable(icon);
		getObject().home.setVisibility(View.VISIBLE);
		getObject().home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				raiseEventFromUI("itemclicked", id);
			}
		});
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}
}
