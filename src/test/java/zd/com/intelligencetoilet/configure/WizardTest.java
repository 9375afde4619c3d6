/*
 * Walks the device setup wizard end to end and then checks the start screen lists the new device.
 * The path runs from the start screen through the hotspot list and the home network form to the
 * configure screen, which talks to a board process. The success screen then saves the device.
 * setUp seeds the home Wi-Fi name and password so the form opens prefilled. The local waitFor
 * plays the phone's part: on each poll it moves the phone onto the network last enabled, so the
 * screens see their joins succeed. The other tests cover the form's validation and the configure
 * screen giving up after 70 s.
 */
package zd.com.intelligencetoilet.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import zd.com.TestSupport;
import zd.com.intelligencetoilet.LoginActivity;
import zd.com.intelligencetoilet.R;
import zd.com.utils.Constance;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {
    private Process board;
    private SharedPreferences sp;

    @Before
    public void setUp() {
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE);
        sp.edit().putString("language", "en").putString("ap_ip", "127.0.0.1")
                .putString("wifi_ssid", "HomeNet").putString("password", "secret12").commit();
        TestSupport.setWifi("HomeNet");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopBoard(board);
    }

    /** Waits while playing the phone: it joins the network WifiUtils last enabled. */
    private static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        TestSupport.waitFor(() -> {
            // On each poll, the last enabled network id is matched to its configuration and the
            // phone is switched to that SSID with its quotes stripped.
            Pair<Integer, Boolean> last = shadowOf(TestSupport.wifiManager()).getLastEnabledNetwork();
            if (last != null) {
                for (WifiConfiguration c : TestSupport.wifiManager().getConfiguredNetworks()) {
                    if (c.networkId == last.first) TestSupport.setWifi(c.SSID.replace("\"", ""));
                }
            }
            return condition.getAsBoolean();
        }, ms);
    }

    private static int ring(Activity configure) {
        try {
            // Reads the ring's progress from its private field by reflection, so the view class
            // must declare a field named progress.
            Field f = configure.findViewById(R.id.roundProgressBar_configure).getClass().getDeclaredField("progress");
            f.setAccessible(true);
            return f.getInt(configure.findViewById(R.id.roundProgressBar_configure));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test instead of returning a made-up value.
            throw new AssertionError(e);
        }
    }

    private static Intent started(Activity activity, Class<?> next) {
        // Takes the intent off the queue, so each call checks the next activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static ScanResult scan(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    private static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        // Uses the platform default charset, and each byte becomes a space plus two upper-case hex
        // digits; for example, "Hi" gives " 48 69".
        for (byte b : text.getBytes()) sb.append(String.format(" %02X", b));
        return sb.toString();
    }

    @Test
    public void wizardConfiguresTheBoardAndTheStartScreenListsIt() throws Exception {
        // The values passed here reappear as the ip and jixing in the success intent below.
        board = TestSupport.startBoard("8899", "10.1.2.3", "8001");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.tv_login_configure).performClick();
        Intent intent = started(login.get(), WifiActivity.class);
        // The login screen is only stopped, not destroyed, so it can be restarted at the end and
        // must pick up the new device.
        login.pause().stop();

        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, intent).setup().get();
        // Scanning must turn Wi-Fi back on, as the next assertion checks.
        TestSupport.wifiManager().setWifiEnabled(false);
        shadowOf(TestSupport.wifiManager()).setScanResults(Arrays.asList(
                scan("EMU_7F21"), scan("HomeNet"), scan("EM"), scan("Emu_x"), scan("EMU_B3")));
        wifi.findViewById(R.id.tv_wifi_saomiao).performClick();
        assertTrue(TestSupport.wifiManager().isWifiEnabled());
        ListView list = wifi.findViewById(R.id.lv_wifi);
        // Of the five scan results only EMU_7F21 and EMU_B3 are offered; HomeNet, EM and Emu_x are
        // dropped.
        assertEquals(2, list.getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_lv_wifiname);
        assertEquals("EMU_B3", row.getText().toString());
        list.performItemClick(null, 1, 0);
        intent = started(wifi, ConnectActivity.class);
        assertEquals("EMU_B3", intent.getStringExtra("EMU_ssid"));
        // A second WifiActivity is built only to check that its back button finishes it.
        WifiActivity other = Robolectric.buildActivity(WifiActivity.class).setup().get();
        other.findViewById(R.id.img_wifi_back).performClick();
        assertTrue(other.isFinishing());

        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, intent).setup().get();
        EditText name = connect.findViewById(R.id.edit_connect_wifi);
        EditText password = connect.findViewById(R.id.edit_connect_password);
        TextView display = connect.findViewById(R.id.tv_connect_display);
        assertEquals("HomeNet", name.getText().toString());
        assertEquals("secret12", password.getText().toString());
        // The password starts masked, and each tap on the display toggle switches between masked
        // and plain text.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        display.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(connect.getString(R.string.connect_hide_password), display.getText().toString());
        display.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.setText("newpass99");
        connect.findViewById(R.id.tv_connect_next).performClick();
        // Remember is on unless its row is tapped, so the new password is saved before the next
        // screen opens.
        assertEquals("newpass99", sp.getString("password", ""));
        intent = started(connect, ConfigureActivity.class);
        assertEquals("EMU_B3", intent.getStringExtra("EMU_ssid"));
        assertEquals("HomeNet", intent.getStringExtra("wifi_ssid"));
        assertEquals("newpass99", intent.getStringExtra("wifi_password"));

        ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, intent).setup().get();
        // The progress thresholds are checked in order with separate timeouts, so a stall shows
        // which stage hung.
        waitFor(() -> ring(configure) > 10, 20000);
        waitFor(() -> ring(configure) > 50, 30000);
        waitFor(() -> ring(configure) > 75, 20000);
        waitFor(() -> shadowOf(configure).peekNextStartedActivity() != null, 20000);
        waitFor(() -> ring(configure) == 100, 5000);
        // By the end the phone must be back on the home network.
        assertEquals("\"HomeNet\"", TestSupport.wifiManager().getConnectionInfo().getSSID());
        intent = started(configure, SuccessActivity.class);
        assertEquals("HomeNet", intent.getStringExtra("wifi_ssid"));
        assertEquals("10.1.2.3", intent.getStringExtra("ip"));
        assertEquals("E:8001", intent.getStringExtra("jixing"));
        assertEquals("EMU_B3", intent.getStringExtra("emu_ssid"));
        String machineInfo = sp.getString("Machine_Info", "");
        // The machine info is stored in prefs, and only its leading bytes are pinned.
        assertTrue(machineInfo, machineInfo.startsWith("FF FF FF FF 03 01 00 41 1F 01 02 "));
        String log = TestSupport.boardLog();
        // The board log must show no CRC failures.
        assertFalse(log, log.contains("wrong CRC"));
        int at = 0;
        // Each step is searched from where the previous one was found, so they must appear in this
        // order. First a frame ending in the SSID bytes, then one ending in the password bytes,
        // then the board's configure line. After that comes a close, then the IP query and the
        // machine info query.
        for (String step : new String[]{"<- FF FF FF FF 10 01 30" + hex("HomeNet") + " ", "<- FF FF FF FF 10 01 50" + hex("newpass99") + " ",
                "configure Wi-Fi \"HomeNet\" / \"newpass99\"", " closed", "<- " + Constance.Query_IP.trim(), "<- " + Constance.Query_MACHINEINFO.trim()}) {
            at = log.indexOf(step, at);
            assertTrue(step + " in order in\n" + log, at >= 0);
        }

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        View left = success.findViewById(R.id.tv_success_left);
        View center = success.findViewById(R.id.tv_success_center);
        // The left choice is highlighted first; tapping the centre moves the highlight there and
        // leaves the other two gray.
        assertEquals(R.drawable.shape_kuang_green, background(left));
        center.performClick();
        assertEquals(R.drawable.shape_kuang_stroke_gray, background(left));
        assertEquals(R.drawable.shape_kuang_green, background(center));
        assertEquals(R.drawable.shape_kuang_stroke_gray, background(success.findViewById(R.id.tv_success_right)));
        success.findViewById(R.id.tv_success_finish).performClick();
        // Finishing saves one entry with the centre option's place, the board's IP and jixing, the
        // hotspot name and the machine info.
        String saved = "{\"data\":[{\"wifi\":\"HomeNet\",\"IP\":\"10.1.2.3\",\"palace\":\"" + success.getString(R.string.success_bedroom)
                + "\",\"jixing\":\"E:8001\",\"emu\":\"EMU_B3\",\"Machine_info\":\"" + machineInfo + "\"}]}";
        assertEquals(saved, sp.getString("data_matong", ""));
        // All four wizard screens must be finishing.
        for (Activity screen : new Activity[]{wifi, connect, configure, success}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }

        // Restarting the stopped login screen must reload the list from prefs.
        login.restart().start().resume();
        TestSupport.idle(100);
        RecyclerView devices = login.get().findViewById(R.id.recyclerView_login);
        assertEquals(1, devices.getChildCount());
        assertEquals("IP: 10.1.2.3", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_lv_login_ip)).getText().toString());
        assertEquals(login.get().getString(R.string.login_location) + success.getString(R.string.success_bedroom),
                ((TextView) devices.getChildAt(0).findViewById(R.id.tv_lv_login_place)).getText().toString());

        // Finishing again with the same intent is refused as already configured: the saved list is
        // unchanged and the screen stays open.
        SuccessActivity again = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        again.findViewById(R.id.tv_success_finish).performClick();
        assertEquals(again.getString(R.string.success_already_configure), ShadowToast.getTextOfLatestToast());
        assertEquals(saved, sp.getString("data_matong", ""));
        assertFalse(again.isFinishing());
    }

    @Test
    public void connectScreenRefusesEmptyFieldsAndSavesOnlyWhenRemembered() {
        // The saved values differ from what the test types, so unchanged prefs show that nothing
        // was written.
        sp.edit().putString("wifi_ssid", "OtherNet").putString("password", "oldpass1").commit();
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class,
                new Intent().putExtra("EMU_ssid", "EMU_B3")).setup().get();
        EditText name = connect.findViewById(R.id.edit_connect_wifi);
        EditText password = connect.findViewById(R.id.edit_connect_password);
        View next = connect.findViewById(R.id.tv_connect_next);
        // The password field starts empty here, so Next is refused for it first.
        assertEquals("", password.getText().toString());
        next.performClick();
        assertEquals(connect.getString(R.string.connect_password_not_null), ShadowToast.getTextOfLatestToast());
        password.setText("pass12345");
        name.setText("");
        next.performClick();
        assertEquals(connect.getString(R.string.connect_wifissid_not_null), ShadowToast.getTextOfLatestToast());
        // Neither refusal started the configure screen.
        assertEquals(null, shadowOf(connect).getNextStartedActivity());
        name.setText("HomeNet");
        // Tapping the remember row turns saving off, so the prefs keep their old values.
        connect.findViewById(R.id.rl_connect_checked).performClick();
        next.performClick();
        assertEquals("pass12345", started(connect, ConfigureActivity.class).getStringExtra("wifi_password"));
        assertEquals("OtherNet", sp.getString("wifi_ssid", ""));
        assertEquals("oldpass1", sp.getString("password", ""));
    }

    @Test
    public void configureGivesUpAfter70sWhenTheHotspotIsNotReached() throws Exception {
        ActivityController<ConfigureActivity> controller = Robolectric.buildActivity(ConfigureActivity.class, new Intent()
                .putExtra("EMU_ssid", "EMU_B3").putExtra("wifi_ssid", "HomeNet").putExtra("wifi_password", "pass12345"))
                .setup();
        ConfigureActivity configure = controller.get();
        // With no board and the phone never on the hotspot, the screen gives up and finishes; 72 s
        // covers its 70 s limit.
        TestSupport.waitFor(configure::isFinishing, 72000);
        assertEquals("配置失败,请查看密码是否有问题", ShadowToast.getTextOfLatestToast());
        // The ring stays at 10, its first threshold.
        assertEquals(10, ring(configure));
        assertEquals(null, shadowOf(configure).getNextStartedActivity());
        controller.pause().stop().destroy();
        // Configured networks are counted before and after an 8 s idle to show that the destroyed
        // screen stops joining.
        int tries = TestSupport.wifiManager().getConfiguredNetworks().size();
        TestSupport.idle(8000); // no more attempts to join the hotspot
        assertEquals(tries, TestSupport.wifiManager().getConfiguredNetworks().size());
    }
}
