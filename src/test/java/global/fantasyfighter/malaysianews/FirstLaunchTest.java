/*
 * Launches CategoriesListActivity once without calling StandIn.serve and checks the first screen.
 * It expects the agreement dialog to be showing with text, the tab strip to hold
 * Galvenor_2.CATEGORIES_MALAYSIATODAY in order, and the drawer adapter to list
 * Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    @Test
    public void firstLaunchShowsAgreementTabsAndDrawer() {
        CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        // Runs what setup left queued on the main looper, so the views are inspected after that
        // work has run.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView agreement = (TextView) dialog.findViewById(R.id.agreement);
        assertTrue(agreement.getText().length() > 0);

        // Child 0 of the sliding tab layout is the strip with one TextView per tab; the cast below
        // fails on any other child type.
        ViewGroup strip = (ViewGroup) activity.getActivitySlidingTabLayout().getChildAt(0);
        List<String> tabs = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList(Galvenor_2.CATEGORIES_MALAYSIATODAY), tabs);

        ListAdapter drawer = activity.globalNewsPapersFragment.getListAdapter();
        List<String> papers = new ArrayList<String>();
        for (int i = 0; i < drawer.getCount(); i++) {
            papers.add((String) drawer.getItem(i));
        }
        // Checked apart from the list equality so that a wrong count fails with the count itself;
        // it also pins the expected array at 18 entries.
        assertEquals(18, papers.size());
        assertEquals(Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD), papers);
    }
}
