package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the vendor's web services, which cannot be reached here (not the vendor's code). The
 * license server reaches it as its HTTP proxy ({@code -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT},
 * honoured by Play WS), so the code's vendor URLs stay as written; it answers by path, whatever the host:
 * the registration endpoint always refuses, the latest-version file gives {@link #LATEST_VERSION},
 * tickets, usage reports and relay mails are accepted and kept as files in the folder it prints, the
 * relay ping answers 200, anything else 404.
 * <p>
 * Run: {@code java -cp target/classes standin.VendorServices PORT FOLDER}
 */
public final class VendorServices implements HttpHandler {

  /** The version the latest-version file names. */
  public static final String LATEST_VERSION = "3.3.0";

  private static final String REFUSAL = "{\"revalidate\":[{\"message\":"
      + "\"Online activation is not available: this is a stand-in for the vendor's registration service.\"}]}";

  private final File folder;

  private VendorServices(File folder) {
    this.folder = folder;
  }

  /** Starts the stand-in on the port, keeping what it receives in the folder. */
  public static HttpServer start(int port, File folder) throws IOException {
    folder.mkdirs();
    HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
    server.createContext("/", new VendorServices(folder));
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    File folder = new File(args[1]).getAbsoluteFile();
    start(Integer.parseInt(args[0]), folder);
    System.out.println("Vendor services stand-in on port " + args[0] + "; tickets, reports and mails are kept in "
        + folder);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    // Through a proxy the request line holds the whole URL; the path alone picks the answer.
    String path = exchange.getRequestURI().getPath();
    byte[] body = readAll(exchange.getRequestBody());
    if (path.startsWith("/license-server/registration/")) {
      answer(exchange, 400, "application/json; charset=utf8", REFUSAL);
    } else if (path.equals("/license-server/license-server-stable-version.txt")) {
      answer(exchange, 200, "text/plain", LATEST_VERSION + "\n");
    } else if (path.equals("/license-server/tickets/")) {
      keep("ticket-", ".multipart", body);
      answer(exchange, 200, "text/plain", "OK");
    } else if (path.equals("/license-server/reporting/")) {
      keep("report-", ".json", body);
      answer(exchange, 200, "application/json", "{\"status\":1}");
    } else if (path.equals("/license-server/mail/send")) {
      keep("mail-", ".json", body);
      answer(exchange, 200, "text/plain", "OK");
    } else if (path.equals("/license-server/mail/ping")) {
      answer(exchange, 200, "text/plain", "OK");
    } else {
      answer(exchange, 404, "text/plain", "Not a vendor service of this stand-in: " + path);
    }
  }

  private void keep(String prefix, String suffix, byte[] body) throws IOException {
    Files.write(Files.createTempFile(folder.toPath(), prefix, suffix), body);
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      bytes.write(buffer, 0, n);
    }
    return bytes.toByteArray();
  }

  private static void answer(HttpExchange exchange, int status, String contentType, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length);
    OutputStream out = exchange.getResponseBody();
    out.write(bytes);
    out.close();
  }
}
