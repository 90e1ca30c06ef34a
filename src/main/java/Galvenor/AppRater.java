/*
 * Counts app launches in shared preferences and, once enough launches and enough time since the
 * first launch have passed, downloads an image and then shows a rating dialog. app_launched
 * updates the counters through one preferences editor and hands that same editor to
 * showRateDialog, whose two buttons later set the dontshowagain flag through it. The dialog is
 * built only inside the image request's success callback, so a failed download shows nothing. The
 * context must be a CategoriesListActivity, because the layout inflater is taken by casting it.
 */
package Galvenor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.CategoriesListActivity;

import vvolley.MySingleton;

public class AppRater {
    private final static String TAG = "AppRater";

    //google play application id and application name only
    private static String APP_TITLE = "香港新聞 Compact";
    /**
     * Both this and APP_TITLE keep their initial values only until app_launched overwrites them
     * from string resources, so showRateDialog called on its own uses these defaults.
     */
    private static String APP_PNAME = "com.example.newsapp";

    private final static int DAYS_UNTIL_PROMPT = 1;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 2; //Min number of launches

    private final static String firstPreferenceName = "apprater";
    private final static String secondPreferenceName = "apprater2";

    private static final String link ="https://img.example/images/appuser/dogweneedyoureview.png";

    public static void app_launched(final Context mContext) {
        APP_TITLE = mContext.getResources().getString(R.string.app_name);
        APP_PNAME = mContext.getResources().getString(R.string.applicationid);

        SharedPreferences prefs = mContext.getSharedPreferences(secondPreferenceName, Context.MODE_PRIVATE);
        // Once either dialog button has been tapped, counting stops for good.
        if(prefs.getBoolean("dontshowagain", false))
            return;

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first-launch date is stored yet, so the current time is recorded once and
        // then kept on later launches.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // One day is 86,400,000 ms. With a first launch at time T, a second launch at T plus
            // two hours reaches the count of 2 but not the delay, so no dialog appears; a launch
            // after T plus 24 hours shows it.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    ((long)DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) ) {
                // The dialog appears later, asynchronously, so the commit below runs before any
                // button can be tapped.
                showRateDialog(mContext, editor);
            }
        }

        // Saves the launch count and first-launch date; the button handlers commit again on the
        // same editor to add the flag.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        RequestQueue queue = MySingleton.getInstance(mContext).getRequestQueue();
        // In Volley, a maximum width and height of 0 keep the image at its decoded size, and
        // ARGB_4444 is the bitmap format used for decoding.
        ImageRequest req = new ImageRequest(link, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                Log.d(TAG, "onResponse");
                final Dialog dialog = new Dialog(mContext);
                dialog.setTitle("Rate " + APP_TITLE);

                // Throws ClassCastException if the context is not a CategoriesListActivity.
                LayoutInflater inflater = ((CategoriesListActivity) mContext).getLayoutInflater();
                View view = inflater.inflate(R.layout.dialog_apprater, null, false);
                TextView textView = (TextView) view.findViewById(R.id.textview_content);
                textView.setText(mContext.getString(R.string.ifyouenjoy) + "\n" + mContext.getString(R.string.weneedyou));
                textView.setWidth(240);
                textView.setPadding(4, 0, 4, 10);
                ImageView image = (ImageView) view.findViewById(R.id.imageview_apprater);
                image.setImageBitmap(response);

                Button b = (Button) view.findViewById(R.id.agree);
                b.setTextColor(mContext.getResources().getColor(R.color.yellow_tranlucent));
                b.setText("Rate " + APP_TITLE + " (評分)");
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The market scheme opens the app's store page for the package id read
                        // from resources.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + APP_PNAME)));
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                });
                Button c = (Button) view.findViewById(R.id.disagree);
                c.setText("No, thanks (不用了)");
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining also stores dontshowagain, so the prompt never returns after
                        // either choice.
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }
        }, 0, 0, Bitmap.Config.ARGB_4444, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(req);
    }
}
