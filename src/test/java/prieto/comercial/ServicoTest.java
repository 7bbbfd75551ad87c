/*
 * Runs the communication service on Robolectric's main looper and checks, one five-minute tick at
 * a time, when it exports to the server's ExportarDados and what it sends. The service is built
 * from the intent main started for it and given two start commands. Each tick advances the looper
 * five minutes, then waits until no resumable sub of the service is waiting. The first four ticks
 * each break one condition (no user, outside hours, order form loaded, wrong password) and must
 * send nothing. The fifth sends orders, visits and surveys, and a last tick under user type 2
 * sends approvals instead.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service's 5-minute timer exports old orders, visits, surveys, or approvals, by itself, started twice. */
@RunWith(RobolectricTestRunner.class)
public class ServicoTest {
	/** Seller 1 all day, and one with no code, whom the server would let pass. */
	static final String ALL_DAY = "1;senha;00:00;" + LocalTime.MAX + "\n;senha;00:00;" + LocalTime.MAX;

	@Test
	public void exportsOnTimer() throws Exception {
		main m = App.startMain();
		App.startServer(ALL_DAY, "1.0.apk");
		// Credentials for the export; the password is later set wrong to check that a rejected
		// login marks nothing as sent.
		App.sql("UPDATE CONFIGURACOES SET CD_USUARIO = '1', DS_SENHA = 'senha'");
		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		utils._set_parametro(null, "TIPO_USUARIO", "1");
		utils._set_parametro(null, "TEMPO_TRANSMISSAO_PEDIDO", "30");
		App.backToMenu(m);
		Intent intent;
		// Takes started services in start order until the communication service, whose intent is
		// then used to build it.
		do
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!intent.getComponent().getClassName().equals(utilscomunicacaoservico.class.getName()));
		// Start ids 1 and 2 on one instance, as when the service is started twice.
		Robolectric.buildService(utilscomunicacaoservico.class, intent).create().startCommand(0, 1).startCommand(0, 2);

		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
		// Order 10 is 90 minutes old and order 11 only 10, against a TEMPO_TRANSMISSAO_PEDIDO of
		// 30, so only 10 is old enough to send. Its observacao holds &, =, + and % to check that
		// they arrive unchanged.
		App.sql("INSERT INTO PEDIDO (pedidoLocal, onAndroid, dataPedidoLocal, cliente, empresa, operacaoVenda, filial, ies_finalidade, totalPedido, observacao, ordemFornecimento, frete, status, tabelaPreco, condicaoPagto, motivoBloqueio, tipoPedido, idEndereco, dataEmbarque, idCondFat, tipoFrete) "
				+ "VALUES (?, 1, ?, 'C1', '1', 'V', '1', 'R', 100, 'a&b=c+d 5%', '', '', 'A', 'T', 'P', '', '1', '1', '', '1', 'C'), (?, 1, ?, 'C1', '1', 'V', '1', 'R', 50, '', '', '', 'A', 'T', 'P', '', '1', '1', '', '1', 'C')",
				"10", LocalDateTime.now().minusMinutes(90).format(f), "11", LocalDateTime.now().minusMinutes(10).format(f));
		// an old order with a NULL field and one with a short date are skipped, not the others
		App.sql("INSERT INTO PEDIDO (pedidoLocal, onAndroid, dataPedidoLocal) VALUES ('12', 1, ?), ('13', 1, '01/02/2024')", LocalDateTime.now().minusMinutes(90).format(f));
		// The item of order 10 has a NULL quantidadeKG; its prazoVencimento and obs reach the
		// server joined as "Data validade produto: 31/12/2030 - Obs: frio".
		App.sql("INSERT INTO pedido_item (pedidoLocal, sequencia, produto, preco, precoBase, quantidade, quantidadeKG, prazoVencimento, obs) VALUES ('10', '1', 'P7', '5', '5', '2', NULL, '31/12/2030', 'frio')");
		App.sql("INSERT INTO VISITAS (cliente, data, motivo, pedido, latitude, longitude, observacao, enviado) VALUES ('C2', '01/05/2024', 'M', '0', '1', '2', 'fechado', 'N')");
		// Survey data as a JSON array; the export renames CD_MARCA to marca.
		App.sql("INSERT INTO pesquisa_mercado (data, cliente, produto, dados) VALUES ('2024-05-01', 'C3', 'P7', '[{\"CD_MARCA\":\"B9\",\"VALOR\":\"4.5\",\"DATAFAB\":\"01/2024\"}]')");

		// With an empty user the tick sends nothing.
		utils._set_parametro(null, "USUARIO_ACESSO", "");
		tick();
		assertEquals("", App.received("1", "ExportarDados"));

		utils._set_parametro(null, "USUARIO_ACESSO", "1");
		vendedores("1;senha;23:59;00:00");
		// A 23:59 to 00:00 window leaves almost no time of day inside it; the count of subs
		// waiting right after the five minutes must stay under 2 here.
		assertTrue(tick() < 2);
		assertEquals("", App.received("1", "ExportarDados"));

		vendedores(ALL_DAY);
		// While the order form is marked as loaded, the tick sends nothing.
		utils._set_parametro(null, "FORM_PEDIDO_CARREGADO", "S");
		tick();
		assertEquals("", App.received("1", "ExportarDados"));

		utils._set_parametro(null, "FORM_PEDIDO_CARREGADO", "N");
		App.sql("UPDATE CONFIGURACOES SET DS_SENHA = 'errada'");
		tick();
		assertEquals("", App.received("1", "ExportarDados"));
		// With the wrong password nothing is marked as sent: no order has onAndroid 0 and the
		// survey row is still there.
		assertEquals("0", App.one("SELECT COUNT(*) FROM PEDIDO WHERE onAndroid = 0"));
		assertEquals("1", App.one("SELECT COUNT(*) FROM pesquisa_mercado"));

		App.sql("UPDATE CONFIGURACOES SET DS_SENHA = 'senha'");
		// Rows added after the server has the export but before its answer is read must be neither
		// marked nor deleted along with the rows that were sent.
		tick("INSERT INTO VISITAS (cliente, data, motivo, enviado) VALUES ('C4', '02/05/2024', 'M', 'N')", "INSERT INTO pesquisa_mercado (data, cliente) VALUES ('2024-05-02', 'C4')");
		// The JSON escapes slashes as \/, so they are unescaped before the dates are searched for.
		String sent = App.received("1", "ExportarDados").replace("\\/", "/");
		assertTrue(sent, sent.contains("quantidadepedidos=1\n") && sent.contains("\"id_pedido\":\"10\"") && sent.contains("Data validade produto: 31/12/2030 - Obs: frio")
				&& sent.contains("\"observacao\":\"a&b=c+d 5%\""));
		assertFalse(sent, sent.contains("\"id_pedido\":\"11\""));
		assertTrue(sent, sent.contains("\"observacao\":\"fechado\"") && sent.contains("\"marca\":\"B9\"") && sent.contains("\"data\":\"01/05/2024\""));
		// The sent order is marked with onAndroid 0; 11 is too recent, and 12 and 13 are skipped
		// as noted above, so all three stay at 1.
		assertEquals("0", App.one("SELECT onAndroid FROM PEDIDO WHERE pedidoLocal = '10'"));
		assertEquals("11 12 13", App.one("SELECT group_concat(pedidoLocal, ' ') FROM PEDIDO WHERE onAndroid = 1"));
		// The sent visit C2 becomes E while C4, added mid-send, stays N; the sent survey C3 is
		// deleted and C4 is kept.
		assertEquals("C2 E, C4 N", App.one("SELECT group_concat(cliente || ' ' || enviado, ', ') FROM VISITAS"));
		assertEquals("C4", App.one("SELECT group_concat(cliente) FROM pesquisa_mercado"));

		// Type 2, with main brought back to the front, switches the export to approvals.
		utils._set_parametro(null, "TIPO_USUARIO", "2");
		App.backToMenu(m);
		App.sql("INSERT INTO pedido_aprovacao (pedidoLocal, status) VALUES ('20', 'L'), ('21', 'N'), ('22', 'A')");
		// During the send, 22 changes from A to N and 23 is added. 20 (L) and 21 (N) are sent and
		// removed, while 22, read as A before the change, and 23 both stay.
		tick("UPDATE pedido_aprovacao SET status = 'N' WHERE pedidoLocal = '22'", "INSERT INTO pedido_aprovacao (pedidoLocal, status) VALUES ('23', 'L')");
		String all = App.received("1", "ExportarDados");
		// endsWith pins the exact end of everything received: the aprovacao=true flag and each
		// pedido,status pair ended by a semicolon.
		assertTrue(all, all.endsWith("aprovacao=true\ndados=20,L;21,N;\n\n"));
		assertEquals("22N 23L", App.one("SELECT group_concat(pedidoLocal || status, ' ') FROM pedido_aprovacao"));
	}

	/**
	 * Rewrites the seller lines the server reads, so the hours window can change between ticks.
	 */
	private static void vendedores(String lines) throws Exception {
		Files.writeString(new File(App.serverFolder, "vendedores.txt").toPath(), lines);
	}

	/**
	 * Five minutes pass: returns how many ticks then wait for the hours check. With SQL, the user
	 * records it once the server has the export and before its answer is read. Then waits until no
	 * sub of the service waits for a request any more.
	 */
	private static int tick(String... whileSending) throws Exception {
		// Length of what the server has received so far, used to tell when a new export arrives.
		int sent = App.received("1", "ExportarDados").length();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		// Sums the subs still waiting, over all events of the service's process BA, once the five
		// minutes have run.
		int ticks = App.waiting(utilscomunicacaoservico.processBA).values().stream().mapToInt(List::size).sum();
		// A twenty-second wall-clock limit, because the export arrives in real time rather than
		// through looper time.
		long end = System.currentTimeMillis() + 20000;
		// Only when there is SQL to run: idles the looper in 10 ms steps until the received text
		// grows.
		while (whileSending.length > 0 && App.received("1", "ExportarDados").length() == sent) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		for (String sql : whileSending)
			App.sql(sql);
		// Waits until no sub is waiting, so the next tick starts after this one has fully
		// finished.
		App.until(() -> App.noneWaiting(utilscomunicacaoservico.processBA));
		return ticks;
	}
}
