/*
 * Working replacement for the air-quality site that Pm25Task reads (the real one cannot be reached
 * from here). It serves /<pinyin> for each city of a readings file, one "pinyin AQI PM2.5" a line,
 * as a page in which each figure stands before its label, and 404 for any other city.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AirQualitySite {

	/** Starts the site on loopback (port 0 picks a free one) and returns it running. */
	public static HttpServer start(Path readings, int port) throws IOException {
		Map<String, String[]> cities = new HashMap<>();
		for (String line : Files.readAllLines(readings, StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 3) {
				cities.put(f[0], new String[] { f[1], f[2] });
			}
		}
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String city = exchange.getRequestURI().getPath().substring(1);
			String[] r = cities.get(city);
			byte[] page = r == null ? new byte[0] : ("<html><body><p>" + city + "</p><p>" + r[0]
					+ "</p><p>AQI</p><p>" + r[1] + "</p><p>PM2.5/1h</p></body></html>")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(r == null ? 404 : 200, r == null ? -1 : page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		return server;
	}
}
