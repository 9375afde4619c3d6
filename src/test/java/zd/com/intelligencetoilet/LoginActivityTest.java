/*
 * Drives the start screen under Robolectric and checks its device list and its login path. Two
 * saved devices sit in the shared "sp" preferences, and the phone is on the "home" Wi-Fi. setUp
 * seeds both before each test, so every activity built afterwards reads them when it is created. A
 * test that needs a board process keeps it in board so tearDown can stop it. row reads a laid-out
 * child of the RecyclerView, so it only works for rows that setup() has already bound.
 */
package zd.com.intelligencetoilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zd.com.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Two saved entries: the first is on the Wi-Fi set in setUp and has a place, and the second is
     * on another network with an empty place. Each row style in the list test gets one example.
     */
    private static final String TWO = "{\"data\":[{\"wifi\":\"home\",\"IP\":\"127.0.0.1\",\"palace\":\"bath\",\"jixing\":\"E:8001\",\"emu\":\"EMU_1\",\"Machine_info\":\"\"},"
            + "{\"wifi\":\"office\",\"IP\":\"10.0.0.9\",\"palace\":\"\",\"jixing\":\"E:2100\",\"emu\":\"EMU_2\",\"Machine_info\":\"\"}]}";

    @Before
    public void setUp() {
        // commit rather than apply, so the values are written before the activity built in the
        // test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit()
                .putString("language", "en").putString("data_matong", TWO).commit();
        TestSupport.setWifi("home");
    }

    /**
     * Stays null in tests that start no board, and tearDown passes it to TestSupport.stopBoard
     * either way.
     */
    private Process board;

    @After
    public void tearDown() throws Exception {
        TestSupport.stopBoard(board);
    }

    private static boolean started(LoginActivity activity) {
        // peek leaves the intent queued, so a later getNextStartedActivity still returns it.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    private TextView row(LoginActivity activity, int position, int id) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_login);
        // getChildAt goes by on-screen child index, which matches the adapter position here
        // because both rows fit and the list has not scrolled.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void listsSavedDevicesWithTheirWifiColours() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_login);
        assertEquals(2, list.getChildCount());
        assertEquals("WIFI: home", row(activity, 0, R.id.tv_lv_login_wifi).getText().toString());
        assertEquals("IP: 127.0.0.1", row(activity, 0, R.id.tv_lv_login_ip).getText().toString());
        assertEquals(activity.getString(R.string.login_location) + "bath", row(activity, 0, R.id.tv_lv_login_place).getText().toString());
        // The row on the current network ("home") is expected in white, and the other row in gray
        // 0xffBDBDBD, as checked at the end.
        assertEquals(0xffffffff, row(activity, 0, R.id.tv_lv_login_wifi).getCurrentTextColor());
        assertEquals("WIFI: office", row(activity, 1, R.id.tv_lv_login_wifi).getText().toString());
        // An empty place shows the notice string instead of the location prefix plus a name.
        assertEquals(activity.getString(R.string.login_location_notice), row(activity, 1, R.id.tv_lv_login_place).getText().toString());
        assertEquals(0xffBDBDBD, row(activity, 1, R.id.tv_lv_login_ip).getCurrentTextColor());
    }

    @Test
    public void loginOpensMainWithTheBoardsStatus() throws Exception {
        board = TestSupport.startBoard();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((RecyclerView) activity.findViewById(R.id.recyclerView_login)).getChildAt(0).findViewById(R.id.rl_lv_login).performClick();
        // The row click connects asynchronously, so the test polls for up to 10 s until the Main
        // intent is queued and the activity is finishing.
        TestSupport.waitFor(() -> started(activity) && activity.isFinishing(), 10000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("E:8001", intent.getStringExtra("jixing"));
        assertEquals("", intent.getStringExtra("machine_info"));
        // Only the leading bytes of the status string are asserted.
        assertTrue(intent.getStringExtra("all_info").startsWith("FF FF FF FF 03 0D 00 02 01 01 01 02 "));
        assertTrue(activity.isFinishing());
    }
}
