/*
 * Checks start-up behaviour across repeated launches inside one test: the agreement dialog, the
 * rate dialog, the daily reminder alarm and its service, and the history grid. Shared preferences,
 * scheduled alarms and the app's database belong to the test's Application. Each launch therefore
 * sees what earlier launches in the same test stored, while a new test starts empty. launch is the
 * common entry point, and rateDialog and cards idle the looper while they wait for work that
 * arrives late.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Each call builds a new activity on the same Application. StandIn.serve keeps the running
     * server for the same root and clears MySingleton, and frames gives dialogs and the drawer a
     * second of drawn frames.
     */
    private static CategoriesListActivity launch() throws Exception {
        StandIn.serve(StandIn.SITES);
        CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        StandIn.frames(activity);
        return activity;
    }

    @Test
    public void agreeIsStoredAndTheAgreementNeverShowsAgain() throws Exception {
        launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) agreement.findViewById(R.id.agreement)).getText().length() > 0);
        ((Button) agreement.findViewById(R.id.agree)).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(prefs("generalagreement").getBoolean("agreed", false));

        // Clearing the recorded dialog means that a null after the next launch shows that launch
        // opened no dialog at all.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesTheAppAndTheAgreementShowsAgainNextLaunch() throws Exception {
        CategoriesListActivity activity = launch();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.disagree)).performClick();
        assertTrue(activity.isFinishing());

        ShadowDialog.reset();
        launch();
        // The agreement view is checked as well, since the latest dialog alone does not prove
        // which dialog it is.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.agreement));
    }

    /**
     * Waits for a dialog that holds the rater image, so the agreement dialog does not count;
     * returns null when none appears within millis.
     */
    private static Dialog rateDialog(long millis) throws Exception {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.imageview_apprater) != null, millis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.findViewById(R.id.imageview_apprater) != null ? dialog : null;
    }

    @Test
    public void rateDialogComesOnASecondLaunchADayOnWithItsPictureAndRateOpensTheStore() throws Exception {
        // Storing the agreement first keeps its dialog away, so only a rate dialog can show.
        prefs("generalagreement").edit().putBoolean("agreed", true).commit();
        CategoriesListActivity first = launch();
        assertNull(rateDialog(3000));
        // The first launch only counts itself and shows no rate dialog within 3 s.
        assertEquals(1, prefs("apprater2").getLong("launch_count", 0));

        // A day and more since the first launch.
        prefs("apprater2").edit().putLong("date_firstlaunch", 1L).commit();
        // With a count of one already stored and a first-launch time of 1 ms after the epoch, this
        // second launch meets both conditions, and the dialog is given up to 15 s.
        CategoriesListActivity second = launch();
        Dialog dialog = rateDialog(15000);
        assertNotNull(dialog);
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageview_apprater)).getDrawable());
        ((Button) dialog.findViewById(R.id.agree)).performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        // Rate opens the store page for the app's package through a market: URI and sets
        // dontshowagain, so the third launch below shows nothing.
        assertEquals("market://details?id=ff2.Malaysia.news.malaysia.today", store.getDataString());
        assertTrue(prefs("apprater2").getBoolean("dontshowagain", false));

        ShadowDialog.reset();
        launch();
        assertNull(rateDialog(3000));
    }

    @Test
    public void noThanksDismissesTheRateDialogForGood() throws Exception {
        prefs("generalagreement").edit().putBoolean("agreed", true).commit();
        // Presets the state a first launch would leave, plus an old first-launch date, so this
        // single launch is treated as the second.
        prefs("apprater2").edit().putLong("launch_count", 1).putLong("date_firstlaunch", 1L).commit();
        launch();
        Dialog dialog = rateDialog(15000);
        ((Button) dialog.findViewById(R.id.disagree)).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs("apprater2").getBoolean("dontshowagain", false));
    }

    @Test
    public void eachLaunchSetsTheReminderADayOnAndTheServicePostsItAndSetsTheNext() throws Exception {
        launch();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // There is one alarm after a launch and still one after a second launch: each launch
        // replaces the reminder instead of adding another.
        assertEquals(1, shadowAlarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // The "time" extra holds the delay in ms: 24*60*60*1000 = 86,400,000, one day.
        assertEquals(24 * 60 * 60 * 1000, service.getIntExtra("time", 0));
        launch();
        assertEquals(1, shadowAlarms.getScheduledAlarms().size());

        // Runs the service directly with the intent the alarm would deliver, with startId 1.
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(132);
        assertEquals("Malaysia News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        List<String> texts = Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.notification_content));
        assertTrue(texts.contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // The last saved intent of the content PendingIntent is the one a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntents()[shadowOf(notification.contentIntent).getSavedIntents().length - 1];
        assertEquals(CategoriesListActivity.class.getName(), tap.getComponent().getClassName());
        Intent next = shadowOf(shadowAlarms.getNextScheduledAlarm().operation).getSavedIntent();
        // After posting, the service schedules the next reminder with the delay doubled:
        // 86,400,000 becomes 172,800,000.
        assertEquals(2 * 24 * 60 * 60 * 1000, next.getIntExtra("time", 0));

        // Doubling 16 days passes the largest int: the delay stays at that largest value.
        next.putExtra("time", 16 * 24 * 60 * 60 * 1000);
        Robolectric.buildService(NotificationService.class, next).create().startCommand(0, 2);
        Intent later = shadowOf(shadowAlarms.getNextScheduledAlarm().operation).getSavedIntent();
        // 16 days is 1,382,400,000 ms; doubling gives 2,764,800,000, which is above 2,147,483,647,
        // so the stored delay is Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, later.getIntExtra("time", 0));
    }

    /**
     * Puts a new GridViewFragment in the main container and waits up to 5 s for its grid to get an
     * adapter. It then reads textview_content from a fresh view of each card.
     */
    private static List<String> cards(final CategoriesListActivity activity) throws Exception {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_main, new GridViewFragment()).commit();
        StandIn.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
            return f instanceof GridViewFragment && f.getView() != null
                    && ((GridView) f.getView().findViewById(R.id.gridview_gridviewfragment)).getAdapter() != null;
        }, 5000);
        GridView grid = (GridView) activity.findViewById(R.id.gridview_gridviewfragment);
        ListAdapter adapter = grid.getAdapter();
        List<String> cards = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            cards.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.textview_content)).getText().toString());
        }
        return cards;
    }

    @Test
    public void historyGridShowsTheDefaultsUntilMoreThanFourRowsThenOpensAStoredCard() throws Exception {
        final CategoriesListActivity activity = launch();
        List<String> defaults = cards(activity);
        // With no stored rows, the grid shows four default cards built from the defaultcontent
        // strings.
        assertEquals(4, defaults.size());
        for (int id : new int[] {R.string.defaultcontent0, R.string.defaultcontent1, R.string.defaultcontent2,
                R.string.defaultcontent3}) {
            assertTrue(defaults.toString().contains(activity.getString(id)));
        }

        // Five rows are one more than the four defaults, so the grid switches to the stored rows.
        for (int i = 1; i <= 5; i++) {
            activity.setDb(activity.getDb(), Galvenor_2.Tools.THESTAR.toString(), "<p>Stored body " + i + "</p>",
                    "http://grid.test/" + i, null, "Stored " + i, "false");
        }
        List<String> stored = cards(activity);
        assertEquals(5, stored.size());
        for (String card : stored) {
            assertTrue(card, card.startsWith("Stored "));
        }

        GridView grid = (GridView) activity.findViewById(R.id.gridview_gridviewfragment);
        // Clicking a fresh view of the first card must replace the main container with a
        // RecordDetailFragment.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_main) instanceof RecordDetailFragment, 5000));
    }
}
