package zd.com.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zd.com.TestSupport;
import zd.com.intelligencetoilet.LoginActivity;
import zd.com.intelligencetoilet.MainActivity;
import zd.com.intelligencetoilet.R;
import zd.com.intelligencetoilet.YiJianCleanActivity;
import zd.com.utils.Constance;
import zd.com.utils.SocketUtil;

/** The main screen and its four pages after a login against the board stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Resource ids of the main grid and the right-hand function grid, as used by cell, icon, tap
     * and await.
     */
    private static final int MAIN = R.id.recyclerview_main, RIGHT = R.id.recyclerview_function;
    /**
     * Copy-on-write, so the stream filters in got and ask iterate a snapshot even if the watcher
     * adds a reply meanwhile.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();
    private Process board;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Runs after every test, even one that fails, so the next test starts with a cleared
     * SocketUtil and no board left running.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.stopBoard(board);
    }

    /** How many replies start with these bytes: the board echoes every write it takes byte for byte. */
    private long got(String frame) {
        // The frame is trimmed, so one written with a trailing space still matches a reply that
        // ends right after its last byte.
        return replies.stream().filter(r -> r.startsWith(frame.trim())).count();
    }

    /**
     * Each frame must have been echoed exactly times; the frame itself serves as the failure
     * message.
     */
    private void assertGot(long times, String... frames) {
        for (String frame : frames) {
            assertEquals(frame, times, got(frame));
        }
    }

    /** Leaves SocketUtil as LoginActivity.initGo does and opens MainActivity with the board's replies. */
    private void openMain(String jixing, String... before) throws Exception {
        SocketUtil.socket = null; // also loads SocketUtil (and its Handler) on the main thread
        // Connects on its own thread and joins it, so the socket is set before the text view and
        // the receive loop are prepared.
        Thread connect = new Thread(() -> SocketUtil.connectSocket("127.0.0.1", 8899));
        connect.start();
        connect.join();
        SocketUtil.getTextView(RuntimeEnvironment.getApplication());
        // Every text the app writes to tv_respone becomes one entry in replies; got and ask read
        // nothing else.
        SocketUtil.tv_respone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                replies.add(s.toString());
            }
        });
        // Receive loop on its own thread. Replies reach the watcher only while TestSupport runs
        // the main looper.
        new Thread(SocketUtil::receiveMsg).start();
        // Seed frames set the board's state before the activity exists. Each one waits for its own
        // echo.
        for (String frame : before) {
            ask(frame, frame);
            Thread.sleep(300); // a run's progress frame follows the echo: let it arrive on its own
        }
        // The extras carry the first replies starting with the given prefixes, the way the start
        // screen passes them on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jixing", jixing)
                .putExtra("machine_info", ask(Constance.Query_MACHINEINFO, "FF FF FF FF 03 01 00 "))
                .putExtra("all_info", ask(Constance.Query_ALL, "FF FF FF FF 03 0D "));
        // setup moves the activity through create, start, resume and visible, so the grids are
        // laid out for cell and icon.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        ask(null, "FF FF FF FF 03 02 00 "); // the reply to the grid's own Query_STATE_CLEAN
        TestSupport.idle(100);
    }

    /** Sends a frame (if any) on the app's link; returns the first reply starting with prefix. */
    private String ask(String frame, String prefix) throws InterruptedException {
        // With a null frame the call only waits for a reply that is already on its way.
        if (frame != null) {
            SocketUtil.sendMsg(frame);
        }
        // The limit is 5000 ms of app time as counted by waitFor, not wall-clock time.
        TestSupport.waitFor(() -> got(prefix) > 0, 5000);
        // Returns the earliest matching reply, not the newest, so two asks with the same prefix
        // return the same text.
        return replies.stream().filter(r -> r.startsWith(prefix)).findFirst().get();
    }

    private View cell(int grid, int position) {
        // Works only for positions the RecyclerView has bound and laid out.
        return ((RecyclerView) main.findViewById(grid)).findViewHolderForAdapterPosition(position).itemView;
    }

    private int icon(int grid, int position) {
        ImageView img = cell(grid, position).findViewById(R.id.img_myAdpter);
        // Compares resource ids rather than images: the Robolectric shadow records the mipmap id
        // the drawable was created from.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private void await(int grid, int position, int icon) throws InterruptedException {
        TestSupport.waitFor(() -> icon(grid, position) == icon, 5000);
        TestSupport.idle(1000); // a run's progress frame follows the echo: let it be handled before the next command
    }

    private void tap(int grid, int position, int icon) throws InterruptedException {
        cell(grid, position).performClick();
        await(grid, position, icon);
    }

    private View pop(int id) {
        // Always reads the most recently shown PopupWindow, so it has to be called right after the
        // tap that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Taps a grid cell, checks its popup's preselected state, picks an option and confirms. */
    private void choose(int position, String preselected, int option) {
        cell(MAIN, position).performClick();
        // Positions 3 and 5, the water-power and guanwei cells, open the level popup. The others
        // open the temperature popup, which uses different view ids.
        boolean level = position == 3 || position == 5;
        // Checks the preselected state text before any option is picked.
        assertEquals(preselected, text(pop(level ? R.id.tv_mypop_state : R.id.tv_windpop_state)));
        pop(option).performClick();
        // Only the sure button sends; picking an option alone leaves the cell unchanged.
        pop(level ? R.id.tv_mypop_sure : R.id.tv_windpop_sure).performClick();
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String text(int id) {
        return text(main.findViewById(id));
    }

    private ViewPager pager() {
        return main.findViewById(R.id.pager_main);
    }

    @Test
    public void firstStatusSetsTheIconsAndTemperaturePopupsSendTheirFrames() throws Exception {
        board = TestSupport.startBoard();
        // water 32, seat off, wind 58, water power 5, nozzle 1; massage and power save on, night light 2
        openMain("E:8001", "FF FF FF FF 10 00 00 01 00 03 04 00 BE 0B ", Constance.AnMo, Constance.JieDian, Constance.YeDeng);
        // Expected icons for main positions 0 to 5 in order: water, wind, seat, water power,
        // massage and guanwei.
        int[] icons = {R.mipmap.watertemperature_32_main, R.mipmap.windtemperature_58_main, R.mipmap.sittemperature_0_main,
                R.mipmap.waterpower_5_main, R.mipmap.anmo_yellow_main, R.mipmap.guanwei_1_main};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], icon(MAIN, i));
        }
        // The three seed commands after the first frame light these two right-grid cells.
        assertEquals(R.mipmap.icon_1_yellow, icon(RIGHT, 0));
        assertEquals(R.mipmap.icon_3_yellow, icon(RIGHT, 2));

        // Each choose is followed by await, so the next popup opens only after the previous
        // command's echo has changed the icon.
        choose(0, "32℃", R.id.tv_windpop_35);
        await(MAIN, 0, R.mipmap.watertemperature_35_main);
        // tv_windpop_32 is the same view id as for water temperature, but here it stands for 38℃,
        // as the icon awaited next shows.
        choose(1, "58℃", R.id.tv_windpop_32); // relabelled 38℃
        await(MAIN, 1, R.mipmap.windtemperature_38_main);
        choose(2, main.getString(R.string.temp_off), R.id.tv_windpop_38);
        await(MAIN, 2, R.mipmap.sittemperature_38_main);
        // Exactly one echo of each frame, so every confirmation sends its frame once.
        assertGot(1, Constance.WATER_35, Constance.WIND_38, Constance.SEAT_38);
        // Reopening the water popup preselects 35℃, the value chosen last.
        cell(MAIN, 0).performClick();
        assertEquals("35℃", text(pop(R.id.tv_windpop_state)));
    }

    @Test
    public void levelPopupsAndModeCellsSendTheirFramesAndFollowTheBoard() throws Exception {
        // The first three arguments match the address openMain connects to and the model in
        // jixing.
        board = TestSupport.startBoard("8899", "127.0.0.1", "8001", "60000");
        openMain("E:8001", Constance.TunXi); // the board is washing: the short status 02 lights rear wash
        assertEquals(R.mipmap.tunxi_yellow_main, icon(MAIN, 6));
        // The level popup preselects the board's level 2; choosing lev5 must bring the icon to
        // waterpower_5.
        choose(3, main.getString(R.string.level_2), R.id.tv_mypop_lev5);
        await(MAIN, 3, R.mipmap.waterpower_5_main);
        choose(5, main.getString(R.string.level_3), R.id.tv_mypop_lev1);
        await(MAIN, 5, R.mipmap.guanwei_1_main);

        // Massage and front wash each wait for their lit icon; await's extra second lets a run's
        // progress frame pass first.
        tap(MAIN, 4, R.mipmap.anmo_yellow_main);
        tap(MAIN, 7, R.mipmap.fuxi_yellow_main);
        // Starting front wash put out the rear-wash icon, so only one wash mode is lit at a time.
        assertEquals(R.mipmap.tunxi_main, icon(MAIN, 6));
        tap(MAIN, 6, R.mipmap.tunxi_yellow_main);
        tap(MAIN, 8, R.mipmap.honggan_yellow_main);
        // Stop has no lit icon to wait for, so the test waits for the drying icon to return to
        // rest.
        cell(MAIN, 10).performClick(); // stop
        await(MAIN, 8, R.mipmap.honggan_main);
        assertGot(1, Constance.WATERPOWER_5, Constance.GUANWEI_1); // the other icons follow the board's echoes
    }

    @Test
    public void settingsPageSendsTwoFramesAndFollowsTheBoardsStatus() throws Exception {
        board = TestSupport.startBoard();
        openMain("E:8001", "FF FF FF FF 10 00 00 01 03 00 00 04 4D 4C "); // 32, 38, off, level 1, level 5
        pager().setCurrentItem(0); // asks Query_ALL; its status reaches the page as "zd.com.left"
        // waitFor keeps the looper running until the status that arrives after the page's
        // Query_ALL is shown.
        TestSupport.waitFor(() -> text(R.id.tv_set_waterperature_state).equals("32℃"), 5000);
        assertEquals("38℃", text(R.id.tv_set_sittperature_state));
        assertEquals(main.getString(R.string.level_1), text(R.id.tv_set_waterpower_state));
        assertEquals(main.getString(R.string.level_5), text(R.id.tv_set_guanwei_state));

        // These picks, together with the offset dialog below, make up the values the sure button
        // sends.
        main.findViewById(R.id.tv_set_watertemperature_38).performClick();
        main.findViewById(R.id.tv_set_waterpower_3).performClick();
        // A long click opens the offset dialog for that button rather than selecting it.
        main.findViewById(R.id.tv_set_sittemperature_35).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar_dialog_set)).setProgress(5);
        assertEquals("-0.5℃", text(dialog.findViewById(R.id.tv_dialog_set_state)));
        dialog.findViewById(R.id.tv_dialog_set_sure).performClick();
        // Confirming the dialog relabels the button with its offset: 35 - 0.5 = 34.5.
        assertEquals("34.5℃", text(R.id.tv_set_sittemperature_35));
        // After the tap the wind state reads 48℃ instead of the button's 35.
        main.findViewById(R.id.tv_set_windtemperature_35).performClick(); // a plain tap keeps its own offset
        assertEquals("48℃", text(R.id.tv_set_windtperature_state));
        ((SeekBar) main.findViewById(R.id.seekbar_set)).setProgress(30);
        ((SeekBar) main.findViewById(R.id.seekbar_set_honggan)).setProgress(0);
        // Seek bar positions map to these times: 30 shows 90 s of washing and 0 shows 180 s of
        // drying.
        assertEquals("90s", text(R.id.tv_set_washing_state));
        assertEquals("180s", text(R.id.tv_set_honggan_state));

        // Sure shows the loading image and sends two writes: first the block at 00 00, then the
        // block at 00 30.
        main.findViewById(R.id.tv_set_sure).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_set_loading).getVisibility());
        // The first write must be echoed within 1 s of app time.
        TestSupport.waitFor(() -> got("FF FF FF FF 10 00 00 03 02 02 02 04") == 1, 1000);
        // While the two writes are going out, taps change nothing and the second write has not
        // been echoed yet.
        main.findViewById(R.id.tv_set_watertemperature_0).performClick(); // ignored while sending
        assertEquals("38℃", text(R.id.tv_set_waterperature_state));
        assertEquals(0, got("FF FF FF FF 10 00 30"));
        // Its last four bytes fit 90 - 150 = -60 (FF C4) and 180 - 300 = -120 (FF 88), each as a
        // two-byte two's complement.
        TestSupport.waitFor(() -> got("FF FF FF FF 10 00 30 00 00 00 00 00 00 00 FB 00 FF C4 FF 88") == 1, 3000);
        // Once the second echo arrives, the loading image hides and the main grid shows the new
        // settings.
        assertEquals(View.GONE, main.findViewById(R.id.img_set_loading).getVisibility());
        assertEquals(R.mipmap.watertemperature_38_main, icon(MAIN, 0));
        assertEquals(R.mipmap.sittemperature_35_main, icon(MAIN, 2));
        assertEquals(R.mipmap.waterpower_3_main, icon(MAIN, 3));
        assertEquals(R.mipmap.windtemperature_48_main, icon(MAIN, 1));

        main.findViewById(R.id.rl_set_yijianclean).performClick();
        // getNextStartedActivity takes the intent from the shadow, so YiJianCleanActivity is never
        // really started.
        assertEquals(YiJianCleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After 600 ms of app time the pager has moved from settings, page 0, to page 1.
        TestSupport.idle(600);
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void functionPageSendsItsCommandsAndFollowsTheEchoes() throws Exception {
        board = TestSupport.startBoard("8899", "127.0.0.1", "8001", "60000");
        openMain("E:8001");
        for (int i = 0; i < 9; i++) { // the board's echo of each command lights its icon_<i+1>_yellow
            // Builds the names icon_1_yellow through icon_9_yellow, and each tap waits for its
            // cell's name.
            tap(RIGHT, i, main.getResources().getIdentifier("icon_" + (i + 1) + "_yellow", "mipmap", main.getPackageName()));
        }
        // After all nine taps, cells 4 and 5 are out again.
        assertEquals(R.mipmap.icon_4, icon(RIGHT, 3)); // auto clean ended hand clean
        assertEquals(R.mipmap.icon_5, icon(RIGHT, 4)); // half flush ended full flush
    }

    @Test
    public void functionPageOfANonE8ModelOnlyToasts() throws Exception {
        board = TestSupport.startBoard("8899", "127.0.0.1", "2100");
        openMain("E:2100");
        for (int position : new int[]{4, 6, 7, 8}) {
            // Clicks the four unsupported cells without waiting, since none of them sends a frame.
            cell(RIGHT, position).performClick();
        }
        // Exactly four toasts, one for each click, and the last one reads right_have_not.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.right_have_not), ShadowToast.getTextOfLatestToast());
        tap(RIGHT, 2, R.mipmap.icon_3_yellow); // power save still goes out
        // No echo of these commands, so none of them reached the board.
        assertGot(0, Constance.QuanChong, Constance.ZuoQuan, Constance.BanChong, Constance.ZuoGai);
    }

    @Test
    public void repairPageShowsMachineInfoAndTheFirstStatusCode() throws Exception {
        board = TestSupport.startBoard("8899", "127.0.0.1", "8001", "3000", "12", "34", "1234");
        openMain("E:8001");
        // Page 3 is the repair page; its texts come from the machine_info extra filled in by
        // openMain.
        pager().setCurrentItem(3);
        assertEquals(main.getString(R.string.baoxiu_jinxing_1) + "8001", text(R.id.tv_baoxiu_jixing));
        assertEquals(main.getString(R.string.baoxiu_yingjian_1) + "1.2", text(R.id.tv_baoxiu_banben));
        assertEquals(main.getString(R.string.baoxiu_ruanjian_1) + "3.4", text(R.id.tv_baoxiu_appbanben));
        assertEquals(main.getString(R.string.baoxiu_zhuangtai) + " 34 12", text(R.id.tv_baoxiu_zhuangtaima));
        main.findViewById(R.id.tv_baoxiu_kefu).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // The service button dials straight away with ACTION_CALL rather than opening the dialler.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void pagesWorkAfterTheSystemRebuildsThem() throws Exception {
        board = TestSupport.startBoard();
        openMain("E:8001", Constance.YeDeng);
        controller.recreate(); // the phone is turned: the pages come back through their no-argument constructors
        main = controller.get();
        TestSupport.idle(100);
        // The right grid's first cell is still lit after the rebuild, so the rebuilt page takes up
        // the earlier state.
        assertEquals(R.mipmap.icon_1_yellow, icon(RIGHT, 0));
        // The set icon and the clean button still work on the rebuilt pages, which the pager move
        // to page 1 proves.
        main.findViewById(R.id.img_main_set).performClick();
        main.findViewById(R.id.rl_set_yijianclean).performClick();
        TestSupport.idle(600);
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void setIconAsksTheStatusAndBackIconReturnsToTheStartScreen() throws Exception {
        board = TestSupport.startBoard();
        openMain("E:8001");
        main.findViewById(R.id.img_main_set).performClick();
        assertEquals(0, pager().getCurrentItem());
        // Two Query_ALL replies in all: the first comes from openMain, the second from the set
        // icon.
        TestSupport.waitFor(() -> got("FF FF FF FF 03 0D") == 2, 5000); // the board answered a second Query_ALL
        TestSupport.idle(100);
        main.findViewById(R.id.img_main_back).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Finishing alone leaves the link open; the socket is closed once the activity is
        // destroyed.
        controller.pause().stop().destroy();
        assertTrue(SocketUtil.socket.isClosed());
    }

    @Test
    public void reconnectsWhenTheBoardDropsTheLink() throws Exception {
        board = TestSupport.startBoard();
        openMain("E:8001");
        // Keeps the old socket to compare against once the app has reconnected.
        Socket lost = SocketUtil.socket;
        board.destroy();
        board.waitFor();
        board = TestSupport.startBoard(); // a new board on the same port
        // The app makes a new Socket rather than reopening the old one, so the wait checks both
        // that it is a different object and that it is connected.
        TestSupport.waitFor(() -> SocketUtil.socket != lost && SocketUtil.socket.isConnected(), 5000);
        tap(MAIN, 4, R.mipmap.anmo_yellow_main);
        // Exactly one massage echo, so the command went out once, over the new link.
        assertGot(1, Constance.AnMo);
    }
}
