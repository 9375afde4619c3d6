/*
 * Ends the setup flow: the user picks one of three room labels and confirms, and the configured
 * device is added through LoginActivity.addData. It reads the network, IP, jixing and emu_ssid
 * extras sent by ConfigureActivity, plus the raw Machine_Info reply stored in the "sp"
 * preferences. A device whose network name and IP already appear in the stored data_matong list
 * only triggers a toast. Otherwise isUpdate is set, the entry is added and
 * AppManager.finishAllActivity is called.
 */
package zd.com.intelligencetoilet.configure;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import zd.com.intelligencetoilet.LoginActivity;
import zd.com.intelligencetoilet.R;
import zd.com.utils.AppManager;
import zd.com.utils.Data_Info;
import zd.com.utils.JsonParse;
import zd.com.utils.LogUtils;
import zd.com.utils.NeedCloseActivity;

public class SuccessActivity extends NeedCloseActivity implements View.OnClickListener {

    private TextView tv_left;
    private TextView tv_center;
    private TextView tv_right;
    /**
     * The values 1, 2 and 3 stand for the left, center and right labels and choose the room string
     * passed to addData.
     */
    private int select_state = 1;    //默认选中左侧
    private String wifi_ssid;
    private String ip;
    private String jixing;
    private String emu_ssid;
    private TextView tv_finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        initUI();
    }

    private void initUI() {
        wifi_ssid = getIntent().getStringExtra("wifi_ssid");
        ip = getIntent().getStringExtra("ip");
        jixing = getIntent().getStringExtra("jixing");
        emu_ssid = getIntent().getStringExtra("emu_ssid");
        LogUtils.e("ip", ip);

        tv_left = findViewById(R.id.tv_success_left);
        tv_center = findViewById(R.id.tv_success_center);
        tv_right = findViewById(R.id.tv_success_right);
        tv_finish = findViewById(R.id.tv_success_finish);

        // One listener handles the three labels and the finish button, telling them apart by view
        // id.
        tv_left.setOnClickListener(this);
        tv_center.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_finish.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_success_left:
                select_state = 1;
                // Only the selected label gets the green frame; the other two are reset to gray.
                tv_left.setBackgroundResource(R.drawable.shape_kuang_green);
                tv_center.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                tv_right.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                break;
            case R.id.tv_success_center:
                select_state = 2;
                tv_left.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                tv_center.setBackgroundResource(R.drawable.shape_kuang_green);
                tv_right.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                break;
            case R.id.tv_success_right:
                select_state = 3;
                tv_left.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                tv_center.setBackgroundResource(R.drawable.shape_kuang_stroke_gray);
                tv_right.setBackgroundResource(R.drawable.shape_kuang_green);
                break;
            case R.id.tv_success_finish:
                // A match on both network name and IP keeps the page open and adds nothing.
                if (isSame(wifi_ssid,ip)) {
                    Toast.makeText(this,getResources().getString(R.string.success_already_configure),Toast.LENGTH_SHORT).show();
                } else {
                    tv_finish.setBackgroundResource(R.drawable.shape_kuang_green);
                    //设置刷新数据操作
                    SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("isUpdate",true);
                    // commit writes synchronously, so the flag is stored before the entry is added
                    // and the activities are finished.
                    edit.commit();

                    //获取设备编号信息,供添加时调用
                    String machine_info = sp.getString("Machine_Info","");

                    // The three branches differ only in the room string.
                    switch (select_state) {
                        case 1:
                            LoginActivity.addData(SuccessActivity.this,wifi_ssid,ip,
                                    getResources().getString(R.string.success_toilet),
                                    jixing,emu_ssid,machine_info);
                            AppManager.getInstance().finishAllActivity();
                            break;
                        case 2:
                            LoginActivity.addData(SuccessActivity.this,wifi_ssid,ip,
                                    getResources().getString(R.string.success_bedroom),
                                    jixing,emu_ssid,machine_info);
                            AppManager.getInstance().finishAllActivity();
                            break;
                        case 3:
                            LoginActivity.addData(SuccessActivity.this,wifi_ssid,ip,
                                    getResources().getString(R.string.success_livingroom),
                                    jixing,emu_ssid,machine_info);
                            AppManager.getInstance().finishAllActivity();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Parses the data_matong JSON with Data_Info and returns true at the first entry whose wifi
     * and IP both equal the given ones. It returns false when nothing is stored, and an entry with
     * the same network but another IP does not count.
     */
    private boolean isSame(String wifi, String ip) {
        LogUtils.e(wifi, ip);
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        String data = sp.getString("data_matong", "");
        if (!data.equals("")) {
            List<Data_Info.DataBean> dataBeans = JsonParse.getResult(data, Data_Info.class).getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                if (dataBeans.get(i).getWifi().equals(wifi) && dataBeans.get(i).getIP().equals(ip)) {
                    return true;
                }
            }

        }
        return false;
    }
}
