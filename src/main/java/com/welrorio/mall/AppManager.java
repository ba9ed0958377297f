/*
 * Keeps one process-wide stack of activities: callers push an activity with addActivity and later
 * pass it to finishActivity, which finishes it only if it was still on the stack.
 */
package com.welrorio.mall;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Creates the single instance on first call; synchronized so two threads calling at once
     * cannot each build their own stack.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** 加入栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 结束并移出栈 */
    public void finishActivity(Activity activity) {
        // remove returns false for an activity never added or already removed, so a repeated call
        // finishes nothing; isFinishing skips one that is already closing.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
