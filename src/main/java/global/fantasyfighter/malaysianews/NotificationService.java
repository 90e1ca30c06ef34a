package global.fantasyfighter.malaysianews;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import ff2.Malaysia.news.malaysia.today.R;

import java.util.Calendar;
import java.util.Random;

public class NotificationService extends Service {
    private static String TAG = "NotificationService";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ScheduleService", "Received start id " + startId + ": " + intent);
        // Defaults to -1 when the extra is absent, giving a delay of -2 ms. With START_NOT_STICKY
        // the service is not restarted with a null intent.
        int time = intent.getIntExtra("time",-1);
        Log.i("notifivationservice", "time: "+time);
        // Each run schedules the next one at twice the delay. Example: 1000 ms, then 2000, then
        // 4000. The delay stops growing at the largest int, about 24.8 days.
        int[] times = {(int) Math.min(2L * time, Integer.MAX_VALUE)};
        // Send ourselves an intent after a specified number of milliseconds
        sendPendingIntent(times);
        callNotification();
        return Service.START_NOT_STICKY;
    }

    public void sendPendingIntent(int[] times){
        for (int i=0;i<times.length;i++) {
            Intent mIntent = new Intent(NotificationService.this, NotificationService.class);
            mIntent.putExtra("time", times[i]);
            // create a pending intent
            PendingIntent pendingIntent = PendingIntent.getService(NotificationService.this, i, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            //for duration
            AlarmManager alarmManager = (AlarmManager) NotificationService.this.getSystemService(Context.ALARM_SERVICE);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis() + times[i]);
            // RTC_WAKEUP fires at wall-clock time and wakes the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
        }
    }
    public void callNotification(){

        String title = getResources().getString(R.string.notification_title);
        String[] list = getResources().getStringArray(R.array.notification_content);
        // nextInt throws on zero, so the notification_content array must not be empty.
        int pos = new Random().nextInt(list.length);
        //create builder
        String content = list[pos];
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content);
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, CategoriesListActivity.class);
        // Builds the parent back stack, so pressing Back from the opened activity goes to its
        // declared parent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(CategoriesListActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(132, mBuilder.build());
        Log.d(TAG, "stopSelf");
        // The service stops after every notification. The alarm set above starts it again.
        stopSelf();
    }
}
