/*
 * Lets the user choose water temperature, seat temperature, wind temperature, water power and
 * guanwei settings, then sends them through SocketUtil as hex command strings. Taps on segmented
 * TextViews, long-press offset dialogs and the page's two seek bars all write one shared set of
 * fields: a selected index per group, three hex offset strings per temperature group, the offsets
 * array, and two seek-bar values. The confirm button sets isLoading, which blocks every tap and
 * long press, and sends a first command built from the indices. After 1500 ms the handler clears
 * isLoading, sends a second command with the offsets and seek-bar values, and copies the indices
 * into the adapter's images and CenterFragment's static fields. A broadcast with action
 * zd.com.left carries an info string whose digits reselect the buttons the same way a tap does,
 * without sending anything.
 */
package zd.com.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import zd.com.intelligencetoilet.MainActivity;
import zd.com.intelligencetoilet.R;
import zd.com.intelligencetoilet.YiJianCleanActivity;
import zd.com.utils.LogUtils;
import zd.com.utils.MyAdpter;
import zd.com.utils.SocketUtil;
import zd.com.utils.To16Utils;

/**
 * The fragment is the click and long-click listener for the buttons of its own page, so onClick
 * and onLongClick both dispatch on the view id. Every branch works on the same fields that the
 * handler and the broadcast receiver read, so a change in one path shows up in the others.
 */
public class LeftFragment extends Fragment implements View.OnClickListener,View.OnLongClickListener{

    /**
     * The system uses this one when it rebuilds the page; onCreateView then takes mainActivity
     * from getActivity().
     */
    public LeftFragment(){

    }

    /**
     * The activity is cast straight away, so passing anything other than a MainActivity throws
     * ClassCastException here. onCreateView later replaces mainActivity with getActivity() when it
     * first builds the view, so both constructors end up holding the same host once the view
     * exists.
     */
    @SuppressLint("ValidFragment")
    public LeftFragment(Activity activity){
        mainActivity = (MainActivity) activity;
    }

    /**
     * Root view, inflated only on the first onCreateView call. Later calls reuse it, which keeps
     * the receiver registered only once and lets initUI rebind the same child views.
     */
    private View view;

    /**
     * Adapter taken from MainActivity once and kept. The handler calls getImage with indices 0, 1,
     * 2, 3 and 5 to show the confirmed water, wind, seat, water power and guanwei choices.
     */
    private MyAdpter myAdpter;

    /**
     * Host used for getAdpter and, half a second after the clean screen opens, for
     * setPagerItem(1).
     */
    private MainActivity mainActivity;

    /**
     * Kept from onCreateView because showDialog inflates its layout with it. A dialog only opens
     * from a long press on a view this fragment created, so the field is always set by then.
     */
    private LayoutInflater inflater;

    /**
     * True from the confirm tap until the handler's message 1 arrives. While it is set, onClick
     * and onLongClick drop every event, so during the send only the broadcast receiver can change
     * the state fields.
     */
    private boolean isLoading;

    /**
     * Shown with Glide's loading image while a send is in progress; the handler hides it again.
     */
    private ImageView img_loading;

    /**
     * Kept so that onDestroy unregisters the same instance that onCreateView registered.
     */
    private myBroadcastReceiver myBroadcastReceiver;

    /**
     * On the first call this builds the page and registers the receiver. On every call it rewires
     * the listeners and returns the cached view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        if(view == null){
            // Inflated without a parent, so the root is not attached here; the fragment machinery
            // attaches the returned view.
            view = inflater.inflate(R.layout.fragment_left, null);

            // The host is a MainActivity, whichever constructor built this fragment.
            mainActivity = (MainActivity) getActivity();
            // The adapter is fetched once and kept. If MainActivity later hands out a different
            // adapter, the handler still updates this one.
            myAdpter = mainActivity.getAdpter();

            myBroadcastReceiver = new myBroadcastReceiver();
            // Any broadcast with action zd.com.left reaches the receiver. It is registered on the
            // activity with no handler, so onReceive runs on the main thread and can update the
            // views directly.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("zd.com.left");
            getActivity().registerReceiver(myBroadcastReceiver, intentFilter);
        }
        // Runs on every call, so the field bindings and listeners are refreshed even when the
        // cached view is reused.
        initUI();
        initLongClick();
        return view;
    }

    /**
     * Only the nine non-zero temperature presets get a long press. The off buttons, water power
     * and guanwei have none, so they never open the offset dialog.
     */
    private void initLongClick() {
        tv_watertemperature_32.setOnLongClickListener(this);
        tv_watertemperature_35.setOnLongClickListener(this);
        tv_watertemperature_38.setOnLongClickListener(this);

        tv_sittemperature_32.setOnLongClickListener(this);
        tv_sittemperature_35.setOnLongClickListener(this);
        tv_sittemperature_38.setOnLongClickListener(this);

        tv_windtemperature_38.setOnLongClickListener(this);
        tv_windtemperature_48.setOnLongClickListener(this);
        tv_windtemperature_58.setOnLongClickListener(this);
    }

    /**
     * In each temperature group, the _0 field is the off button and the other three are the
     * presets whose offset a long press can change.
     */
    private TextView tv_watertemperature_0,tv_watertemperature_32, tv_watertemperature_35, tv_watertemperature_38;
    private TextView tv_sittemperature_0,tv_sittemperature_32, tv_sittemperature_35, tv_sittemperature_38;
    /**
     * tv_windtemperature_38, _48 and _58 are bound to the views whose ids end in _32, _35 and _38.
     * The wind dialog uses 38, 48 and 58 as the base values for those three buttons.
     */
    private TextView tv_windtemperature_0,tv_windtemperature_38, tv_windtemperature_48, tv_windtemperature_58;
    private TextView tv_waterpower_1,tv_waterpower_2, tv_waterpower_3, tv_waterpower_4, tv_waterpower_5;
    private TextView tv_guanwei_1, tv_guanwei_2, tv_guanwei_3, tv_guanwei_4, tv_guanwei_5;
    /**
     * Labels beside the two seek bars, rewritten on each progress change.
     */
    private TextView tv_washing_state,tv_honggan_state;
    /**
     * Summary label of each group, set to the chosen button's text for temperatures or to a level
     * string for water power and guanwei.
     */
    private TextView tv_watertemperature_state, tv_sittemperature_state, tv_windtemperature_state, tv_waterpower_state, tv_guanwei_state;
    /**
     * Looks up every button of the five groups in the cached view and registers this fragment as
     * their click listener. It also wires the two seek bars, the clean entry, the confirm button
     * and the loading image. It must run after view is inflated, which onCreateView ensures by
     * calling it last.
     */
    private void initUI() {
        tv_watertemperature_0=view.findViewById(R.id.tv_set_watertemperature_0);
        tv_watertemperature_32=view.findViewById(R.id.tv_set_watertemperature_32);
        tv_watertemperature_35=view.findViewById(R.id.tv_set_watertemperature_35);
        tv_watertemperature_38=view.findViewById(R.id.tv_set_watertemperature_38);
        tv_watertemperature_state = view.findViewById(R.id.tv_set_waterperature_state);

        tv_sittemperature_0=view.findViewById(R.id.tv_set_sittemperature_0);
        tv_sittemperature_32=view.findViewById(R.id.tv_set_sittemperature_32);
        tv_sittemperature_35=view.findViewById(R.id.tv_set_sittemperature_35);
        tv_sittemperature_38=view.findViewById(R.id.tv_set_sittemperature_38);
        tv_sittemperature_state = view.findViewById(R.id.tv_set_sittperature_state);

        tv_windtemperature_0=view.findViewById(R.id.tv_set_windtemperature_0);
        tv_windtemperature_38=view.findViewById(R.id.tv_set_windtemperature_32);
        tv_windtemperature_48=view.findViewById(R.id.tv_set_windtemperature_35);
        tv_windtemperature_58=view.findViewById(R.id.tv_set_windtemperature_38);
        tv_windtemperature_state = view.findViewById(R.id.tv_set_windtperature_state);

        tv_waterpower_1=view.findViewById(R.id.tv_set_waterpower_1);
        tv_waterpower_2=view.findViewById(R.id.tv_set_waterpower_2);
        tv_waterpower_3=view.findViewById(R.id.tv_set_waterpower_3);
        tv_waterpower_4=view.findViewById(R.id.tv_set_waterpower_4);
        tv_waterpower_5=view.findViewById(R.id.tv_set_waterpower_5);
        tv_waterpower_state = view.findViewById(R.id.tv_set_waterpower_state);

        tv_guanwei_1=view.findViewById(R.id.tv_set_guanwei_1);
        tv_guanwei_2=view.findViewById(R.id.tv_set_guanwei_2);
        tv_guanwei_3=view.findViewById(R.id.tv_set_guanwei_3);
        tv_guanwei_4=view.findViewById(R.id.tv_set_guanwei_4);
        tv_guanwei_5=view.findViewById(R.id.tv_set_guanwei_5);
        tv_guanwei_state = view.findViewById(R.id.tv_set_guanwei_state);

        // The off buttons are registered here for clicks only; initLongClick adds long presses to
        // the other nine temperature buttons.
        tv_watertemperature_0.setOnClickListener(this);
        tv_watertemperature_32.setOnClickListener(this);
        tv_watertemperature_35.setOnClickListener(this);
        tv_watertemperature_38.setOnClickListener(this);

        tv_sittemperature_0.setOnClickListener(this);
        tv_sittemperature_32.setOnClickListener(this);
        tv_sittemperature_35.setOnClickListener(this);
        tv_sittemperature_38.setOnClickListener(this);

        tv_windtemperature_0.setOnClickListener(this);
        tv_windtemperature_38.setOnClickListener(this);
        tv_windtemperature_48.setOnClickListener(this);
        tv_windtemperature_58.setOnClickListener(this);

        tv_waterpower_1.setOnClickListener(this);
        tv_waterpower_2.setOnClickListener(this);
        tv_waterpower_3.setOnClickListener(this);
        tv_waterpower_4.setOnClickListener(this);
        tv_waterpower_5.setOnClickListener(this);

        tv_guanwei_1.setOnClickListener(this);
        tv_guanwei_2.setOnClickListener(this);
        tv_guanwei_3.setOnClickListener(this);
        tv_guanwei_4.setOnClickListener(this);
        tv_guanwei_5.setOnClickListener(this);

        // This seek bar's listener is the only writer of chongxi_state. The listener fires on
        // every progress change, including changes made in code, and until it first fires the
        // field keeps its initial 0.
        SeekBar seekbar_chongxi = view.findViewById(R.id.seekbar_set);
        tv_washing_state = view.findViewById(R.id.tv_set_washing_state);
        seekbar_chongxi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label and the stored value use different shifts. Progress 90 shows "150s"
                // and stores 0, while progress 0 shows "60s" and stores -90. Only chongxi_state
                // goes into the second command; the label is display only.
                tv_washing_state.setText(( progress + 60) + "s");
                chongxi_state = progress - 90;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The second seek bar follows the same pattern and is the only writer of honggan_state.
        SeekBar seekbar_honggan = view.findViewById(R.id.seekbar_set_honggan);
        tv_honggan_state = view.findViewById(R.id.tv_set_honggan_state);
        seekbar_honggan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 120 shows "300s" and stores 0, and progress 30 shows "210s" and stores
                // -90. Like chongxi_state, honggan_state is read only by the handler when it
                // builds the second command.
                tv_honggan_state.setText(( progress + 180) + "s");
                honggan_state = progress - 120;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        RelativeLayout rl_yijianclean = view.findViewById(R.id.rl_set_yijianclean);
        // The clean entry goes through onClick like the other buttons, so it is also ignored while
        // isLoading is set.
        rl_yijianclean.setOnClickListener(this);

        TextView tv_sure = view.findViewById(R.id.tv_set_sure);
        // The confirm button is the only control that sends anything. Every other tap only changes
        // fields until this one is pressed.
        tv_sure.setOnClickListener(this);

        img_loading = view.findViewById(R.id.img_set_loading);
    }

    /**
     * Created with the no-argument Handler constructor while the fragment is constructed, so it
     * uses that thread's looper. handleMessage and the delayed runnables posted to it touch views,
     * so the fragment has to be constructed on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, sent 1500 ms after the first command, is handled; it finishes the
            // confirm sequence.
            switch(msg.what){
                case 1:
                    // Hiding the image and clearing isLoading comes first, so input is accepted
                    // again before the second send even starts.
                    img_loading.setVisibility(View.GONE);
                    isLoading = false;

                    // The second send runs on its own thread, like the first. The runnable reads
                    // the fields when it runs, so a tap made after isLoading clears can still
                    // change what is sent.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("num",chongxi_state+"   "+honggan_state);
                            // The arguments are passed in water, sit, wind order, but getZhiLing2
                            // writes the wind strings before the sit strings into the command.
                            String zhiLing = getZhiLing2(water_1, water_2, water_3, sit_1, sit_2, sit_3, wind_1, wind_2, wind_3,chongxi_state,honggan_state);
                            SocketUtil.sendMsg(zhiLing);
                        }
                    }).start();

                    // Mirrors the confirmed water index into adapter image 0 and
                    // CenterFragment.waterTemperature, keeping the same 0 to 3 numbering. Any
                    // other value leaves both untouched.
                    switch(water_state) {
                        case 0:
                            myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_0_main);
                            // CenterFragment's static fields are shared across fragments, and in
                            // this class they are written only here. A selection reported by the
                            // broadcast receiver therefore reaches CenterFragment only after the
                            // next confirm.
                            CenterFragment.waterTemperature = 0;
                            break;
                        case 1:
                            myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_32_main);
                            CenterFragment.waterTemperature = 1;
                            break;
                        case 2:
                            myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_35_main);
                            CenterFragment.waterTemperature = 2;
                            break;
                        case 3:
                            myAdpter.getImage(0).setImageResource(R.mipmap.watertemperature_38_main);
                            CenterFragment.waterTemperature = 3;
                            break;
                    }

                    // Seat temperature goes to image 2, and wind below goes to image 1. Both keep
                    // the 0 to 3 numbering in CenterFragment.
                    switch(sit_state) {
                        case 0:
                            myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_0_main);
                            CenterFragment.sitTemperature = 0;
                            break;
                        case 1:
                            myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_32_main);
                            CenterFragment.sitTemperature = 1;
                            break;
                        case 2:
                            myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_35_main);
                            CenterFragment.sitTemperature = 2;
                            break;
                        case 3:
                            myAdpter.getImage(2).setImageResource(R.mipmap.sittemperature_38_main);
                            CenterFragment.sitTemperature = 3;
                            break;
                    }

                    switch(wind_state) {
                        case 0:
                            myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_0_main);
                            CenterFragment.windTemperature = 0;
                            break;
                        case 1:
                            myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_38_main);
                            CenterFragment.windTemperature = 1;
                            break;
                        case 2:
                            myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_48_main);
                            CenterFragment.windTemperature = 2;
                            break;

                        case 3:
                            myAdpter.getImage(1).setImageResource(R.mipmap.windtemperature_58_main);
                            CenterFragment.windTemperature = 3;
                            break;
                    }

                    // Water power and guanwei are stored here as 0 to 4, but CenterFragment gets 1
                    // to 5. For example, waterpower_state 2 shows waterpower_3_main and sets
                    // waterPower_state to 3.
                    switch(waterpower_state) {
                        case 0:
                            myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_1_main);
                            CenterFragment.waterPower_state = 1;
                            break;
                        case 1:
                            myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_2_main);
                            CenterFragment.waterPower_state = 2;
                            break;
                        case 2:
                            myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_3_main);
                            CenterFragment.waterPower_state = 3;
                            break;
                        case 3:
                            myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_4_main);
                            CenterFragment.waterPower_state = 4;
                            break;
                        case 4:
                            myAdpter.getImage(3).setImageResource(R.mipmap.waterpower_5_main);
                            CenterFragment.waterPower_state = 5;
                            break;
                    }

                    // guanwei uses image 5 with the same plus-one mapping: guanwei_state 4 sets
                    // guanWei_satate to 5.
                    switch(guanwei_state) {
                        case 0:
                            myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_1_main);
                            CenterFragment.guanWei_satate = 1;
                            break;
                        case 1:
                            myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_2_main);
                            CenterFragment.guanWei_satate = 2;
                            break;
                        case 2:
                            myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_3_main);
                            CenterFragment.guanWei_satate = 3;
                            break;
                        case 3:
                            myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_4_main);
                            CenterFragment.guanWei_satate = 4;
                            break;
                        case 4:
                            myAdpter.getImage(5).setImageResource(R.mipmap.guanwei_5_main);
                            CenterFragment.guanWei_satate = 5;
                            break;
                    }

                    break;

            }
        }
    };

    /**
     * Selected index of each group: 0 is the _0 button for the temperatures and level 1 for water
     * power and guanwei, and each higher value is the next button. All five start at 2, so a
     * confirm before any tap or report sends 02 for each of them.
     */
    private int water_state = 2;                //水温状态
    private int sit_state = 2;                  //坐温状态
    private int wind_state = 2;                 //风温状态
    private int waterpower_state = 2;           //水力状态
    private int guanwei_state = 2;              //冠位状态
    /**
     * Seek-bar values for the second command. Each stays 0 until its own seek bar reports a
     * change.
     */
    private int chongxi_state = 0;              //冲洗状态
    private int honggan_state = 0;              //烘干状态

    /**
     * Holds the dialog's progress minus 10. showDialog resets it to 0 each time it opens, and it
     * is copied into offsets[num] only on confirm.
     */
    private int seekbar_state = 0;          //弹框seekbar的进度

    /**
     * The confirmed offset of each preset, indexed by showDialog's num (1 to 9). A tap or a
     * reported state encodes the offset of the preset it selects.
     */
    private int[] offsets = new int[10];

    /**
     * Within each group, at most one of the three strings differs from "00": the one for the
     * selected preset, which holds that preset's encoded offset. Every writer sets the other two
     * to "00", and the off button sets all three.
     */
    private String water_1 = "00";           //水温十六进制数
    private String water_2 = "00";
    private String water_3 = "00";
    private String sit_1 = "00";             //坐温十六进制数
    private String sit_2 = "00";
    private String sit_3 = "00";
    private String wind_1 = "00";             //风温十六进制数
    private String wind_2 = "00";
    private String wind_3 = "00";

    /**
     * Each temperature case copies the tapped button's text to the group label, shows that button
     * as selected and the others as plain, and sets the index and the hex strings. The water power
     * and guanwei cases only set the label, the colours and the index.
     */
    @Override
    public void onClick(View v) {
        if(!isLoading) {
            switch (v.getId()) {
                // The off button clears all three hex strings, so the second command carries no
                // water offset.
                case R.id.tv_set_watertemperature_0:
                    tv_watertemperature_state.setText(tv_watertemperature_0.getText().toString());
                    tv_watertemperature_0.setTextColor(Color.WHITE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 0;
                    water_1 = "00";
                    water_2 = "00";
                    water_3 = "00";
                    break;
                case R.id.tv_set_watertemperature_32:
                    // The label copies the button's text, which after a confirmed dialog is the
                    // adjusted value, such as "32.5℃", rather than the layout's original text.
                    tv_watertemperature_state.setText(tv_watertemperature_32.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(Color.WHITE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 1;
                    // A plain tap encodes the offset last confirmed for this preset, which the
                    // button's current text shows.
                    water_1 = To16Utils.int10To16_2(offsets[1]);
                    water_2 = "00";
                    water_3 = "00";
                    break;
                case R.id.tv_set_watertemperature_35:
                    tv_watertemperature_state.setText(tv_watertemperature_35.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(Color.WHITE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 2;
                    // The middle preset uses offsets[2] and the second string, and the last preset
                    // uses offsets[3]. Seat uses entries 4 to 6 and wind uses 7 to 9, matching
                    // showDialog's num.
                    water_2 = To16Utils.int10To16_2(offsets[2]);
                    water_1 = "00";
                    water_3 = "00";
                    break;
                case R.id.tv_set_watertemperature_38:
                    tv_watertemperature_state.setText(tv_watertemperature_38.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(Color.WHITE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    water_state = 3;
                    water_3 = To16Utils.int10To16_2(offsets[3]);
                    water_1 = "00";
                    water_2 = "00";
                    break;

                case R.id.tv_set_sittemperature_0:
                    tv_sittemperature_state.setText(tv_sittemperature_0.getText().toString());
                    tv_sittemperature_0.setTextColor(Color.WHITE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 0;
                    sit_1 = "00";
                    sit_2 = "00";
                    sit_3 = "00";
                    break;
                case R.id.tv_set_sittemperature_32:
                    tv_sittemperature_state.setText(tv_sittemperature_32.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(Color.WHITE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 1;
                    sit_1 = To16Utils.int10To16_2(offsets[4]);
                    sit_2 = "00";
                    sit_3 = "00";
                    break;
                case R.id.tv_set_sittemperature_35:
                    tv_sittemperature_state.setText(tv_sittemperature_35.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(Color.WHITE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 2;
                    sit_2 = To16Utils.int10To16_2(offsets[5]);
                    sit_1 = "00";
                    sit_3 = "00";
                    break;
                case R.id.tv_set_sittemperature_38:
                    tv_sittemperature_state.setText(tv_sittemperature_38.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(Color.WHITE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    sit_state = 3;
                    sit_3 = To16Utils.int10To16_2(offsets[6]);
                    sit_1 = "00";
                    sit_2 = "00";
                    break;

                case R.id.tv_set_windtemperature_0:
                    tv_windtemperature_state.setText(tv_windtemperature_0.getText().toString());
                    tv_windtemperature_0.setTextColor(Color.WHITE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 0;
                    wind_1 = "00";
                    wind_2 = "00";
                    wind_3 = "00";
                    break;
                // This id is bound to tv_windtemperature_38 and uses offsets[7]. The next two
                // cases map the same way: _35 to tv_windtemperature_48 with offsets[8], and _38 to
                // tv_windtemperature_58 with offsets[9].
                case R.id.tv_set_windtemperature_32:
                    tv_windtemperature_state.setText(tv_windtemperature_38.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(Color.WHITE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 1;
                    wind_1 = To16Utils.int10To16_2(offsets[7]);
                    wind_2 = "00";
                    wind_3 = "00";
                    break;
                case R.id.tv_set_windtemperature_35:
                    tv_windtemperature_state.setText(tv_windtemperature_48.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(Color.WHITE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 2;
                    wind_2 = To16Utils.int10To16_2(offsets[8]);
                    wind_1 = "00";
                    wind_3 = "00";
                    break;
                case R.id.tv_set_windtemperature_38:
                    tv_windtemperature_state.setText(tv_windtemperature_58.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(Color.WHITE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    wind_state = 3;
                    wind_3 = To16Utils.int10To16_2(offsets[9]);
                    wind_1 = "00";
                    wind_2 = "00";
                    break;

                // Water power has no offset and no hex string; only its 0 to 4 index reaches the
                // device, through the first command.
                case R.id.tv_set_waterpower_1:
                    tv_waterpower_state.setText(getResources().getString(R.string.level_1));
                    tv_waterpower_1.setTextColor(Color.WHITE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 0;
                    break;
                case R.id.tv_set_waterpower_2:
                    tv_waterpower_state.setText(getResources().getString(R.string.level_2));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(Color.WHITE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 1;
                    break;
                case R.id.tv_set_waterpower_3:
                    tv_waterpower_state.setText(getResources().getString(R.string.level_3));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(Color.WHITE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 2;
                    break;
                case R.id.tv_set_waterpower_4:
                    tv_waterpower_state.setText(getResources().getString(R.string.level_4));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(Color.WHITE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 3;
                    break;
                case R.id.tv_set_waterpower_5:
                    tv_waterpower_state.setText(getResources().getString(R.string.level_5));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(Color.WHITE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    waterpower_state = 4;
                    break;

                // guanwei works like water power: the label takes the level strings and the index
                // runs from 0 to 4.
                case R.id.tv_set_guanwei_1:
                    tv_guanwei_state.setText(getResources().getString(R.string.level_1));
                    tv_guanwei_1.setTextColor(Color.WHITE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 0;
                    break;
                case R.id.tv_set_guanwei_2:
                    tv_guanwei_state.setText(getResources().getString(R.string.level_2));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(Color.WHITE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 1;
                    break;
                case R.id.tv_set_guanwei_3:
                    tv_guanwei_state.setText(getResources().getString(R.string.level_3));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(Color.WHITE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 2;
                    break;
                case R.id.tv_set_guanwei_4:
                    tv_guanwei_state.setText(getResources().getString(R.string.level_4));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(Color.WHITE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 3;
                    break;
                case R.id.tv_set_guanwei_5:
                    tv_guanwei_state.setText(getResources().getString(R.string.level_5));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(Color.WHITE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    guanwei_state = 4;
                    break;

                case R.id.rl_set_yijianclean:
                    startActivity(new Intent(getActivity(), YiJianCleanActivity.class));
                    // The pager switch is posted through mHandler, so it runs half a second later
                    // on the handler's looper, after startActivity has returned.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.setPagerItem(1);
                        }
                    }, 500);
                    break;

                // isLoading is set before the thread starts, so another confirm tap during the
                // send is ignored and only one confirm sequence runs at a time.
                case R.id.tv_set_sure:
                    isLoading = true;
                    img_loading.setVisibility(View.VISIBLE);
                    // Glide loads the loading mipmap into the image while it is visible.
                    Glide.with(getActivity()).load(R.mipmap.loading).into(img_loading);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first command carries only the five indices. It is built on the
                            // worker thread from the fields as they stand when the thread runs.
                            String zhiLing = getZhiLing(water_state, sit_state, wind_state, waterpower_state, guanwei_state);
                            SocketUtil.sendMsg(zhiLing);

                            // The delayed post is made only after the first sendMsg call has
                            // returned. After 1500 ms on the handler's looper it sends message 1,
                            // which triggers the second command and the display updates.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 1;
                                    mHandler.sendMessage(message);
                                }
                            }, 1500);
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Each index is written as "0" followed by its decimal digit, which makes a two-character byte
     * only for values 0 to 9; the indices set in this class stay within 0 to 4. For indices 2, 2,
     * 2, 2, 2 the text before the CRC is "FF FF FF FF 10 00 00 02 02 02 02 02". The parameters
     * shadow the fields of the same names.
     */
    private String getZhiLing(int water_state, int sit_state, int wind_state, int waterpower_state, int guanwei_state) {
        String zhiLing = "FF FF FF FF 10 00 00 0" + water_state + " 0" + sit_state + " 0" + wind_state + " 0" + waterpower_state + " 0" + guanwei_state;
        // To16Utils turns the spaced hex text into bytes and Make_CRC computes over them. The
        // result is appended directly after the last byte with no space, then the whole string is
        // logged.
        zhiLing += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing));
        LogUtils.e("zhiling", zhiLing);
        return zhiLing;
    }

    /**
     * The prefix matches getZhiLing's except that the seventh byte is 30 instead of 00. After it
     * come water_1 to water_3, the three wind strings, the three sit strings, and finally the two
     * seek-bar values, each converted by int10To16 and joined with no space between them. For
     * example, after confirming water offset 5 on the first preset, water_1 is int10To16_2(5) and
     * water_2 and water_3 are "00".
     */
    private String getZhiLing2(String water_1, String water_2, String water_3, String sit_1, String sit_2,
                               String sit_3, String wind_1, String wind_2, String wind_3, int chongxi_state, int honggan_state) {
        String zhiLing2 = "FF FF FF FF 10 00 30 " + water_1 + " " + water_2 + " " + water_3 + " " + wind_1 + " " + wind_2
                + " " + wind_3 + " " + sit_1 + " " + sit_2 + " " + sit_3+" "+To16Utils.int10To16(chongxi_state)+To16Utils.int10To16(honggan_state);
        // The CRC is computed over every byte written above, including the two seek-bar values,
        // and is appended the same way as in getZhiLing.
        zhiLing2 += To16Utils.Make_CRC(To16Utils.hexStringToBytes(zhiLing2));
        LogUtils.e("zhiling2", zhiLing2);
        return zhiLing2;
    }

    /**
     * num selects the preset: 1 to 3 are the water buttons, 4 to 6 the seat buttons and 7 to 9 the
     * wind buttons, and the same number indexes offsets. seekbar_state is reset to 0, and the
     * listener fires only on a change, so confirming without moving the bar stores offset 0
     * whatever the preset held before.
     */
    private void showDialog(final int num) {
        seekbar_state = 0;
        // The layout is inflated without a parent and then set on the builder, so the dialog owns
        // the view.
        View dialogView = inflater.inflate(R.layout.layout_dialog_set, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final TextView tv_state = dialogView.findViewById(R.id.tv_dialog_set_state);
        final SeekBar seekbar_dialog = dialogView.findViewById(R.id.seekbar_dialog_set);
        TextView tv_cancle = dialogView.findViewById(R.id.tv_dialog_set_cancle);
        TextView tv_sure = dialogView.findViewById(R.id.tv_dialog_set_sure);
        seekbar_dialog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset is the progress minus 10, in tenths of a degree. Progress 15 gives 5
                // and shows "0.5℃"; progress 3 gives -7 and shows "-0.7℃".
                seekbar_state = progress - 10;
                // Progress 10 is shown as "0℃" instead of the "0.0℃" that the float path would
                // produce.
                if(progress == 10){
                    tv_state.setText(0 + "℃");
                }else{
                    tv_state.setText((float)(progress-10)/10 + "℃");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Cancel only closes the dialog: offsets, the hex strings and the indices stay as they
        // were. seekbar_state keeps its last value until the next showDialog resets it.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming also selects that preset, exactly as a tap would, and stores the
                // encoded offset in the matching hex field and in offsets.
                offsets[num] = seekbar_state;
                // Each case adds the offset, in tenths, to the preset's base value and shows the
                // result on the button and on the group label. For example, num 2 with offset 5
                // gives 35 + 0.5, shown as "35.5℃", while offset 0 gives "35.0℃".
                switch(num){
                    case 1:
                        // Java evaluates 32 + (float)seekbar_state / 10 as float arithmetic before
                        // joining the string, so the text is a single decimal such as 32.5, not
                        // the digits 32 and 0.5 side by side.
                        tv_watertemperature_32.setText(32 + (float)seekbar_state / 10 + "℃");
                        tv_watertemperature_state.setText(32 + (float)seekbar_state / 10 + "℃");
                        water_1 = To16Utils.int10To16_2(seekbar_state);
                        water_2 = "00";
                        water_3 = "00";
                        tv_watertemperature_0.setTextColor(0xFF2671BE);
                        tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_watertemperature_32.setTextColor(Color.WHITE);
                        tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_watertemperature_35.setTextColor(0xFF2671BE);
                        tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_watertemperature_38.setTextColor(0xFF2671BE);
                        tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        water_state = 1;
                        break;
                    case 2:
                        tv_watertemperature_35.setText(35 + (float)seekbar_state / 10 + "℃");
                        tv_watertemperature_state.setText(35 + (float)seekbar_state / 10 + "℃");
                        water_2 = To16Utils.int10To16_2(seekbar_state);
                        water_1 = "00";
                        water_3 = "00";
                        tv_watertemperature_0.setTextColor(0xFF2671BE);
                        tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_watertemperature_32.setTextColor(0xFF2671BE);
                        tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_watertemperature_35.setTextColor(Color.WHITE);
                        tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_watertemperature_38.setTextColor(0xFF2671BE);
                        tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        water_state = 2;
                        break;
                    case 3:
                        tv_watertemperature_38.setText(38 + (float)seekbar_state / 10 + "℃");
                        tv_watertemperature_state.setText(38 + (float)seekbar_state / 10 + "℃");
                        water_3 = To16Utils.int10To16_2(seekbar_state);
                        water_1 = "00";
                        water_2 = "00";
                        tv_watertemperature_0.setTextColor(0xFF2671BE);
                        tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_watertemperature_32.setTextColor(0xFF2671BE);
                        tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_watertemperature_35.setTextColor(0xFF2671BE);
                        tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_watertemperature_38.setTextColor(Color.WHITE);
                        tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        water_state = 3;
                        break;
                    case 4:
                        // The seat presets use the same bases as water, 32, 35 and 38, with
                        // offsets entries 4 to 6.
                        tv_sittemperature_32.setText(32 + (float)seekbar_state / 10 + "℃");
                        tv_sittemperature_state.setText(32 + (float)seekbar_state / 10 + "℃");
                        sit_1 = To16Utils.int10To16_2(seekbar_state);
                        sit_2 = "00";
                        sit_3 = "00";
                        tv_sittemperature_0.setTextColor(0xFF2671BE);
                        tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_sittemperature_32.setTextColor(Color.WHITE);
                        tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_sittemperature_35.setTextColor(0xFF2671BE);
                        tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_sittemperature_38.setTextColor(0xFF2671BE);
                        tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        sit_state = 1;
                        break;
                    case 5:
                        tv_sittemperature_35.setText(35 + (float)seekbar_state / 10 + "℃");
                        tv_sittemperature_state.setText(35 + (float)seekbar_state / 10 + "℃");
                        sit_2 = To16Utils.int10To16_2(seekbar_state);
                        sit_1 = "00";
                        sit_3 = "00";
                        tv_sittemperature_0.setTextColor(0xFF2671BE);
                        tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_sittemperature_32.setTextColor(0xFF2671BE);
                        tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_sittemperature_35.setTextColor(Color.WHITE);
                        tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_sittemperature_38.setTextColor(0xFF2671BE);
                        tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        sit_state = 2;
                        break;
                    case 6:
                        tv_sittemperature_38.setText(38 + (float)seekbar_state / 10 + "℃");
                        tv_sittemperature_state.setText(38 + (float)seekbar_state / 10 + "℃");
                        sit_3 = To16Utils.int10To16_2(seekbar_state);
                        sit_1 = "00";
                        sit_2 = "00";
                        tv_sittemperature_0.setTextColor(0xFF2671BE);
                        tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_sittemperature_32.setTextColor(0xFF2671BE);
                        tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_sittemperature_35.setTextColor(0xFF2671BE);
                        tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_sittemperature_38.setTextColor(Color.WHITE);
                        tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        sit_state = 3;
                        break;
                    // The wind presets use bases 38, 48 and 58 on the buttons whose ids end in
                    // _32, _35 and _38.
                    case 7:
                        tv_windtemperature_38.setText(38 + (float)seekbar_state / 10 + "℃");
                        tv_windtemperature_state.setText(38 + (float)seekbar_state / 10 + "℃");
                        wind_1 = To16Utils.int10To16_2(seekbar_state);
                        wind_2 = "00";
                        wind_3 = "00";
                        tv_windtemperature_0.setTextColor(0xFF2671BE);
                        tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_windtemperature_38.setTextColor(Color.WHITE);
                        tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_windtemperature_48.setTextColor(0xFF2671BE);
                        tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_windtemperature_58.setTextColor(0xFF2671BE);
                        tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                        wind_state = 1;
                        break;
                    case 8:
                        tv_windtemperature_48.setText(48 + (float)seekbar_state / 10 + "℃");
                        tv_windtemperature_state.setText(48 + (float)seekbar_state / 10 + "℃");
                        wind_2 = To16Utils.int10To16_2(seekbar_state);
                        wind_1 = "00";
                        wind_3 = "00";
                        tv_windtemperature_0.setTextColor(0xFF2671BE);
                        tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_windtemperature_38.setTextColor(0xFF2671BE);
                        tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_windtemperature_48.setTextColor(Color.WHITE);
                        tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        tv_windtemperature_58.setTextColor(0xFF2671BE);
                        tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                        wind_state = 2;
                        break;
                    case 9:
                        tv_windtemperature_58.setText(58 + (float)seekbar_state / 10 + "℃");
                        tv_windtemperature_state.setText(58 + (float)seekbar_state / 10 + "℃");
                        wind_3 = To16Utils.int10To16_2(seekbar_state);
                        wind_1 = "00";
                        wind_2 = "00";
                        tv_windtemperature_0.setTextColor(0xFF2671BE);
                        tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                        tv_windtemperature_38.setTextColor(0xFF2671BE);
                        tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_windtemperature_48.setTextColor(0xFF2671BE);
                        tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                        tv_windtemperature_58.setTextColor(Color.WHITE);
                        tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                        wind_state = 3;
                        break;
                }
                // The dialog is dismissed only after every field is updated. Nothing is sent until
                // the confirm button is pressed.
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Maps the nine adjustable presets to showDialog numbers; the wind ids _32, _35 and _38 become
     * 7, 8 and 9. Long presses are ignored while isLoading is set.
     */
    @Override
    public boolean onLongClick(View v) {
        if(!isLoading) {
            switch (v.getId()) {
                case R.id.tv_set_watertemperature_32:
                    showDialog(1);
                    break;
                case R.id.tv_set_watertemperature_35:
                    showDialog(2);
                    break;
                case R.id.tv_set_watertemperature_38:
                    showDialog(3);
                    break;
                case R.id.tv_set_sittemperature_32:
                    showDialog(4);
                    break;
                case R.id.tv_set_sittemperature_35:
                    showDialog(5);
                    break;
                case R.id.tv_set_sittemperature_38:
                    showDialog(6);
                    break;
                case R.id.tv_set_windtemperature_32:
                    showDialog(7);
                    break;
                case R.id.tv_set_windtemperature_35:
                    showDialog(8);
                    break;
                case R.id.tv_set_windtemperature_38:
                    showDialog(9);
                    break;
            }
        }
        // Returning false leaves the long press unconsumed, so Android also performs the normal
        // click when the finger lifts. That runs the same preset branch in onClick with the offset
        // stored before this dialog is confirmed.
        return false;
    }

    /**
     * Unregisters the receiver that the first onCreateView registered. It stays registered while
     * the view is recreated and is removed only when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Handles state reports whose info extra is hex text, with spaces allowed. After the spaces
     * are removed, the low digit of bytes 7 to 11 (characters 15, 17, 19, 21 and 23) selects
     * water, seat, wind, water power and guanwei. These are the same byte positions where
     * getZhiLing writes the indices.
     */
    class myBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String info = intent.getStringExtra("info");
            // The length check guards the last substring(23, 24), which would otherwise throw
            // StringIndexOutOfBoundsException. "FF FF FF FF 10 00 00 01 02 03 04 00" strips to
            // exactly 24 characters and selects water 1, seat 2, wind 3, water power 4 and guanwei
            // 0.
            if (info == null || info.replace(" ", "").length() < 24) {
                return;
            }

            // Only the low digit of each byte is read, so a byte 11 selects the same button as 01.
            // A digit outside the listed cases leaves that group as it was.
            switch(info.replace(" ", "").substring(15, 16)){
                case "0":
                    // Each case repeats the matching onClick branch but does not check isLoading.
                    // A report that arrives between the two sends therefore changes what the
                    // second command carries.
                    tv_watertemperature_state.setText(tv_watertemperature_0.getText().toString());
                    tv_watertemperature_0.setTextColor(Color.WHITE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 0;
                    water_1 = "00";
                    water_2 = "00";
                    water_3 = "00";
                    break;
                case "1":
                    tv_watertemperature_state.setText(tv_watertemperature_32.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(Color.WHITE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 1;
                    // Like the tap handler, the receiver encodes the offset confirmed for this
                    // preset, not an offset taken from the reply.
                    water_1 = To16Utils.int10To16_2(offsets[1]);
                    water_2 = "00";
                    water_3 = "00";
                    break;
                case "2":
                    tv_watertemperature_state.setText(tv_watertemperature_35.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(Color.WHITE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_watertemperature_38.setTextColor(0xFF2671BE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    water_state = 2;
                    water_2 = To16Utils.int10To16_2(offsets[2]);
                    water_1 = "00";
                    water_3 = "00";
                    break;
                case "3":
                    tv_watertemperature_state.setText(tv_watertemperature_38.getText().toString());
                    tv_watertemperature_0.setTextColor(0xFF2671BE);
                    tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_watertemperature_32.setTextColor(0xFF2671BE);
                    tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_35.setTextColor(0xFF2671BE);
                    tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_watertemperature_38.setTextColor(Color.WHITE);
                    tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    water_state = 3;
                    water_3 = To16Utils.int10To16_2(offsets[3]);
                    water_1 = "00";
                    water_2 = "00";
                    break;
            }

            // The seat digit at character 17 maps to buttons and offsets entries 4 to 6, just as
            // the water digit does for entries 1 to 3.
            switch(info.replace(" ", "").substring(17,18)){
                case "0":
                    tv_sittemperature_state.setText(tv_sittemperature_0.getText().toString());
                    tv_sittemperature_0.setTextColor(Color.WHITE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 0;
                    sit_1 = "00";
                    sit_2 = "00";
                    sit_3 = "00";
                    break;
                case "1":
                    tv_sittemperature_state.setText(tv_sittemperature_32.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(Color.WHITE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 1;
                    sit_1 = To16Utils.int10To16_2(offsets[4]);
                    sit_2 = "00";
                    sit_3 = "00";
                    break;
                case "2":
                    tv_sittemperature_state.setText(tv_sittemperature_35.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(Color.WHITE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_sittemperature_38.setTextColor(0xFF2671BE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    sit_state = 2;
                    sit_2 = To16Utils.int10To16_2(offsets[5]);
                    sit_1 = "00";
                    sit_3 = "00";
                    break;
                case "3":
                    tv_sittemperature_state.setText(tv_sittemperature_38.getText().toString());
                    tv_sittemperature_0.setTextColor(0xFF2671BE);
                    tv_sittemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_sittemperature_32.setTextColor(0xFF2671BE);
                    tv_sittemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_35.setTextColor(0xFF2671BE);
                    tv_sittemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_sittemperature_38.setTextColor(Color.WHITE);
                    tv_sittemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    sit_state = 3;
                    sit_3 = To16Utils.int10To16_2(offsets[6]);
                    sit_1 = "00";
                    sit_2 = "00";
                    break;
            }

            // At character 19, digits 1 to 3 select the buttons bound as tv_windtemperature_38,
            // _48 and _58, with offsets entries 7 to 9.
            switch(info.replace(" ", "").substring(19,20)){
                case "0":
                    tv_windtemperature_state.setText(tv_windtemperature_0.getText().toString());
                    tv_windtemperature_0.setTextColor(Color.WHITE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 0;
                    wind_1 = "00";
                    wind_2 = "00";
                    wind_3 = "00";
                    break;
                case "1":
                    tv_windtemperature_state.setText(tv_windtemperature_38.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(Color.WHITE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 1;
                    wind_1 = To16Utils.int10To16_2(offsets[7]);
                    wind_2 = "00";
                    wind_3 = "00";
                    break;
                case "2":
                    tv_windtemperature_state.setText(tv_windtemperature_48.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(Color.WHITE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    tv_windtemperature_58.setTextColor(0xFF2671BE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                    wind_state = 2;
                    wind_2 = To16Utils.int10To16_2(offsets[8]);
                    wind_1 = "00";
                    wind_3 = "00";
                    break;
                case "3":
                    tv_windtemperature_state.setText(tv_windtemperature_58.getText().toString());
                    tv_windtemperature_0.setTextColor(0xFF2671BE);
                    tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);
                    tv_windtemperature_38.setTextColor(0xFF2671BE);
                    tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_48.setTextColor(0xFF2671BE);
                    tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);
                    tv_windtemperature_58.setTextColor(Color.WHITE);
                    tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                    wind_state = 3;
                    wind_3 = To16Utils.int10To16_2(offsets[9]);
                    wind_1 = "00";
                    wind_2 = "00";
                    break;
            }

            // The water power digit at character 21 accepts 0 to 4, one more value than the
            // temperature groups.
            switch(info.replace(" ", "").substring(21,22)){
                case "0":
                    tv_waterpower_state.setText(getResources().getString(R.string.level_1));
                    tv_waterpower_1.setTextColor(Color.WHITE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 0;
                    break;
                case "1":
                    tv_waterpower_state.setText(getResources().getString(R.string.level_2));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(Color.WHITE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 1;
                    break;
                case "2":
                    tv_waterpower_state.setText(getResources().getString(R.string.level_3));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(Color.WHITE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 2;
                    break;
                case "3":
                    tv_waterpower_state.setText(getResources().getString(R.string.level_4));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(Color.WHITE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_waterpower_5.setTextColor(0xFF2671BE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    waterpower_state = 3;
                    break;
                case "4":
                    tv_waterpower_state.setText(getResources().getString(R.string.level_5));
                    tv_waterpower_1.setTextColor(0xFF2671BE);
                    tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_waterpower_2.setTextColor(0xFF2671BE);
                    tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_3.setTextColor(0xFF2671BE);
                    tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_4.setTextColor(0xFF2671BE);
                    tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_waterpower_5.setTextColor(Color.WHITE);
                    tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    waterpower_state = 4;
                    break;
            }

            // The guanwei digit at character 23 is the last character the length check guarantees.
            // None of these cases touches the adapter images or CenterFragment; those change only
            // when the handler runs after the next confirm.
            switch(info.replace(" ", "").substring(23,24)) {
                case "0":
                    tv_guanwei_state.setText(getResources().getString(R.string.level_1));
                    tv_guanwei_1.setTextColor(Color.WHITE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 0;
                    break;
                case "1":
                    tv_guanwei_state.setText(getResources().getString(R.string.level_2));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(Color.WHITE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 1;
                    break;
                case "2":
                    tv_guanwei_state.setText(getResources().getString(R.string.level_3));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(Color.WHITE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 2;
                    break;
                case "3":
                    tv_guanwei_state.setText(getResources().getString(R.string.level_4));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(Color.WHITE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    tv_guanwei_5.setTextColor(0xFF2671BE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    guanwei_state = 3;
                    break;
                case "4":
                    tv_guanwei_state.setText(getResources().getString(R.string.level_5));
                    tv_guanwei_1.setTextColor(0xFF2671BE);
                    tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);
                    tv_guanwei_2.setTextColor(0xFF2671BE);
                    tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_3.setTextColor(0xFF2671BE);
                    tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_4.setTextColor(0xFF2671BE);
                    tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                    tv_guanwei_5.setTextColor(Color.WHITE);
                    tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                    guanwei_state = 4;
                    break;
            }
        }
    }
}
