/*
 * Lists nearby Wi-Fi networks whose SSID starts with "EMU" and hands the chosen SSID to
 * ConnectActivity. onCreate runs initUI before initWifi, which is safe because wifiUtils is only
 * used inside click listeners, and those fire on user taps after onCreate has returned. The scan
 * button turns Wi-Fi on, takes the results from WifiUtils.starScan, copies the matching entries
 * into scanList and refreshes the list. The adapter reads scanList directly, so the row count and
 * the tapped position always refer to the same filtered list.
 */
package zd.com.intelligencetoilet.configure;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zd.com.intelligencetoilet.R;
import zd.com.utils.Data_Info;
import zd.com.utils.JsonParse;
import zd.com.utils.NeedCloseActivity;
import zd.com.utils.WifiUtils;

public class WifiActivity extends NeedCloseActivity {
    /**
     * Adapter for the ListView; it has no data of its own and renders scanList.
     */
    private myAdpter myAdpter;
    /**
     * Raw results of the latest scan, before filtering; it is replaced on every scan.
     */
    private List<ScanResult> scanResults = new ArrayList<ScanResult>();
    public WifiManager wifiManager;
    /**
     * Filtered networks shown in the list; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    private List<ScanResult> scanList = new ArrayList<ScanResult>();
    public WifiUtils wifiUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        initUI();
        initWifi();
    }

    private void initUI() {
        findViewById(R.id.img_wifi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiActivity.this.finish();
            }
        });
        findViewById(R.id.tv_wifi_saomiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiUtils.openWifi();
                scanResults = wifiUtils.starScan();
                scanList.clear();
                //只保留以EMU开头的设备wifi
                for (int j = 0; j < scanResults.size(); j++) {
                    // The length check comes first so the substring calls cannot throw on short
                    // SSIDs: "EMU01" is kept, "EM" is rejected by length, and "EMX12" fails the
                    // third test.
                    if (scanResults.get(j).SSID.length() >= 3 &&
                            scanResults.get(j).SSID.substring(0, 1).equals("E") &&
                            scanResults.get(j).SSID.substring(1, 2).equals("M") &&
                            scanResults.get(j).SSID.substring(2, 3).equals("U")) {
                        scanList.add(scanResults.get(j));
                    }
                }
                // Without this call the ListView keeps showing the row count and rows from the
                // previous scan.
                myAdpter.notifyDataSetChanged();
            }
        });
        ListView lv = findViewById(R.id.lv_wifi);
        myAdpter = new myAdpter();
        lv.setAdapter(myAdpter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WifiActivity.this, ConnectActivity.class);
                // The position indexes scanList, the same list whose size getCount reports, so it
                // matches the visible row.
                intent.putExtra("EMU_ssid", scanList.get(position).SSID);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the saved device list as JSON from the "sp" preferences under "data_matong", parses it
     * into Data_Info, and removes every scanned entry whose SSID equals a saved device's emu
     * value.
     */
    private void isSame() {
        //在扫描集合中将已经加入数据库的子设备集合去掉，以避免扫描重复
        String data_matong = getSharedPreferences("sp", MODE_PRIVATE).getString("data_matong", "");
        Data_Info result = JsonParse.getResult(data_matong, Data_Info.class);
        List<Data_Info.DataBean> data = result.getData();
        if (!data_matong.equals("")) {
            for (int i = 0; i < data.size(); i++) {
                if (scanList.size() > 0) {
                    for (int j = 0; j < scanList.size(); j++) {
                        if (data.get(i).getEmu().equals(scanList.get(j).SSID)) {
                            scanList.remove(j);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each row shows only the SSID of the scanList entry at that position; getItem and getItemId
     * return fixed values, so callers must index scanList themselves.
     */
    class myAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return scanList.size();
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
            // A new row is inflated on every call and convertView is not reused.
            View rowView = getLayoutInflater().inflate(R.layout.layout_lv_wifi, null);
            TextView tv_wifi = rowView.findViewById(R.id.tv_lv_wifiname);
            tv_wifi.setText(scanList.get(position).SSID);
            return rowView;
        }
    }

    /**
     * wifiManager comes from the WifiUtils helper, so both fields refer to the same Wi-Fi service.
     */
    private void initWifi() {
        wifiUtils = new WifiUtils(getApplicationContext());
        wifiManager = wifiUtils.getWifiManager();
    }

    /**
     * Turns Wi-Fi on unless it is already enabled or being enabled, then reads the last results
     * the system has cached rather than starting a new scan, and applies the same "EMU" prefix
     * filter as the scan button.
     */
    private void getData() {
        //下面是在wifi列表中显示
        if (!wifiManager.isWifiEnabled() && wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING) {
            wifiManager.setWifiEnabled(true);
        }

        scanResults = wifiManager.getScanResults();
        scanList.clear();
        for (int j = 0; j < scanResults.size(); j++) {
            if (scanResults.get(j).SSID.length() >= 3 &&
                    scanResults.get(j).SSID.substring(0, 1).equals("E") &&
                    scanResults.get(j).SSID.substring(1, 2).equals("M") &&
                    scanResults.get(j).SSID.substring(2, 3).equals("U")) {
                scanList.add(scanResults.get(j));
            }
        }
        myAdpter.notifyDataSetChanged();
    }
}
