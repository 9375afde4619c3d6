/*
 * Runs the middle page of the app: a three-column grid of tiles whose taps send command strings
 * through SocketUtil, and whose images follow the device's replies. Each change of the shared
 * response text SocketUtil.tv_respone goes through initBasis, initButton and initOneKeyClean.
 * These sort the reply by length, by content or by exact match, then post numbered messages to
 * mHandler, where all tile and flag updates happen. Commands leave through sendMsg on a cached
 * thread pool; the timed variant posts back through mHandler with a 300 ms delay. A one-key
 * sequence, tracked by oneKeyCleanStep and isOneKeyClean, moves on only as the device echoes each
 * command and reports status. The public static level fields carry the last known settings into
 * the popups and into the commands that get built.
 */
package zd.com.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zd.com.intelligencetoilet.LoginActivity;
import zd.com.intelligencetoilet.MainActivity;
import zd.com.intelligencetoilet.R;
import zd.com.utils.Constance;
import zd.com.utils.LogUtils;
import zd.com.utils.MyAdpter;
import zd.com.utils.MyAdpter2;
import zd.com.utils.SocketUtil;
import zd.com.utils.To16Utils;
import zd.com.utils.TouchRecyclerView;

/**
 * Besides its own grid, this class updates image slots of the second adapter and static flags of
 * RightFragment, so a reply handled here also changes that page's state. Instance fields are read
 * and written on mHandler's thread. The static level fields at the bottom are also written from
 * pool threads in the popup confirm handlers.
 */
public class CenterFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated once and cached; later onCreateView calls return this same view, so the grid,
     * listeners and watcher are set up only once per fragment instance.
     */
    private View view;
    /**
     * Kept from onCreateView because showPop and showMyPop inflate their popup layouts with it.
     */
    private LayoutInflater inflater;
    private ImageView img_set;
    private MainActivity activity;
    /**
     * Adapter of the main grid, taken from the activity. The handler swaps tile images through
     * getImage(n), using positions 0 to 11, which must match the click switch in initUI.
     */
    private MyAdpter myAdpter;
    /**
     * Second adapter, also taken from the activity. This class writes its image slots 0 to 8
     * whenever reply-driven RightFragment flags change.
     */
    private MyAdpter2 adpter2;
    private TouchRecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    /**
     * Last setting command built by getZhiLingMan or getZhiLingWoMan. A reply equal to it,
     * ignoring spaces, counts as the device's echo and makes initOneKeyClean send the duration
     * command of the current step.
     */
    private String zhiLing = "";
    /**
     * Last wash-duration command from getChongXiZhiLing. When its echo arrives, the wash command
     * for the phase is sent and the sequence moves to a waiting step.
     */
    private String chongXiZhiLing_1 = "";
    /**
     * Last drying-duration command from getHongGanZhiLing. Its echo sends Constance.HongGan,
     * whatever the current step is.
     */
    private String hongGanZhiLing_1 = "";
    /**
     * Set by the echo of either start command. It is cleared by Stop, by end-of-phase or
     * end-of-drying status codes, and by manual wash or dry taps. It gates the echo matching in
     * initOneKeyClean and the step dispatch in handler case 1.
     */
    private boolean isOneKeyClean;
    /**
     * Mirrors tile 4. It is set from status character 25 in case 1 and flipped on each echo of
     * Constance.AnMo in case 100.
     */
    private boolean isAnMo;
    /**
     * One-shot flag. initOneKeyClean sets it when a 36-character reply arrives in a step that
     * needs checking; handler case 1 reads it and clears it, so only that reply produces a step
     * message.
     */
    private boolean isActive;
    /**
     * Step saved by handler case 100 when the toggle is echoed during a sequence. The next
     * 36-character reply, seen as step 30, restores it, so that reply does not move the sequence
     * forward.
     */
    private int onekeyCleanStep_anmo = 1;

    public CenterFragment() {
    }

    @SuppressLint("ValidFragment")
    public CenterFragment(Activity mainActivity) {
        // onCreateView sets activity again from getActivity(), so a page that the system rebuilds
        // through the no-argument constructor has it too.
        this.activity = (MainActivity) mainActivity;
    }

    /**
     * Builds the page in a fixed order. The adapters come first, then the pool, because initUI and
     * initData use both. Then come the tile listeners, the reply watcher, and last the startup
     * status from initALL. That status is queued while isFirst is still true, so it gets the full
     * parse.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (view == null) {
            view = this.inflater.inflate(R.layout.fragment_center, null);
            // The cast requires the hosting activity to be a MainActivity, since the adapters and
            // the pager switch in onClick come from it.
            activity = (MainActivity) getActivity();
            myAdpter = activity.getAdpter();
            adpter2 = activity.getAdpter2();
            recyclerView = view.findViewById(R.id.recyclerview_main);
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(myAdpter);
            // Created only here, so sendMsg, the delayed query and the popup confirm handlers all
            // depend on onCreateView having run first.
            mThreadPool = Executors.newCachedThreadPool();
            initUI();
            initData();
            initALL();

            // Returning false leaves touches on the root view unconsumed, so they go on to the
            // views and listeners that handle them as usual.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        }
        return view;
    }

    /**
     * Passes the status string stored under all_info in the launching intent to handler case 1 as
     * the first status. Because isFirst is still true, that pass fills every tile, sets the
     * RightFragment flags and stores the error field.
     */
    private void initALL() {
        String all_info = getActivity().getIntent().getStringExtra("all_info");
        Message message = new Message();
        message.what = 1;
        message.obj = all_info;
        mHandler.sendMessage(message);
    }

    /**
     * True until handler case 1 finishes its first status. While it is true, case 1 parses every
     * field, including the seat bits and the error info. Afterwards a full status is parsed only
     * when isActive is set; otherwise it is broadcast.
     */
    private boolean isFirst = true;

    /**
     * Registers the reply parser on the shared response view and schedules the first state query
     * 800 ms later through handler case 4.
     */
    private void initData() {
        // Added once per inflated view, inside the view == null block. The three parsers run in
        // this order for every text change and each posts its own messages, which mHandler handles
        // in the order posted.
        SocketUtil.tv_respone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("center", editable.toString());
                initBasis(editable.toString());
                initButton(editable.toString());
                initOneKeyClean(editable.toString());
            }
        });

        // Posted with a delay, so the startup status from initALL is already queued ahead of it.
        // Case 4 then sends Constance.Query_STATE_CLEAN through the pool.
        Message message = new Message();
        message.what = 4;
        mHandler.sendMessageDelayed(message, 800);
    }

    /**
     * Sorts a reply by its length without spaces. At 42 characters it is a full status for case 1.
     * At 20 characters it is a single-setting reply: it goes to case 3 with characters 14-15 when
     * index 9 is "3", otherwise to case 2 with the whole reply. For example, "05" at 14-15 reaches
     * case 3, which highlights tile 8.
     */
    private void initBasis(String info) {
        Message message = new Message();
        // One Message object serves both tests; it is sent at most once because the two length
        // checks exclude each other.
        if (info.replace(" ", "").length() == 42) {
            message.what = 1;
            message.obj = info;
            mHandler.sendMessage(message);
        }
        if (info.replace(" ", "").length() == 20) {
            if (info.replace(" ", "").substring(9, 10).equals("3")) {
                message.what = 3;
                message.obj = info.replace(" ", "").substring(14, 16);
                mHandler.sendMessage(message);
            } else {
                message.what = 2;
                message.obj = info;
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Drives the one-key sequences from three kinds of reply: echoes of the start commands,
     * 36-character status reports, and echoes of the setting, wash-duration and drying-duration
     * commands. The man sequence runs steps 1, 22, 2, 3, 4. The woman sequence runs 11, 20, 12,
     * 13, 21, 14, 15, 16. Each move happens here or in mHandler cases 5 to 12.
     */
    private void initOneKeyClean(String info) {
        Message message = new Message();
        // The echo of either start command arms the sequence. The tap in initUI only sets the step
        // and sends the command, so nothing below reacts until this echo comes back.
        if (info.equals(Constance.ONEKEYCLEAN) || info.equals(Constance.ONEKEYCLEAN_WOMAN)) {
            LogUtils.e("jinlai", "step1");
            isOneKeyClean = true;
        }
        // A 36-character reply is a status report. In steps 1, 2, 4, 11, 12, 14 and 16 it goes to
        // case 1 with isActive set, which turns it into a step message. In the waiting steps it
        // only moves the sequence: 22 to 2, 20 to 12, 21 to 14, 3 to 4, 15 to 16, and 30 back to
        // the saved step.
        if (info.replace(" ", "").length() == 36) {
            switch (oneKeyCleanStep) {
                case 1:
                case 2:
                case 4:
                case 11:
                case 12:
                case 14:
                case 16:
                    isActive = true;
                    message.what = 1;
                    // The first two characters of the spaced reply are cut off before case 1 reads
                    // positions 12 and 13 of what remains, with spaces removed.
                    message.obj = info.substring(2, info.length());
                    mHandler.sendMessage(message);
                    break;
                // At step 3 the first status after the drying setting only moves the sequence to
                // 4. The status after that, at step 4, goes through case 1 to case 8, which
                // watches for the end of drying.
                case 3:
                    LogUtils.e("jinlai", "8.1");
                    oneKeyCleanStep = 4;
                    break;
                case 15:
                    oneKeyCleanStep = 16;
                    break;
                // Steps 20, 21 and 22 are set right after a wash command is sent. The first status
                // after it only moves the sequence to 12, 14 or 2. The completion check in case 6
                // starts with the status after that.
                case 20:
                    oneKeyCleanStep = 12;
                    break;
                case 21:
                    oneKeyCleanStep = 14;
                    break;
                case 22:
                    oneKeyCleanStep = 2;
                    break;
                // Step 30 comes from handler case 100 when the toggle is echoed during a sequence.
                // Putting back onekeyCleanStep_anmo resumes the step that was running.
                case 30:
                    oneKeyCleanStep = onekeyCleanStep_anmo;
                    break;
            }
        }
        if (isOneKeyClean) {
            // Echo of the setting command. Only the stored command is upper-cased, so the reply
            // must already be upper case to match; spaces are dropped on both sides. Each step
            // that expects this echo then sends its duration command.
            if (info.replace(" ", "").equals(zhiLing.toUpperCase().replace(" ", ""))) {
                LogUtils.e("jinlai_onKeyCleanStep", oneKeyCleanStep + "");
                switch (oneKeyCleanStep) {
                    case 1:
                        LogUtils.e("jinlai", "step3");
                        // The wash time is the text between index 12 and the first "a". In the
                        // default man string that is "150", and 150 - 150 = 0 is passed to
                        // getChongXiZhiLing.
                        String next_clean = oneKeyClean_man.substring(12, oneKeyClean_man.indexOf("a"));
                        chongXiZhiLing_1 = getChongXiZhiLing("" + (Integer.parseInt(next_clean) - 150));
                        sendMsg(chongXiZhiLing_1, 0.3f);
                        break;
                    case 3:
                        LogUtils.e("jinlai", "step7");
                        // The drying time is everything from five characters past the first "b" to
                        // the end. In the default man string "b" is at index 21, so the text from
                        // 26 on is "150".
                        int i = oneKeyClean_man.indexOf("b");
                        String next_honggan = oneKeyClean_man.substring(i + 5, oneKeyClean_man.length());
                        hongGanZhiLing_1 = getHongGanZhiLing("" + (Integer.parseInt(next_honggan) - 300));
                        LogUtils.e("honganzhiling", hongGanZhiLing_1);
                        sendMsg(hongGanZhiLing_1, 0.3f);
                        break;
                    case 11:
                        LogUtils.e("jinlai", "step13");
                        // The first woman phase string holds its time from index 12 to the end.
                        // That is "150" in the default, so the duration argument becomes 0.
                        String next_chongxi1 = oneKeyClean_woman1.substring(12,oneKeyClean_woman1 .length());
                        chongXiZhiLing_1 = getChongXiZhiLing("" + (Integer.parseInt(next_chongxi1) - 150));
                        sendMsg(chongXiZhiLing_1, 0.3f);
                        break;
                    case 13:
                        LogUtils.e("jinlai", "step17");
                        // The second woman phase uses the same layout as the first, so its default
                        // also gives "150" and an argument of 0.
                        String next_chongxi2 = oneKeyClean_woman2.substring(12, oneKeyClean_woman2.length());
                        chongXiZhiLing_1 = getChongXiZhiLing("" + (Integer.parseInt(next_chongxi2) - 150));
                        sendMsg(chongXiZhiLing_1, 0.3f);
                        break;
                    case 15:
                        LogUtils.e("jinlai", "step21");
                        // The drying phase string holds its time from index 8 to the end; in the
                        // default that is "150".
                        String hongGanTime3 = oneKeyClean_woman3.substring(8, oneKeyClean_woman3.length());
                        hongGanZhiLing_1 = getHongGanZhiLing("" + (Integer.parseInt(hongGanTime3) - 300));
                        LogUtils.e("honganzhiling", hongGanZhiLing_1);
                        sendMsg(hongGanZhiLing_1, 0.3f);
                        break;
                }
            }
            // Echo of the wash-duration command. It sends the wash command for the phase and parks
            // the sequence in waiting step 22, 20 or 21, which absorbs the next status. At step 15
            // it sends Constance.HongGan and moves to 16.
            if (info.replace(" ", "").equals(chongXiZhiLing_1.toUpperCase().replace(" ", ""))) {
                switch (oneKeyCleanStep) {
                    case 1:
                        LogUtils.e("jinlai", "step4");
                        sendMsg(Constance.TunXi, 0.3f);
                        oneKeyCleanStep = 22;
                        break;
                    case 11:
                        LogUtils.e("jinlai", "step14");
                        sendMsg(Constance.FuXi, 0.3f);
                        oneKeyCleanStep = 20;
                        break;
                    case 13:
                        LogUtils.e("jinlai", "step18");
                        sendMsg(Constance.TunXi, 0.3f);
                        oneKeyCleanStep = 21;
                        break;
                    case 15:
                        LogUtils.e("jinlai", "step20");
                        sendMsg(Constance.HongGan, 0.3f);
                        oneKeyCleanStep = 16;
                        break;
                }
            }
            // Echo of the drying-duration command. It starts drying in any step; the status
            // replies, not this echo, move the step forward.
            if (info.replace(" ", "").equals(hongGanZhiLing_1.toUpperCase().replace(" ", ""))) {
                LogUtils.e("jinlai", "step8或22");
                sendMsg(Constance.HongGan, 0.3f);
            }
        }
    }

    /**
     * Maps a reply that equals one of the command constants to handler codes 100 to 113. A
     * 22-character reply with "6" at index 13 overrides that with code 5 and the whole reply. When
     * nothing matches, the message still goes out with what 0, which handleMessage has no case
     * for.
     */
    private void initButton(String info) {
        Message message = new Message();
        if (info.equals(Constance.AnMo))
            message.what = 100;
        if (info.equals(Constance.TunXi))
            message.what = 101;
        if (info.equals(Constance.FuXi))
            message.what = 102;
        if (info.equals(Constance.HongGan))
            message.what = 103;
        if (info.equals(Constance.Stop))
            message.what = 104;
        if (info.equals(Constance.YeDeng))
            message.what = 105;
        if (info.equals(Constance.TongXi))
            message.what = 106;
        if (info.equals(Constance.JieDian))
            message.what = 107;
        if (info.equals(Constance.HandClean))
            message.what = 108;
        if (info.equals(Constance.QuanChong))
            message.what = 109;
        if (info.equals(Constance.AutoClean))
            message.what = 110;
        if (info.equals(Constance.ZuoQuan))
            message.what = 111;
        if (info.equals(Constance.BanChong))
            message.what = 112;
        if (info.equals(Constance.ZuoGai))
            message.what = 113;
        if (info.replace(" ", "").length() == 22) {
            if (info.replace(" ", "").substring(13, 14).equals("6")) {
                message.what = 5;
                message.obj = info;
            }
        }
        mHandler.sendMessage(message);
    }

    private int[] waterPower = {R.mipmap.waterpower_1, R.mipmap.waterpower_2, R.mipmap.waterpower_3, R.mipmap.waterpower_4, R.mipmap.waterpower_5};
    private int num = 2;

    /**
     * Connects the two header icons to onClick and each grid tile to a command or popup. The
     * positions are fixed and must line up with the image slots that mHandler recolors.
     */
    private void initUI() {
        img_set = view.findViewById(R.id.img_main_set);
        img_set.setOnClickListener(this);
        view.findViewById(R.id.img_main_back).setOnClickListener(this);
        myAdpter.setOnItemClickListener(new MyAdpter.OnClickListener() {

            @Override
            public void onItemClick(View v, int position, ImageView img) {
                // Positions 0 to 2 open the temperature popup and 3 and 5 the level popup.
                // Positions 4 and 10 send a single command. Positions 6 to 8 cancel any one-key
                // sequence before sending. Positions 9 and 11 start the two one-key sequences.
                switch (position) {
                    case 0:
                        showPop(getActivity().getResources().getString(R.string.center_water_temp));
                        break;
                    case 1:
                        showPop(getActivity().getResources().getString(R.string.center_wind_temp));
                        break;
                    case 2:
                        showPop(getActivity().getResources().getString(R.string.center_seat_temp));
                        break;
                    case 3:
                        showMyPop(getResources().getString(R.string.center_waterpower_set));
                        break;
                    case 4:
                        sendMsg(Constance.AnMo);
                        break;
                    case 5:
                        showMyPop(getResources().getString(R.string.center_guanwei_set));
                        break;
                    case 6:
                        initNotOneKey();
                        sendMsg(Constance.TunXi);
                        break;
                    case 7:
                        initNotOneKey();
                        sendMsg(Constance.FuXi);
                        break;
                    case 8:
                        initNotOneKey();
                        sendMsg(Constance.HongGan);
                        break;
                    case 9:
                        // Highlights the chosen sequence tile and clears the other one before any
                        // reply has arrived.
                        myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_yellow_main);
                        myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);

                        // The sequence text is read from the "sp" preferences and falls back to
                        // the literal. The parsers depend on this exact layout: on-marker at index
                        // 3, a two-digit temperature at 5-6, one-digit levels at 8 and 10, the
                        // wash time from 12 up to "a", and the drying part after "b".
                        SharedPreferences sp = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
                        oneKeyClean_man = sp.getString("oneKeyClean_man", "臀洗:开,35,3,3,150a,烘干:开b,48,150");
                        // Step 1 selects the man branch everywhere. isOneKeyClean stays false
                        // until initOneKeyClean sees the echo of Constance.ONEKEYCLEAN.
                        oneKeyCleanStep = 1;
                        sendMsg(Constance.ONEKEYCLEAN);
                        break;
                    case 10:
                        sendMsg(Constance.Stop);
                        break;
                    case 11:
                        myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_yellow_main);
                        myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);

                        // All three phase strings are read at the start. Later steps use these
                        // copies even if the preferences change while the sequence runs.
                        SharedPreferences sp1 = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
                        oneKeyClean_woman1 = sp1.getString("oneKeyClean_woman1", "妇洗:开,35,2,2,150");
                        oneKeyClean_woman2 = sp1.getString("oneKeyClean_woman2", "臀洗:开,35,2,2,150");
                        oneKeyClean_woman3 = sp1.getString("oneKeyClean_woman3", "烘干:开,48,150");

                        // Step 11 starts the woman branch. Its three phases run through steps 11,
                        // 20, 12, then 13, 21, 14, then 15 and 16.
                        oneKeyCleanStep = 11;
                        sendMsg(Constance.ONEKEYCLEAN_WOMAN);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    /**
     * Ends a running sequence when a wash or dry tile is chosen by hand. Resetting to step 1 and
     * clearing isOneKeyClean keeps later echoes and statuses from being read as part of that
     * sequence.
     */
    private void initNotOneKey() {
        oneKeyCleanStep = 1;
        isOneKeyClean = false;
        myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
        myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
    }

    /**
     * Cached pool created in onCreateView. sendMsg and the popup confirm handlers run their socket
     * writes on it.
     */
    private ExecutorService mThreadPool;

    /**
     * Hands the command to a pool thread at once. Several calls in quick succession can run on
     * different threads, so they may reach SocketUtil in any order.
     */
    private void sendMsg(final String Msg) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                SocketUtil.sendMsg(Msg);
            }
        });
    }

    /**
     * Uses the pool only to post back to mHandler with a fixed 300 ms delay, so the write itself
     * runs on mHandler's thread. The sequence steps send through here, so each follow-up command
     * goes out 300 ms after the reply that triggered it.
     */
    private void sendMsg(final String Msg, final float second) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SocketUtil.sendMsg(Msg);
                    }
                }, 300);
            }
        });
    }

    /**
     * Temperature popup shared by water, seat and wind. Its four options stand for the indices 0
     * to 3 kept in the static temperature fields. The confirm button sends the constant for the
     * chosen label from a pool thread and then stores that index.
     */
    private void showPop(final String title) {
        View popView = inflater.inflate(R.layout.layout_windpop_main, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page is dimmed to alpha 0.5 when the popup is shown; this restores 1.0 however the
        // popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
        final TextView tv_title = popView.findViewById(R.id.tv_windpop_title);
        final TextView tv_state = popView.findViewById(R.id.tv_windpop_state);
        final TextView tv_0 = popView.findViewById(R.id.tv_windpop_0);
        final TextView tv_32 = popView.findViewById(R.id.tv_windpop_32);
        final TextView tv_35 = popView.findViewById(R.id.tv_windpop_35);
        final TextView tv_38 = popView.findViewById(R.id.tv_windpop_38);
        TextView tv_cancle = popView.findViewById(R.id.tv_windpop_cancle);
        TextView tv_sure = popView.findViewById(R.id.tv_windpop_sure);
        // Each option writes its own label into tv_state and marks itself selected. The confirm
        // button reads tv_state, not which view was tapped.
        tv_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(tv_0.getText().toString());
                tv_0.setTextColor(0xffffffff);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(tv_32.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xffffffff);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(tv_35.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xffffffff);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(tv_38.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xffffffff);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Matches the tv_state text literally, so these cases must agree with the option labels
        // from the layout and the wind relabeling below. Example: wind with 48 selected reaches
        // "48℃", sends Constance.WIND_48 and stores windTemperature 2, the index of that option.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label "38℃" belongs to two scales: it is index 3 for water and seat and
                // index 1 for wind, so its case checks all three titles.
                switch (tv_state.getText().toString()) {
                    case " —— ":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getActivity().getResources().getString(R.string.center_water_temp))) {
                                    LogUtils.e("jinlai", "水温");
                                    SocketUtil.sendMsg(Constance.WATER_0);
                                    waterTemperature = 0;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_seat_temp))) {
                                    SocketUtil.sendMsg(Constance.SEAT_0);
                                    sitTemperature = 0;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_wind_temp))) {
                                    SocketUtil.sendMsg(Constance.WIND_0);
                                    windTemperature = 0;
                                }
                            }
                        });
                        break;
                    // "32℃" and "35℃" appear only on the water and seat scale, so they have no
                    // wind branch. "48℃" and "58℃" appear only on the wind scale, so they skip the
                    // title test.
                    case "32℃":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getActivity().getResources().getString(R.string.center_water_temp))) {
                                    SocketUtil.sendMsg(Constance.WATER_32);
                                    waterTemperature = 1;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_seat_temp))) {
                                    SocketUtil.sendMsg(Constance.SEAT_32);
                                    sitTemperature = 1;
                                }
                            }
                        });
                        break;
                    case "35℃":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getActivity().getResources().getString(R.string.center_water_temp))) {
                                    SocketUtil.sendMsg(Constance.WATER_35);
                                    waterTemperature = 2;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_seat_temp))) {
                                    SocketUtil.sendMsg(Constance.SEAT_35);
                                    sitTemperature = 2;
                                }
                            }
                        });
                        break;
                    case "38℃":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getActivity().getResources().getString(R.string.center_water_temp))) {
                                    SocketUtil.sendMsg(Constance.WATER_38);
                                    waterTemperature = 3;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_seat_temp))) {
                                    SocketUtil.sendMsg(Constance.SEAT_38);
                                    sitTemperature = 3;
                                }
                                if (title.equals(getActivity().getResources().getString(R.string.center_wind_temp))) {
                                    SocketUtil.sendMsg(Constance.WIND_38);
                                    windTemperature = 1;
                                }
                            }
                        });
                        break;
                    case "48℃":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                SocketUtil.sendMsg(Constance.WIND_48);
                                windTemperature = 2;
                            }
                        });
                        break;
                    case "58℃":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                SocketUtil.sendMsg(Constance.WIND_58);
                                windTemperature = 3;
                            }
                        });
                        break;
                }
                // The popup closes at once; the send and the stored index follow later on the pool
                // thread.
                popupWindow.dismiss();
            }
        });
        tv_title.setText(title);
        // Wind uses a different scale. The second to fourth options are relabeled 38, 48 and 58,
        // and the first keeps its layout text. The 48 written here is only a default; the switch
        // below replaces it when the stored state is 0 to 3.
        if (title.equals(getActivity().getResources().getString(R.string.center_wind_temp))) {
            tv_state.setText("48℃");
            tv_32.setText("38℃");
            tv_35.setText("48℃");
            tv_38.setText("58℃");
        }
        // Preselects the option from the stored index, so the popup opens on the last known
        // setting. A value outside 0 to 3 leaves the layout or wind defaults in place.
        int state = 0;
        if (title.equals(getResources().getString(R.string.center_water_temp))) {
            state = waterTemperature;
        }
        if (title.equals(getResources().getString(R.string.center_wind_temp))) {
            state = windTemperature;
            LogUtils.e("jinlai", "" + windTemperature);
        }
        if (title.equals(getResources().getString(R.string.center_seat_temp))) {
            state = sitTemperature;
        }
        LogUtils.e("state", "" + state);
        switch (state) {
            case 0:
                tv_state.setText(tv_0.getText().toString());
                tv_0.setTextColor(0xffffffff);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            case 1:
                tv_state.setText(tv_32.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xffffffff);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            case 2:
                tv_state.setText(tv_35.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xffffffff);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                tv_38.setTextColor(0xff2671be);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            case 3:
                tv_state.setText(tv_38.getText().toString());
                tv_0.setTextColor(0xff2671be);
                tv_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                tv_32.setTextColor(0xff2671be);
                tv_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_35.setTextColor(0xff2671be);
                tv_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                tv_38.setTextColor(0xffffffff);
                tv_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                break;
        }
        popupWindow.showAsDropDown(popView);
        // Dims the page while the popup is open; the dismiss listener sets the alpha back.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Five-level popup for tiles 3 and 5. The title decides, at confirm time, whether the
     * water-power or the guanWei commands are sent. The chosen level 1 to 5 is both sent and
     * stored in the matching static field.
     */
    private void showMyPop(String title) {
        View myPopView = inflater.inflate(R.layout.layout_pop_my, null);
        final PopupWindow popupWindow = new PopupWindow(myPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
        final TextView tv_title = myPopView.findViewById(R.id.tv_mypop_title);
        final TextView tv_state = myPopView.findViewById(R.id.tv_mypop_state);
        final TextView tv_1 = myPopView.findViewById(R.id.tv_mypop_lev1);
        final TextView tv_2 = myPopView.findViewById(R.id.tv_mypop_lev2);
        final TextView tv_3 = myPopView.findViewById(R.id.tv_mypop_lev3);
        final TextView tv_4 = myPopView.findViewById(R.id.tv_mypop_lev4);
        final TextView tv_5 = myPopView.findViewById(R.id.tv_mypop_lev5);
        TextView tv_cancle = myPopView.findViewById(R.id.tv_mypop_cancle);
        TextView tv_sure = myPopView.findViewById(R.id.tv_mypop_sure);
        tv_title.setText(title);
        // Each option writes its localized level_N string into tv_state; the confirm button reads
        // only the first character of it.
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(getResources().getString(R.string.level_1));
                tv_1.setTextColor(0xffffffff);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(getResources().getString(R.string.level_2));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xffffffff);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(getResources().getString(R.string.level_3));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xffffffff);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(getResources().getString(R.string.level_4));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xffffffff);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_state.setText(getResources().getString(R.string.level_5));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xffffffff);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The first character of tv_state must be a digit 1 to 5, so each level_N string has to
        // start with its number. Any other text matches no case and the popup just closes; an
        // empty text would make substring throw.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String level = tv_state.getText().toString().substring(0, 1);
                switch (level) {
                    case "1":
                        // Sends on the pool, then posts 51 to 55 or 61 to 65 so that mHandler, not
                        // the pool thread, changes the tile image, and finally stores the level.
                        // Any title other than the water-power one takes the guanWei branch.
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
                                    SocketUtil.sendMsg(Constance.WATERPOWER_1);
                                    Message message = new Message();
                                    message.what = 51;
                                    mHandler.sendMessage(message);
                                    waterPower_state = 1;
                                } else {
                                    SocketUtil.sendMsg(Constance.GUANWEI_1);
                                    Message message = new Message();
                                    message.what = 61;
                                    mHandler.sendMessage(message);
                                    guanWei_satate = 1;
                                }

                            }
                        });
                        break;
                    case "2":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
                                    SocketUtil.sendMsg(Constance.WATERPOWER_2);
                                    Message message = new Message();
                                    message.what = 52;
                                    mHandler.sendMessage(message);
                                    waterPower_state = 2;
                                } else {
                                    SocketUtil.sendMsg(Constance.GUANWEI_2);
                                    Message message = new Message();
                                    message.what = 62;
                                    mHandler.sendMessage(message);
                                    guanWei_satate = 2;
                                }

                            }
                        });
                        break;
                    case "3":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
                                    SocketUtil.sendMsg(Constance.WATERPOWER_3);
                                    Message message = new Message();
                                    message.what = 53;
                                    mHandler.sendMessage(message);
                                    waterPower_state = 3;
                                } else {
                                    SocketUtil.sendMsg(Constance.GUANWEI_3);
                                    Message message = new Message();
                                    message.what = 63;
                                    mHandler.sendMessage(message);
                                    guanWei_satate = 3;
                                }

                            }
                        });
                        break;
                    case "4":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
                                    SocketUtil.sendMsg(Constance.WATERPOWER_4);
                                    Message message = new Message();
                                    message.what = 54;
                                    mHandler.sendMessage(message);
                                    waterPower_state = 4;
                                } else {
                                    SocketUtil.sendMsg(Constance.GUANWEI_4);
                                    Message message = new Message();
                                    message.what = 64;
                                    mHandler.sendMessage(message);
                                    guanWei_satate = 4;
                                }

                            }
                        });
                        break;
                    case "5":
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
                                    SocketUtil.sendMsg(Constance.WATERPOWER_5);
                                    Message message = new Message();
                                    message.what = 55;
                                    mHandler.sendMessage(message);
                                    waterPower_state = 5;
                                } else {
                                    SocketUtil.sendMsg(Constance.GUANWEI_5);
                                    Message message = new Message();
                                    message.what = 65;
                                    mHandler.sendMessage(message);
                                    guanWei_satate = 5;
                                }
                            }
                        });
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // Stored levels run from 1 to 5. Any other value, for example 0, opens the popup with
        // nothing preselected and tv_state left at its layout text.
        int state;
        if (title.equals(getResources().getString(R.string.center_waterpower_set))) {
            state = waterPower_state;
        } else {
            state = guanWei_satate;
        }
        switch (state) {
            case 1:
                tv_state.setText(getResources().getString(R.string.level_1));
                tv_1.setTextColor(0xffffffff);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            case 2:
                tv_state.setText(getResources().getString(R.string.level_2));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xffffffff);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            case 3:
                tv_state.setText(getResources().getString(R.string.level_3));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xffffffff);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            case 4:
                tv_state.setText(getResources().getString(R.string.level_4));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xffffffff);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                tv_5.setTextColor(0xff2671be);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            case 5:
                tv_state.setText(getResources().getString(R.string.level_5));
                tv_1.setTextColor(0xff2671be);
                tv_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                tv_2.setTextColor(0xff2671be);
                tv_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_3.setTextColor(0xff2671be);
                tv_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_4.setTextColor(0xff2671be);
                tv_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                tv_5.setTextColor(0xffffffff);
                tv_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        popupWindow.showAsDropDown(myPopView);
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getActivity().getWindow().setAttributes(attributes);
    }

    /**
     * Header icons: the settings icon switches the activity's pager to page 0; the back icon opens
     * LoginActivity and finishes the current activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_main_set:
                activity.setPagerItem(0);
                break;
            case R.id.img_main_back:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
        }
    }

    /**
     * Sequence texts loaded when tile 9 or 11 is tapped. The step code reads them until the next
     * start.
     */
    private String oneKeyClean_man;
    private String oneKeyClean_woman1;
    private String oneKeyClean_woman2;
    private String oneKeyClean_woman3;
    /**
     * Current one-key step. Steps 1 to 4 and 22 belong to the man sequence; 11 to 16, 20 and 21 to
     * the woman one; 30 is the pause set by the toggle. Value 1 also serves as idle, so a fresh
     * start and idle look alike until isOneKeyClean is set.
     */
    private int oneKeyCleanStep = 1;

    /**
     * The one place where reply codes become UI and state changes. Code 1 is a full status, 2 a
     * single setting, 3 a running mode and 4 the startup query. Codes 5 to 8, 11 and 12 are
     * one-key steps, 30 to 33 plain commands, 51 to 65 level images, and 100 to 113 echoed
     * commands.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The full parse runs on the first status and on a status flagged by
                    // initOneKeyClean; any other full status is broadcast instead.
                    if (isFirst || isActive) {
                        if (isActive) {
                            isActive = false;
                            // Characters 12 and 13 form the two-character mode code ("00" to "08")
                            // that cases 3, 5, 6 and 8 switch on.
                            String statusCode = msg.obj.toString().replace(" ", "").substring(12, 14);
                            Message message = new Message();
                            // Each step that sets isActive has a case here: 1 and 11 go to case 5,
                            // 2, 12, 14 and 16 to case 6, and 4 to case 8. The message is posted
                            // before the fields below are parsed but handled only after this call
                            // returns, so the step code sees the fresh temperature and level
                            // fields.
                            if (isOneKeyClean) {
                                switch (oneKeyCleanStep) {
                                    case 1:
                                    case 11://妇洗
                                        message.what = 5;
                                        break;
                                    case 2://清洗成功
                                    case 12://妇洗成功
                                    case 14://臀洗成功
                                    case 16://烘干成功
                                        message.what = 6;
                                        break;
                                    case 4://开始烘干
                                        message.what = 8;
                                        break;
                                }
                                message.obj = statusCode;
                                mHandler.sendMessage(message);
                            } else {
                                message.what = 3;
                                message.obj = statusCode;
                                mHandler.sendMessage(message);
                            }
                        }

                        // From here each field is the second character of a pair. Water is at 15,
                        // seat at 17 and wind at 19, each 0 to 3, stored as the same index the
                        // temperature popup uses.
                        switch (msg.obj.toString().replace(" ", "").substring(15, 16)) {
                            case "0":
                                myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_0_main);
                                waterTemperature = 0;
                                break;
                            case "1":
                                myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_32_main);
                                waterTemperature = 1;
                                break;
                            case "2":
                                myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_35_main);
                                waterTemperature = 2;
                                break;
                            case "3":
                                myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_38_main);
                                waterTemperature = 3;
                                break;
                        }
                        switch (msg.obj.toString().replace(" ", "").substring(17, 18)) {
                            case "0":
                                myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_0_main);
                                sitTemperature = 0;
                                break;
                            case "1":
                                myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_32_main);
                                sitTemperature = 1;
                                break;
                            case "2":
                                myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_35_main);
                                sitTemperature = 2;
                                break;
                            case "3":
                                myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_38_main);
                                sitTemperature = 3;
                                break;
                        }
                        switch (msg.obj.toString().replace(" ", "").substring(19, 20)) {
                            case "0":
                                myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_0_main);
                                windTemperature = 0;
                                break;
                            case "1":
                                myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_38_main);
                                windTemperature = 1;
                                break;
                            case "2":
                                myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_48_main);
                                windTemperature = 2;
                                break;
                            case "3":
                                myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_58_main);
                                windTemperature = 3;
                                break;
                        }
                        // Water power and guanWei arrive as digits 0 to 4 and are stored as levels
                        // 1 to 5; for example "2" gives level 3, which showMyPop then preselects.
                        switch (msg.obj.toString().replace(" ", "").substring(21, 22)) {
                            case "0":
                                myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_1_main);
                                waterPower_state = 1;
                                break;
                            case "1":
                                myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_2_main);
                                waterPower_state = 2;
                                break;
                            case "2":
                                myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_3_main);
                                waterPower_state = 3;
                                break;
                            case "3":
                                myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_4_main);
                                waterPower_state = 4;
                                break;
                            case "4":
                                myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_5_main);
                                waterPower_state = 5;
                                break;
                        }
                        switch (msg.obj.toString().replace(" ", "").substring(23, 24)) {
                            case "0":
                                myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_1_main);
                                guanWei_satate = 1;
                                break;
                            case "1":
                                myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_2_main);
                                guanWei_satate = 2;
                                break;
                            case "2":
                                myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_3_main);
                                guanWei_satate = 3;
                                break;
                            case "3":
                                myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_4_main);
                                guanWei_satate = 4;
                                break;
                            case "4":
                                myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_5_main);
                                guanWei_satate = 5;
                                break;
                        }
                        // Character 25 sets the toggle only for "1" or "0". Character 27 below
                        // works differently: any value other than "1" clears
                        // RightFragment.isJieDian and its slot 2.
                        switch (msg.obj.toString().replace(" ", "").substring(25, 26)) {
                            case "1":
                                isAnMo = true;
                                myAdpter.getImage(4).setImageResource(R.mipmap.anmo_yellow_main);
                                break;
                            case "0":
                                isAnMo = false;
                                myAdpter.getImage(4).setImageResource(R.mipmap.anmo_main);
                                break;
                        }
                        //* @info 接电
                        if (msg.obj.toString().replace(" ", "").substring(27, 28).equals("1")) {
                            RightFragment.isJieDian = true;
                            adpter2.getImage(2).setImageResource(R.mipmap.icon_3_yellow);
                        } else {
                            RightFragment.isJieDian = false;
                            adpter2.getImage(2).setImageResource(R.mipmap.icon_3);
                        }
                        // Characters 28 and 29 are read as one hex byte. For example "31" gives
                        // 0x31: its low bits 01 set YEDENG_STATE to 1, and on the first status its
                        // 0x30 bits set both seat flags. Text that is not hex throws
                        // NumberFormatException here.
                        int stateBits = Integer.parseInt(msg.obj.toString().replace(" ", "").substring(28, 30), 16);
                        int yeDengBits = stateBits & 0x03;

                        /**
                         * @info 夜灯
                         */
                        switch (yeDengBits) {
                            // The two low bits map directly for 0 and 1, while 2 and 3 both give
                            // state 2. The image chosen for each state is the same one case 105
                            // shows after cycling to that state.
                            case 0x00:
                                RightFragment.YEDENG_STATE = 0;
                                adpter2.getImage(0).setImageResource(R.mipmap.icon_1_3yellow);
                                break;
                            case 0x01:
                                RightFragment.YEDENG_STATE = 1;
                                adpter2.getImage(0).setImageResource(R.mipmap.icon_1);
                                break;
                            default:
                                RightFragment.YEDENG_STATE = 2;
                                adpter2.getImage(0).setImageResource(R.mipmap.icon_1_yellow);
                                break;
                        }
                        //《左泉》《座盖》
                        if (isFirst) {
                            // Applied only on the first status and only when MyAdpter2.isE8 is
                            // set. A zero in these bits leaves both flags as they were rather than
                            // clearing them.
                            int ZuoBits = stateBits & 0x30;
                            if (MyAdpter2.isE8) {
                                switch (ZuoBits) {
                                    case 0x10:
                                        RightFragment.isZuoQuan = true;
                                        adpter2.getImage(6).setImageResource(R.mipmap.icon_7_yellow);
                                        break;
                                    case 0x20:
                                        RightFragment.isZuoGai = true;
                                        adpter2.getImage(8).setImageResource(R.mipmap.icon_9_yellow);
                                        break;
                                    case 0x30:
                                        RightFragment.isZuoQuan = true;
                                        adpter2.getImage(6).setImageResource(R.mipmap.icon_7_yellow);
                                        RightFragment.isZuoGai = true;
                                        adpter2.getImage(8).setImageResource(R.mipmap.icon_9_yellow);
                                        break;
                                }
                            }


                            /**
                             * 保存故障信息
                             */
                            String err_info = msg.obj.toString().replace(" ", "").substring(34, 38);
                            // The four characters 34 to 37 are stored in the "sp" preferences
                            // under error_info; commit writes them synchronously on mHandler's
                            // thread.
                            SharedPreferences sp = getActivity().getSharedPreferences("sp", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("error_info", err_info);
                            edit.commit();
                        }
                        // Cleared after the first parse, so any later full status is parsed here
                        // only when isActive is set.
                        isFirst = false;
                    } else {
                        // Sends a broadcast with action zd.com.left, carrying the raw status under
                        // the info extra, to any receiver registered for that action.
                        Intent intent = new Intent("zd.com.left");
                        intent.putExtra("info", msg.obj.toString());
                        getActivity().sendBroadcast(intent);
                    }
                    break;
                case 2:
                    LogUtils.e("22222", "jinlaidslfjsdlfjdslf");

                    // Single-setting reply: index 13 selects water (0), seat (1) or wind (2), and
                    // index 15 gives the level. Only the image changes; the static level fields
                    // keep their earlier values, and those are what the popups preselect.
                    switch (msg.obj.toString().replace(" ", "").substring(13, 14)) {
                        case "0":
                            switch (msg.obj.toString().replace(" ", "").substring(15, 16)) {
                                case "0":
                                    myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_0_main);
                                    break;
                                case "1":
                                    myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_32_main);
                                    break;
                                case "2":
                                    myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_35_main);
                                    break;
                                case "3":
                                    myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_38_main);
                                    break;
                            }

                            break;
                        case "1":
                            switch (msg.obj.toString().replace(" ", "").substring(15, 16)) {
                                case "0":
                                    myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_0_main);
                                    break;
                                case "1":
                                    myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_32_main);
                                    break;
                                case "2":
                                    myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_35_main);
                                    break;
                                case "3":
                                    myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_38_main);
                                    break;
                            }
                            break;
                        case "2":
                            switch (msg.obj.toString().replace(" ", "").substring(15, 16)) {
                                case "0":
                                    myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_0_main);
                                    break;
                                case "1":
                                    myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_38_main);
                                    break;
                                case "2":
                                    myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_48_main);
                                    break;
                                case "3":
                                    myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_58_main);
                                    break;
                            }
                            break;
                    }
                    break;
                case 3:
                    // Mode code from a 20-character reply or from a status outside a sequence. It
                    // highlights at most one of tiles 6 to 8 or second-adapter slots 1, 3 and 5.
                    // "00" and "08" also clear the two sequence tiles; an unlisted code changes
                    // nothing.
                    switch (msg.obj.toString()) {
                        case "00":
                        case "08":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "01":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "02":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_yellow_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "03":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_yellow_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "04":
                            LogUtils.e("jinlai", "jinlai");
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2_yellow);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "05":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_yellow_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "06":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4_yellow);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                            break;
                        case "07":
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                            adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                            adpter2.getImage(5).setImageResource(R.mipmap.icon_6_yellow);
                            break;
                    }
                    break;
                // The startup query that initData schedules 800 ms after creation.
                case 4:
                    sendMsg(Constance.Query_STATE_CLEAN);
                    break;
                case 5:
                    // Start of a sequence. Codes 01 to 05 run the first phase through
                    // initOneKeyStep1. Codes 00, 06 and 07 only reset the two sequence tiles and
                    // keep both the step and isOneKeyClean, so echoes are still matched.
                    LogUtils.e("jinlai", "step1.1");
                    /**
                     * 一键清洗
                     */
                    switch (msg.obj.toString()) {
                        case "00"://空闲
                        case "06":
                        case "07":
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            break;
                        case "02"://臀洗
                        case "04":
                        case "01":
                        case "03"://妇洗
                        case "05"://烘干
                            switch (oneKeyCleanStep) {
                                case 1:
                                    initOneKeyStep1(oneKeyClean_man);
                                    break;
                                case 11:
                                    initOneKeyStep1(oneKeyClean_woman1);
                                    break;
                            }
                            break;
                    }

                    break;
                case 6:
                    /**
                     * 清洗/妇洗/臀洗/烘干
                     */
                    LogUtils.e("jinlai", "step5或15或19或23");
                    // End of a phase. "01" continues: step 2 goes to 3 and case 7, 12 to 13 and
                    // case 11, 14 to 15 and case 12, and 16 sends Stop. "00", "08", "03", "04" and
                    // "05" end the sequence and highlight the mode the device reports. Other codes
                    // change nothing.
                    switch (msg.obj.toString()) {
                        case "00"://空闲
                        case "08"://烘干结束
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            break;
                        case "03"://妇洗
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_yellow_main);
                            break;
                        case "01":
                            Message message = new Message();
                            switch (oneKeyCleanStep) {
                                case 2:
                                    oneKeyCleanStep = 3;
                                    message.what = 7;
                                    mHandler.sendMessage(message);
                                    break;
                                case 12:
                                    oneKeyCleanStep = 13;
                                    message.what = 11;
                                    mHandler.sendMessage(message);
                                    break;
                                case 14:
                                    oneKeyCleanStep = 15;
                                    message.what = 12;
                                    mHandler.sendMessage(message);
                                    break;
                                case 16:
                                    sendMsg(Constance.Stop);
                                    break;
                            }
                            break;
                        case "04":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2_yellow);
                            break;
                        case "05":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_yellow_main);
                            break;
                    }
                    break;
                case 7:
                    LogUtils.e("jinlai", "step6");
                    /**
                     * "臀洗:开,35,3,3,150a,烘干:开b,48,150"
                     */
                    int i = oneKeyClean_man.indexOf("b");
                    LogUtils.e("烘干", oneKeyClean_man.substring(i - 1, i));
                    if (oneKeyClean_man.substring(i - 1, i).equals("开")) {
                        LogUtils.e("jinlai", "step6.1");
                        getZhiLingMan(oneKeyClean_man);
                        sendMsg(zhiLing, 0.3f);
                        LogUtils.e("zhiling", zhiLing);
                    } else {
                        sendMsg(Constance.Stop, 0.3f);
                    }
                    break;
                case 8:
                    LogUtils.e("jinlai", "step9");
                    /**
                     * 烘干
                     */
                    switch (msg.obj.toString()) {
                        case "00":
                        case "08":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            break;
                        case "01":
                            LogUtils.e("jinlai", "step10");
                            sendMsg(Constance.Stop);
                            break;
                        case "02":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            break;
                        case "03":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_yellow_main);
                            break;
                        case "04":
                            oneKeyCleanStep = 1;
                            isOneKeyClean = false;
                            myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                            myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                            myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                            adpter2.getImage(1).setImageResource(R.mipmap.icon_2_yellow);
                            break;
                    }
                    break;
                // Second woman phase: step 13 makes initOneKeyStep1 build the setting with num 2
                // from the second phase string.
                case 11:
                    LogUtils.e("jinlai", "step16");
                    oneKeyCleanStep = 13;
                    initOneKeyStep1(oneKeyClean_woman2);
                    break;
                // Third woman phase: step 15 makes initOneKeyStep1 build the drying setting with
                // num 3, or send Stop if that phase is switched off.
                case 12:
                    LogUtils.e("jinlai", "step20");
                    oneKeyCleanStep = 15;
                    initOneKeyStep1(oneKeyClean_woman3);
                    break;
                // Each of codes 30 to 33 sends one fixed command through the pool at once.
                case 30:
                    sendMsg(Constance.FuXi);
                    break;
                case 31:
                    sendMsg(Constance.TunXi);
                    break;
                case 32:
                    sendMsg(Constance.HongGan);
                    break;
                case 33:
                    sendMsg(Constance.Stop);
                    break;
                // Level images posted from showMyPop's pool thread, so the view change runs on
                // mHandler's thread.
                case 51:
                    myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_1_main);
                    break;
                case 52:
                    myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_2_main);
                    break;
                case 53:
                    myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_3_main);
                    break;
                case 54:
                    myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_4_main);
                    break;
                case 55:
                    myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_5_main);
                    break;
                case 61:
                    myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_1_main);
                    break;
                case 62:
                    myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_2_main);
                    break;
                case 63:
                    myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_3_main);
                    break;
                case 64:
                    myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_4_main);
                    break;
                case 65:
                    myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_5_main);
                    break;
                // Echo of the toggle command flips isAnMo and its tile. During a sequence it also
                // parks the step at 30, so the next status only restores the saved step.
                case 100:
                    if (isAnMo) {
                        isAnMo = false;
                        myAdpter.getImage(4).setImageResource(R.mipmap.anmo_main);
                    } else {
                        isAnMo = true;
                        myAdpter.getImage(4).setImageResource(R.mipmap.anmo_yellow_main);
                    }
                    if (isOneKeyClean) {
                        onekeyCleanStep_anmo = oneKeyCleanStep;
                        oneKeyCleanStep = 30;
                    }
                    break;
                // An echoed wash or dry command marks one of the three modes, clears the other
                // two, and clears RightFragment.isTongXi along with its slot 1.
                case 101:
                    isTunXi = true;
                    isFuXi = false;
                    isHongGan = false;
                    RightFragment.isTongXi = false;
                    adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                    myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_yellow_main);
                    myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                    myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                    break;
                case 102:
                    LogUtils.e("fuxi", "jinlai?");
                    isFuXi = true;
                    isTunXi = false;
                    isHongGan = false;
                    myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                    myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_yellow_main);
                    myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                    RightFragment.isTongXi = false;
                    adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                    break;
                case 103:
                    isHongGan = true;
                    isTunXi = false;
                    isFuXi = false;
                    RightFragment.isTongXi = false;
                    adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                    myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                    myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                    myAdpter.getImage(8).setImageResource(R.mipmap.honggan_yellow_main);
                    break;
                // Echo of Stop resets everything: the three modes, the sequence and its tiles, and
                // RightFragment's three wash flags with their slots.
                case 104:
                    LogUtils.e("stop", "jinlai?");
                    isTunXi = false;
                    isFuXi = false;
                    isHongGan = false;
                    oneKeyCleanStep = 1;
                    isOneKeyClean = false;
                    myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                    myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                    myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                    myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                    myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                    RightFragment.isTongXi = false;
                    RightFragment.isHandClean = false;
                    RightFragment.isAutoClean = false;
                    adpter2.getImage(1).setImageResource(R.mipmap.icon_2);
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                    break;
                // The night light cycles 0, 1, 2, 0 on each echo; the image set is the one case 1
                // shows for the new state.
                case 105:
                    switch (RightFragment.YEDENG_STATE) {
                        case 0:
                            adpter2.getImage(0).setImageResource(R.mipmap.icon_1);
                            RightFragment.YEDENG_STATE++;
                            break;
                        case 1:
                            adpter2.getImage(0).setImageResource(R.mipmap.icon_1_yellow);
                            RightFragment.YEDENG_STATE++;
                            break;
                        case 2:
                            adpter2.getImage(0).setImageResource(R.mipmap.icon_1_3yellow);
                            RightFragment.YEDENG_STATE = 0;
                            break;
                    }
                    break;
                case 106:
                    // Turning this mode on clears the three grid modes and both sequence tiles,
                    // but leaves oneKeyCleanStep and isOneKeyClean untouched.
                    RightFragment.isTongXi = true;
                    adpter2.getImage(1).setImageResource(R.mipmap.icon_2_yellow);
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                    isTunXi = false;
                    isFuXi = false;
                    isHongGan = false;
                    myAdpter.getImage(6).setImageResource(R.mipmap.tunxi_main);
                    myAdpter.getImage(7).setImageResource(R.mipmap.fuxi_main);
                    myAdpter.getImage(8).setImageResource(R.mipmap.honggan_main);
                    myAdpter.getImage(9).setImageResource(R.mipmap.man_yijianqingxi_main);
                    myAdpter.getImage(11).setImageResource(R.mipmap.woman_yijianqingxi_main);
                    break;
                case 107:
                    // A plain toggle; case 1 also sets this flag from status character 27, so the
                    // next full parse can override a toggle made here.
                    if (RightFragment.isJieDian) {
                        RightFragment.isJieDian = false;
                        adpter2.getImage(2).setImageResource(R.mipmap.icon_3);
                    } else {
                        RightFragment.isJieDian = true;
                        adpter2.getImage(2).setImageResource(R.mipmap.icon_3_yellow);
                    }
                    break;
                // Slots 3 and 5 of the second adapter exclude each other: 108 lights 3 and clears
                // 5, and 110 does the reverse.
                case 108:
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4_yellow);
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6);
                    break;
                case 109:
                    // QuanChong and BanChong exclude each other: toggling either one always clears
                    // the other and its slot, 7 here and 4 in case 112.
                    if (RightFragment.isQuanChong) {
                        RightFragment.isQuanChong = false;
                        adpter2.getImage(4).setImageResource(R.mipmap.icon_5);
                    } else {
                        RightFragment.isQuanChong = true;
                        adpter2.getImage(4).setImageResource(R.mipmap.icon_5_yellow);
                    }
                    RightFragment.isBanChong = false;
                    adpter2.getImage(7).setImageResource(R.mipmap.icon_8);
                    break;
                case 110:
                    adpter2.getImage(5).setImageResource(R.mipmap.icon_6_yellow);
                    adpter2.getImage(3).setImageResource(R.mipmap.icon_4);
                    break;
                case 111:
                    // Plain toggle of RightFragment.isZuoQuan and slot 6; on the first status case
                    // 1 can also set it from the hex bits.
                    if (RightFragment.isZuoQuan) {
                        RightFragment.isZuoQuan = false;
                        adpter2.getImage(6).setImageResource(R.mipmap.icon_7);
                    } else {
                        RightFragment.isZuoQuan = true;
                        adpter2.getImage(6).setImageResource(R.mipmap.icon_7_yellow);
                    }
                    break;
                case 112:
                    if (RightFragment.isBanChong) {
                        RightFragment.isBanChong = false;
                        adpter2.getImage(7).setImageResource(R.mipmap.icon_8);
                    } else {
                        RightFragment.isBanChong = true;
                        adpter2.getImage(7).setImageResource(R.mipmap.icon_8_yellow);
                    }
                    RightFragment.isQuanChong = false;
                    adpter2.getImage(4).setImageResource(R.mipmap.icon_5);
                    break;
                case 113:
                    // Plain toggle of RightFragment.isZuoGai and slot 8; on the first status case
                    // 1 can also set it from the hex bits.
                    if (RightFragment.isZuoGai) {
                        RightFragment.isZuoGai = false;
                        adpter2.getImage(8).setImageResource(R.mipmap.icon_9);
                    } else {
                        RightFragment.isZuoGai = true;
                        adpter2.getImage(8).setImageResource(R.mipmap.icon_9_yellow);
                    }
                    break;
            }
        }
    };


    /**
     * 一键清洗：清洗  烘干
     *
     * @param info:"臀洗:开,35,3,3,150a,烘干:开b,48,150"
     */
    private void initOneKeyStep1(String info) {
        // Starts a phase. If the character at index 3 is the on-marker, it builds the phase's
        // setting and sends it, and the echo continues in initOneKeyClean. Otherwise it skips to
        // the next phase, the same way case 6 does after a phase finishes.
        LogUtils.e("key", info.substring(3, 4));
        if (info.substring(3, 4).equals("开")) {
            // The step picks the builder: 1 is the man setting, and 11, 13 and 15 are woman phases
            // 1 to 3. Any other step sends nothing.
            switch (oneKeyCleanStep) {
                case 1:
                    LogUtils.e("jinlai", "step2");
                    getZhiLingMan(info);
                    sendMsg(zhiLing, 0.3f);
                    break;
                case 11:
                    LogUtils.e("jinlai", "step12");
                    getZhiLingWoMan(info, 1);
                    sendMsg(zhiLing, 0.3f);
                    break;
                case 13:
                    LogUtils.e("jinlai", "step16");
                    getZhiLingWoMan(info, 2);
                    sendMsg(zhiLing, 0.3f);
                    break;
                case 15:
                    LogUtils.e("jinlai", "step20");
                    getZhiLingWoMan(info, 3);
                    sendMsg(zhiLing, 0.3f);
                    break;
            }
        } else {
            // A phase that is switched off: step 1 moves to 3 and drying through case 7, 11 to 13
            // through case 11, 13 to 15 through case 12, and 15 ends with Stop.
            Message message = new Message();
            switch (oneKeyCleanStep) {
                case 1:
                    oneKeyCleanStep = 3;
                    message.what = 7;
                    mHandler.sendMessage(message);
                    break;
                case 11:
                    oneKeyCleanStep = 13;
                    message.what = 11;
                    mHandler.sendMessage(message);
                    break;
                case 13:
                    oneKeyCleanStep = 15;
                    message.what = 12;
                    mHandler.sendMessage(message);
                    break;
                case 15:
                    sendMsg(Constance.Stop);
                    break;
            }
        }
    }

    /**
     * 获取指令（男）：清洗  烘干
     *
     * @param info
     */
    private void getZhiLingMan(String info) {
        // The "0" defaults are used when the text holds a temperature these switches do not list.
        String water_1 = "0";
        String wind_1 = "0";
        String waterPower_1;
        String guanWei_1;
        // Wind comes from the two characters starting two past the first "b": "48" at 23-24 in the
        // default, which gives "2".
        int b = info.indexOf("b");
        switch (info.substring(b + 2, b + 4)) {
            case "30":
                wind_1 = "0";
                break;
            case "38":
                wind_1 = "1";
                break;
            case "48":
                wind_1 = "2";
                break;
            case "58":
                wind_1 = "3";
                break;
        }
        //"臀洗:开,35,3,3,150a,烘干:开b,48,150"
        switch (info.substring(5, 7)) {
            case "30":
                water_1 = "0";
                break;
            case "32":
                water_1 = "1";
                break;
            case "35":
                water_1 = "2";
                break;
            case "38":
                water_1 = "3";
                break;
        }
        // The two levels are the raw digits at 8 and 10, "3" and "3" in the default, and water
        // "35" at 5-6 has already become "2".
        waterPower_1 = info.substring(8, 9);
        guanWei_1 = info.substring(10, 11);
        // Seat comes from the live sitTemperature, not from the text. With the defaults this gives
        // "FF FF FF FF 10 00 00 02 02 02 03 03", then Make_CRC over the bytes from
        // hexStringToBytes is appended with no space. Echo matching drops spaces anyway.
        zhiLing = "FF FF FF FF 10 00 00 0" + water_1 + " 0" + sitTemperature + " 0" + wind_1 + " 0" + waterPower_1 + " 0" + guanWei_1;
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
    }

    /**
     * 获取指令（女）：妇洗  臀洗 烘干
     *
     * @param info:妇洗  臀洗/烘干
     * @param num:1/2/3
     */
    private void getZhiLingWoMan(String info, int num) {
        // num selects the phase. Phases 1 and 2 read water from 5-6 and keep the live wind index;
        // phase 3 reads wind from 5-6 and keeps the live water index.
        String water_1 = "0";
        String wind_1 = "0";
        String waterPower_1;
        String guanWei_1;
        switch (num) {
            case 1:
            case 2:
                //"妇洗:开,35,2,2,150"
                switch (info.substring(5, 7)) {
                    case "30":
                        water_1 = "0";
                        break;
                    case "32":
                        water_1 = "1";
                        break;
                    case "35":
                        water_1 = "2";
                        break;
                    case "38":
                        water_1 = "3";
                        break;
                }
                break;
            case 3:
                //"烘干:开,48,150"
                switch (info.substring(5, 7)) {
                    case "30":
                        wind_1 = "0";
                        break;
                    case "38":
                        wind_1 = "1";
                        break;
                    case "48":
                        wind_1 = "2";
                        break;
                    case "58":
                        wind_1 = "3";
                        break;
                }
                break;
        }

        switch (num) {
            case 1:
            case 2:
                // With the default woman text and the static defaults, this gives "FF FF FF FF 10
                // 00 00 02 02 02 02 02" before the CRC; water "35" becomes 2 and both levels are
                // "2".
                waterPower_1 = info.substring(8, 9);
                guanWei_1 = info.substring(10, 11);
                zhiLing = "FF FF FF FF 10 00 00 0" + water_1 + " 0" + sitTemperature + " 0" + windTemperature + " 0" + waterPower_1 + " 0" + guanWei_1;
                break;
            case 3:
                // The drying phase keeps the current water temperature, waterPower_state and
                // guanWei_satate (levels 1..5, the board's 0..4) and only replaces wind. With the
                // defaults and "48" this gives "... 00 02 02 02 02 02" before the CRC.
                zhiLing = "FF FF FF FF 10 00 00 0" + waterTemperature + " 0" + sitTemperature + " 0" + wind_1 + " 0" + (waterPower_state - 1) + " 0" + (guanWei_satate - 1);
                break;
        }

        // Every branch finishes by appending the CRC of the assembled hex bytes, the same way
        // getZhiLingMan does.
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
    }


    /**
     * Mode flags set by handler cases 101 to 106. Being public static, they are shared by all
     * instances and outlive this fragment.
     */
    public static boolean isTunXi = false;
    public static boolean isFuXi = false;
    public static boolean isHongGan = false;

    /**
     * Temperature indices 0 to 3, in the option order of showPop; for wind, 1 to 3 stand for the
     * 38, 48 and 58 labels. They are written by case 1 and by the popup confirm threads and start
     * at 2.
     */
    public static int waterTemperature = 2;
    public static int windTemperature = 2;
    public static int sitTemperature = 2;

    /**
     * Levels 1 to 5, that is the status digit 0 to 4 plus one. They start at 3 and are written by
     * case 1 and by showMyPop's confirm threads.
     */
    public static int waterPower_state = 3;
    public static int guanWei_satate = 3;

    /**
     * Builds a two-level command with 03 after "10 00", each value as a single digit after a 0.
     * For example "3" and "3" give "FF FF FF FF 10 00 03 03 03" plus the CRC.
     */
    private String getZhiLing(String waterPower, String guanWei) {
        String zhiLing = "FF FF FF FF 10 00 03 0" + waterPower + " 0" + guanWei;
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
        return zhiLing;
    }

    /**
     * Parses the decimal string, appends To16Utils.int10To16's text for it after "FF FF FF FF 10
     * 00 39 ", then adds the CRC. A non-numeric argument throws NumberFormatException before
     * anything is built.
     */
    private String getChongXiZhiLing(String chongxi) {
        String int10To16 = To16Utils.int10To16(Integer.parseInt(chongxi));
        String zhiLing = "FF FF FF FF 10 00 39 " + int10To16;
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
        return zhiLing;
    }

    /**
     * Same build as the wash-duration command, with 3B in place of 39. The result is stored in
     * hongGanZhiLing_1 so its echo can be recognized.
     */
    private String getHongGanZhiLing(String windTime) {
        String int10To16 = To16Utils.int10To16(Integer.parseInt(windTime));
        String zhiLing = "FF FF FF FF 10 00 3B " + int10To16;
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
        return zhiLing;
    }

}
