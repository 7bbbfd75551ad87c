/* Stand-in for B4A's Msgbox: dismiss hides the progress dialog. */
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean closeAll) {
		Common.ProgressDialogHide();
	}
}
