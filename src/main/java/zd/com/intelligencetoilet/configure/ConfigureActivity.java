/*
 * Walks a device through Wi-Fi setup over a socket while a round progress bar tracks the stages.
 * The phone first joins the network named by EMU_ssid, opens a socket, and sends the chosen
 * network name, the password and the ConfigureWifi command. It then drops the socket, rejoins
 * EMU_ssid, and queries the IP and then the machine info. Replies arrive as text in
 * SocketUtil.tv_respone, whose watcher parses them and moves on to joining the chosen network,
 * after which SuccessActivity is started. Steps are chained through mHandler delays on the main
 * thread, socket I/O runs on mThreadPool, and a separate ticker thread reads the shared progress
 * value and flags.
 */
package zd.com.intelligencetoilet.configure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zd.com.intelligencetoilet.R;
import zd.com.utils.Constance;
import zd.com.utils.LogUtils;
import zd.com.utils.NeedCloseActivity;
import zd.com.utils.RoundProgressBar;
import zd.com.utils.SocketUtil;
import zd.com.utils.To16Utils;
import zd.com.utils.WifiUtils;

/**
 * 配置页
 */
public class ConfigureActivity extends NeedCloseActivity {

    /**
     * Network joined first and joined again after the configure command; read from the EMU_ssid
     * extra.
     */
    private String emu_ssid;
    /**
     * Network name and password the device is told to join; sent as hex frames in start2Connect
     * and passed on to SuccessActivity.
     */
    private String wifi_ssid;
    private String wifi_password;
    /**
     * Set by the watcher from the flag-7 reply and passed on to SuccessActivity.
     */
    private String ip;
    /**
     * Holds "E:" plus the number parsed from the 26-character reply; passed on to SuccessActivity.
     */
    private String jixing;
    private RoundProgressBar roundProgressBar;
    /**
     * Value shown by the bar, from 0 up to 101 when the ticker stops; written by stage callbacks
     * on the main thread and by the ticker thread, hence volatile.
     */
    private volatile int progress;
    /**
     * Stage flags, each letting the ticker pass its hold point at 10, 50, 75 or 98; the 70 s check
     * in isFail ends the activity unless all four are set.
     */
    private volatile boolean isCan75Percent;
    private volatile boolean isCan98Percent;
    private volatile boolean isCan10Percent;
    private volatile boolean isCan50Percent;
    /**
     * Runs socket connects, sends and receive loops off the main thread.
     */
    private ExecutorService mThreadPool;
    private static final int STATE_START = 1;       //  第一次连接
    private static final int STATE_CONNECT_SOCKET = 2;//配置wifi后连接socket
    private static final int STATE_CONNECT_WIFI = 3;  //将手机的wifi连接转为自己设置的WIFI
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);

        //获取线程池
        mThreadPool = Executors.newCachedThreadPool();
        //获取与socket交互的TextView
        SocketUtil.getTextView(this);
        initUI();
        initData();
    }

    /*
    *   监听socket回复，并按返回结果进行操作
     */
    private void initData() {
        //监听控件内容是否改变
        SocketUtil.tv_respone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on each change of the reply text; the IP test and the length test are checked
            // independently of each other.
            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("ss",editable.toString());
                //获得包头字符的flag
                String flag = editable.toString().replace(" ","").substring(12,13);
                //flag为7时解析IP
                if(flag.equals("7")){
                    // Flag 7 at index 12 of the space-free text marks the IP reply; the text needs
                    // at least 13 non-space characters for substring to succeed.
                    ip = To16Utils.getIP(editable.toString());
                    LogUtils.e("ip",ip);
                    Message message = new Message();
                    message.what =5;
                    // One second later, message 5 asks for machine info, so the IP reply leads
                    // straight to the info query.
                    mHandler.sendMessageDelayed(message,1000);
                }

                //监听机型返回正常格式
                //获得指令的完整度，响应查询的长度应为26个字符
                int length = editable.toString().replace(" ","").length();
                // Only the machine-info reply is expected to be 26 characters long once spaces are
                // removed.
                if(length == 26){
                    //存储机型及编号信息，供成功页面添加
                    SharedPreferences sp = getSharedPreferences("sp",Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    // Stored raw so that SuccessActivity can read it back as Machine_Info when it
                    // adds the entry.
                    edit.putString("Machine_Info",editable.toString());
                    edit.commit();
                    //获取机型
                    String data = editable.toString().replace(" ","");
                    // The two hex pairs are swapped before parsing: characters 14-15 "34" and
                    // 16-17 "12" give "1234", which is 4660, so jixing becomes "E:4660".
                    int model=Integer.parseInt(data.substring(16,18)+data.substring(14,16),16);
                    jixing = "E:"+model;
                    LogUtils.e("jixing","E:"+model);

                    //查看过一次机型后，停止socket连接
                    Message message = new Message();
                    message.what =1;
                    // Disconnects at 2.5 s; at 4 s the phone joins the chosen network, which is
                    // the last stage.
                    mHandler.sendMessageDelayed(message,2500);


                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectWifi(wifi_ssid,STATE_CONNECT_WIFI);
                        }
                    },4000);
                }


            }
        });
    }



    /**
     * Handles the post-configure steps keyed by what: 1 disconnects, 2 rejoins EMU_ssid, 3 checks
     * the socket, 4 asks for the IP and 5 asks for machine info. It is created on the main thread,
     * so its callbacks run there and may show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    //socket中断
                    SocketUtil.disConnect();
                    break;
                case 2:    //重新连接硬件热点
                    LogUtils.e("step_2", "jinlai?");
                    // Rejoining goes through switchStep to initConnect in STATE_CONNECT_SOCKET,
                    // which sends message 3 once a socket exists.
                    connectWifi(emu_ssid,STATE_CONNECT_SOCKET);
                    break;
                case 3:
                    LogUtils.e("step_3", "jinlai?");
                    // If connected, a receive loop starts on the pool and the IP query follows 1.5
                    // s later; otherwise message 2 rejoins the hotspot and reconnects.
                    if (SocketUtil.socket.isConnected()) {
                        Message message = new Message();
                        message.what =4;
                        //延迟请求IP
                        mHandler.sendMessageDelayed(message,1500);
                        //子线程接收socket回复
                        mThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                SocketUtil.receiveMsg();
                            }
                        });

                    } else {
                        //socket连接
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                    break;
                case 4:
                    LogUtils.e("step_4", "jinlai?");
                    mThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            SocketUtil.sendMsg(Constance.Query_IP);
                        }
                    });
                    break;
                case 5:
                    mThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            SocketUtil.sendMsg(Constance.Query_MACHINEINFO);
                        }
                    });
                    break;
            }
        }
    };

    private void initUI() {
        // Extras are put by ConnectActivity; a missing extra reads as null.
        emu_ssid = getIntent().getStringExtra("EMU_ssid");
        wifi_ssid = getIntent().getStringExtra("wifi_ssid");
        wifi_password = getIntent().getStringExtra("wifi_password");
        //先连接硬件热点
        connectWifi(emu_ssid, STATE_START);

        roundProgressBar = findViewById(R.id.roundProgressBar_configure);
        //初始化进度
        initProgress();
        //如果超过70秒还是没完成100%，判定为失败
        isFail();
    }

    /**
     * Posts a one-shot check at 70 s that shows a toast and finishes unless all four stage flags
     * are set. After a full run they are all true, so the check does nothing.
     */
    private void isFail() {
        //连接配置失败时
        runnable = new Runnable() {
            @Override
            public void run() {
                if(!isCan10Percent ||!isCan50Percent ||!isCan75Percent||!isCan98Percent){
                    LogUtils.e("jianlai","jinlai?shibai");
                    Toast.makeText(ConfigureActivity.this,"配置失败,请查看密码是否有问题",Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        };
        mHandler.postDelayed(runnable,70000);
    }


    //初始化进度调节
    private void initProgress() {
        //开启线程改变进度
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The bar ticks every 400 ms. At 11, 51, 76 and 99 it is pulled back unless that
                // stage's flag is set, so it waits at 10, 50, 75 or 98. Reaching 10 takes about 4
                // s. The stages also write progress directly to jump the bar forward. The thread
                // ends when the activity finishes.
                while (progress <= 100 && !isFinishing()) {
                    progress++;
                    if (progress == 11 && !isCan10Percent) {
                        progress = 10;
                    }
                    if (progress == 51 && !isCan50Percent) {
                        progress = 50;
                    }
                    if (progress == 76 && !isCan75Percent) {
                        progress = 75;
                    }
                    if (progress == 99 && !isCan98Percent) {
                        progress = 98;
                    }
                    roundProgressBar.setProgress(progress);
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //连接wifi---如果WIFI与要连接的不同就再次调用自己
    private void connectWifi(final String wifi_SSID, final int state) {
        //若wifi名相同则切换步骤
        if(getConnectWifiSsid().substring(1,getConnectWifiSsid().length()-1).equals(wifi_SSID) ){
            // The SSID test drops the first and last characters because getSSID reports the name
            // in quotes, so "\"Lab\"" is compared as Lab; on a match the stage proceeds at once.
            switchStep(wifi_SSID,state);

        }else {
            // Joins with an empty password and type 0 as passed to WifiUtils.configWifiInfo, then
            // checks again every 4 s. It keeps retrying until the SSID matches or onDestroy
            // removes the callbacks.
            WifiUtils.connect(WifiUtils.configWifiInfo(ConfigureActivity.this, wifi_SSID, "", 0));
            //延迟4s，仍未连接成功则重试
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getConnectWifiSsid().substring(1,getConnectWifiSsid().length()-1).equals(wifi_SSID) ){
                        switchStep(wifi_SSID,state);
                    }else {
                        connectWifi(wifi_SSID,state);
                    }
                }
            },4000);
        }

    }

    //根据不同状态判断不同操作
    private void switchStep(final String wifi_SSID, final int state) {
        // Called once the phone is on wifi_SSID; state chooses the next stage.
        Toast.makeText(ConfigureActivity.this,getResources().getString(R.string.config_connect_to) + wifi_SSID, Toast.LENGTH_SHORT).show();
        LogUtils.e("state", "" + state);
        switch (state) {
            case STATE_START:
                //连接硬件wifi后，不可立即开启socket
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initConnect(STATE_START);
                    }
                },1000);

                break;
            case STATE_CONNECT_SOCKET:
                initConnect(STATE_CONNECT_SOCKET);
                break;
            case STATE_CONNECT_WIFI:
                // Last stage: the bar jumps to 75, and 10 s later to 99, after which
                // SuccessActivity receives the network name, IP, jixing and EMU_ssid.
                isCan75Percent = true;
                progress = 75;
                //延迟10s判定成功
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCan98Percent = true;
                        progress = 99;
                        runnable =null;
                        Toast.makeText(ConfigureActivity.this,getResources().getString(R.string.config_success), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ConfigureActivity.this, SuccessActivity.class);
                        intent.putExtra("wifi_ssid",wifi_ssid);
                        intent.putExtra("ip",ip);
                        intent.putExtra("jixing",jixing);
                        intent.putExtra("emu_ssid",emu_ssid);
                        startActivity(intent);
                    }
                },10000);
                break;
        }
    }

    //连接sokcet
    private void initConnect(final int state) {
        // Connects on the pool to the ap_ip preference or its default address, then checks again 2
        // s later, and a null SocketUtil.socket repeats the whole attempt. In STATE_START a socket
        // moves the bar to 10 and calls start2Connect; otherwise it moves to 50 and sends message
        // 3 after 1 s.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                SocketUtil.connectSocket(getSharedPreferences("sp", MODE_PRIVATE).getString("ap_ip", "192.168.4.1"), 8899);
            }
        });
        //如果Socket没有连接成功，则它再次连接
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SocketUtil.socket == null) {
                    initConnect(state);
                    LogUtils.e("configure","jinlai????/");
                } else {
                    if (state == STATE_START) {
                        isCan10Percent = true;
                        progress = 10;
                        start2Connect();
                    } else {
                        isCan50Percent = true;
                        progress = 50;
                        Message message=new Message();
                        message.what=3;
                        mHandler.sendMessageDelayed(message,1000);
                    }
                }

            }
        }, 2000);

    }

    //开始连接---> 发送wifi名称 --->发送wifi密码 --->发送配置wifi指令
    private void start2Connect() {
        // Timeline from the 1.5 s check: the name frame goes at once, the password at +1.5 s and
        // ConfigureWifi at +4 s, then a disconnect 3 s later and a hotspot rejoin 11 s later. If
        // the socket is not connected, nothing further is scheduled from here.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SocketUtil.socket.isConnected()) {
                    mThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //发送Wifi名称
                            String msg_wifi = "FF FF FF FF 10 01 30" + To16Utils.str2HexStr(wifi_ssid);
                            // Each frame is the fixed header, the hex of the text and a CRC that
                            // To16Utils computes over the bytes of header plus text; the name and
                            // password frames differ only in the last header byte and the payload.
                            msg_wifi+=To16Utils.Make_CRC(To16Utils.hexStringToBytes(msg_wifi));
                            LogUtils.e("msg",msg_wifi);
                            SocketUtil.sendMsg(msg_wifi);
                            SocketUtil.receiveMsg();
                        }
                    });
                    //发送wifi密码
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String msg_password = "FF FF FF FF 10 01 50" + To16Utils.str2HexStr(wifi_password);
                                    msg_password+=To16Utils.Make_CRC(To16Utils.hexStringToBytes(msg_password));

                                    SocketUtil.sendMsg(msg_password);
                                }
                            });
                        }
                    }, 1500);
                    //发送配置wifi指令
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mThreadPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SocketUtil.sendMsg(Constance.ConfigureWifi);
                                    //3s后断开socket
                                    Message message=new Message();
                                    message.what=1;
                                    // These messages are posted from a pool thread but handled by
                                    // mHandler on the main thread.
                                    mHandler.sendMessageDelayed(message,3000);

                                    //11s后重新连接硬件热点
                                    Message message1=new Message();
                                    message1.what=2;
                                    mHandler.sendMessageDelayed(message1,11000);
                                }
                            });
                        }
                    }, 4000);

                }
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the pending joins, socket retries and stage steps, and the pool's threads.
        mHandler.removeCallbacksAndMessages(null);
        mThreadPool.shutdownNow();
    }

    /**
     * Raw WifiInfo.getSSID value, usually in quotes; connectWifi strips them before comparing.
     */
    private String getConnectWifiSsid(){
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }
}
