/* Stand-in for B4A's ButtonWrapper: a Button whose click raises eventName_click. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	protected Button newView(Context context) {
		return new Button(context);
	}

	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		// Only click is raised; B4A's Button also raises LongClick, Down and Up.
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				raiseEventFromUI("click");
			}
		});
	}
}
