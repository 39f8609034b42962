/*
 * Stand-in for the ad-id server that AdIdPoller polls (an ad service is not rebuilt
 * here). On loopback it answers /checkjbsdt.php with {"id": ...}, the id given at its start, when
 * the query's pkn names the given package, and 404 otherwise.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class AdIdServer {

	/** Starts the server on loopback (port 0 picks a free one) and returns it running. */
	public static HttpServer start(String packageName, String id, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/checkjbsdt.php", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			boolean known = query != null
					&& Arrays.asList(query.split("&")).contains("pkn=" + packageName);
			byte[] body = ("{\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (known) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}
}
