package prieto.comercial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListAdapter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.sun.net.httpserver.HttpServer;

import server.CompanyServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/** What the tests share: the app started as its launcher starts it, and the server stand-in. */
class App {
	static File serverFolder;
	static HttpServer server;

	/** Starts main, on a device with Wi-Fi on and its permissions granted, and lets the splash pass. */
	static main startMain() {
		Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "wifi_on", 1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		main m = Robolectric.buildActivity(main.class).setup().get();
		until(() -> m._listmenu != null && m._listmenu.IsInitialized());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		return m;
	}

	/** Runs the main looper until the condition holds (the requests run on other threads). */
	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static ArrayList<Object> menu(main m) {
		ListAdapter adapter = m._listmenu.getObject().getAdapter();
		ArrayList<Object> values = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++)
			values.add(adapter.getItem(i));
		return values;
	}

	static void click(main m, String value) {
		m._listmenu.getObject().performItemClick(null, menu(m).indexOf(value), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Main paused and resumed, as when the user comes back to the menu: the menu is rebuilt. */
	static void backToMenu(main m) {
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(m);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(m);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Menu Conexão, and the "Conexão de dados" screen that it starts, built from its intent. */
	static utilscomunicacao2 openConexao(main m) {
		click(m, "Conexão");
		Intent[] next = new Intent[1];
		until(() -> (next[0] = nextActivity()) != null);
		utilscomunicacao2 a = Robolectric.buildActivity(utilscomunicacao2.class, next[0]).setup().get();
		until(() -> a._vbtconecta.IsInitialized());
		return a;
	}

	static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	static void sql(String command, Object... args) throws Exception {
		starter._vsql.ExecNonQuery2(command, Common.ArrayToList(args));
	}

	static String one(String query) {
		return starter._vsql.ExecQuerySingleResult(query);
	}

	/**
	 * Starts the server stand-in on 127.0.0.1 with the given sellers and version, and points the
	 * app at it: CONFIGURACOES.END_ACESSO and parametro ENDERECO_ACESSO, after main's first create.
	 */
	static void startServer(String vendedores, String versao) throws Exception {
		serverFolder = Files.createTempDirectory("server").toFile();
		Files.write(new File(serverFolder, "vendedores.txt").toPath(), vendedores.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(serverFolder, "versao.txt").toPath(), versao.getBytes(StandardCharsets.UTF_8));
		server = CompanyServer.start(0, serverFolder);
		String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		sql("UPDATE CONFIGURACOES SET END_ACESSO = ?", address);
		utils._set_parametro(null, "ENDERECO_ACESSO", address);
	}

	static String received(String vendedor, String endpoint) throws Exception {
		File f = new File(serverFolder, "recebido-" + vendedor + "-" + endpoint + ".txt");
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** The subs of a module that wait for an event (a request's jobdone), by event. */
	static Map<?, ArrayList<?>> waiting(BA ba) {
		try {
			Field field = BA.SharedProcessBA.class.getDeclaredField("waitFor");
			field.setAccessible(true);
			return (Map<?, ArrayList<?>>) field.get(ba.sharedProcessBA);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static boolean noneWaiting(BA ba) {
		return waiting(ba).values().stream().allMatch(ArrayList::isEmpty);
	}
}
