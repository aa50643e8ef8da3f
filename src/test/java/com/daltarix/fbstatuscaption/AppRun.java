/*
 * Test helpers for running the app under Robolectric. They start Splash and follow its intent to
 * Home, pump the main looper on wall-clock time so replies from real network threads can arrive,
 * and poll conditions with a timeout. They also fetch server pages directly, collect visible
 * texts, and cut the network for one step. The static block installs a JVM-wide https handler
 * once, so app and test requests are encoded the same way.
 */
package com.daltarix.fbstatuscaption;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host does: launches Splash, follows its intent to Home, idles the main
 * looper while network replies are due, and reads the status server stand-in directly.
 */
public final class AppRun {
    /**
     * Base URL; server appends a path and query to it.
     */
    public static final String SERVER = "https://status-server.example/statusfolder/viralStatus_Folder/php%20folder/";

    static {
        // Android's HTTP client percent-encodes spaces, line breaks and non-ASCII text in a URL;
        // the JVM's does not, so the https handler here does it before the request goes out.
        if (System.getProperty("app.android.urls") == null) {
            // The property is JVM-wide and is set before the factory is installed, so a second
            // loading of this class, for example by another class loader, skips the block.
            // URL.setURLStreamHandlerFactory may only be called once per JVM.
            System.setProperty("app.android.urls", "on");
            try {
                // The JDK's own https handler does the real work; the factory only rewrites the
                // URL before handing it over.
                URLStreamHandler jdk = (URLStreamHandler) Class.forName("sun.net.www.protocol.https.Handler")
                        .getDeclaredConstructor().newInstance();
                // Returning null for other protocols leaves them on the JDK's default handlers.
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        // Reparsed with the JDK handler, so the new URL does not pass through this
                        // wrapper again.
                        return new URL(null, encode(url.toString()), jdk).openConnection();
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private AppRun() {
    }

    /**
     * Works on UTF-8 bytes. Bytes up to 0x20, bytes from 0x7f, and the listed characters become
     * %XX in uppercase hex; '%' itself is kept, so existing escapes such as %20 stay. For example,
     * "a b" becomes "a%20b", and é (bytes C3 A9) becomes "%C3%A9".
     */
    static String encode(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Masked because Java bytes are signed: 0xC3 would otherwise read as -61 and pass the
            // c <= 0x20 test.
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>{}|\\^`".indexOf(c) >= 0) {
                out.append(String.format("%%%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }

    /** Resets what one Home leaves in static fields, as a fresh process would have it. */
    public static void freshProcess() {
        // These statics survive from one test's Home to the next within the JVM.
        Home.adLoaded = false;
        Home.interstitialAd = null;
        Home.clickCount = 0;
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the connectivity check sees no network; sockets still connect, unlike
        // withoutNetwork.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Starts the app at Splash and returns the Home it opens, once its first replies are in. */
    public static Home startHome() {
        freshProcess();
        // The device creates the libraries' manifest providers at start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.daltarix.fbstatuscaption.com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.daltarix.fbstatuscaption.lifecycle-process");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Gives Splash's posted work time to start Home; if it has not yet, next is null.
        idle(50);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Home is built from Splash's own intent, so whatever extras Splash put in it arrive.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class, next).setup();
        idle(1500);
        return home.get();
    }

    /**
     * Fails when nothing was started or the started activity is another class; otherwise builds it
     * from that intent and waits about a second.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle(1000);
        return activity;
    }

    /** Runs the main looper for about this long, letting background replies arrive. */
    public static void idle(long millis) {
        // Uses wall-clock time because Volley replies come from real threads; idling the looper
        // alone would not wait for them. The loop always runs at least once, and the final idle
        // runs tasks posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition before each wait, so a condition that is already true returns at once;
     * it gives up after about 10 seconds.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** GET on the status server stand-in; query values are passed as they are typed. */
    public static String server(String pathAndQuery) {
        // openStream goes through the https handler installed above, so query text passed as typed
        // is encoded before it is sent.
        try (InputStream in = new URL(SERVER + pathAndQuery).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs a step while the app's requests find no network (their lookups fail, as on a device
     *  that has lost it); the shared server stand-in keeps running. */
    public static void withoutNetwork(Runnable step) {
        java.net.ProxySelector before = java.net.ProxySelector.getDefault();
        // Every connection that consults the default ProxySelector is sent to an unresolvable
        // proxy, and the reserved .invalid name never resolves.
        java.net.ProxySelector.setDefault(java.net.ProxySelector.of(java.net.InetSocketAddress.createUnresolved("no-network.invalid", 80)));
        try {
            step.run();
        } finally {
            // Restored in finally, so a failing step does not leave later tests without network.
            java.net.ProxySelector.setDefault(before);
        }
    }
}
