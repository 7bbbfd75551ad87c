/*
 * Runs one Robolectric test through three Conectar attempts on the Conexão de dados screen, each
 * opened fresh from main's menu against the local test server. The attempts are: with no user set
 * in CONFIGURACOES, with a wrong password, and with an order row whose other fields are NULL. Each
 * step checks the dialog, toast and result labels, and which rows stay unsent.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Conectar without configuration, with a wrong password, then with an order that can't be read, and the home action. */
@RunWith(RobolectricTestRunner.class)
public class ComunicacaoFalhaTest {
	/**
	 * These are the marks the result labels are expected to show, one per step of a Conectar run.
	 */
	static final String TICK = "\uf00c", CROSS = "\uf057";

	@Test
	public void unconfiguredThenRefused() throws Exception {
		main m = App.startMain();
		App.startServer("1;senha;00:00;" + LocalTime.MAX, "1.0.apk");
		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		utils._set_parametro(null, "TIPO_USUARIO", "1");
		// the user comes back to the menu
		App.backToMenu(m);
		App.until(() -> App.menu(m).contains("Clientes"));

		utilscomunicacao2 a = App.openConexao(m);
		// With CD_USUARIO still unset, the screen is expected to finish, show the configuration
		// message and start utilsconfiguracao.
		a._vbtconecta.getObject().performClick();
		App.until(a::isFinishing);
		assertEquals("É necessário efetuar a configuração antes de conectar.", App.dialogMessage());
		assertEquals(utilsconfiguracao.class.getName(), App.nextActivity().getComponent().getClassName());

		App.sql("UPDATE CONFIGURACOES SET CD_USUARIO = '1', DS_SENHA = 'errada'");
		App.sql("INSERT INTO VISITAS VALUES ('C2', '02/02/2024', 'M', '1', '-23.5', '-46.6', 'vis', 'N')");
		App.sql("INSERT INTO cliente_novo (nome) VALUES ('Loja Nova')");
		utilscomunicacao2 b = App.openConexao(m);
		b._vbtconecta.getObject().performClick();
		App.until(() -> !b._acb.getEnabled());
		// The first action-bar child is clicked while the bar is disabled during communication,
		// and it must not close the screen.
		b._acb.getObject().getChildAt(0).performClick();
		App.until(() -> true);
		assertFalse(b.isFinishing());
		App.until(() -> "Comunicação Encerrada...".equals(ShadowToast.getTextOfLatestToast()) && b._acb.getEnabled());
		// After the refused login, the visit is still 'N' and the new-client row is still there.
		assertEquals("N 1", App.one("SELECT enviado || ' ' || (SELECT COUNT(*) FROM cliente_novo) FROM VISITAS"));
		assertEquals("Erro recebimento arquivo de dados....", b._vlabelreceber.getObject().getText().toString());
		// Expects CROSS for orders, visits, survey and receiving, while the version label still
		// shows TICK.
		assertEquals(CROSS + CROSS + CROSS + CROSS + TICK, "" + b._vlabelpedidores.getObject().getText() + b._vlabelvisitares.getObject().getText()
				+ b._vlabelpesquisares.getObject().getText() + b._vlabelreceberres.getObject().getText() + b._vlabelversaores.getObject().getText());
		assertFalse(b.isFinishing());
		b._acb.getObject().getChildAt(0).performClick();
		App.until(b::isFinishing);

		// an order with a NULL field: the screen says so, closes and sends nothing, so nothing is marked sent
		App.sql("UPDATE CONFIGURACOES SET DS_SENHA = 'senha'");
		App.sql("INSERT INTO PEDIDO (pedidoLocal, onAndroid) VALUES ('5', 1)");
		utilscomunicacao2 c = App.openConexao(m);
		c._vbtconecta.getObject().performClick();
		// Waits until no sub of utilscomunicacao2 waits on a request's jobdone, so the checks run
		// after every request has ended.
		App.until(() -> App.noneWaiting(utilscomunicacao2.processBA));
		assertEquals("Erro na geração do arquivo de envio de pedidos...", App.dialogMessage());
		assertTrue(c.isFinishing());
		assertEquals("1 N", App.one("SELECT (SELECT onAndroid FROM PEDIDO) || ' ' || enviado FROM VISITAS"));
	}
}
