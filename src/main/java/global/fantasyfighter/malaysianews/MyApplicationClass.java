/*
 * Keeps one analytics Tracker per TrackerName, created from GoogleAnalytics the first time that
 * name is asked for and reused after that.
 */
package global.fantasyfighter.malaysianews;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: hands every screen the analytics tracker for a TrackerName, one per name.
 */
public class MyApplicationClass extends Application {
    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * synchronized so two callers asking at once cannot each create a tracker for the same name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
        }
        return mTrackers.get(trackerId);
    }
}
