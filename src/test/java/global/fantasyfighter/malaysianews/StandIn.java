package global.fantasyfighter.malaysianews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import vvolley.MySingleton;

/**
 * Runs stubs/server/NewsServer as its own process on a folder of sample sites and points this
 * JVM's HTTP and HTTPS at it, as the start command does. One server at a time; it stops with the
 * JVM.
 */
public final class StandIn {
    public static final File SITES = new File("stubs/sites");
    private static Process process;
    private static File servedRoot;

    private StandIn() {
    }

    public static synchronized void serve(File root) throws Exception {
        resetSingleton();
        if (process != null && process.isAlive() && root.equals(servedRoot)) {
            return;
        }
        if (process != null) {
            process.destroy();
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/NewsServer.java", String.valueOf(port), root.getPath())
                .redirectErrorStream(true).start();
        final Process started = process;
        BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream()));
        String first = out.readLine();
        if (first == null || !first.startsWith("NewsServer on")) {
            throw new IllegalStateException("stand-in did not start: " + first);
        }
        servedRoot = root;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", "stubs/server/newsserver.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
    }

    /**
     * Writes body where the stand-in looks for url under root (a path ending in "/" gets
     * "index.html", as the server maps it), then serves root.
     */
    public static void serve(File root, String url, String body) throws Exception {
        String path = url.substring("http://".length());
        File file = new File(root, path.endsWith("/") ? path + "index.html" : path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        serve(root);
    }

    /** Each test has a new Application: drop the one MySingleton kept from an earlier test. */
    private static void resetSingleton() throws Exception {
        Field instance = MySingleton.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Lets a second of frames pass: the clock moves on and the window is drawn each frame, as a
     * display does (the drawer's slide advances only while it is drawn).
     */
    public static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    /** Idles the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.call();
    }
}
