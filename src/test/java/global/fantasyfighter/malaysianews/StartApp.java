/*
 * Drives one scripted session: start serves the sample sites, builds the activity, waits with
 * settle, applies the optional taps, then prints and captures the screen. settle advances the main
 * looper in 50 ms steps while real time passes, so replies from the server process and work on
 * background threads can land. printLists walks the fragment tree recursively, texts and collect
 * flatten the visible text of a view tree into one line, and screenshot draws the window with any
 * showing dialog centred on top.
 */
package global.fantasyfighter.malaysianews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

/**
 * The start command (see README): launches CategoriesListActivity as Android does, lets it
 * settle (with START_PAPER=NAME in the environment, taps that paper in the drawer and settles again; with START_ROW=N, taps row N of the
 * shown list and settles again), prints what the screen shows and writes target/start-screen.png (and, with the drawer
 * closed, target/start-screen-list.png). No assertions; not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Served before the activity is built, so every request it makes goes through the proxy
        // properties to the local NewsServer.
        StandIn.serve(StandIn.SITES);
        ActivityController<CategoriesListActivity> controller =
                Robolectric.buildActivity(CategoriesListActivity.class).setup();
        CategoriesListActivity activity = controller.get();
        // Long.getLong reads the system property start.settleMillis and falls back to 8000 ms when
        // it is absent or not a number.
        settle(Long.getLong("start.settleMillis", 8000));
        String paper = System.getenv("START_PAPER");
        if (paper != null && !paper.isEmpty()) {
            // A tap on that paper's row in the drawer.
            ListView drawer = activity.globalNewsPapersFragment.getListView();
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                String key = (String) drawer.getAdapter().getItem(i);
                // Matches a drawer key ignoring case, or by its entity's Chinese name, so every
                // key must have an entry in nameToEntity. With no break, each matching row is
                // tapped.
                if (paper.equalsIgnoreCase(key) || paper.equals(Galvenor_2.nameToEntity.get(key).getChineseName())) {
                    // getView with a null convert view builds a new row, and performClick fires
                    // only that row's own click listener, not the ListView's item click.
                    drawer.getAdapter().getView(i, null, drawer).performClick();
                }
            }
            settle(Long.getLong("start.settleMillis", 8000));
        }
        String row = System.getenv("START_ROW");
        if (row != null && !row.isEmpty()) {
            // A tap on that row of the shown list.
            Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                // The current page is the ContentFragment that is visible and has its user-visible
                // hint set; only the first one is tapped, and a START_ROW that is not an integer
                // throws NumberFormatException.
                if (f instanceof ContentFragment && f.isVisible() && f.getUserVisibleHint()) {
                    ListView list = ((ContentFragment) f).getListView();
                    list.getAdapter().getView(Integer.parseInt(row), null, list).performClick();
                    break;
                }
            }
            settle(Long.getLong("start.settleMillis", 8000));
        }

        System.out.println("== toolbar: " + activity.getToolBar().getTitle());
        System.out.println("== tabs: " + texts(activity.getActivitySlidingTabLayout().getChildAt(0)));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            printLists(f);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        }

        // This capture includes the dialog if it is still showing; the second one passes null, so
        // only the window is drawn.
        screenshot(activity, dialog, "target/start-screen.png");
        // The drawer opens by itself on start; close it to see the list under it.
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        StandIn.frames(activity);
        screenshot(activity, null, "target/start-screen-list.png");
    }

    private static void screenshot(CategoriesListActivity activity, Dialog dialog, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the window must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Moves the origin by half the size difference to centre the dialog: a 480x800 window
            // and a 400x300 dialog give an offset of (40, 250).
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File(path);
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Each pass moves the looper clock 50 ms and sleeps 50 ms of real time, so 8000 ms gives about
     * 160 passes.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printLists(Fragment f) {
        if (f == null) {
            return;
        }
        if (f instanceof ListFragment && f.getView() != null) {
            ListView list = ((ListFragment) f).getListView();
            // getCount is the adapter's row count, while the loop prints only the rows laid out as
            // children, so fewer lines than rows can appear.
            System.out.println("== list of " + f.getClass().getSimpleName() + " (" + list.getCount() + " rows):");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + texts(list.getChildAt(i)));
            }
        }
        if (f instanceof RealContentFragment && f.getView() != null) {
            View scroll = f.getView().findViewById(R.id.scrollview_realcontent);
            TextView text = (TextView) f.getView().findViewById(R.id.textview_realcontent);
            // The "(web view)" mark is added when the scroll view is not visible; newlines are
            // flattened so the article prints on one line.
            System.out.println("== article" + (scroll.getVisibility() != View.VISIBLE ? " (web view)" : "") + ": "
                    + text.getText().toString().replace('\n', ' '));
        }
        // Only fragments with a host are asked for children, since the support library's
        // getChildFragmentManager throws for an unattached fragment; the recursion reaches pages
        // held inside a pager.
        if (f.getHost() != null && f.getChildFragmentManager().getFragments() != null) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                printLists(child);
            }
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        // Each text is prefixed with " | ", and trim removes only the leading space, so texts "A"
        // and "B" give "| A | B".
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // An invisible or gone view cuts off its whole subtree; buttons are TextViews, so their
        // labels are collected too.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
