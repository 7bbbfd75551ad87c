// A service of the app that this code only starts; its own content is not part of this code.
package prieto.comercial;

public class notificationservice extends android.app.Service {
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static Class<?> getObject() {
		return notificationservice.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
