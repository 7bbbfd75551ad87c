/*
 * Checks that main's menu list is rebuilt from USUARIO_ACESSO and TIPO_USUARIO each time main
 * comes back to the front, and that each entry opens its screen. menuFor writes both parameters,
 * brings main to the front and reads the list as text. opens clicks an entry and returns the short
 * class name of the activity it started. One main instance is reused throughout, so each assertion
 * sees the parameters left by the previous menuFor.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

/** The menu by user type, rebuilt on resume, its entries, back and Sair. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * The entries every case ends with, including the closing bracket of List.toString, so each
	 * expectation only prefixes "[" and its own entries.
	 */
	private static final String COMMON = "Conexão, Configuração, Atualiza Versão, Sair]";

	/** Sets the user type as the data load does, and brings main back to the front. */
	private static String menuFor(main m, String usuario, String tipo) throws Exception {
		utils._set_parametro(null, "USUARIO_ACESSO", usuario);
		utils._set_parametro(null, "TIPO_USUARIO", tipo);
		App.backToMenu(m);
		return App.menu(m).toString();
	}

	private static String opens(main m, String entry) {
		App.click(m, entry);
		return App.nextActivity().getComponent().getShortClassName();
	}

	@Test
	public void menuFollowsTheUserTypeAndItsEntriesOpenTheirScreens() throws Exception {
		main m = App.startMain();
		assertEquals("[" + COMMON, App.menu(m).toString());
		assertEquals(".utilsconfiguracao", opens(m, "Configuração"));
		assertEquals(".utilsatualizaversao", opens(m, "Atualiza Versão"));

		// Type 1 with a user adds Clientes, Consultas and Mensagens ahead of the common entries.
		assertEquals("[Clientes, Consultas, Mensagens, " + COMMON, menuFor(m, "7", "1"));
		assertEquals(".menuclienteslista", opens(m, "Clientes"));
		assertEquals(".menuconsultas", opens(m, "Consultas"));
		assertEquals(".consultamensagem", opens(m, "Mensagens"));

		assertEquals("[Aprovar/Negar Pedidos, ConsultaDashBoard, ConsultaResumo, Mensagens, " + COMMON, menuFor(m, "7", "5"));
		assertEquals(".consultaaprovacao", opens(m, "Aprovar/Negar Pedidos"));
		assertEquals(".consultadashboard", opens(m, "ConsultaDashBoard"));
		assertEquals(".consultaresumopedidos", opens(m, "ConsultaResumo"));
		assertEquals("[Mensagens, " + COMMON, menuFor(m, "7", "6"));
		// An empty type still gets Mensagens while a user is set, but with an empty user (next
		// line) only the common entries remain, even for type 1.
		assertEquals("[Mensagens, " + COMMON, menuFor(m, "7", ""));
		assertEquals("[" + COMMON, menuFor(m, "", "1"));

		// back is consumed on the menu
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Runs anything the key handler posted, so a finish queued on the looper would show up in
		// isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(m.isFinishing());

		// Sair
		App.click(m, "Sair");
		// Sair releases the wake lock held since start, leaves starter._vsql uninitialized and
		// kills the process, which Robolectric only records.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(starter._vsql.IsInitialized());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
