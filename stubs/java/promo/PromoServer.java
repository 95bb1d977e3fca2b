// Stands in for the cross-promotion server at https://apps.example, which can't be reached here: a
// static HTTPS file server on 127.0.0.1:443 serving stubs/promo/www (the JSON list and its icons)
// with the key store the build makes (-Dpromo.keystore, password promostub). Tests and the start
// command call start(); -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore lead the app here.
package promo;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PromoServer {

	/**
	 * Starts the server once per JVM; later calls return at once. A system property marks it as
	 * started, since each Robolectric sandbox loads its own copy of this class.
	 */
	public static synchronized void start() throws Exception {
		if (Boolean.getBoolean("promo.started")) {
			return;
		}
		char[] password = "promostub".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("promo.keystore"))) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		final Path root = Paths.get("stubs/promo/www").toAbsolutePath().normalize();
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.getResponseHeaders().set("Content-Type",
						file.toString().endsWith(".json") ? "application/json" : "image/png");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("promo.started", "true");
	}
}
