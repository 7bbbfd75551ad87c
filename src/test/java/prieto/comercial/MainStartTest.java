/*
 * Follows main from its first create through the permission requests, the splash and the database
 * set-up, then raises the create event again on the same database. answer idles the main looper,
 * answers whichever permission main last asked for, and idles again so the next request in the
 * chain becomes visible. The order of the three answers checks that main asks for one permission
 * at a time and goes on whether each is granted or denied. The second half checks that repeating
 * the first-create work keeps the data already there.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** The start, from the splash and the permission chain to the menu and the services. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
	/** Answers the permission that main asks for now, and returns its name. */
	private static String answer(main m, boolean granted) {
		// The request may come from a posted message, so the looper is drained before the last
		// request is read.
		shadowOf(Looper.getMainLooper()).idle();
		String[] asked = shadowOf(m).getLastRequestedPermission().requestedPermissions;
		// Request code 1 with one result per asked permission; 0 is PERMISSION_GRANTED and -1 is
		// PERMISSION_DENIED.
		m.onRequestPermissionsResult(1, asked, new int[] {granted ? 0 : -1});
		shadowOf(Looper.getMainLooper()).idle();
		return asked[0];
	}

	@Test
	public void startAsksPermissionsInTurnPreparesTheDatabaseAndShowsTheMenuAfterTheSplash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		main m = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, answer(m, false));
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, answer(m, true));
		assertEquals(Manifest.permission.READ_PHONE_STATE, answer(m, false));

		// the splash shows until the timer, then the menu of a user not yet configured
		assertTrue(m._vpanel1.getObject().getParent() != null);
		assertEquals(View.GONE, m._listmenu.getObject().getVisibility());
		// Two seconds of looper time let the splash timer fire, which takes panel1 off its parent
		// and shows the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(m._vpanel1.getObject().getParent());
		assertEquals(View.VISIBLE, m._listmenu.getObject().getVisibility());

		// first-create work
		assertEquals("https://server.example/", App.one("SELECT END_ACESSO FROM CONFIGURACOES"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// parametro must be created with a primary key, and the rebuild checked below must keep
		// it.
		assertTrue(App.one("SELECT sql FROM sqlite_master WHERE name = 'parametro'").contains("PRIMARY KEY"));
		assertEquals("1", App.one("SELECT count(*) FROM nfs_par"));
		// Selecting envioAutomatico checks that the column was added to pedido, since SQLite fails
		// the query on an unknown column.
		App.one("SELECT envioAutomatico FROM pedido");
		assertEquals("https://server.example/", utils._get_parametro(null, "ENDERECO_ACESSO"));
		assertEquals("N", utils._get_parametro(null, "FORM_PEDIDO_CARREGADO"));
		assertEquals("-1", utils._get_parametro(null, "FILTRA_STATUS_PED"));
		assertEquals(" b desc, a desc, f desc, produto", utils._get_parametro(null, "ORDEM_CONSULTA_MIX"));
		// Drains the started-service queue in start order, which must be notification,
		// communication and location.
		ArrayList<String> services = new ArrayList<String>();
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			services.add(i.getComponent().getShortClassName());
		assertEquals("[.notificationservice, .utilscomunicacaoservico, .locationservice]", services.toString());

		// the first-create work again on the same database: the upgrades are found done, the
		// parameters survive the parametro rebuild, nfs_par keeps its one row, a set order is kept
		App.sql("UPDATE parametro SET valor = 'produto' WHERE chave = 'ORDEM_CONSULTA_MIX'");
		App.sql("INSERT INTO parametro (chave, valor) VALUES ('TIPO_USUARIO', '2')");
		// All three are granted before the rerun, unlike the first start, where two were denied.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		// Raised on the process BA with allowDuringPause true, so the sub runs even while the
		// activity counts as paused; the final true is the single argument passed to
		// activity_create.
		main.processBA.raiseEvent2(null, true, "activity_create", false, true);
		shadowOf(Looper.getMainLooper()).idle();
		// Still one row: the set-up adds no second nfs_par row to a database that already has one.
		assertEquals("1", App.one("SELECT count(*) FROM nfs_par"));
		assertEquals("produto", utils._get_parametro(null, "ORDEM_CONSULTA_MIX"));
		assertEquals("2", utils._get_parametro(null, "TIPO_USUARIO"));
		assertTrue(App.one("SELECT sql FROM sqlite_master WHERE name = 'parametro'").contains("PRIMARY KEY"));
		assertFalse(m.isFinishing());
		// The rerun starts the services again.
		assertTrue(shadowOf(app).getNextStartedService() != null);
	}
}
