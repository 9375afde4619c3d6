/*
 * Shows the saved devices as a list, lets the user add, rename or delete entries, and opens a
 * socket session to a chosen device before handing over to MainActivity. Entries live as one JSON
 * string under data_matong in the sp preferences; addData, replaceData_place and deleteData edit
 * that string, and initData parses it again into dataList, which the RecyclerView adapter reads. A
 * saved row opens only while the phone's current WiFi matches the row's wifi: login2Main connects
 * to the row's IP on port 8899, sends a query through mHandler and waits for replies in
 * SocketUtil.tv_respone, whose text watchers drive each next step. The hotspot path instead joins
 * a scanned EMU network, rechecks for a while, and connects to the ap_ip address. isLoading keeps
 * these attempts from overlapping, and itemNum tells the last stage which entry's extras to pass
 * on.
 */
package zd.com.intelligencetoilet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zd.com.intelligencetoilet.configure.WifiActivity;
import zd.com.utils.BaseActivity;
import zd.com.utils.Constance;
import zd.com.utils.Data_Info;
import zd.com.utils.JsonParse;
import zd.com.utils.LogUtils;
import zd.com.utils.SlideView;
import zd.com.utils.SocketUtil;
import zd.com.utils.WifiUtils;

/**
 * Also serves as the slide listener for every row, so opening one row can close the row opened
 * before it.
 */
public class LoginActivity extends BaseActivity implements SlideView.OnSlideListener {
    private RecyclerView mRecyclerView;

    private myAdpter myAdpter;

    private ImageView img_add;

    private LayoutInflater layoutInflater;

    /**
     * Labels of the add-menu popup. Index 0 opens the manual-add dialog and index 1 the hotspot
     * list, matching the switch in showPop.
     */
    private String[] Title;

    private PopupWindow popupWindow;

    private EditText edit_wifi, edit;

    private AlertDialog addDialog;

    private AlertDialog replaceDialog;

    private EditText edit_replace;

    private lvPopAdpter lvPopAdpter;

    private AlertDialog nowifiDialog;

    private WifiManager wifiManager;

    private SharedPreferences sp;

    /**
     * In-memory copy of the entries parsed from data_matong. Adapter positions, itemNum and the
     * num argument of deleteData and replaceData_place all index this same order, so it must be
     * reloaded through initData after each stored change.
     */
    private ArrayList<Data_Info.DataBean> dataList = new ArrayList<>();

    /**
     * True for 2 s after a first back press; a second press inside that window disconnects and
     * leaves the screen.
     */
    private boolean isExit;

    /**
     * Set when a login or hotspot join starts. While it is true, login2Main ignores new row clicks
     * and the configure link does nothing. The failure handlers and toMain clear it.
     */
    private boolean isLoading;

    /**
     * Row most recently reported with status 2 by onSlide; the delete handler shrinks it after
     * removing an entry.
     */
    private SlideView mLastSlideViewWithStatusOn;

    /**
     * Animated image loaded once through Glide in initUI. It is made visible in the same places
     * that set isLoading and hidden where isLoading is cleared.
     */
    private ImageView img_loading;

    private TextView tv_notice;

    /**
     * Created without a Looper, so it runs on the thread that builds the activity, the main
     * thread. Socket sends and the receive loop are moved to new threads from here because Android
     * does not allow network calls on the main thread. what 2 sends the connect query, 3 starts
     * receiving and schedules initGo, and 4 sends the full query.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by login2Main once the socket is up. The reply is judged by the watcher
                // that initText attached.
                case 2:
                    LogUtils.e("jinlai", "step4");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SocketUtil.sendMsg(Constance.Query_CONNECT);
                        }
                    }).start();
                    break;
                // Reached from initText when the reply passes, or directly from toMain on the
                // hotspot path. A fresh receive loop starts, and initGo runs 800 ms later, so its
                // watcher is attached before the full query goes out.
                case 3:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SocketUtil.getTextView(LoginActivity.this);
                            SocketUtil.receiveMsg();
                        }
                    }).start();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initGo();
                        }
                    }, 800);
                    break;
                // Posted by initGo 500 ms after its watcher is attached, so the answer to this
                // query is the text change that opens MainActivity.
                case 4:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SocketUtil.sendMsg(Constance.Query_ALL);
                        }
                    }).start();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Index into dataList of the device being opened, or -1 for a hotspot with no matching entry.
     * Only initGo's watcher reads it.
     */
    private int itemNum = 0;

    /** Checks made so far for the hotspot being joined. */
    private int wifiTries;

    /**
     * Last step of both paths. It attaches a watcher that reacts to the next text change on
     * SocketUtil.tv_respone, then asks for the full status 500 ms later through message 4. The
     * first change after that starts MainActivity with the whole text and the chosen entry's
     * jixing and machine_info, then finishes this screen.
     */
    private void initGo() {
        SocketUtil.tv_respone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("login", s.toString());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                LogUtils.e("itemNum", "" + itemNum);
                // itemNum is set in login2Main or toMain before this stage runs. -1, a hotspot with
                // no saved entry, opens the device as a hand-added one would be.
                String jixing = itemNum < 0 ? "E:2100" : dataList.get(itemNum).getJixing();
                String machine_info = itemNum < 0 ? "" : dataList.get(itemNum).getMachine_info();
                intent.putExtra("jixing", jixing);
                // all_info is the reply text exactly as it appeared in the view, spaces included,
                // with no parsing here.
                intent.putExtra("all_info", s.toString());
                intent.putExtra("machine_info", machine_info);
                startActivity(intent);

                finish();

                SocketUtil.clear();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SocketUtil.getTextView(LoginActivity.this);
                        SocketUtil.receiveMsg();
                    }
                }).start();
            }
        });
        Message message=new Message();
        message.what=4;
        mHandler.sendMessageDelayed(message,500);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //初始化语言
        changeLanguage();

        initUI();
        initData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sp=getSharedPreferences("sp",MODE_PRIVATE);
        if (sp.getBoolean("isUpdate",false)){
            SharedPreferences.Editor editor=sp.edit();
            editor.putBoolean("isUpdate",false);
            editor.commit();
            initData();
        }

    }

    /**
     * 获取当前连接的WIFI的SSID
     */
    private String getConnectWifiSsid() {
        // Android reports a UTF-8 SSID wrapped in double quotes, so callers strip the first and
        // last character before comparing it with a stored name.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }

    /**
     * 返回Wifi Emu扫描列表
     */
    private List<ScanResult> getEmuSSID() {
        // Get WifiManager
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WIFI已开启
        if (wifiManager.isWifiEnabled()) {
            // The wifiManager field assigned here is the one connectWifi later passes to connect,
            // so the hotspot list has to be built before any hotspot can be joined. Wifi is
            // switched on first when it is off.
            wifiManager.startScan();
        } else {// WIFI开启
            wifiManager.setWifiEnabled(true);
            wifiManager.startScan();
        }
        // getScanResults returns the results the system already holds. startScan above only
        // requests a new scan, so its results may not be in this list yet.
        List<ScanResult> scanResults = wifiManager.getScanResults();

        List<ScanResult> emuList = new ArrayList<>();
        for (int i = 0; i < scanResults.size(); i++) {
            // Keeps networks whose SSID starts with E, M and U in that order, checked one
            // character at a time. Names shorter than 3 characters are skipped, so the substring
            // calls cannot run past the end.
            if (scanResults.get(i).SSID.length() >= 3
                    && scanResults.get(i).SSID.substring(0, 1).equals("E")
                    && scanResults.get(i).SSID.substring(1, 2).equals("M")
                    && scanResults.get(i).SSID.substring(2, 3).equals("U"))
                emuList.add(scanResults.get(i));
        }

        return emuList;
    }

    /**
     * First stage of the saved-device login. It attaches a reply watcher to SocketUtil.tv_respone
     * and starts a receive loop on its own thread. login2Main calls it before sending message 2,
     * so the watcher already exists when the reply arrives.
     */
    private void initText() {
        SocketUtil.getTextView(this);
        SocketUtil.tv_respone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("hahahaha", editable.toString());

                // The reply is judged with spaces removed. It must be 20 characters long with "2"
                // at index 11; then index 15 picks the branch, and "1" there continues to message
                // 3. Any other text closes the socket after 1 s without a message to the user.
                if (editable.toString().replace(" ","").length() == 20 && editable.toString().replace(" ","").substring(11,12).equals("2")) {
                    LogUtils.e("num", editable.toString().replace(" ","").substring(15, 16));
                    if (editable.toString().replace(" ","").substring(15, 16).equals("1")) {
                        Message message=new Message();
                        message.what=3;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e("postdelay", "jinalai?");
                                isLoading = false;
                                img_loading.setVisibility(View.GONE);
                                SocketUtil.disConnect();
                                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_already), Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoading = false;
                            img_loading.setVisibility(View.GONE);
                            SocketUtil.disConnect();
                        }
                    }, 1000);
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                SocketUtil.receiveMsg();
            }
        }).start();
    }

    /**
     * Compares the system language with the one saved under language in sp and acts only when they
     * differ. The value is saved before recreate, so the restarted activity finds them equal and
     * does not loop. Only zh and en update the configuration and recreate; any other language is
     * just saved.
     */
    private void changeLanguage() {
        String language = getResources().getConfiguration().locale.getLanguage();
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        String savedLanguage = sp.getString("language", "");
        if (!language.equals(savedLanguage)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("language", language);
            editor.commit();


            Resources resources = getResources();//获得res资源对象
            Configuration config = resources.getConfiguration();//获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            switch (language) {
                case "zh":
                    config.locale = Locale.CHINESE;
                    resources.updateConfiguration(config, dm);
                    recreate();
                    break;
                case "en":
                    config.locale = Locale.ENGLISH;
                    resources.updateConfiguration(config, dm);
                    recreate();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing when data_matong is missing or empty, so the list then keeps what it had.
     * Otherwise dataList is cleared before the parsed entries are added, so a reload never
     * duplicates rows.
     */
    private void initData() {
        sp = getSharedPreferences("sp", MODE_PRIVATE);
        String data = sp.getString("data_matong", "");
        LogUtils.e("data", data);
        if (!data.equals("")) {
            List<Data_Info.DataBean> entries = JsonParse.getResult(data, Data_Info.class).getData();
            dataList.clear();
            dataList.addAll(entries);
            myAdpter.notifyDataSetChanged();
        }

    }

    private void initUI() {

        Title = new String[]{getResources().getString(R.string.login_creat),getResources().getString(R.string.login_wifi)};
        layoutInflater = getLayoutInflater();

        img_loading = findViewById(R.id.img_login_loading);
        Glide.with(this).load(R.mipmap.loading).into(img_loading);

        img_add = findViewById(R.id.img_login_add_white);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });


        mRecyclerView = findViewById(R.id.recyclerView_login);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layout);
        myAdpter = new myAdpter();
        mRecyclerView.setAdapter(myAdpter);


        TextView tv_configure = findViewById(R.id.tv_login_configure);
        tv_configure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The configure screen does not open while a login or hotspot join is in progress.
                if (!isLoading) {
                    startActivity(new Intent(LoginActivity.this, WifiActivity.class));
                }
            }
        });
    }

    //发送其他包,设备已登陆则toast提示
    private void login2Main(boolean isUse, final int position) {
        // isUse is the value computed when the row was bound: whether the phone's WiFi then
        // matched the row's wifi. When it is false, only a toast is shown.
        if (isUse) {
            if (!isLoading) {
                isLoading = true;
                img_loading.setVisibility(View.VISIBLE);

                final String ip = dataList.get(position).getIP();
                LogUtils.e("ip", ip);

                // Clearing the shared socket first means the check 1.5 s later counts only a
                // connection made by this attempt. If connectSocket has not set it by then, the
                // attempt is treated as failed.
                SocketUtil.socket=null;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SocketUtil.connectSocket(ip, 8899);
                    }
                }).start();
                // Waits a fixed 1.5 s rather than being told when the connect finishes, then
                // checks the socket.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("jinlai", "step1");
                        if (SocketUtil.socket != null) {
                            LogUtils.e("jinlai", "step2");
                            if (SocketUtil.socket.isConnected()) {
                                LogUtils.e("jinlai", "step3");
                                // itemNum is set only once the socket is up. initText runs before
                                // message 2, so the query's reply has a watcher waiting.
                                itemNum = position;
                                initText();

                                Message message=new Message();
                                message.what=2;
                                message.obj=ip;
                                mHandler.sendMessage(message);


                            }
                        } else {
                            // With no socket, it waits another 0.5 s, resets loading, closes the
                            // connection and shows login_sure_or_not, the same text used when the
                            // row's WiFi is not current.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isLoading = false;
                                    img_loading.setVisibility(View.GONE);
                                    SocketUtil.disConnect();
                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_sure_or_not), Toast.LENGTH_SHORT).show();
                                }
                            }, 500);

                        }
                    }
                }, 1500);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.login_sure_or_not), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSlide(View view, int status) {
        // Shrinks the previously opened row when a different row slides, then remembers this row
        // if it reports status 2. This keeps the latest opened row on record for the delete
        // handler.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        if (status == 2) {
            mLastSlideViewWithStatusOn = (SlideView) view;
        }

    }

    /**
     * Binds each dataList entry to a SlideView row whose content is item_main, with this activity
     * as the slide listener.
     */
    class myAdpter extends RecyclerView.Adapter<MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_main, null);
            SlideView slideView = new SlideView(LoginActivity.this);
            slideView.setContentView(view); // 条目的内容 布局
            slideView.setOnSlideListener(LoginActivity.this);// 监听slideView自己
            return new MyViewHolder(slideView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int i) {

            //设备Wifi正在被使用
            String connectWifiSsid = getConnectWifiSsid();
            boolean isUse;
            // Strips the quotes from the system's SSID before comparing; for example, "\"Home\""
            // becomes Home and matches a stored wifi of Home.
            if (dataList.get(i).getWifi().equals(connectWifiSsid.substring(1, connectWifiSsid.length() - 1)))
                isUse = true;
            else
                isUse = false;


            // Even positions get the blue background and odd ones the plain one. A row whose WiFi
            // is not current is then given the gray background and dimmed text, which overrides
            // both.
            if (i % 2 == 0) {
                holder.rl_1.setBackgroundResource(R.drawable.bg_lv_login_blue);
            } else {
                holder.rl_1.setBackgroundResource(R.drawable.bg_lv_login);
            }

            if (!dataList.get(i).getJixing().equals("")) {
            }


            if (isUse) {
                holder.tv_wifi.setTextColor(0xffffffff);
                holder.tv_ip.setTextColor(0xffffffff);
                holder.tv_place.setTextColor(0xffffffff);
            } else {
                holder.tv_wifi.setTextColor(0xffBDBDBD);
                holder.tv_ip.setTextColor(0xffBDBDBD);
                holder.tv_place.setTextColor(0xffBDBDBD);
                holder.rl_1.setBackgroundResource(R.drawable.bg_lv_login_gray);
            }
            holder.tv_wifi.setText("WIFI: " + dataList.get(i).getWifi());
            holder.tv_ip.setText("IP: " + dataList.get(i).getIP());

            // An empty palace shows the login_location_notice hint instead of a location.
            if (dataList.get(i).getPalace().equals(""))
                holder.tv_place.setText(getResources().getString(R.string.login_location_notice));
            else
                holder.tv_place.setText(getResources().getString(R.string.login_location) + dataList.get(i).getPalace());
            holder.tv_place.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showReplade(dataList.get(i).getWifi(), dataList.get(i).getIP(), i);
                    return false;
                }
            });

            // useNow fixes the WiFi match at bind time. The row is judged again only when it is
            // rebound, for example after notifyDataSetChanged.
            final boolean useNow = isUse;

            holder.tv_place.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login2Main(useNow, i);
                }
            });

            holder.rl_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login2Main(useNow, i);
                }
            });

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // deleteData edits the stored string by position i. initData then reloads
                    // dataList, so positions match storage again before anything else reads them.
                    deleteData(i);
                    initData();
                    mLastSlideViewWithStatusOn.shrink();
                }
            });
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView tv_wifi;
        TextView tv_ip;
        TextView tv_place;
        TextView mDelete;
        RelativeLayout rl_1;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_lv_login);
            tv_wifi = itemView.findViewById(R.id.tv_lv_login_wifi);
            tv_ip = itemView.findViewById(R.id.tv_lv_login_ip);
            tv_place = itemView.findViewById(R.id.tv_lv_login_place);
            mDelete = itemView.findViewById(R.id.delete);
            rl_1 = itemView.findViewById(R.id.rl_lv_login);
        }
    }

    /**
     * A new entry needs a wifi name and an IP that no entry has yet. It is stored with an empty
     * place, emu and machine info and the jixing E:2100, then the list is reloaded.
     */
    private void showAddDialog() {
        final View addView = layoutInflater.inflate(R.layout.layout_dialog_add, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(addView);
        addDialog = builder.create();
        addDialog.show();

        edit_wifi = addView.findViewById(R.id.edit_dialog_add_wifi);
        edit = addView.findViewById(R.id.edit_dialog_add);
        TextView tv_cancle = addView.findViewById(R.id.tv_dialog_add_cancle);
        TextView tv_sure = addView.findViewById(R.id.tv_dialog_add_sure);

        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!edit_wifi.getText().toString().equals("")) {
                    if (!edit.getText().toString().equals("")) {

                        if (!isSameIp(edit.getText().toString())) {
                            addData(LoginActivity.this, edit_wifi.getText().toString(), edit.getText().toString(), "", "E:2100", "", "");
                            addDialog.dismiss();
                            initData();
                        } else {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_ip_isexit), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_ip_cannt_null), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_wifi_cannt_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //判断重复输入IP addData
    private boolean isSameIp(String Ip) {
        // Exact, case-sensitive match against every entry's IP. The same wifi name can still
        // appear in several entries.
        for (int i = 0; i < dataList.size(); i++) {
            if (Ip.equals(dataList.get(i).getIP())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built anew on each tap of the add icon and shown below img_add. Being focusable and
     * outside-touchable with a background lets a touch outside the popup close it.
     */
    private void showPop() {
        View popView = layoutInflater.inflate(R.layout.layout_pop_login, null);
        ListView lv_pop = popView.findViewById(R.id.lv_pop_login);
        lvPopAdpter = new lvPopAdpter();
        lv_pop.setAdapter(lvPopAdpter);
        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        popupWindow.dismiss();
                        showAddDialog();
                        break;
                    case 1:
                        popupWindow.dismiss();
                        showNotWifiDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#393A3F")));

        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(img_add);
    }

    /**
     * Feeds the Title labels to the popup list. getItem and getItemId return fixed values because
     * the click handler uses only the position.
     */
    class lvPopAdpter extends BaseAdapter {
        @Override
        public int getCount() {
            return Title.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = layoutInflater.inflate(R.layout.layout_lv_pop_login, null);
            TextView tv_content = rowView.findViewById(R.id.tv_lv_pop_login_content);
            tv_content.setText(Title[position]);
            return rowView;
        }
    }

    /**
     * Lists scanned EMU networks in a dialog; tapping one resets the try count and starts the
     * join. The wifiManager field is set by getEmuSSID here, before any tap can reach connectWifi.
     */
    private void showNotWifiDialog() {
        final View nowifiView = layoutInflater.inflate(R.layout.layout_dialog_nowifi, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(nowifiView);
        final AlertDialog nowifiDialog = builder.create();
        nowifiDialog.show();

        // Looked up on the dialog after show, once the dialog has installed its content view.
        ListView lv_nowifi = nowifiDialog.findViewById(R.id.lv_dialog_nowifi);
        final List<ScanResult> emuSSID = getEmuSSID();
        lv_nowifi.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emuSSID.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.layout_lv_wifi, null);
                TextView tv_content = view.findViewById(R.id.tv_lv_wifiname);
                ImageView imgIcon = view.findViewById(R.id.img_lv);
                tv_content.setText(emuSSID.get(position).SSID);
                // A network whose SSID equals an entry's emu shows that entry's palace instead.
                // The loop does not stop at a match, so the last matching entry wins.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getEmu().equals(emuSSID.get(position).SSID)) {
                        tv_content.setText(dataList.get(i).getPalace());
                    }
                }

                return view;
            }
        });
        lv_nowifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowifiDialog.dismiss();
                // isLoading stays true until toMain has its answer or the phone gives up joining.
                isLoading = true;
                img_loading.setVisibility(View.VISIBLE);
                wifiTries = 0;
                connectWifi(emuSSID.get(position).SSID);
            }
        });
    }

    //连接WIFI
    private void connectWifi(final String wifi_SSID) {
        // If the phone is already on the target network, it goes straight to toMain. Otherwise it
        // builds a configuration for the SSID through WifiUtils with "" and 0 as the remaining
        // arguments, asks the system to join, and schedules a check.
        if (getConnectWifiSsid().substring(1, getConnectWifiSsid().length() - 1)
                .equals(wifi_SSID)) {
            toMain(wifi_SSID);
        } else {
            WifiConfiguration wifiConfig = WifiUtils
                    .configWifiInfo(LoginActivity.this, wifi_SSID, "", 0);

            connect(wifiManager, wifiConfig);

            // Checks again every 4 s and re-requests the network until the phone reports this
            // SSID, five times at most; then the attempt ends with a toast.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getConnectWifiSsid().substring(1, getConnectWifiSsid().length() - 1)
                            .equals(wifi_SSID)) {
                        toMain(wifi_SSID);
                    }else if (++wifiTries < 5) {
                        connectWifi(wifi_SSID);
                    } else {
                        isLoading = false;
                        img_loading.setVisibility(View.GONE);
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_connect1), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 4000);

        }

    }

    //连接wifi
    public static void connect(WifiManager wifiManager,
                               WifiConfiguration wifiConfig) {
        // A networkId of -1 marks a configuration the system does not know yet, so it is added
        // first and the returned id is used. enableNetwork with true asks the system to connect to
        // that network.
        int netId = wifiConfig.networkId;
        Log.e("netId", netId + "");
        if (netId == -1) {
            netId = wifiManager.addNetwork(wifiConfig);
        }
        wifiManager.enableNetwork(netId, true);
    }

    private void toMain(final String wifi_ssid) {
        SocketUtil.socket=null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SocketUtil.connectSocket(getSharedPreferences("sp", MODE_PRIVATE).getString("ap_ip", "192.168.4.1"), 8899);
            }
        }).start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SocketUtil.socket != null) {
                    if (SocketUtil.socket.isConnected()) {
                        // Picks the last entry whose hotspot name (emu) matches the joined network. If
                        // none matches, itemNum is -1.
                        itemNum = -1;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getEmu().equals(wifi_ssid)) {
                                itemNum = i;
                            }
                        }

                        Message message=new Message();
                        message.what=3;
                        mHandler.sendMessage(message);

                        isLoading = false;
                        img_loading.setVisibility(View.GONE);
                    }
                } else {
                    // A null socket ends the hotspot attempt with the login_connect1 toast. The
                    // joined network stays as it is.
                    isLoading = false;
                    img_loading.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_connect1), Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);


    }

    //改变地址
    private void showReplade(final String wifi, final String Ip, final int num) {
        // Rename dialog for entry num. Only a non-empty place is accepted; wifi and Ip are written
        // back as passed, and jixing is kept because isUpdateJiXing is false.
        final View replaceView = layoutInflater.inflate(R.layout.layout_dialog_replace_login, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(replaceView);
        replaceDialog = builder.create();
        replaceDialog.show();

        edit_replace = replaceView.findViewById(R.id.edit_dialog_replace);
        TextView tv_cancle = replaceView.findViewById(R.id.tv_dialog_replace_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceDialog.dismiss();
            }
        });
        TextView tv_sure = replaceView.findViewById(R.id.tv_dialog_replace_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!edit_replace.getText().toString().equals("")) {
                    replaceData_place(LoginActivity.this, wifi, Ip, edit_replace.getText().toString(), num, false, "");
                    initData();
                    replaceDialog.dismiss();
                } else {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_location_not_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * addData:储存wifi、设备IP、位置、机型、emu及机器信息
     *
     * @param context
     * @param wifi
     * @param Ip
     * @param jixing
     */
    public static void addData(Context context, String wifi, String Ip,
                               String palace, String jixing, String emu, String machine_info) {
        LogUtils.e("addData", context.toString() + "见鬼啦有tm见鬼了");
        SharedPreferences sp = context.getSharedPreferences("sp",
                Context.MODE_PRIVATE);
        // Values go through json(), so a quote or brace in them leaves the JSON whole and the
        // brace walks of replaceData_place and deleteData still find each entry.
        String input = "{" + "\"wifi\":" + json(wifi) + "," + "\"IP\":" + json(Ip)
                + "," + "\"palace\":" + json(palace) + "," + "\"jixing\":"
                + json(jixing) + "," + "\"emu\":" + json(emu) + "," + "\"Machine_info\":" + json(machine_info) + "}";

        String result;
        String data = sp.getString("data_matong", "{\"data\":[]}");

        // Appends by cutting and joining the string. An empty store, {"data":[]}, keeps its first
        // 9 characters, {"data":[, and its last 2, ]}, with the entry placed between them.
        // Otherwise the trailing ]} is cut and ,{entry}]} is appended; for example, {"data":[{A}]}
        // becomes {"data":[{A},{B}]}. When nothing is stored, the default is the empty store, so
        // the first add needs no earlier write.
        if (data.equals("{\"data\":[]}")) {
            result = data.substring(0, 9)
                    + input
                    + data.substring(data.length() - 2,
                    data.length());
        } else {
            result = data.substring(0, data.length() - 2) + "," + input + "]}";
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("data_matong", result);
        LogUtils.e("data_matong", result);
        editor.commit();
    }

    /**
     * A value as a JSON string: Gson escapes quotes and the like, and braces are written as JSON
     * unicode escapes, which read back as braces.
     */
    private static String json(String value) {
        // String.valueOf turns null into the text null, so a null argument is stored as the string
        // "null", not as JSON null.
        return new Gson().toJson(String.valueOf(value)).replace("{", "\\u007b").replace("}", "\\u007d");
    }

    /**
     * replaceData_place:根据位置替换位置数据
     *
     * @param context
     * @param palace
     * @param num
     */
    public static void replaceData_place(Context context, String wifi,
                                         String Ip, String palace, int num, boolean isUpdateJiXing,
                                         String newJiXing) {
        // Rewrites entry num in place, using the same position walk as deleteData. emu and
        // machine_info come from the parsed old entry, and jixing does too unless isUpdateJiXing
        // is set. The slice removed and the text put back carry the same commas, so the array
        // stays valid.
        SharedPreferences sp = context.getSharedPreferences("sp",
                Context.MODE_PRIVATE);
        String data = sp.getString("data_matong", "");
        // 通过位置截取出想要替换的对象
        int i = data.indexOf("[") + 1;
        String result;
        // Same brace walk as deleteData. After num passes, i is on the "{" of entry num; values
        // hold no raw brace, as json() writes them.
        for (int j = 0; j < num; j++) {
            i = data.indexOf("{", i + 1);
        }

        int i_right = data.indexOf("}", i);
        LogUtils.e("data_aa", data.substring(i_right + 1, i_right + 2));
        // Example, {"data":[{A},{B}]} with num 1: i moves to B's {, i_right to B's }, then i steps
        // back onto the comma, so ,{B} is replaced by ,{new}.
        if (num > 0) {
            i--;
        } else {
            i_right++;
        }

        if (data.substring(i_right, i_right + 1).equals("]")) {
            i_right--;
        }

        // Entry num is read from the parsed stored string, so num has to be a position in the
        // stored order, which matches dataList after initData.
        String emu = JsonParse.getResult(data, Data_Info.class).getData()
                .get(num).getEmu();
        String machine_info=JsonParse.getResult(data,Data_Info.class).getData().get(num).getMachine_info();
        String input;
        String jixing;
        if (isUpdateJiXing) {
            jixing = newJiXing;
        } else {
            jixing = JsonParse.getResult(data, Data_Info.class).getData()
                    .get(num).getJixing();
        }
        // For num 0, i_right is on the comma after the entry when another entry follows, and on
        // the entry's own } when it is the only one. The next character, { or ], chooses whether
        // the new text ends with a comma.
        if (num == 0) {
            if (data.substring(i_right + 1, i_right + 2).equals("]")) {
                input = "{" + "\"wifi\":" + json(wifi) + "," + "\"IP\":" + json(Ip)
                        + "," + "\"palace\":" + json(palace) + "," + "\"jixing\":"
                        + json(jixing) + "," + "\"emu\":" + json(emu) + ",\"Machine_info\":" + json(machine_info) + "}";
            } else {
                input = "{" + "\"wifi\":" + json(wifi) + "," + "\"IP\":" + json(Ip)
                        + "," + "\"palace\":" + json(palace) + "," + "\"jixing\":"
                        + json(jixing) + "," + "\"emu\":" + json(emu) + ",\"Machine_info\":" + json(machine_info) + "},";
            }

        } else {
            input = "," + "{" + "\"wifi\":" + json(wifi) + "," + "\"IP\":" + json(Ip)
                    + "," + "\"palace\":" + json(palace) + "," + "\"jixing\":"
                    + json(jixing) + "," + "\"emu\":" + json(emu) + ",\"Machine_info\":" + json(machine_info) + "}";
        }

        result = data.substring(0, i)
                + input
                + data.substring(i_right + 1, data.length());

        LogUtils.e("data_bb", data.substring(0, i));
        LogUtils.e("data_delete", data.substring(i, i_right + 1));
        LogUtils.e("result", "" + result);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("data_matong", result);
        editor.commit();
    }

    /**
     * deleteData:根据位置删除Json数据
     *
     * @param num
     */
    private void deleteData(int num) {
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
        String data = sp.getString("data_matong", "");
        // 通过位置截取出想要删除的对象
        int i = data.indexOf("[") + 1;
        String result;
        // Walks the stored string {"data":[{...},{...}]} by brace position, so it relies on no
        // value containing a raw "{" or "}", which json() ensures. i starts just past "[", on the
        // first "{". Each pass moves it to the next "{", so after num passes it sits on the "{" of
        // entry num.
        for (int j = 0; j < num; j++) {
            i = data.indexOf("{", i + 1);
        }
        int i_right = data.indexOf("}", i);       //i_right为要删除对象的"}"
        LogUtils.e("data_aa", data.substring(i_right + 1, i_right + 2));
        // Example, {"data":[{A},{B},{C}]}: num 0 moves i_right onto the comma after A and removes
        // {A},; num 2 steps i back onto the comma before C and removes ,{C}. With a single entry,
        // i_right++ lands on ] and is stepped back, so {A} goes and {"data":[]} remains, the form
        // addData treats as empty.
        if (num > 0) {
            i--;
        } else {
            i_right++;
        }

        if (data.substring(i_right, i_right + 1).equals("]")) {
            i_right--;
        }

        // Only the stored string changes here. Callers must reload dataList with initData
        // afterwards.
        result = data.substring(0, i)
                + data.substring(i_right + 1, data.length());

        LogUtils.e("data_bb", data.substring(0, i));
        LogUtils.e("data_delete", data.substring(i, i_right + 1));
        LogUtils.e("result", "" + result);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("data_matong", result);
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending post and message on mHandler,
        // including the delayed socket checks and the back-press reset.
        super.onDestroy();
        // A hotspot join still being retried ends with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 捕获返回键的方法1
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press sets isExit and shows login_exit, with handled left false. Only a
        // second press within 2 s disconnects the socket and passes the key to the default
        // handling, which closes the screen. Keys other than back always go to the default
        // handling.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExit) {
                SocketUtil.disConnect();
                handled = super.onKeyDown(keyCode, event);
            } else {
                isExit = true;
                Toast.makeText(this, getResources().getString(R.string.login_exit), Toast.LENGTH_SHORT).show();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
