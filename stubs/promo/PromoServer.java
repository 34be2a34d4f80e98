/*
 * Stand-in for the promo host, https://promo.example, which can't be had here: a static HTTPS
 * file server on 127.0.0.1:443 that serves the files of the folder it is given. Its key comes from
 * javax.net.ssl.keyStore (target/promo.p12, which the build makes); hosts points promo.example here.
 * Run: java -Djavax.net.ssl.keyStore=target/promo.p12 -Djavax.net.ssl.keyStorePassword=promopass \
 *        stubs/promo/PromoServer.java FOLDER
 */
package promo;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

public class PromoServer {

    public static HttpsServer start(Path folder) throws Exception {
        Path root = folder.toAbsolutePath().normalize();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Paths.get(args[0]));
        System.out.println("Serving " + args[0] + " as https://promo.example/");
    }
}
