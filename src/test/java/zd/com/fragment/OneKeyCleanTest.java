package zd.com.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import zd.com.TestSupport;
import zd.com.intelligencetoilet.MainActivity;
import zd.com.intelligencetoilet.R;
import zd.com.utils.SocketUtil;

/** The one-key sequences of the main grid's cells 9 (man) and 11 (woman) against the board. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyCleanTest {
    /** A write as the board received it, CRC left off (the board logs only frames whose CRC holds). */
    private static String w(String rest) {
        return "FF FF FF FF 10 " + rest;
    }

    private static final String MAN = w("01 08 00 21"), WOMAN = w("01 08 00 22"), TUNXI = w("01 08 00 03"),
            FUXI = w("01 08 00 02"), HONGGAN = w("01 08 00 01"), STOP = w("01 08 00 80"), WASH_150 = w("00 39 00 00");

    private Process board;
    private RecyclerView grid;

    @After
    public void tearDown() throws Exception {
        TestSupport.stopBoard(board);
    }

    /** The frames the board received since the last one-key start, in order, without their CRC. */
    private List<String> received() {
        List<String> frames = Arrays.stream(TestSupport.boardLog().split("\n")).filter(l -> l.contains(" <- "))
                .map(l -> l.substring(l.indexOf(" <- ") + 4, l.length() - 6)).collect(Collectors.toList());
        int start = Math.max(frames.lastIndexOf(MAN), frames.lastIndexOf(WOMAN));
        return frames.subList(Math.max(start, 0), frames.size());
    }

    /** Logs in as LoginActivity does: socket, receive thread, MainActivity with the board's Query_ALL reply. */
    private void login(String... prefs) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < prefs.length; i += 2) app.getSharedPreferences("sp", 0).edit().putString(prefs[i], prefs[i + 1]).commit();
        board = TestSupport.startBoard("8899", "127.0.0.1", "8001", "600");
        SocketUtil.connectSocket("127.0.0.1", 8899);
        SocketUtil.getTextView(app);
        new Thread(SocketUtil::receiveMsg).start();
        // the stand-in's reply to Query_ALL in its start state: water 2, seat 1, wind 1, power 1, nozzle 2
        Intent intent = new Intent(app, MainActivity.class).putExtra("jixing", "E:8001").putExtra("machine_info", "")
                .putExtra("all_info", "FF FF FF FF 03 0D 00 02 01 01 01 02 00 00 01 00 00 00 00 22 CB ");
        grid = Robolectric.buildActivity(MainActivity.class, intent).setup().get().findViewById(R.id.recyclerview_main);
        TestSupport.idle(1000); // the fragment's Query_STATE_CLEAN goes out at 800 ms
    }

    private void tap(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int icon(int position) {
        ImageView img = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_myAdpter);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    /** Waits until the board's last frame is Stop and the cell shows its resting icon. */
    private void runUntilStop(int cell, int restingIcon) throws Exception {
        TestSupport.waitFor(() -> received().get(received().size() - 1).equals(STOP) && icon(cell) == restingIcon, 60000);
        TestSupport.idle(1000); // nothing may follow
    }

    @Test
    public void manSequenceWashesThenDriesWithTheSavedSettings() throws Exception {
        login("oneKeyClean_man", "臀洗:开,38,1,4,120a,烘干:开b,58,200");
        tap(9);
        assertEquals(R.mipmap.man_yijianqingxi_yellow_main, icon(9));
        runUntilStop(9, R.mipmap.man_yijianqingxi_main);
        // water 38 = 03, seat from the board 01, wind 58 = 03, power 1, nozzle 4; 120 s - 150 = -30; 200 s - 300 = -100
        String settings = w("00 00 03 01 03 01 04");
        assertEquals(Arrays.asList(MAN, settings, w("00 39 FF E2"), TUNXI,
                settings, w("00 3B FF 9C"), HONGGAN, STOP), received());
    }

    @Test
    public void womanSequenceRunsFrontWashRearWashAndDrying() throws Exception {
        login();
        tap(11);
        assertEquals(R.mipmap.woman_yijianqingxi_yellow_main, icon(11));
        runUntilStop(11, R.mipmap.woman_yijianqingxi_main);
        // Washes: water 35 = 02, the board's seat and wind 01 01, power 2, nozzle 2. Drying: the board's
        // water and seat 02 01, wind 48 = 02, the board's power and nozzle (levels 3, 3) as 02 02.
        String wash = w("00 00 02 01 01 02 02");
        assertEquals(Arrays.asList(WOMAN, wash, WASH_150, FUXI, wash, WASH_150, TUNXI,
                w("00 00 02 01 02 02 02"), w("00 3B FF 6A"), HONGGAN, STOP), received());
    }

    @Test
    public void phasesSavedAsOffAreSkipped() throws Exception {
        login("oneKeyClean_man", "臀洗:开,35,3,3,150a,烘干:关b,48,150",
                "oneKeyClean_woman1", "妇洗:关,35,2,2,150", "oneKeyClean_woman3", "烘干:关,48,150");
        tap(9);
        runUntilStop(9, R.mipmap.man_yijianqingxi_main);
        assertEquals(Arrays.asList(MAN, w("00 00 02 01 02 03 03"), WASH_150, TUNXI, STOP), received());
        tap(11);
        runUntilStop(11, R.mipmap.woman_yijianqingxi_main);
        // the rear wash keeps the wind the man run left on the board (48 = 02)
        assertEquals(Arrays.asList(WOMAN, w("00 00 02 01 02 02 02"), WASH_150, TUNXI, STOP), received());
    }

    @Test
    public void manualWashOrStopCancelsTheSequence() throws Exception {
        login();
        tap(9);
        TestSupport.waitFor(() -> received().contains(TUNXI), 60000);
        TestSupport.idle(200);
        tap(6); // a manual rear wash: its end must not carry on to drying
        assertEquals(R.mipmap.man_yijianqingxi_main, icon(9));
        TestSupport.waitFor(() -> TestSupport.boardLog().contains("-> FF FF FF FF 03 0A 00 01"), 60000);
        TestSupport.idle(1500);
        assertEquals(Arrays.asList(MAN, w("00 00 02 01 02 03 03"), WASH_150, TUNXI, TUNXI), received());

        tap(11);
        TestSupport.waitFor(() -> received().contains(FUXI), 60000);
        tap(10);
        runUntilStop(11, R.mipmap.woman_yijianqingxi_main);
        assertEquals(Arrays.asList(WOMAN, w("00 00 02 01 02 02 02"), WASH_150, FUXI, STOP), received());
    }
}
