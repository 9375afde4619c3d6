/*
 * Keeps one shared stack of activities. NeedCloseActivity adds itself in onCreate and removes
 * itself in onDestroy, so finishAllActivity can close every screen still open with a single call.
 */
package zd.com.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open wizard activities (NeedCloseActivity), so that they can be closed together.
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //关闭所有记录的Activity
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Emptied after the loop, so a second call finds nothing to finish.
        activityStack.clear();
    }
}
