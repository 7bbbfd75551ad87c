/* Stand-in for B4A's IntentWrapper: an Intent, as a service's start sub receives it. */
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
