package prieto.comercial;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its Android host (outside the default test run): the server
 * stand-in on 127.0.0.1, main started from its launcher intent, the app pointed at the server, and
 * the screen printed after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		main m = App.startMain();
		App.startServer("1;senha;00:00;23:59", "1.0.apk");
		System.out.println("Android " + Build.VERSION.RELEASE + ", " + m.getTitle() + ", server " + App.server.getAddress());
		System.out.println("Menu: " + App.menu(m));
	}
}
