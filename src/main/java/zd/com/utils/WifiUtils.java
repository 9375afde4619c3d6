/*
 * Wraps the system WifiManager to turn Wi-Fi on, request a scan and read the results. It also
 * builds a quoted open or WPA configuration for an SSID and hands it to LoginActivity.connect to
 * join.
 */
package zd.com.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

import zd.com.intelligencetoilet.LoginActivity;

/**
 * Wi-Fi switching, scanning and joining a network.
 */
public class WifiUtils {
    /**
     * Static, so it is shared by all instances and the static methods. The constructor and
     * configWifiInfo each overwrite it, and connect uses whichever value was set last.
     */
    private static WifiManager wifiManager;

    public WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    //打开WIFI
    public void openWifi() {
        // Wi-Fi is enabled only when it is off, so the call does nothing when Wi-Fi is already on.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    //扫描，返回最近一次的扫描结果
    public List<ScanResult> starScan() {
        wifiManager.startScan();
        return wifiManager.getScanResults();
    }

    /**
     * type 0: open network; otherwise WPA with the password.
     */
    public static WifiConfiguration configWifiInfo(Context context, String ssid, String password, int type) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);//connect用
        WifiConfiguration config = new WifiConfiguration();
        // The SSID and key are wrapped in double quotes, so home becomes "home".
        config.SSID = "\"" + ssid + "\"";
        if (type == 0) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    //连接configWifiInfo给出的网络
    public static void connect(WifiConfiguration wifiConfig) {
        // Depends on configWifiInfo or a constructor call having set wifiManager beforehand.
        LoginActivity.connect(wifiManager, wifiConfig);
    }
}
