/*
 * Tests a manager (TIPO_USUARIO 3) pressing Conectar twice against the local test server. The
 * first run sends the approval rows whose status is not 'A' and removes them. The second run finds
 * nothing to send and leaves the server's received ExportarDados file as it was.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A manager's Conectar sends the approvals, then finds none. */
@RunWith(RobolectricTestRunner.class)
public class ComunicacaoGerenteTest {
	@Test
	public void managerSendsApprovals() throws Exception {
		main m = App.startMain();
		App.startServer("1;senha;00:00;" + LocalTime.MAX, "1.0.apk");
		App.sql("UPDATE CONFIGURACOES SET CD_USUARIO = '1', DS_SENHA = 'senha'");
		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		utils._set_parametro(null, "TIPO_USUARIO", "3");
		// configured, the user comes back to the menu
		App.backToMenu(m);
		App.until(() -> App.menu(m).contains("Aprovar/Negar Pedidos"));
		// Of the three rows, L and N are expected to be counted and sent, and A to stay behind;
		// hence "2 Pedido(s) a enviar".
		App.sql("INSERT INTO pedido_aprovacao (pedidoLocal, status) VALUES ('101', 'L'), ('102', 'N'), ('103', 'A')");

		utilscomunicacao2 a = App.openConexao(m);
		assertEquals("2 Pedido(s) a enviar", a._vlabelpedido.getObject().getText().toString());
		a._vbtconecta.getObject().performClick();
		App.until(() -> a._acb.getEnabled() && "Comunicação Encerrada...".equals(ShadowToast.getTextOfLatestToast()));
		String dados = App.received("1", "ExportarDados");
		// Expected body lines: aprovacao=true, then dados with each sent row as
		// pedidoLocal,status, each followed by a semicolon.
		assertTrue(dados, dados.contains("aprovacao=true\ndados=101,L;102,N;\n"));
		assertEquals("103", App.one("SELECT group_concat(pedidoLocal) FROM pedido_aprovacao"));

		a._acb.getObject().getChildAt(0).performClick();
		App.until(a::isFinishing);
		utilscomunicacao2 b = App.openConexao(m);
		b._vbtconecta.getObject().performClick();
		App.until(() -> ShadowToast.showedToast("Nenhum pedido a ser enviado."));
		App.until(() -> b._acb.getEnabled());
		// The ExportarDados file is unchanged from the first run.
		assertEquals(dados, App.received("1", "ExportarDados"));
	}
}
