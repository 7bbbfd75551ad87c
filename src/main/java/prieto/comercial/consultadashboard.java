// A screen of the app that this code only opens; its own content is not part of this code.
package prieto.comercial;

public class consultadashboard extends android.app.Activity {
	public static consultadashboard mostCurrent;

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}

	public static Class<?> getObject() {
		return consultadashboard.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
