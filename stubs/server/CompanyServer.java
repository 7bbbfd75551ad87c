// Stand-in for the company server that the app syncs with (EXT.ValidarHorario and the Android.* endpoints).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompanyServer {

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, folder);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	static void handle(HttpExchange exchange, File folder) throws IOException {
		String endpoint = exchange.getRequestURI().getPath().substring(1);
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> fields = form(query != null ? query : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String[] seller = seller(folder, fields.get("vendedor"));
		boolean authorised = seller != null && seller[1].equals(fields.get("senha"));
		switch (endpoint) {
		case "EXT.ValidarHorario": {
			LocalTime now = LocalTime.now();
			boolean inside = seller != null && !now.isBefore(LocalTime.parse(seller[2])) && !now.isAfter(LocalTime.parse(seller[3]));
			reply(exchange, 200, String.valueOf(inside).getBytes(StandardCharsets.UTF_8));
			break;
		}
		case "Android.ExportarDados":
		case "Android.ExportarClientes": {
			if (!authorised) {
				reply(exchange, 403, "Vendedor ou senha invalidos".getBytes(StandardCharsets.UTF_8));
				break;
			}
			StringBuilder block = new StringBuilder();
			fields.remove("senha");
			fields.forEach((name, value) -> block.append(name).append('=').append(value).append('\n'));
			File kept = new File(folder, "recebido-" + seller[0] + "-" + endpoint.substring("Android.".length()) + ".txt");
			Files.writeString(kept.toPath(), block.append('\n'), StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			reply(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			break;
		}
		case "Android.ImportarDados": {
			File load = new File(folder, fields.get("vendedor") + ".txt");
			if (!authorised) {
				reply(exchange, 403, "Vendedor ou senha invalidos".getBytes(StandardCharsets.UTF_8));
			} else if (!load.exists()) {
				reply(exchange, 404, "Sem carga".getBytes(StandardCharsets.UTF_8));
			} else {
				ByteArrayOutputStream zip = new ByteArrayOutputStream();
				try (ZipOutputStream out = new ZipOutputStream(zip)) {
					out.putNextEntry(new ZipEntry(load.getName()));
					out.write(Files.readAllBytes(load.toPath()));
				}
				exchange.getResponseHeaders().set("Content-Type", "application/zip");
				reply(exchange, 200, zip.toByteArray());
			}
			break;
		}
		case "Android.VerificarVersao":
			reply(exchange, 200, Files.readString(new File(folder, "versao.txt").toPath()).trim().getBytes(StandardCharsets.UTF_8));
			break;
		default:
			reply(exchange, 404, "Desconhecido".getBytes(StandardCharsets.UTF_8));
		}
	}

	// code;password;HH:mm;HH:mm from vendedores.txt, or null for an unknown seller
	static String[] seller(File folder, String code) throws IOException {
		for (String line : Files.readAllLines(new File(folder, "vendedores.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split(";");
			if (parts.length == 4 && parts[0].equals(code))
				return parts;
		}
		return null;
	}

	// a query or a URL-encoded form body; the app sends '%' in a value as <perc>
	static Map<String, String> form(String text) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String part : text.split("&")) {
			int equals = part.indexOf('=');
			if (equals > 0)
				fields.put(URLDecoder.decode(part.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(equals + 1), StandardCharsets.UTF_8).replace("<perc>", "%"));
		}
		return fields;
	}

	static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
	}
}
