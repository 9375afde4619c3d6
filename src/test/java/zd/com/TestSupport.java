package zd.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import zd.com.utils.SocketUtil;

/** Plays the phone's part for the tests: the board stand-in, the Wi-Fi the phone is on, the clock. */
public class TestSupport {

    /** The stderr of the last board started: every frame it got and sent. */
    private static File log;

    /** Starts stubs/ToiletBoard.java as the README does and waits until it listens. */
    public static Process startBoard(String... args) throws Exception {
        String[] cmd = new String[args.length + 2];
        cmd[0] = "java";
        cmd[1] = "stubs/ToiletBoard.java";
        System.arraycopy(args, 0, cmd, 2, args.length);
        log = File.createTempFile("board", ".log");
        log.deleteOnExit();
        Process board = new ProcessBuilder(cmd).redirectError(log).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(board.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.contains("listening")) {
            board.destroy();
            throw new IllegalStateException("board did not start: " + line + boardLog());
        }
        return board;
    }

    public static String boardLog() {
        try {
            return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the app's link, stops the board and lets the app's reconnect attempt fail. */
    public static void stopBoard(Process board) throws Exception {
        SocketUtil.clear();
        SocketUtil.disConnect();
        if (board != null) {
            board.destroy();
            board.waitFor();
        }
        Thread.sleep(200);
        idle(2500);
    }

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** The phone reports itself on this network. */
    public static void setWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    /** Runs the main looper for ms of app time, in small steps that leave the app's threads real time. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds, failing after ms of app time. */
    public static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long t = 0; !condition.getAsBoolean(); t += 50) {
            if (t > ms) {
                throw new AssertionError("condition not met within " + ms + " ms");
            }
            idle(50);
        }
    }
}
