package zd.com.utils;

import android.os.Bundle;

/**
 * Base of the Wi-Fi setup screens: registered with AppManager, which closes them all at the end.
 */
public class NeedCloseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
