package zd.com.intelligencetoilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import zd.com.TestSupport;
import zd.com.utils.Constance;
import zd.com.utils.SocketUtil;
import zd.com.utils.To16Utils;

/** Start screen: add, place, delete, login errors, nearby hotspot, language, back. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Builds one device entry as raw JSON in the key order the activity writes: wifi, IP, palace,
     * jixing, emu, Machine_info. Values are inserted without escaping, so callers pass only
     * strings free of quotes and backslashes.
     */
    private static String entry(String wifi, String ip, String place, String jixing, String emu, String info) {
        return "{\"wifi\":\"" + wifi + "\",\"IP\":\"" + ip + "\",\"palace\":\"" + place + "\",\"jixing\":\""
                + jixing + "\",\"emu\":\"" + emu + "\",\"Machine_info\":\"" + info + "\"}";
    }

    /**
     * A is on the current Wi-Fi. B shares A's IP but sits on another network with no place, which
     * the login-error test uses to reach the wrong-network toast.
     */
    private static final String A = entry("home", "127.0.0.1", "bath", "E:8001", "EMU_1", "i1");
    private static final String B = entry("office", "127.0.0.1", "", "E:2100", "EMU_2", "i2");
    private Process board;

    @Before
    public void setUp() {
        sp().edit().putString("language", "en").putString("ap_ip", "127.0.0.1").commit();
        TestSupport.setWifi("home");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopBoard(board);
    }

    private static SharedPreferences sp() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /**
     * Wraps the entries in the {"data":[...]} envelope; with no entries it gives {"data":[]}, the
     * form checked after the last delete.
     */
    private static String list(String... entries) {
        return "{\"data\":[" + String.join(",", entries) + "]}";
    }

    /**
     * With no arguments the saved list is empty, as the unsaved-hotspot test needs.
     */
    private static LoginActivity start(String... entries) {
        sp().edit().putString("data_matong", list(entries)).commit();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static View row(Activity activity, int position) throws InterruptedException {
        // Lets pending UI work such as adapter refreshes land before the row is read; getChildAt
        // returns null when no child exists at that position.
        TestSupport.idle(100);
        return ((RecyclerView) activity.findViewById(R.id.recyclerView_login)).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String item(ListView list, int position, int id) {
        // Builds a fresh item view from the adapter instead of reading a laid-out child, so it
        // works even when the list has not laid out its children.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private static ListView popupItems(Activity activity) {
        // Each call taps the add icon again and returns the list from the newest popup window.
        activity.findViewById(R.id.img_login_add_white).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_login);
    }

    private static void assertToast(Activity activity, int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
        // Reset so the next assertToast or shownToastCount check sees only toasts raised after
        // this point.
        ShadowToast.reset();
    }

    @Test
    public void addByHandSavesAndListsTheDeviceAndRejectsBadInput() throws Exception {
        LoginActivity activity = start(A);
        ListView items = popupItems(activity);
        assertEquals(activity.getString(R.string.login_creat), item(items, 0, R.id.tv_lv_pop_login_content));
        assertEquals(activity.getString(R.string.login_wifi), item(items, 1, R.id.tv_lv_pop_login_content));
        // Position 0 is the hand-add item and position 1 the nearby-hotspot item, as the text
        // checks above show.
        items.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText wifi = dialog.findViewById(R.id.edit_dialog_add_wifi);
        EditText ip = dialog.findViewById(R.id.edit_dialog_add);
        View sure = dialog.findViewById(R.id.tv_dialog_add_sure);
        // The checks run in this order: empty Wi-Fi name, then empty IP, then an IP already saved.
        // Each refusal leaves the dialog open and the prefs unchanged.
        ip.setText("127.0.0.3");
        sure.performClick();
        assertToast(activity, R.string.login_wifi_cannt_null);
        wifi.setText("shop");
        ip.setText("");
        sure.performClick();
        assertToast(activity, R.string.login_ip_cannt_null);
        ip.setText("127.0.0.1");
        sure.performClick();
        assertToast(activity, R.string.login_ip_isexit);
        assertEquals(list(A), sp().getString("data_matong", ""));
        ip.setText("127.0.0.3");
        sure.performClick();
        assertFalse(dialog.isShowing());
        // A hand-added entry is appended after the existing ones, with an empty place and emu, an
        // empty Machine_info, and E:2100 as jixing.
        assertEquals(list(A, entry("shop", "127.0.0.3", "", "E:2100", "", "")), sp().getString("data_matong", ""));
        assertEquals("IP: 127.0.0.3", text(row(activity, 1), R.id.tv_lv_login_ip));
        popupItems(activity).performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_add_wifi)).setText("Joe's \"5G\" {2}");
        ((EditText) dialog.findViewById(R.id.edit_dialog_add)).setText("127.0.0.4");
        // An apostrophe, quotes and braces in the name must survive the JSON round trip and show
        // unchanged in the new third row.
        dialog.findViewById(R.id.tv_dialog_add_sure).performClick();
        assertEquals("WIFI: Joe's \"5G\" {2}", text(row(activity, 2), R.id.tv_lv_login_wifi));
    }

    @Test
    public void longPressOnPlaceRenamesTheDeviceAndRejectsAnEmptyPlace() throws Exception {
        LoginActivity activity = start(A, B);
        // Confirming without typing a place is refused with a toast and leaves the saved list as
        // it was.
        row(activity, 1).findViewById(R.id.tv_lv_login_place).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_replace_sure).performClick();
        assertToast(activity, R.string.login_location_not_null);
        assertEquals(list(A, B), sp().getString("data_matong", ""));
        ((EditText) dialog.findViewById(R.id.edit_dialog_replace)).setText("hall");
        dialog.findViewById(R.id.tv_dialog_replace_sure).performClick();
        // Only the palace field of that entry changes; the other fields and the order of the
        // entries are kept.
        assertEquals(list(A, entry("office", "127.0.0.1", "hall", "E:2100", "EMU_2", "i2")), sp().getString("data_matong", ""));
        assertEquals(activity.getString(R.string.login_location) + "hall", text(row(activity, 1), R.id.tv_lv_login_place));
        // Two more renames, one with JSON-special characters, check that each row keeps its own
        // place after earlier edits.
        rename(activity, 0, "Mum's \"bath\" {1}");
        rename(activity, 1, "hall 2");
        assertEquals(activity.getString(R.string.login_location) + "Mum's \"bath\" {1}", text(row(activity, 0), R.id.tv_lv_login_place));
        assertEquals(activity.getString(R.string.login_location) + "hall 2", text(row(activity, 1), R.id.tv_lv_login_place));
    }

    private static void rename(Activity activity, int position, String place) throws InterruptedException {
        row(activity, position).findViewById(R.id.tv_lv_login_place).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_replace)).setText(place);
        dialog.findViewById(R.id.tv_dialog_replace_sure).performClick();
    }

    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and an x position: down at 300, moves left to 250 and then 150,
        // and up at 150, all at mid-row height.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 150}};
        for (int[] m : moves) {
            // Events go straight to the row view rather than through the RecyclerView, so only the
            // row's own touch handling is exercised.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], m[1], row.getHeight() / 2f, 0));
        }
    }

    @Test
    public void swipeOpensTheRowAndDeleteRemovesTheDevice() throws Exception {
        LoginActivity activity = start(A, B);
        View row = row(activity, 0);
        View delete = row.findViewById(R.id.delete);
        int listWidth = ((View) row.getParent()).getWidth();
        // While the row is closed, the delete button lies at or beyond the list's right edge.
        assertTrue(delete.getLeft() - row.getScrollX() >= listWidth);
        swipeLeft(row);
        // After the swipe the row has scrolled by exactly the button's width, which brings the
        // button fully inside the list.
        assertEquals(delete.getWidth(), row.getScrollX());
        assertTrue(delete.getRight() - row.getScrollX() <= listWidth);
        delete.performClick();
        // Deleting scrolls the row back to 0 and removes only that entry from the saved list.
        assertEquals(0, row.getScrollX());
        assertEquals(list(B), sp().getString("data_matong", ""));
        assertEquals("WIFI: office", text(row(activity, 0), R.id.tv_lv_login_wifi));
        // The row is fetched again because the list has rebound after the first delete.
        swipeLeft(row(activity, 0));
        row(activity, 0).findViewById(R.id.delete).performClick();
        assertEquals("{\"data\":[]}", sp().getString("data_matong", ""));
        // With both entries removed, the list has no child at position 0.
        assertEquals(null, row(activity, 0));
    }

    @Test
    public void loginErrorsGiveTheirToastsAndHideTheSpinner() throws Exception {
        // The board runs so the test can show that the wrong-network row never connects to it.
        board = TestSupport.startBoard();
        // 127.0.0.2: a loopback address where no board listens (the stand-in binds 127.0.0.1 only).
        LoginActivity activity = start(A, B, entry("home", "127.0.0.2", "", "E:8001", "", ""));
        View spinner = activity.findViewById(R.id.img_login_loading);
        // Row 1 (B) is saved for "office" while the phone is on "home", so the click is refused at
        // once with a toast.
        row(activity, 1).findViewById(R.id.rl_lv_login).performClick(); // another Wi-Fi
        assertToast(activity, R.string.login_sure_or_not);
        TestSupport.idle(2500);
        // The 2.5 s idle leaves time for any connect attempt; the board log shows none reached it.
        assertFalse(TestSupport.boardLog().contains("client connected"));
        // Row 2 is on the right Wi-Fi but at an address where nothing listens, so the spinner
        // shows until the connection fails.
        row(activity, 2).findViewById(R.id.rl_lv_login).performClick(); // no board there
        assertEquals(View.VISIBLE, spinner.getVisibility());
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000);
        assertToast(activity, R.string.login_sure_or_not);
        assertEquals(View.GONE, spinner.getVisibility());
        // A second client opens a session with the board first, so the login from row 0 gets the
        // already-connected toast. Reading the reply makes sure the board has handled that query
        // before the click.
        try (Socket otherPhone = new Socket("127.0.0.1", 8899)) {
            otherPhone.getOutputStream().write(To16Utils.hexStringToBytes(Constance.Query_CONNECT));
            otherPhone.getInputStream().read(new byte[64]);
            row(activity, 0).findViewById(R.id.rl_lv_login).performClick();
            TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0, 8000);
            assertToast(activity, R.string.login_already);
            assertEquals(View.GONE, spinner.getVisibility());
        }
    }

    private static ScanResult scan(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    @Test
    public void nearbyHotspotJoinsItAndOpensMainForThatDevice() throws Exception {
        board = TestSupport.startBoard();
        // The scan holds a saved device hotspot, the home network and an unknown device hotspot.
        shadowOf(TestSupport.wifiManager()).setScanResults(Arrays.asList(scan("EMU_2"), scan("home"), scan("EMU_7")));
        LoginActivity activity = start(A, entry("office", "127.0.0.1", "hall", "E:2100", "EMU_2", "i2"));
        popupItems(activity).performItemClick(null, 1, 0);
        ListView nets = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_nowifi);
        // Only two networks are offered and "home" is left out; the saved hotspot is shown by its
        // place, here "hall".
        assertEquals(2, nets.getAdapter().getCount());
        assertEquals("hall", item(nets, 0, R.id.tv_lv_wifiname));
        assertEquals("EMU_7", item(nets, 1, R.id.tv_lv_wifiname));
        nets.performItemClick(null, 0, 0);
        // Picking the hotspot adds a configuration with the quoted SSID, and the test checks that
        // this last configured network is the one enabled.
        List<WifiConfiguration> joined = TestSupport.wifiManager().getConfiguredNetworks();
        Pair<Integer, Boolean> enabled = shadowOf(TestSupport.wifiManager()).getLastEnabledNetwork();
        assertEquals("\"EMU_2\"", joined.get(joined.size() - 1).SSID);
        assertEquals(joined.get(joined.size() - 1).networkId, (int) enabled.first);
        // The test moves the phone onto the hotspot itself, which lets the screen's connect
        // attempt go ahead.
        TestSupport.setWifi("EMU_2");
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The saved entry for EMU_2 supplies jixing and machine_info to the Main intent.
        assertEquals("E:2100", intent.getStringExtra("jixing"));
        assertEquals("i2", intent.getStringExtra("machine_info"));
        assertTrue(intent.getStringExtra("all_info").startsWith("FF FF FF FF 03 0D "));
    }

    private static void tapHotspot(Activity activity) {
        popupItems(activity).performItemClick(null, 1, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_nowifi)).performItemClick(null, 0, 0);
    }

    @Test
    public void nearbyHotspotOfAnUnsavedDeviceOpensMainAsAHandAddedOne() throws Exception {
        board = TestSupport.startBoard();
        shadowOf(TestSupport.wifiManager()).setScanResults(Arrays.asList(scan("EMU_7")));
        TestSupport.setWifi("EMU_7");
        // No saved devices, so the hotspot has no entry to take values from.
        LoginActivity activity = start();
        tapHotspot(activity);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 15000);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An unsaved hotspot gets the same values as a hand-added device: E:2100 and an empty
        // machine info.
        assertEquals("E:2100", intent.getStringExtra("jixing"));
        assertEquals("", intent.getStringExtra("machine_info"));
    }

    @Test
    public void nearbyHotspotGivesUpWhenThePhoneCannotJoinItOrNoBoardAnswers() throws Exception {
        shadowOf(TestSupport.wifiManager()).setScanResults(Arrays.asList(scan("EMU_7")));
        sp().edit().putString("data_matong", list(A)).commit();
        // The controller is kept so the activity can be destroyed in the last part.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View spinner = activity.findViewById(R.id.img_login_loading);
        tapHotspot(activity);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The phone stays on "home", so the join attempt times out, and up to 30 s is allowed for
        // that.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0, 30000); // the phone never joins
        assertToast(activity, R.string.login_connect1);
        assertEquals(View.GONE, spinner.getVisibility());
        // Configured networks are counted after the failure and again 8 s later; an equal count
        // shows no further join attempts.
        int tries = TestSupport.wifiManager().getConfiguredNetworks().size();
        TestSupport.idle(8000);
        assertEquals(tries, TestSupport.wifiManager().getConfiguredNetworks().size());

        TestSupport.setWifi("EMU_7"); // joined, but no board answers there
        tapHotspot(activity);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000);
        assertToast(activity, R.string.login_connect1);
        assertEquals(View.GONE, spinner.getVisibility());

        // Back on home, the test starts another attempt and leaves the screen at once.
        TestSupport.setWifi("home");
        tapHotspot(activity);
        controller.pause().stop().destroy(); // leaving the screen ends the attempts
        // Equal counts across the 8 s idle show that the attempts stopped with the activity.
        tries = TestSupport.wifiManager().getConfiguredNetworks().size();
        TestSupport.idle(8000);
        assertEquals(tries, TestSupport.wifiManager().getConfiguredNetworks().size());
    }

    @Test
    public void startScreenFollowsTheSystemLanguage() {
        // The saved language is zh while the device is en, to show the screen takes the system
        // language and writes it back to the prefs.
        sp().edit().putString("language", "zh").commit();
        RuntimeEnvironment.setQualifiers("en");
        // start() builds a new activity each time, so each one reads the qualifiers set just
        // before it.
        assertEquals("Set up a device Wi-Fi", ((TextView) start(A).findViewById(R.id.tv_login_configure)).getText().toString());
        assertEquals("en", sp().getString("language", ""));
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("配置设备Wi-Fi", ((TextView) start(A).findViewById(R.id.tv_login_configure)).getText().toString());
        assertEquals("zh", sp().getString("language", ""));
    }

    private static void back(Activity activity) {
        // Both key actions are sent, as with a real press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        LoginActivity activity = start(A);
        // A fresh, unconnected socket is put in SocketUtil.socket so the last check can see that
        // leaving closes it.
        SocketUtil.socket = new Socket();
        back(activity);
        assertToast(activity, R.string.login_exit);
        // Waiting more than 2 s makes the next press count as a first press again, so it only
        // shows the toast.
        TestSupport.idle(2100);
        back(activity);
        assertToast(activity, R.string.login_exit);
        assertFalse(activity.isFinishing());
        // Coming within 2 s of the previous press, this one finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
        assertTrue(SocketUtil.socket.isClosed());
    }
}
