// Stand-in for the newspapers' web servers (and the rate dialog's image host), which can't be
// reached from here. It is an HTTP proxy on 127.0.0.1 that answers every request itself from a
// folder of sample sites: http://HOST/PATH?QUERY is served from ROOT/HOST/PATH, where a PATH that
// is empty or ends in "/" gets "index.html" appended, and a QUERY is appended as "@" + QUERY with
// every character outside [A-Za-z0-9._=-] turned into "_". A missing file is a 404. A CONNECT to
// port 443 is answered with TLS under the certificate in newsserver.p12 (password "changeit"),
// and the requests inside it are served the same way.
//
// Usage: java stubs/server/NewsServer.java PORT ROOT
// The app's JVM reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
// -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT
// -Djavax.net.ssl.trustStore=stubs/server/newsserver.p12 -Djavax.net.ssl.trustStorePassword=changeit
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class NewsServer {
    private final File root;
    private final SSLContext tls;

    NewsServer(File root, SSLContext tls) {
        this.root = root;
        this.tls = tls;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File root = new File(args[1]);
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File here = new File(NewsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File store = new File(here.isDirectory() ? here : here.getParentFile(), "newsserver.p12");
        if (!store.isFile()) {
            store = new File("stubs/server/newsserver.p12");
        }
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        NewsServer server = new NewsServer(root, tls);
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("NewsServer on 127.0.0.1:" + port + " serving " + root.getAbsolutePath());
            while (true) {
                final Socket socket = listener.accept();
                new Thread(() -> server.handle(socket)).start();
            }
        }
    }

    void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] request = readHead(in);
            if (request == null) {
                return;
            }
            // An HTTP proxy answering CONNECT would relay raw bytes to the named host; here the
            // tunnel ends in this process, which takes the TLS handshake itself with the local key
            // on any port named, and serves the decrypted requests from ROOT under the host part
            // of the CONNECT target.
            if (request[0].equals("CONNECT")) {
                String host = request[1].substring(0, request[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                // Passing the buffered stream hands over any handshake bytes it has already read
                // ahead.
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, in, true);
                ssl.setUseClientMode(false);
                try (SSLSocket inner = ssl) {
                    serveRequests(new BufferedInputStream(inner.getInputStream()), inner.getOutputStream(), host);
                }
            } else {
                serve(request, s.getOutputStream(), null);
                serveRequests(in, s.getOutputStream(), null);
            }
        } catch (IOException e) {
            // The client went away; nothing to answer.
        }
    }

    private void serveRequests(InputStream in, OutputStream out, String host) throws IOException {
        String[] request;
        while ((request = readHead(in)) != null) {
            serve(request, out, host);
        }
    }

    /** Reads a request line and its headers; returns {method, target, host header} or null at the end. */
    private static String[] readHead(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        String hostHeader = null;
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            if (header.toLowerCase().startsWith("host:")) {
                hostHeader = header.substring(5).trim();
            }
        }
        return new String[] {parts[0], parts.length > 1 ? parts[1] : "/", hostHeader};
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }

    private void serve(String[] request, OutputStream out, String tlsHost) throws IOException {
        URI uri = URI.create(request[1]);
        String host = uri.getHost() != null ? uri.getHost() : tlsHost != null ? tlsHost : request[2];
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        File file = fileFor(root, host, uri.getRawPath(), uri.getRawQuery());
        byte[] body;
        String status;
        if (file != null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            status = "200 OK";
        } else {
            body = ("no sample file for " + request[1]).getBytes(StandardCharsets.UTF_8);
            status = "404 Not Found";
        }
        // Unlike the origin sites, every reply, 404 included, carries only these two headers, with
        // the type guessed from the sample file's name, and the connection stays open for the next
        // request.
        String head = "HTTP/1.1 " + status + "\r\nContent-Type: " + contentType(file) + "\r\nContent-Length: "
                + body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!request[0].equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    static File fileFor(File root, String host, String path, String query) {
        if (host == null) {
            return null;
        }
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        if (path.endsWith("/")) {
            path += "index.html";
        }
        if (path.contains("..")) {
            return null;
        }
        String name = path;
        if (query != null) {
            name += "@" + query.replaceAll("[^A-Za-z0-9._=-]", "_");
        }
        return new File(new File(root, host), name);
    }

    private static String contentType(File file) {
        String name = file == null ? "" : file.getName().toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".xml") || name.endsWith(".rss")) {
            return "text/xml; charset=utf-8";
        }
        return "text/html; charset=utf-8";
    }
}
