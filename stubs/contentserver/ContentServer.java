// Stand-in for the app's content bucket on Amazon S3, which cannot be had here: a small HTTPS server
// on this machine that serves a folder as S3 would, path-style. <folder>/<bucket>/<key> is the
// object <key> of <bucket>; each sub-folder is also listed as an object of its own ("dir/"), as S3
// lists the folder objects its console makes. Answers the ListObjectsV2 GET that the AWS Android
// S3 client sends (list-type=2, prefix, delimiter; keys and common prefixes in S3's lexicographic
// order) and plain GETs of object keys. HTTPS, as the client always speaks it: the key comes from
// the JVM's key store setting, and the clients trust it through their trust store setting.
//   java -Djavax.net.ssl.keyStore=target/contentserver.p12 -Djavax.net.ssl.keyStorePassword=contentserver \
//        -cp target/classes contentserver.ContentServer <folder> <port>
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.net.ssl.SSLContext;

public class ContentServer {

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on https://127.0.0.1:" + args[1]);
    }

    /** Serves HTTPS with the JVM's default SSL context, i.e. the key in -Djavax.net.ssl.keyStore. */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        try {
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        server.createContext("/", exchange -> {
            try {
                answer(folder, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(File folder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        File root = new File(folder, bucket);
        if (bucket.isEmpty() || !root.isDirectory()) {
            send(exchange, 404, "application/xml", error("NoSuchBucket", bucket));
        } else if (key.isEmpty()) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/xml", list(root, bucket, query.getOrDefault("prefix", ""),
                    query.get("delimiter")).getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(root, key);
            if (!file.exists() || file.isDirectory() != key.endsWith("/")) {
                send(exchange, 404, "application/xml", error("NoSuchKey", key));
            } else {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                send(exchange, 200, type == null ? "application/octet-stream" : type,
                        file.isDirectory() ? new byte[0] : Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** The ListBucketResult of the keys under prefix, grouped at the first delimiter after it. */
    private static String list(File root, String bucket, String prefix, String delimiter) {
        TreeSet<String> keys = new TreeSet<>(ContentServer::compareUtf8);
        collect(root, "", keys);
        StringBuilder contents = new StringBuilder();
        TreeSet<String> prefixes = new TreeSet<>(ContentServer::compareUtf8);
        int count = 0;
        for (String key : keys) {
            if (!key.startsWith(prefix)) {
                continue;
            }
            int cut = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut >= 0) {
                if (prefixes.add(key.substring(0, cut + delimiter.length()))) {
                    count++;
                }
                continue;
            }
            File file = new File(root, key);
            contents.append("<Contents><Key>").append(xml(key)).append("</Key><LastModified>")
                    .append(java.time.Instant.ofEpochMilli(file.lastModified())).append("</LastModified><ETag>\"")
                    .append(Integer.toHexString(key.hashCode())).append("\"</ETag><Size>")
                    .append(file.isDirectory() ? 0 : file.length()).append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            count++;
        }
        StringBuilder common = new StringBuilder();
        for (String p : prefixes) {
            common.append("<CommonPrefixes><Prefix>").append(xml(p)).append("</Prefix></CommonPrefixes>");
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>" + xml(bucket)
                + "</Name><Prefix>" + xml(prefix) + "</Prefix><KeyCount>" + count + "</KeyCount><MaxKeys>1000</MaxKeys>"
                + (delimiter == null ? "" : "<Delimiter>" + xml(delimiter) + "</Delimiter>")
                + "<IsTruncated>false</IsTruncated>" + contents + common + "</ListBucketResult>";
    }

    private static void collect(File dir, String base, TreeSet<String> keys) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String key = base + file.getName() + (file.isDirectory() ? "/" : "");
            keys.add(key);
            if (file.isDirectory()) {
                collect(file, key, keys);
            }
        }
    }

    /** S3 orders keys by their UTF-8 bytes. */
    private static int compareUtf8(String a, String b) {
        return java.util.Arrays.compareUnsigned(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] error(String code, String resource) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Resource>"
                + xml(resource) + "</Resource></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
