package com.example.administrator.onlineedapplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

/**
 * Runs the backend stand-in (stubs/server) for the tests: compiled once, started afresh with its
 * seed data for each test on one port per JVM, which Config reads from onlineed.baseUrl. The
 * process and its output are kept in the system properties, which every Robolectric sandbox of
 * the JVM shares.
 */
public final class TestServer {
    private static final File CLASSES = new File("target/stub-server");

    /** Points the app at the stand-in; call before Config is first loaded. */
    public static synchronized void restart() throws Exception {
        String port = System.getProperty("onlineed.port");
        if (port == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            }
            System.setProperty("onlineed.port", port);
            System.setProperty("onlineed.baseUrl", "http://127.0.0.1:" + port);
            CLASSES.mkdirs();
            int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null,
                    "-d", CLASSES.getPath(), "stubs/server/StubServer.java");
            if (rc != 0) throw new IllegalStateException("stubs/server does not compile");
            Runtime.getRuntime().addShutdownHook(new Thread(TestServer::stop));
        }
        stop();
        List<String> output = new CopyOnWriteArrayList<>();
        System.getProperties().put("onlineed.server.output", output);
        String java = System.getProperty("java.home") + "/bin/java";
        final Process started = new ProcessBuilder(java, "-cp", CLASSES.getPath(), "StubServer", port)
                .redirectErrorStream(true).start();
        System.getProperties().put("onlineed.server", started);
        final CountDownLatch ready = new CountDownLatch(1);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    output.add(line);
                    if (line.startsWith("listening")) ready.countDown();
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        if (!ready.await(20, TimeUnit.SECONDS)) throw new IllegalStateException("stub server did not start: " + output);
    }

    /** The code the stand-in's SMS gateway last printed for this mobile. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String mobile) {
        String code = null;
        for (String line : (List<String>) System.getProperties().get("onlineed.server.output")) {
            String[] parts = line.split(" ");
            if (parts.length == 3 && parts[0].equals("SMS") && parts[1].equals(mobile)) code = parts[2];
        }
        return code;
    }

    static synchronized void stop() {
        Process process = (Process) System.getProperties().remove("onlineed.server");
        if (process != null) {
            process.destroy();
            try {
                process.waitFor(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
