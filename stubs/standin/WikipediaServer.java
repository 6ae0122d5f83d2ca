/*
 * Stand-in for fa.wikipedia.org, which is not reachable here: a small HTTP server on 127.0.0.1 that
 * serves the pages stored in a folder by their /wiki/ path, percent-decoded, and answers 404 to
 * any other path. The crawler reaches it as its HTTP proxy, with no change to its code:
 *   java -cp nlppack-1.0.jar standin.WikipediaServer PORT FOLDER
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT -cp ... ir.ac.telrario.wikipedia.NameDownloader
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WikipediaServer {

    private final HttpServer server;

    public WikipediaServer(int port, Path pages) throws IOException {
        final Path folder = pages.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // A proxied request names the whole URL; its path comes back percent-decoded.
            String path = exchange.getRequestURI().getPath();
            Path page = path != null && path.startsWith("/wiki/")
                    ? folder.resolve(path.substring("/wiki/".length())).normalize() : null;
            int status = 404;
            byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
            if (page != null && page.startsWith(folder) && Files.isRegularFile(page)) {
                status = 200;
                body = Files.readAllBytes(page);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.out.println("usage: PORT FOLDER");
            return;
        }
        WikipediaServer server = new WikipediaServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("serving " + args[1] + " on 127.0.0.1:" + server.getPort());
    }
}
