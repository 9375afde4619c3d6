/*
 * Static TCP client for the device. connectSocket opens the shared socket, and sendMsg writes a
 * hex command string to it as bytes. receiveMsg loops on blocking reads and puts each reply, as
 * hex text, into tv_respone, so getTextView must have been called first. When a read reports end
 * of stream, it posts message 11 to mHandler, which reconnects to the last IP on port 8899 in a
 * new thread and, one second later, posts 12 to start a fresh receive thread. All state is static
 * and shared by every caller.
 */
package zd.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketUtil {
    /**
     * Keeps its previous value when a connect attempt fails; disConnect closes it but does not
     * clear it.
     */
    public static Socket socket;
    private static OutputStream outputStream;
    private static DataInputStream dis;
    private static InputStream isRead;
    /**
     * Hex text of the last reply; it survives between calls, so receiveMsg may return a reply from
     * an earlier read.
     */
    private static String repone = "";
    public static TextView tv_respone;
    /**
     * Loop flag for receiveMsg; volatile so that clear, called from another thread, is seen,
     * although the loop only checks it after a blocking read returns.
     */
    private static volatile boolean isCan = true;
    /**
     * Lets message 11 trigger only one reconnect until the next receiveMsg call resets the flag.
     */
    private static boolean is2Connect = true;
    /**
     * Last IP passed to connectSocket, kept so a reconnect can reuse it.
     */
    private static String IP_real;
    /**
     * A no-argument Handler binds to the looper of the thread that loads this class, and throws if
     * that thread has no looper.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    if (is2Connect) {
                        is2Connect = false;
                        //重连连上了就不再接收数据，没连上就在12接收数据，更新isCan的值
                        if (IP_real != null) {
                            // The flag is cleared before reconnecting so the old receive loop does
                            // not carry on.
                            isCan = false;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reconnects always use port 8899, whatever port the first
                                    // connect used.
                                    connectSocket(IP_real, 8899);
                                }
                            }).start();
                        }
                        Message message = new Message();
                        message.what = 12;
                        // The one-second delay gives the reconnect thread time to finish. If it
                        // has not finished, receiveMsg reads from whichever socket is set at that
                        // moment.
                        mHandler.sendMessageDelayed(message, 1000);
                    }
                    break;
                case 12:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            receiveMsg();
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    };
    private static int receiveCount = 1;

    //连接TCP
    public static void connectSocket(String IP, int Port) {
        try {
            IP_real = IP;
            // The Socket constructor blocks until connected, so on Android this must run off the
            // main thread. If it throws, socket keeps its old value.
            socket = new Socket(IP, Port);
            LogUtils.e("isconnect", "IP:" + IP + " isConnected:" + socket.isConnected());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //发送操作指令
    public static void sendMsg(String msg) {
        // When no socket exists the command is dropped; write failures are only printed.
        if (socket != null) {
            try {
                outputStream = socket.getOutputStream();
                outputStream.write(To16Utils.hexStringToBytes(msg));
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //接受返回数据
    public static String receiveMsg() {
        LogUtils.e("kkkk", receiveCount + "");
        ++receiveCount;
        // Both flags are reset so that a later disconnect can start another reconnect cycle.
        isCan = true;
        is2Connect = true;
        if (socket != null) {
            try {
                while (isCan) {
                    dis = new DataInputStream(socket.getInputStream());
                    byte[] bytes = new byte[1024];
                    // read blocks until data arrives and returns -1 at end of stream. For example,
                    // a 7-byte reply gives size 7 and converts bytes 0 to 6; -1 takes the
                    // reconnect branch.
                    int size = dis.read(bytes);
                    if (size > 0) {
                        repone = To16Utils.bytesToHex(bytes, 0, size);
                        tv_respone.setText(repone);
                    } else {
                        LogUtils.e("断开了", "断啦断啦" + receiveCount);
                        Message message = new Message();
                        message.what = 11;
                        mHandler.sendMessage(message);
                        isCan = false;
                    }
                    LogUtils.e("repone", repone + "?");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return repone;
    }

    //得到TextView
    public static void getTextView(Context context) {
        // The view is created in code and never attached to a layout; it only holds the latest
        // reply text.
        tv_respone = new TextView(context);
    }

    //停止接收数据
    public static void clear() {
        // The receive loop stops only after its current blocking read returns.
        isCan = false;
    }

    //断开socket，回home键等
    public static void disConnect() {
        // Closing is done in order, so an exception from socket.close skips closing the streams.
        try {
            if (socket != null) {
                socket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (dis != null) {
                dis.close();
            }
            LogUtils.e("duankai", "socket断开了");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
