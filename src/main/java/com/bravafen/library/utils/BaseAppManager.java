package com.bravafen.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first. Screens add themselves when created and remove themselves when
 * destroyed; clear() finishes them all.
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) instance = new BaseAppManager();
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity in the stack, newest first, and empties it.
     */
    public synchronized void clear() {
        List<Activity> open = new ArrayList<Activity>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) open.get(i).finish();
        }
    }
}
