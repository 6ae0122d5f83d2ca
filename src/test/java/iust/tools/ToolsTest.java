/*
 * Runs two iust.tools programs through ToolRunner: FileDownloader against a throwaway local HTTP
 * server, and ParallelSearch with no arguments. It checks the saved file, the absence of a file
 * after a failed download, and the printed result.
 */
package iust.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import iust.ToolRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void fileDownloaderSavesTheUrlToTheDestination() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            // Non-ASCII text checks that the saved file keeps the UTF-8 bytes intact. The header
            // length is the byte count, not the character count.
            byte[] body = "\u0633\u0644\u0627\u0645 page".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Path dir = ToolRunner.newDir();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ToolRunner.main(dir, "iust.tools.network.FileDownloader", "saved.html", base + "/page.html");
            assertEquals("\u0633\u0644\u0627\u0645 page", ToolRunner.read(dir, "saved.html"));
            // No context serves this path, so the server answers 404, and the downloader must
            // leave no file behind.
            ToolRunner.main(dir, "iust.tools.network.FileDownloader", "missing.html", base + "/missing.html");
            assertFalse(Files.exists(dir.resolve("missing.html")));
        } finally {
            // Stopping in finally releases the listener even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void parallelSearchPrintsTheShortestPrefixMatch() throws Exception {
        assertEquals("8\n", ToolRunner.main(ToolRunner.newDir(), "iust.tools.data.ParallelSearch"));
    }
}
