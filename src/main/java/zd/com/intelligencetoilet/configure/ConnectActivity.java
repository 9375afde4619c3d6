/*
 * Collects the network name and password that the device should join, then starts
 * ConfigureActivity with them and with the EMU_ssid extra passed through unchanged. The name is
 * prefilled from the phone's current network, and the password is filled from the saved one when
 * the names match. Both are saved to the "sp" preferences when the checkbox is on. A text toggle
 * switches the password field between masked and plain.
 */
package zd.com.intelligencetoilet.configure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import zd.com.intelligencetoilet.R;
import zd.com.utils.LogUtils;
import zd.com.utils.NeedCloseActivity;

/**
 * 填写连接wifi的名称及密码
 */
public class ConnectActivity extends NeedCloseActivity {

    private EditText edit_wifi;
    private EditText edit_password;
    /**
     * True while the password is shown; it starts false, so the field starts masked.
     */
    private boolean isDisplay;
    private CheckBox checkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        initUI();
    }

    private void initUI() {
        // Passed on unchanged to ConfigureActivity as EMU_ssid.
        final String emu_ssid = getIntent().getStringExtra("EMU_ssid");

        findViewById(R.id.img_connect_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edit_wifi = findViewById(R.id.edit_connect_wifi);
        edit_password = findViewById(R.id.edit_connect_password);
        // Prefills with the phone's current network name, with the quotes stripped when getSSID
        // reports it quoted.
        edit_wifi.setText(getConnectWifiSsid().replaceAll("^\"(.*)\"$", "$1"));
        // Focus goes to the password because the name field is usually prefilled.
        edit_password.setFocusable(true);
        edit_password.setFocusableInTouchMode(true);
        edit_password.requestFocus();

        checkbox = findViewById(R.id.checkbox_connect);
        // Saving is on by default, and a tap anywhere on the row flips the box.
        checkbox.setChecked(true);
        findViewById(R.id.rl_connect_checked).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkbox.isChecked()) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }
        });
        final TextView tv_display = findViewById(R.id.tv_connect_display);
        tv_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label names what the next tap will do: show while hidden, hide while shown.
                if (isDisplay) {
                    isDisplay = false;
                    tv_display.setText(getResources().getString(R.string.connect_display_password));
                } else {
                    isDisplay = true;
                    tv_display.setText(getResources().getString(R.string.connect_hide_password));
                }
                displayPassword();
            }
        });

        // Applies the initial masked state before any tap.
        displayPassword();

        findViewById(R.id.tv_connect_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name or an empty password stops with a toast; values made only of
                // spaces still pass.
                if (edit_wifi.getText().toString().equals("")) {
                    Toast.makeText(ConnectActivity.this, getResources().getString(R.string.connect_wifissid_not_null), Toast.LENGTH_SHORT).show();
                } else if (edit_password.getText().toString().equals("")) {
                    Toast.makeText(ConnectActivity.this,getResources().getString(R.string.connect_password_not_null), Toast.LENGTH_SHORT).show();
                } else {
                    //如果选中保存Wifi名称及密码，就保存在本地
                    if (checkbox.isChecked()) {
                        // The wifi_ssid and password keys are read back by initPassword on the
                        // next visit.
                        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("wifi_ssid", edit_wifi.getText().toString());
                        edit.putString("password", edit_password.getText().toString());
                        edit.commit();
                    }

                    // ConfigureActivity reads these three extras in its initUI.
                    Intent intent = new Intent(ConnectActivity.this, ConfigureActivity.class);
                    intent.putExtra("EMU_ssid", emu_ssid);
                    intent.putExtra("wifi_ssid", edit_wifi.getText().toString());
                    intent.putExtra("wifi_password", edit_password.getText().toString());
                    startActivity(intent);
                }
            }
        });

        // Must run after the name field is filled, because it compares that text with the saved
        // name.
        initPassword();
    }

    //初始化Wifi密码
    private void initPassword() {
        // Fills the saved password only when the prefilled name equals the saved name, so the
        // password of one network is never shown for another.
        SharedPreferences sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
        String wifi_ssid = sp.getString("wifi_ssid", "");
        String password = sp.getString("password", "");
        LogUtils.e("wifi_ssid", wifi_ssid);
        if (edit_wifi.getText().toString().equals(wifi_ssid)) {
            edit_password.setText(password);
        }
    }


    private void displayPassword() {
        // HideReturnsTransformationMethod shows plain text, while PasswordTransformationMethod
        // masks each character.
        if (isDisplay) {
            edit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * Raw WifiInfo.getSSID value; the prefill strips its surrounding quotes.
     */
    private String getConnectWifiSsid(){
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID();
    }
}
