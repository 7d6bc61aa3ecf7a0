/*
 * Routing to the stand-in for Dropbox's API server (DropboxApiStub). The SDK builds URLs like
 * https://api.dropboxapi.com/2/... and https://content.dropboxapi.com/2/...; once install() has
 * run, a connection opened on such a URL goes over plain http to the stand-in on 127.0.0.1.
 * Every other URL is left to the JDK's own handlers.
 *
 * URL.setURLStreamHandlerFactory can be called once per JVM, and under Robolectric each sandbox
 * loads this class anew, so whether the factory is in place and which port it routes to are kept
 * in system properties, which every class loader sees. The handler reads the port on each
 * connection, so it follows whichever stand-in was installed last.
 */
package stubs.dropbox;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public final class DropboxRouting {

    private static final String PORT_PROPERTY = "stubs.dropbox.port";
    private static final String INSTALLED_PROPERTY = "stubs.dropbox.routing";

    private DropboxRouting() {
    }

    /** Routes the SDK's hosts to this stand-in; may be called any number of times. */
    public static void install(DropboxApiStub stub) throws IOException {
        synchronized (URL.class) {
            System.setProperty(PORT_PROPERTY, Integer.toString(stub.port()));
            if (System.getProperty(INSTALLED_PROPERTY) == null) {
                // Made before the factory is set, so it carries the JDK's own https handler.
                URL jdkHttps = new URL("https://localhost/");
                URL.setURLStreamHandlerFactory(new Factory(jdkHttps));
                System.setProperty(INSTALLED_PROPERTY, "installed");
            }
        }
    }

    private static final class Factory implements URLStreamHandlerFactory {
        private final URL jdkHttps;

        Factory(URL jdkHttps) {
            this.jdkHttps = jdkHttps;
        }

        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            return "https".equalsIgnoreCase(protocol) ? new Handler(jdkHttps) : null;
        }
    }

    private static final class Handler extends URLStreamHandler {
        private final URL jdkHttps;

        Handler(URL jdkHttps) {
            this.jdkHttps = jdkHttps;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            String host = url.getHost().toLowerCase();
            if (host.equals("api.dropboxapi.com") || host.equals("content.dropboxapi.com")) {
                int port = Integer.parseInt(System.getProperty(PORT_PROPERTY));
                return new URL("http", "127.0.0.1", port, url.getFile()).openConnection(Proxy.NO_PROXY);
            }
            // Same protocol as the context URL, so the new URL takes the JDK's handler from it.
            URL jdkUrl = new URL(jdkHttps, url.toExternalForm());
            return proxy == null ? jdkUrl.openConnection() : jdkUrl.openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
