/*
 * Stand-in for Dropbox's API server (API v2), for tests and local runs on a machine that cannot
 * reach it. An in-process HTTP server on 127.0.0.1 that answers the SDK's wire protocol for the
 * four endpoints the app calls: users/get_current_account, files/get_metadata, files/upload and
 * files/download. Uploaded files are kept in memory (bytes, rev, size, server_modified) and every
 * answer is built from them. There is one account, reached with one bearer token. The account's
 * profile photo is served by the stand-in itself at /photo.png. A test can make downloads fail.
 * DropboxRouting sends the SDK's requests here.
 */
package stubs.dropbox;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class DropboxApiStub {

    // The one account record.
    public static final String TOKEN = "stand-in-access-token";
    /** Legacy numeric user id, as the sign-in redirect carries it. */
    public static final String UID = "424242";
    /** Exactly 40 characters, as the SDK's FullAccount requires. */
    public static final String ACCOUNT_ID = "dbid:AAD4stand-in-account-00000000000000";
    public static final String GIVEN_NAME = "Sam";
    public static final String SURNAME = "Tester";
    public static final String DISPLAY_NAME = "Sam Tester";
    public static final String EMAIL = "sam.tester@example.com";

    private static final JsonFactory JSON = new JsonFactory();

    private static final class StoredFile {
        final String id;
        final String pathDisplay;
        byte[] bytes;
        String rev;
        String serverModified;

        StoredFile(String id, String pathDisplay) {
            this.id = id;
            this.pathDisplay = pathDisplay;
        }
    }

    /** Keyed by lower-cased path: paths are case-insensitive. */
    private final Map<String, StoredFile> files = new HashMap<>();
    private long counter;
    private boolean downloadsFail;
    private HttpServer server;

    public synchronized DropboxApiStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String photoUrl() {
        return "http://127.0.0.1:" + port() + "/photo.png";
    }

    /** The bytes last uploaded to this path, or null if nothing was uploaded there. */
    public synchronized byte[] uploaded(String path) {
        StoredFile f = files.get(path.toLowerCase(Locale.ROOT));
        return f == null ? null : f.bytes.clone();
    }

    /** From now on every download answers 500, as a server in trouble would. */
    public synchronized void failDownloads() {
        downloadsFail = true;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String route = ex.getRequestURI().getPath();
            if (route.equals("/photo.png")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, 200, photoPng());
                return;
            }
            if (!("Bearer " + TOKEN).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                sendJson(ex, 401, "{\"error_summary\": \"invalid_access_token/\", "
                        + "\"error\": {\".tag\": \"invalid_access_token\"}}");
                return;
            }
            synchronized (this) {
                // Routes match on the path alone, whatever the HTTP method, whereas Dropbox's v2
                // endpoints take only POST.
                switch (route) {
                    case "/2/users/get_current_account":
                        sendJson(ex, 200, account());
                        return;
                    case "/2/files/get_metadata":
                        getMetadata(ex, readArg(new String(body, StandardCharsets.UTF_8)));
                        return;
                    case "/2/files/upload":
                        upload(ex, readArg(ex.getRequestHeaders().getFirst("Dropbox-API-Arg")), body);
                        return;
                    case "/2/files/download":
                        download(ex, readArg(ex.getRequestHeaders().getFirst("Dropbox-API-Arg")));
                        return;
                    default:
                        send(ex, 404, new byte[0]);
                }
            }
        } finally {
            ex.close();
        }
    }

    private void getMetadata(HttpExchange ex, Map<String, String> arg) throws IOException {
        StoredFile f = files.get(arg.get("path").toLowerCase(Locale.ROOT));
        // Only uploaded files exist here, so any folder path, even one holding uploads, gives
        // path/not_found, where Dropbox answers with folder metadata.
        if (f == null) {
            sendNotFound(ex);
        } else {
            sendJson(ex, 200, metadata(f, true));
        }
    }

    /** Only the write mode the app uses, overwrite: the upload replaces whatever is there. */
    private void upload(HttpExchange ex, Map<String, String> arg, byte[] body) throws IOException {
        String path = arg.get("path");
        String key = path.toLowerCase(Locale.ROOT);
        StoredFile f = files.get(key);
        if (f == null) {
            f = new StoredFile("id:stand-in-" + (++counter), path);
            files.put(key, f);
        }
        f.bytes = body;
        f.rev = String.format("%015x", ++counter);
        // Only path is read from the argument: a client_modified sent with the upload is ignored,
        // whereas Dropbox would keep it.
        f.serverModified = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        sendJson(ex, 200, metadata(f, false));
    }

    /** Only the current revision is kept; asking for any other rev finds nothing. */
    private void download(HttpExchange ex, Map<String, String> arg) throws IOException {
        StoredFile f = files.get(arg.get("path").toLowerCase(Locale.ROOT));
        String rev = arg.get("rev");
        if (f == null || (rev != null && !rev.equals(f.rev))) {
            sendNotFound(ex);
            return;
        }
        if (downloadsFail) {
            send(ex, 500, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Dropbox-API-Result", metadata(f, false));
        send(ex, 200, f.bytes);
    }

    /** The route error of get_metadata and download for a missing path: path/not_found. */
    private static void sendNotFound(HttpExchange ex) throws IOException {
        sendJson(ex, 409, "{\"error_summary\": \"path/not_found/\", "
                + "\"error\": {\".tag\": \"path\", \"path\": {\".tag\": \"not_found\"}}}");
    }

    private String account() throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator g = JSON.createGenerator(out);
        g.writeStartObject();
        g.writeStringField("account_id", ACCOUNT_ID);
        g.writeObjectFieldStart("name");
        g.writeStringField("given_name", GIVEN_NAME);
        g.writeStringField("surname", SURNAME);
        g.writeStringField("familiar_name", GIVEN_NAME);
        g.writeStringField("display_name", DISPLAY_NAME);
        g.writeStringField("abbreviated_name", "ST");
        g.writeEndObject();
        g.writeStringField("email", EMAIL);
        g.writeBooleanField("email_verified", true);
        g.writeBooleanField("disabled", false);
        g.writeStringField("locale", "en");
        g.writeStringField("referral_link", "http://127.0.0.1:" + port() + "/");
        g.writeBooleanField("is_paired", false);
        g.writeObjectFieldStart("account_type");
        g.writeStringField(".tag", "basic");
        g.writeEndObject();
        g.writeObjectFieldStart("root_info");
        g.writeStringField(".tag", "user");
        g.writeStringField("root_namespace_id", "1");
        g.writeStringField("home_namespace_id", "1");
        g.writeEndObject();
        g.writeStringField("profile_photo_url", photoUrl());
        g.writeStringField("country", "US");
        g.writeEndObject();
        g.close();
        return out.toString();
    }

    /** FileMetadata JSON; ASCII only, so that it can also go in a header. */
    private static String metadata(StoredFile f, boolean tagged) throws IOException {
        StringWriter out = new StringWriter();
        JsonGenerator g = JSON.createGenerator(out);
        g.setHighestNonEscapedChar(0x7E);
        g.writeStartObject();
        if (tagged) {
            g.writeStringField(".tag", "file");
        }
        g.writeStringField("name", f.pathDisplay.substring(f.pathDisplay.lastIndexOf('/') + 1));
        g.writeStringField("id", f.id);
        g.writeStringField("client_modified", f.serverModified);
        g.writeStringField("server_modified", f.serverModified);
        g.writeStringField("rev", f.rev);
        // No content_hash is written, though Dropbox includes one in file metadata.
        g.writeNumberField("size", f.bytes.length);
        g.writeStringField("path_lower", f.pathDisplay.toLowerCase(Locale.ROOT));
        g.writeStringField("path_display", f.pathDisplay);
        g.writeEndObject();
        g.close();
        return out.toString();
    }

    /** The string fields at the top level of a JSON object argument. */
    private static Map<String, String> readArg(String json) throws IOException {
        Map<String, String> arg = new HashMap<>();
        JsonParser p = JSON.createParser(json);
        p.nextToken();
        while (p.nextToken() == JsonToken.FIELD_NAME) {
            String name = p.getCurrentName();
            if (p.nextToken() == JsonToken.VALUE_STRING) {
                arg.put(name, p.getText());
            } else {
                p.skipChildren();
            }
        }
        return arg;
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A 16x16 solid blue PNG: 8-bit RGB, each row a 0 (no filter) byte and then its pixels. */
    private static byte[] photoPng() throws IOException {
        int size = 16;
        byte[] row = new byte[1 + 3 * size];
        for (int x = 0; x < size; x++) {
            row[1 + 3 * x] = 0x33;
            row[2 + 3 * x] = 0x66;
            row[3 + 3 * x] = (byte) 0xCC;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(size).putInt(size).put((byte) 8).put((byte) 2); // bit depth, colour type RGB
        chunk(png, "IHDR", header.array()); // compression, filter and interlace stay 0
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
