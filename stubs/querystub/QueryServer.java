// Stand-in for the parcel query server that JsonParser calls, which can't be reached from here.
// It serves GET /apione?show=0&nu=..&com=.. and GET /api?id=..&nu=..&com=.. on a loopback port and
// answers from shipments.txt beside this file: a known order gives status 1, its state and its
// steps in data; an unknown one gives status 0 with a message.
package querystub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QueryServer {
	private final Map<String, String[]> shipments = new HashMap<>();
	private final HttpServer server;

	/** Loads the shipments file (carrier, order, state, then "time|text" steps, tab-separated). */
	public QueryServer(Path shipmentsFile) throws IOException {
		List<String> lines = Files.readAllLines(shipmentsFile, StandardCharsets.UTF_8);
		for (String line : lines) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\t");
			shipments.put(fields[0] + "/" + fields[1], fields);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/apione", exchange -> answer(exchange, false));
		server.createContext("/api", exchange -> answer(exchange, true));
		server.start();
	}

	/** Starts on a free loopback port with the shipments file of this folder. */
	public static QueryServer start() throws IOException {
		return new QueryServer(Paths.get("stubs", "querystub", "shipments.txt"));
	}

	/** The base address that JsonParser's setting takes. */
	public String baseAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean keyed) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String body;
		String[] shipment = shipments.get(query.get("com") + "/" + query.get("nu"));
		if (!exchange.getRequestURI().getPath().equals(exchange.getHttpContext().getPath())) {
			body = null;
		} else if (keyed && query.getOrDefault("id", "").isEmpty()) {
			body = failure("缺少身份授权id");
		} else if (shipment == null) {
			body = failure("查询无结果，请检查单号和快递公司是否正确");
		} else {
			StringBuilder data = new StringBuilder();
			for (int i = 3; i < shipment.length; i++) {
				String[] step = shipment[i].split("\\|", 2);
				data.append(i > 3 ? "," : "").append("{\"time\":").append(quote(step[0]))
						.append(",\"context\":").append(quote(step[1])).append('}');
			}
			body = "{\"message\":\"ok\",\"status\":1,\"state\":" + Integer.parseInt(shipment[2])
					+ ",\"data\":[" + data + "]}";
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String failure(String message) {
		return "{\"message\":" + quote(message) + ",\"status\":0,\"state\":0,\"data\":[]}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
