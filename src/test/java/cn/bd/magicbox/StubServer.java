/*
 * A JUnit rule that owns the Python server process for one test. before picks a free port,
 * launches the script with its output discarded, sets the proxy properties and then waits for the
 * port to accept connections. after kills the process and clears the properties, so the next test
 * starts fresh.
 */
package cn.bd.magicbox;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.rules.ExternalResource;

/**
 * Starts the API server stand-in, stubs/server/api_server.py, on a free port of this machine and
 * points the JVM's HTTP proxy at it, as README's start command does.
 */
public class StubServer extends ExternalResource {

    private Process process;

    static int freePort() throws IOException {
        // Binding port 0 makes the OS choose an unused port, which is read back before the socket
        // closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    protected void before() throws Exception {
        int port = freePort();
        process = new ProcessBuilder("python3", "stubs/server/api_server.py", "" + port)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        // Tries to connect up to 100 times, 50 ms apart (about 5 s); if the server never listens,
        // before still returns without an error.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
    }

    @Override
    protected void after() {
        process.destroy();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The tracking requests that the server has recorded. */
    String tracked() throws IOException {
        // The request goes through the proxy set in before, so the server receives it and answers
        // with its record.
        return new String(new URL("http://api.example/tracked").openStream().readAllBytes());
    }
}
