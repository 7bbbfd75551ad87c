/*
 * Drives the menu's Conexão entry through five cases in one test, in an order that matters because
 * each case leaves state the next relies on. With no active network it shows a dialog and opens no
 * screen. With the network back but no USUARIO_ACESSO it opens the configuration screen, and with
 * a user set it opens the communication screen. With seller 1's window an hour ahead it shows the
 * out-of-hours toast, and with the server stopped it shows the connection-failure dialog.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The menu's Conexão: network, user, the server's hours and the server's failure. */
@RunWith(RobolectricTestRunner.class)
public class ConexaoTest {
	@Test
	public void conexaoChecksNetworkUserAndHours() throws Exception {
		main m = App.startMain();
		// Seller 1's window runs from 00:00 to LocalTime.MAX, which is 23:59:59.999999999, so
		// every time of day passes the hours check in the early cases.
		App.startServer("1;senha;00:00;" + LocalTime.MAX, "1.0.apk");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the second click can put back the same network after it was cleared.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		App.click(m, "Conexão");
		assertEquals("Aparelho sem conexão de internet", App.dialogMessage());
		assertNull(App.nextActivity());

		shadowOf(cm).setActiveNetworkInfo(network);
		App.click(m, "Conexão");
		assertEquals("Usuario não cadastrado....", App.dialogMessage());
		assertEquals(utilsconfiguracao.class.getName(), App.nextActivity().getComponent().getClassName());

		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		App.click(m, "Conexão");
		Intent[] next = new Intent[1];
		// Polled with App.until because the screen may not have been started by the time click
		// returns; the one-element array carries the found intent out of the lambda.
		App.until(() -> (next[0] = App.nextActivity()) != null);
		assertEquals(utilscomunicacao2.class.getName(), next[0].getComponent().getClassName());

		LocalTime now = LocalTime.now();
		// Rewriting vendedores.txt in the server folder moves seller 1's window with no restart,
		// e.g. at 10:00 it becomes 11:00 to 12:00, so now falls outside it.
		Files.writeString(new File(App.serverFolder, "vendedores.txt").toPath(), "1;senha;" + now.plusHours(1) + ";" + now.plusHours(2));
		App.click(m, "Conexão");
		App.until(() -> "Fora do horario limite para comunicação".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(App.nextActivity());

		// With the server stopped, the connection itself fails, so the retry dialog appears
		// instead of the hours toast.
		App.server.stop(0);
		App.click(m, "Conexão");
		App.until(() -> "Problema ao tentar conectar com o servidor, por favor tente novamente.".equals(App.dialogMessage()));
		assertNull(App.nextActivity());
	}
}
