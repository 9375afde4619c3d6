/*
 * ToiletBoard: a stand-in for the toilet's control board. The board is a device and is not rebuilt
 * here; this small program only plays its part on the loopback interface so that the app's code can
 * run against it. It keeps the board's state and answers the frames the way the app's code reads
 * them (see the README's part "Board stand-in").
 *
 * Run: java stubs/ToiletBoard.java [port] [ip] [model] [runMillis] [hardware] [software] [errorCode]
 * Defaults: 8899 127.0.0.1 8001 3000 1 2 0 (errorCode in hex). Port 0 picks a free port. It listens
 * on 127.0.0.1 only, prints "ToiletBoard listening on 127.0.0.1:<port>" once it accepts
 * connections, serves each client on its own thread and runs until killed. Logs go to stderr.
 *
 * Every frame: FF FF FF FF, function, 2-byte address, data, CRC-16/Modbus (poly 0xA001 reflected,
 * init 0xFFFF) over all bytes before it, low byte first.
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

public class ToiletBoard {
    static final int GAP_MS = 200;     // pause between two frames sent to one client
    static final int MAX_FRAME = 260;  // longest frame accepted (Wi-Fi name / password frames)

    // The board's state; every access holds the ToiletBoard.class lock.
    // Registers 00..04: water temperature, seat, wind (0..3), water power, nozzle (0..4).
    static final int[] reg = {2, 1, 1, 1, 2}, regMax = {3, 3, 3, 4, 4};
    static boolean massage = false, powerSave = false, seatRing = false, seatLid = false;
    static int nightLight = 1;          // 0..2
    static int status = 0;              // run status: 00 idle, 01 phase done, 02..07 running, 08 drying done
    static int errorCode = 0;
    static byte[] fineTune = new byte[9];           // the nine bytes of the 10 00 30 frame
    static int washTime30, dryTime30;               // its two 2-byte durations
    static int washTime, dryTime;                   // registers 39 and 3B
    static String wifiName = "", wifiPassword = "";
    static int[] ip = {127, 0, 0, 1};
    static int model = 8001, hardware = 1, software = 2;
    static long runMillis = 3000;

    static final List<Client> holders = new ArrayList<>(); // clients in order of their first frame
    static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "run-timer");
        t.setDaemon(true);
        return t;
    });
    static ScheduledFuture<?> pendingEnd;
    static int runId;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        if (args.length > 1) {
            String[] p = args[1].split("\\.");
            if (p.length != 4) throw new IllegalArgumentException("ip must be a.b.c.d: " + args[1]);
            for (int i = 0; i < 4; i++) ip[i] = Integer.parseInt(p[i]) & 0xFF;
        }
        if (args.length > 2) model = Integer.parseInt(args[2]) & 0xFFFF;
        if (args.length > 3) runMillis = Long.parseLong(args[3]);
        if (args.length > 4) hardware = Integer.parseInt(args[4]) & 0xFF;
        if (args.length > 5) software = Integer.parseInt(args[5]) & 0xFF;
        if (args.length > 6) errorCode = Integer.parseInt(args[6], 16) & 0xFFFF;

        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        System.out.println("ToiletBoard listening on 127.0.0.1:" + server.getLocalPort());
        System.out.flush();
        while (true) {
            Socket s = server.accept();
            s.setTcpNoDelay(true);
            new Thread(new Client(s), "client-" + s.getPort()).start();
        }
    }

    // ---- frames ----

    static int crc(byte[] b, int len) {
        int c = 0xFFFF;
        for (int i = 0; i < len; i++) {
            c ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xA001 : c >>> 1;
        }
        return c;
    }

    static boolean crcOk(byte[] b, int len) {
        int c = crc(b, len - 2);
        return (b[len - 2] & 0xFF) == (c & 0xFF) && (b[len - 1] & 0xFF) == (c >>> 8);
    }

    /** FF FF FF FF, then the given bytes, then the CRC. */
    static byte[] frame(int... body) {
        byte[] f = new byte[4 + body.length + 2];
        Arrays.fill(f, 0, 4, (byte) 0xFF);
        for (int i = 0; i < body.length; i++) f[4 + i] = (byte) body[i];
        int c = crc(f, f.length - 2);
        f[f.length - 2] = (byte) c;
        f[f.length - 1] = (byte) (c >>> 8);
        return f;
    }

    static String hex(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(String.format("%02X ", b[i] & 0xFF));
        return sb.toString().trim();
    }

    static int stateBits() {
        return nightLight | (seatRing ? 0x10 : 0) | (seatLid ? 0x20 : 0);
    }

    /** Query_ALL: 21 bytes, FF FF FF FF 03 0D 00 water seat wind power nozzle massage save bits 00 00 errHi errLo CRC. */
    static byte[] allFrame() {
        return frame(0x03, 0x0D, 0x00, reg[0], reg[1], reg[2], reg[3], reg[4], massage ? 1 : 0,
                powerSave ? 1 : 0, stateBits(), 0x00, 0x00, errorCode >>> 8, errorCode & 0xFF);
    }

    /** Progress: 18 bytes, FF FF FF FF 03 0A 00 status, then Query_ALL's bytes 7..14, CRC. */
    static byte[] progressFrame() {
        return frame(0x03, 0x0A, 0x00, status, reg[0], reg[1], reg[2], reg[3], reg[4], massage ? 1 : 0,
                powerSave ? 1 : 0, stateBits());
    }

    // ---- what the board does with a frame ----

    /** Answer to a function 03 query, or null. */
    static synchronized byte[] query(Client c, int addr) {
        switch (addr) {
            case 0x0200: // Query_CONNECT: 01 free (or held by this client), 00 held by another
                return frame(0x03, 0x02, 0x00, holders.get(0) == c ? 1 : 0);
            case 0x0000: return allFrame();                                           // Query_ALL
            case 0x0109: return frame(0x03, 0x02, 0x00, status);                      // Query_STATE_CLEAN
            case 0x0170: // Query_IP: repeats 01 70, then four registers 00 octet
                return frame(0x03, 0x01, 0x70, 0, ip[0], 0, ip[1], 0, ip[2], 0, ip[3]);
            case 0x0100: // Query_MACHINEINFO: model low, model high, hardware, software
                return frame(0x03, 0x01, 0x00, model & 0xFF, model >>> 8, hardware, software);
            default:
                System.err.println("ToiletBoard: no answer for query at address " + String.format("%04X", addr));
                return null;
        }
    }

    /** Applies a write (function 10, already echoed); returns the frames to send after the echo. */
    static synchronized List<byte[]> write(Client c, byte[] f) {
        int addr = (f[5] & 0xFF) << 8 | (f[6] & 0xFF);
        int n = f.length;
        List<byte[]> out = new ArrayList<>();
        if (addr == 0x0000 && n == 14) {
            for (int r = 0; r < 5; r++) setReg(r, f[7 + r]);
        } else if (addr <= 0x0004 && n == 10) {
            setReg(addr, f[7]);
        } else if (addr == 0x0030 && n == 22) {
            fineTune = Arrays.copyOfRange(f, 7, 16);
            washTime30 = (short) ((f[16] & 0xFF) << 8 | (f[17] & 0xFF));
            dryTime30 = (short) ((f[18] & 0xFF) << 8 | (f[19] & 0xFF));
        } else if ((addr == 0x0039 || addr == 0x003B) && n == 11) {
            int t = (short) ((f[7] & 0xFF) << 8 | (f[8] & 0xFF));
            if (addr == 0x0039) washTime = t; else dryTime = t;
        } else if (addr == 0x0130) {
            wifiName = new String(f, 7, n - 9, StandardCharsets.UTF_8);
        } else if (addr == 0x0150) {
            wifiPassword = new String(f, 7, n - 9, StandardCharsets.UTF_8);
        } else if (addr == 0x0108 && n == 11) {
            mode(c, f[8] & 0xFF, out);
        } else {
            System.err.println("ToiletBoard: echoed a write it does not know: " + hex(f, n));
        }
        return out;
    }

    /** Takes a register value only when it is in range. */
    static void setReg(int r, byte v) {
        if (v >= 0 && v <= regMax[r]) reg[r] = v;
        else System.err.println("ToiletBoard: register " + r + " value " + v + " out of range, kept " + reg[r]);
    }

    /** The mode commands 10 01 08 00 cc of Constance. */
    static void mode(Client c, int cc, List<byte[]> out) {
        switch (cc) {
            case 0x03: startRun(c, 0x02, out); break;            // TunXi: rear wash
            case 0x02: startRun(c, 0x03, out); break;            // FuXi: front wash
            case 0x07: startRun(c, 0x04, out); break;            // TongXi: child wash
            case 0x01: startRun(c, 0x05, out); break;            // HongGan: drying
            case 0x11: startRun(c, 0x06, out); break;            // HandClean
            case 0x17: startRun(c, 0x07, out); break;            // AutoClean
            case 0x21: case 0x22:                                // ONEKEYCLEAN / _WOMAN
                cancelRun();
                status = cc == 0x21 ? 0x02 : 0x03;
                out.add(progressFrame());
                break;
            case 0x80: cancelRun(); status = 0x00; break;        // Stop (its echo is what the app reads)
            case 0x13:                                           // AnMo
                massage = !massage;
                // During a run the app parks its one-key step on the AnMo echo and resumes it on
                // the next progress frame, so the board reports its state once.
                if (status >= 0x02 && status <= 0x07) out.add(progressFrame());
                break;
            case 0x0D: nightLight = (nightLight + 1) % 3; break; // YeDeng: 0 -> 1 -> 2 -> 0
            case 0x1D: powerSave = !powerSave; break;           // JieDian
            case 0x0B: seatRing = !seatRing; break;             // ZuoQuan
            case 0x09: seatLid = !seatLid; break;               // ZuoGai
            case 0x20:                                          // ConfigureWifi
                System.err.println("ToiletBoard: configure Wi-Fi \"" + wifiName + "\" / \"" + wifiPassword + "\"");
                break;
            case 0x0A: case 0x0C: break;                        // QuanChong, BanChong: echo only
            default: System.err.println("ToiletBoard: unknown mode " + String.format("%02X", cc));
        }
    }

    /** Starts a wash, drying or cleaning run: a progress frame now, one with 01 after runMillis. */
    static void startRun(Client c, int s, List<byte[]> out) {
        cancelRun();
        status = s;
        out.add(progressFrame());
        int id = runId;
        pendingEnd = timer.schedule(() -> endRun(c, id), runMillis, TimeUnit.MILLISECONDS);
    }

    static void cancelRun() {
        runId++;
        if (pendingEnd != null) pendingEnd.cancel(false);
        pendingEnd = null;
    }

    static void endRun(Client c, int id) {
        byte[] f;
        synchronized (ToiletBoard.class) {
            if (id != runId) return;
            pendingEnd = null;
            status = 0x01;
            f = progressFrame();
        }
        c.send(f);
    }

    /** A client holds the board from its first frame until it closes; the earliest one still open holds it. */
    static synchronized void claim(Client c) {
        if (!holders.contains(c)) holders.add(c);
    }

    static synchronized void release(Client c) {
        holders.remove(c);
    }

    // ---- one connection ----

    static final class Client implements Runnable {
        final Socket socket;
        final OutputStream out;
        long lastSend;

        Client(Socket s) throws IOException {
            socket = s;
            out = s.getOutputStream();
        }

        /** One frame in one write; frames to one client never interleave and keep GAP_MS apart. */
        void send(byte[] f) {
            synchronized (out) {
                try {
                    long wait = lastSend + GAP_MS - System.currentTimeMillis();
                    if (wait > 0) Thread.sleep(wait);
                    out.write(f);
                    out.flush();
                    lastSend = System.currentTimeMillis();
                    System.err.println("ToiletBoard: -> " + hex(f, f.length));
                } catch (IOException | InterruptedException e) {
                    System.err.println("ToiletBoard: send failed: " + e);
                }
            }
        }

        public void run() {
            System.err.println("ToiletBoard: client connected from port " + socket.getPort());
            try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream())) {
                byte[] buf = new byte[MAX_FRAME + 8];
                int n = 0, b;
                while ((b = in.read()) >= 0) {
                    if (n == buf.length) n = drop(buf, n, 1);
                    buf[n++] = (byte) b;
                    n = parse(buf, n);
                }
            } catch (IOException e) {
                System.err.println("ToiletBoard: connection error: " + e);
            } finally {
                release(this);
                System.err.println("ToiletBoard: client from port " + socket.getPort() + " closed");
            }
        }

        /** Takes every complete frame off the front of buf; returns how many bytes are left. */
        int parse(byte[] buf, int n) {
            while (n > 0) {
                boolean header = true;
                for (int i = 0; i < Math.min(n, 4); i++) header &= (buf[i] & 0xFF) == 0xFF;
                if (!header) { n = drop(buf, n, 1); continue; }
                if (n < 7) return n;
                int len = frameLength(buf, n);
                if (len == 0) return n;
                if (len < 0) {
                    System.err.println("ToiletBoard: ignored a frame with a wrong CRC or form: " + hex(buf, Math.min(n, 24)));
                    n = drop(buf, n, 1);
                    continue;
                }
                handle(Arrays.copyOf(buf, len));
                n = drop(buf, n, len);
            }
            return n;
        }

        /** Length of the frame at the front (its CRC matches), 0 if more bytes are needed, -1 if bad. */
        static int frameLength(byte[] b, int n) {
            int fn = b[4] & 0xFF, addr = (b[5] & 0xFF) << 8 | (b[6] & 0xFF);
            int[] legal = null; // fixed lengths; null: any length (text frames, unknown writes)
            if (fn == 0x03) legal = new int[]{11};
            else if (fn != 0x10) return -1;
            else if (addr == 0x0000) legal = new int[]{10, 14};
            else if (addr <= 0x0004) legal = new int[]{10};
            else if (addr == 0x0030) legal = new int[]{22};
            else if (addr == 0x0039 || addr == 0x003B || addr == 0x0108) legal = new int[]{11};
            if (legal != null) {
                for (int len : legal) if (len <= n && crcOk(b, len)) return len;
                return n >= legal[legal.length - 1] ? -1 : 0;
            }
            int next = -1; // a following frame's header ends the search
            for (int p = 5; p + 4 <= n && next < 0; p++)
                if ((b[p] & b[p + 1] & b[p + 2] & b[p + 3] & 0xFF) == 0xFF) next = p;
            int end = next < 0 ? n : Math.min(n, next + 2);
            for (int len = addr == 0x0130 || addr == 0x0150 ? 9 : 10; len <= end; len++)
                if (crcOk(b, len)) return len;
            return next >= 0 || n >= MAX_FRAME ? -1 : 0;
        }

        static int drop(byte[] buf, int n, int k) {
            System.arraycopy(buf, k, buf, 0, n - k);
            return n - k;
        }

        void handle(byte[] f) {
            System.err.println("ToiletBoard: <- " + hex(f, f.length));
            claim(this);
            if ((f[4] & 0xFF) == 0x10) {
                send(f); // a write is echoed byte for byte, then applied
                for (byte[] after : write(this, f)) send(after);
            } else {
                byte[] r = query(this, (f[5] & 0xFF) << 8 | (f[6] & 0xFF));
                if (r != null) send(r);
            }
        }
    }
}
