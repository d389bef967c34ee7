// Stand-in backend (not the real servers): a small HTTP server that the app reaches as its proxy.
// The JVM's proxy settings (useAsProxy) send every request for the app's hosts here: plain HTTP as
// absolute-URI requests, HTTPS through CONNECT to a TLS endpoint whose certificate this server makes
// with the JDK's keytool and names as the JVM's trust store. Each host is answered by a Handler.
package standin;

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
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Accepts connections on loopback and serves each one on a pooled daemon thread as a run of
 * HTTP/1.1 requests. The run ends at an empty request line, end of stream or "Connection: close".
 * A CONNECT request switches the same socket to TLS and serves it again, with the CONNECT host as
 * the host for requests that name none. Each request goes to the Handler registered for its host:
 * no handler or a null answer gives 404, and a thrown exception gives 500 with its text. The key
 * store is made on first use, and the TLS context is built from it on the first CONNECT.
 */
public class StandInServer {
    private static final String STORE_PASSWORD = "standin";

    private final ServerSocket serverSocket;
    private final Map<String, Handler> hosts = new ConcurrentHashMap<>();
    /** Open client connections; stop() closes them, so no kept-alive connection outlives the server. */
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private File keyStore;
    private SSLContext tls;

    private StandInServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /** Starts on the loopback interface; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public StandInServer host(String name, Handler handler) {
        hosts.put(name, handler);
        return this;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Points the JVM's HTTP and HTTPS proxy settings, and its trust store, at this server. */
    public StandInServer useAsProxy() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", keyStore().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Socket client : clients) {
            client.close();
        }
        pool.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.add(socket);
                pool.execute(() -> serve(socket, null));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket, String tunnelHost) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String requestLine = readLine(in);
                if (requestLine == null || requestLine.isEmpty()) {
                    return;
                }
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
                    SSLSocket tlsSocket = (SSLSocket) tls().getSocketFactory().createSocket(s, in, true);
                    tlsSocket.setUseClientMode(false);
                    serve(tlsSocket, host);
                    return;
                }
                byte[] body = readBody(in, headers);
                URI uri = URI.create(parts[1]);
                String host = uri.getHost();
                if (host == null) {
                    host = tunnelHost != null ? tunnelHost : stripPort(header(headers, "Host"));
                }
                Request request = new Request(parts[0], host, uri.getRawPath(), uri.getRawQuery(), headers, body);
                Response response = dispatch(request);
                write(out, response);
                if ("close".equalsIgnoreCase(header(headers, "Connection"))) {
                    return;
                }
            }
        } catch (Exception e) {
            // the client went away
        } finally {
            clients.remove(socket);
        }
    }

    private Response dispatch(Request request) {
        Handler handler = request.host == null ? null : hosts.get(request.host);
        if (handler == null) {
            return Response.notFound(request.host + request.path);
        }
        try {
            Response response = handler.handle(request);
            return response == null ? Response.notFound(request.host + request.path) : response;
        } catch (Exception e) {
            return Response.text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void write(OutputStream out, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status)
                .append(response.status < 300 ? " OK" : response.status < 400 ? " Found" : " Error").append("\r\n");
        for (Map.Entry<String, String> e : response.headers.entrySet()) {
            head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        head.append("Date: ").append(java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC))).append("\r\n");
        head.append("Content-Length: ").append(response.body.length).append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(response.body);
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String length = header(headers, "Content-Length");
        if (length != null) {
            copy(in, body, Integer.parseInt(length));
        } else if ("chunked".equalsIgnoreCase(header(headers, "Transfer-Encoding"))) {
            // After the last chunk only one line is read, so a chunked body that ends with trailer
            // fields leaves them unread, unlike what HTTP allows.
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                copy(in, body, size);
                readLine(in);
            }
            readLine(in);
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream to, int count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, count));
            if (read < 0) {
                throw new IOException("body cut short");
            }
            to.write(buffer, 0, read);
            count -= read;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return line.size() == 0 ? null : line.toString("UTF-8");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    private static String header(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static String stripPort(String host) {
        return host == null || host.indexOf(':') < 0 ? host : host.substring(0, host.indexOf(':'));
    }

    private synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File dir = new File(System.getProperty("java.io.tmpdir"), "standin-tls");
            dir.mkdirs();
            keyStore = new File(dir, "standin.p12");
            // An existing standin.p12 in the temp folder is reused as it is, whatever host names
            // it was made with.
            if (!keyStore.exists()) {
                String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
                Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                        "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in",
                        "-ext", "SAN=dns:config.example,dns:auth.example,dns:auth-ext.example,dns:app-api.example,"
                        + "dns:comments-api.example,dns:forum-api.example",
                        "-storetype", "PKCS12", "-keystore", keyStore.getAbsolutePath(),
                        "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                        .redirectErrorStream(true).start();
                if (process.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
            }
        }
        return keyStore;
    }

    private synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                store.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, STORE_PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
        }
        return tls;
    }
}
