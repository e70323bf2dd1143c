/*
 * Stand-in for the comics server (comics.example), which can't be reached here: a small HTTP server
 * on 127.0.0.1 that serves GET /comics/<Category>/<Type>/<n>.jpg from the files of a folder and
 * answers 404 where no file is. It takes requests sent to it as an HTTP proxy (absolute URIs) as
 * well as plain ones, so the JVM's http.proxyHost and http.proxyPort can point the app's unchanged
 * URLs at it.
 */
package comicsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class ComicsServer {

	private final HttpServer server;

	/** Starts serving the comics under {@code folder} on a free port. */
	public ComicsServer(final Path folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/comics/", exchange -> {
			// getPath() drops the scheme and host of a proxy request's absolute URI.
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/comics/".length()));
			if (Files.isRegularFile(file)) {
				exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
				exchange.sendResponseHeaders(200, Files.size(file));
				try (OutputStream body = exchange.getResponseBody()) {
					Files.copy(file, body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
