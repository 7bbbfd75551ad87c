/*
 * Tests a seller's full Conectar against the local test server. Two orders, a visit, a market
 * survey and a new client are exported; sent rows are then cleared or marked, and a copy of the
 * request goes to external storage. The server's data script reloads the tables, and a newer
 * server version leads to the update screen. answerSim is started before the click so that its
 * posted check can answer the modal "Nova versão" dialog while the click is still running.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A seller's Conectar: export, copy, data load, newer version, and back. */
@RunWith(RobolectricTestRunner.class)
public class ComunicacaoVendedorTest {
	/**
	 * This is the mark each result label is expected to show when its step succeeds.
	 */
	static final String TICK = "\uf00c";

	@Test
	public void sellerSendsReceivesAndUpdates() throws Exception {
		main m = App.startMain();
		// The password holds &, =, +, a space and %, and the later checks pass only if it reaches
		// the server unaltered.
		App.startServer("1;s&n=h+a 5%;00:00;" + LocalTime.MAX, "9.0.apk");
		// The data script served for seller 1 includes a line that is not SQL and a DELETE of
		// parametro. The checks at the end expect the run to go on past them, with USUARIO_ACESSO
		// still 1 and CODIGO_CLIENTE emptied.
		Files.writeString(new File(App.serverFolder, "1.txt").toPath(), "INSERT INTO produto VALUES ('10', 'Arroz');\n"
				+ "DELETE FROM parametro;\nNOT SQL;\nINSERT OR REPLACE INTO parametro VALUES ('CARGA', 'ok');\n");
		App.sql("UPDATE CONFIGURACOES SET CD_USUARIO = '1', DS_SENHA = 's&n=h+a 5%'");
		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		utils._set_parametro(null, "TIPO_USUARIO", "1");
		utils._set_parametro(null, "CODIGO_CLIENTE", "77");
		// configured, the seller comes back to the menu
		App.backToMenu(m);
		App.until(() -> App.menu(m).contains("Clientes"));
		for (String n : new String[] {"1", "2"}) {
			App.sql("INSERT INTO PEDIDO VALUES (?, 1, '01/02/2024 10:20:30', 'C1', 'E', 'OV', 'F', 'I', 12.5, 'a&b=c+d 5%', 'OF', 'FR', 'S',"
					+ " 'TP', 'CP', 'MB', 'T', 'IE', 'DE', 'CF', 'TF', 'N')", n);
			App.sql("INSERT INTO pedido_item VALUES (?, '1', 'P' || ?, '2.5', '3', '5', NULL, '', 'ob', NULL, '1-Normal')", n, n);
		}
		App.sql("INSERT INTO VISITAS VALUES ('C2', '02/02/2024', 'M', '1', '-23.5', '-46.6', 'vis', 'N')");
		App.sql("INSERT INTO pesquisa_mercado VALUES ('2024-02-03', 'C3', 'P1', '[{\"CD_MARCA\":\"7\",\"VALOR\":\"1.5\",\"DATAFAB\":\"01/2024\"}]')");
		App.sql("INSERT INTO cliente_novo (nome) VALUES ('Loja Nova')");
		App.sql("INSERT INTO produto VALUES ('9', 'Velho')");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		utilscomunicacao2 a = App.openConexao(m);
		assertEquals("Conexão de dados", a.getTitle());
		assertEquals("2 Pedido(s) a enviar", a._vlabelpedido.getObject().getText().toString());
		assertEquals("1 Visita(s) a enviar", a._vlabelvisita.getObject().getText().toString());
		assertEquals("1 Pesquisa(s) a enviar", a._vlabelpesquisa.getObject().getText().toString());
		// The back key is expected to be ignored here, so the screen stays open.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.until(() -> true);
		assertFalse(a.isFinishing());

		answerSim();
		a._vbtconecta.getObject().performClick();
		App.until(() -> "Comunicação Encerrada...".equals(ShadowToast.getTextOfLatestToast()));

		String dados = App.received("1", "ExportarDados");
		// The export must carry order 2, its item, the raw observation text and the visit's
		// latitude. It must also carry the survey's brand and its date turned from 2024-02-03 into
		// 03/02/2024, with the slashes JSON-escaped.
		assertTrue(dados, dados.contains("quantidadepedidos=2\n") && dados.contains("\"id_pedido\":\"2\"") && dados.contains("\"produto\":\"P1\"")
				&& dados.contains("\"situacao\":\"1\"") && dados.contains("\"observacao\":\"a&b=c+d 5%\"")
				&& dados.contains("\"latitude\":\"-23.5\"") && dados.contains("\"marca\":\"7\"") && dados.contains("\"data\":\"03\\/02\\/2024\""));
		assertTrue(App.received("1", "ExportarClientes").contains("\"nome\":\"Loja Nova\""));
		// Sent orders get onAndroid 0, the visit is marked 'E', and the survey and new-client rows
		// are deleted.
		assertEquals("0", App.one("SELECT COUNT(*) FROM PEDIDO WHERE onAndroid <> 0"));
		assertEquals("E", App.one("SELECT enviado FROM VISITAS"));
		assertEquals("0", App.one("SELECT (SELECT COUNT(*) FROM pesquisa_mercado) + (SELECT COUNT(*) FROM cliente_novo)"));
		String[] copias = new File(Environment.getExternalStorageDirectory(), "PEDIDOS_ENVIADOS").list();
		assertEquals(1, copias.length);
		String copia = Files.readString(new File(Environment.getExternalStorageDirectory(), "PEDIDOS_ENVIADOS/" + copias[0]).toPath());
		// The saved copy holds the request URL with URL-encoded JSON ('%5B%7B' is '[{') and no
		// senha parameter.
		assertTrue(copia, copia.contains("Android.ExportarDados?vendedor=1&versao=1.0&quantidadepedidos=2&dados=%5B%7B") && !copia.contains("senha"));
		assertEquals(TICK + TICK + TICK + TICK, "" + a._vlabelpedidores.getObject().getText() + a._vlabelvisitares.getObject().getText()
				+ a._vlabelpesquisares.getObject().getText() + a._vlabelreceberres.getObject().getText());

		// Only the script's row remains in produto, and the earlier '9 Velho' row is gone.
		assertEquals("10 Arroz", App.one("SELECT group_concat(id || ' ' || descricao) FROM produto"));
		assertEquals("1/ok/", utils._get_parametro(null, "USUARIO_ACESSO") + "/" + utils._get_parametro(null, "CARGA") + "/"
				+ utils._get_parametro(null, "CODIGO_CLIENTE"));
		assertTrue(Long.parseLong(App.one("SELECT ULTIMA_DATA FROM CONFIGURACOES")) > 0);

		// Answering Sim is expected to start utilsatualizaversao and finish this screen.
		assertEquals(utilsatualizaversao.class.getName(), App.nextActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	/** Presses Sim on the new version's modal dialog: a background thread posts the check until it is done. */
	private static void answerSim() {
		Handler handler = new Handler(Looper.getMainLooper());
		Semaphore checked = new Semaphore(0);
		boolean[] done = new boolean[1];
		// Each pass posts one check to the main looper and waits on the semaphore until that check
		// has run, so at most one check is queued at a time. The loop ends once the positive
		// button has been clicked.
		Thread t = new Thread(() -> {
			while (!done[0]) {
				handler.post(() -> {
					AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
					if (d != null && d.isShowing() && "Nova versão".equals(shadowOf(d).getTitle().toString())) {
						d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
						done[0] = true;
					}
					checked.release();
				});
				checked.acquireUninterruptibly();
			}
		});
		// It is a daemon so it cannot keep the JVM alive if the dialog never appears.
		t.setDaemon(true);
		t.start();
	}
}
