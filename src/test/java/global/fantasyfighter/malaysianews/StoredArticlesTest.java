/*
 * Exercises what the app stores from articles: save-all into the collection, browsing history,
 * filtering rows by newspaper, and the detail view of a stored row. Every test calls StandIn.serve
 * so article fetches go to the local NewsServer. It then drives the toolbar menu and waits on the
 * main looper for asynchronous results. records and titles read the RecordFragment list in the
 * main container. ArticleTest.records counts stored rows for a link, with "true" used for
 * collection rows and "false" for history rows.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import Galvenor.Galvenor_2;
import ddrawable.URLDrawable;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class StoredArticlesTest {
    /**
     * A fresh directory for each test, removed afterwards; one test serves it as a root holding
     * only its own files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Link of the first Malaysia Today category, passed to FeedStandInTest.rowsOf to find the
     * first tab's rows.
     */
    private static final String FIRST = Galvenor_2.LINK_CATEGORIES_MALAYSIATODAY[0];

    private static Fragment shown(CategoriesListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
    }

    private static Menu menu(CategoriesListActivity activity) {
        return activity.getToolBar().getMenu();
    }

    /** Opens history (false) or the collection (true) from the menu; returns the rows' titles. */
    private static List<String> records(final CategoriesListActivity activity, boolean collection, int atLeast) throws Exception {
        menu(activity).performIdentifierAction(collection ? R.id.menuitem_toCollection : R.id.menuitem_torecordframgnet, 0);
        // Rows can arrive after the fragment is shown, so the wait also covers the row count
        // reaching atLeast.
        StandIn.waitFor(() -> shown(activity) instanceof RecordFragment
                && ((RecordFragment) shown(activity)).getListAdapter() != null
                && ((RecordFragment) shown(activity)).getListAdapter().getCount() >= atLeast, 5000);
        return titles((RecordFragment) shown(activity));
    }

    private static List<String> titles(RecordFragment fragment) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = fragment.getListAdapter();
        // A null adapter gives an empty list rather than a failure.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((Record) adapter.getItem(i)).title);
        }
        return titles;
    }

    private static CategoriesListActivity startOnServedList() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        // Waits up to 15 s for the first tab to have rows, so the list is filled from the served
        // sites before a test uses the menu.
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, FIRST) != null
                && FeedStandInTest.rowsOf(activity, FIRST).getCount() > 0, 15000));
        return activity;
    }

    @Test
    public void saveAllStoresTheListAndTheCollectionOpensOneOffline() throws Exception {
        final CategoriesListActivity activity = startOnServedList();
        assertTrue(menu(activity).performIdentifierAction(R.id.menu_item_saveall, 0));
        // Save-all reports through a toast; the rows are then polled for one known link before the
        // collection is opened.
        assertTrue(StandIn.waitFor(() -> "All news saved to the collection".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(StandIn.waitFor(() -> ArticleTest.records(activity, "http://www.malaysia-today.net/letterssurat/2/", "true") == 1, 5000));

        List<String> titles = records(activity, true, 2);
        // Compared as sets, since the order of the collection rows is not checked.
        assertEquals(new HashSet<String>(Arrays.asList("Letters: Ringgit holds steady", "Letters: Parliament sits again")),
                new HashSet<String>(titles));

        ListView list = ((RecordFragment) shown(activity)).getListView();
        // Taps the row at its title's position; the detail must show the body text the served site
        // gives for that article.
        list.getAdapter().getView(titles.indexOf("Letters: Parliament sits again"), null, list).performClick();
        assertTrue(StandIn.waitFor(() -> shown(activity) instanceof RecordDetailFragment && shown(activity).getView() != null, 5000));
        TextView text = (TextView) shown(activity).getView().findViewById(R.id.textview_realcontent);
        assertTrue(text.getText().toString().contains("full text of the article on parliament sits again"));
    }

    @Test
    public void historyListsAnOpenedArticleAndDeleteEmptiesIt() throws Exception {
        StandIn.serve(StandIn.SITES);
        String link = "http://www.thestar.com.my/news/nation/2";
        final CategoriesListActivity activity = ArticleTest.open(Galvenor_2.Tools.THESTAR.toString(), link, "Star: New rail line opens", null);
        // ArticleTest.open is given a null body; the history row for the link is awaited before
        // the menu opens the list.
        assertTrue(StandIn.waitFor(() -> ArticleTest.records(activity, link, "false") == 1, 15000));

        assertEquals(Arrays.asList("Star: New rail line opens"), records(activity, false, 1));

        assertTrue(menu(activity).performIdentifierAction(R.id.menuitem_deletebrowseringrecord, 0));
        // Checked with no wait, so deleting the history must finish before performIdentifierAction
        // returns.
        assertEquals(0, ArticleTest.records(activity, link, "false"));
    }

    @Test
    public void theNewspaperSpinnerFiltersTheRows() throws Exception {
        StandIn.serve(StandIn.SITES);
        String[][] opened = {{Galvenor_2.Tools.BBC.toString(), "http://b.test/1", "BBC row"},
                {Galvenor_2.Tools.INSIDER.toString(), "http://i.test/1", "Insider row"}};
        CategoriesListActivity activity = null;
        for (String[] o : opened) {
            activity = ArticleTest.open(o[0], o[1], o[2], "<p>body</p>");
        }
        final CategoriesListActivity last = activity;
        // Each activity has its own helper on the same database file.
        assertTrue(StandIn.waitFor(() -> ArticleTest.records(last, "http://i.test/1", "false") == 1, 5000));
        // Both rows show in the last activity's history, one per paper.
        assertEquals(2, records(activity, false, 2).size());

        Spinner spinner = (Spinner) menu(activity).findItem(R.id.item_newspapername).getActionView();
        // Spinner positions are the LISTOFNEWSPAPERS_MOD entries shifted by one, so an index of 2
        // would give position 3.
        int bbc = Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_MOD).indexOf("BBC NEWS") + 1;
        // false asks for the selection without animation.
        spinner.setSelection(bbc, false);
        // Lay the spinner out, as the action bar does, so the selection is reported with its view.
        spinner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 400, 100);
        final RecordFragment fragment = (RecordFragment) shown(activity);
        assertTrue(StandIn.waitFor(() -> titles(fragment).equals(Arrays.asList("BBC row")), 5000));
    }

    @Test
    public void saveAllOnABbcListShowsTheDoneToast() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        FeedListTest.tapPaper(activity, Galvenor_2.Tools.BBC.toString());
        final String first = Galvenor_2.LINK_CATEGORIES_BBCNEWS[0];
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first) != null
                && FeedStandInTest.rowsOf(activity, first).getCount() > 0, 15000));
        // Clears earlier toasts from this launch, so only save-all's own toast can satisfy the
        // wait below.
        ShadowToast.reset();
        assertTrue(menu(activity).performIdentifierAction(R.id.menu_item_saveall, 0));
        assertTrue(StandIn.waitFor(() -> "All news saved to the collection".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(StandIn.waitFor(() -> ArticleTest.records(activity, "http://www.bbc.co.uk/news/world-2", "true") == 1, 5000));
    }

    @Test
    public void aStoredRowWithoutBodyOpensItsLinkInTheWebView() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        // The body "null__text" marks a row with no stored body, so the detail falls back to
        // loading the link.
        activity.toRecordDetailFragment("http://www.thestar.com.my/news/nation/1", Galvenor_2.Tools.THESTAR.toString(),
                "T", "null__text");
        assertTrue(StandIn.waitFor(() -> shown(activity) instanceof RecordDetailFragment && shown(activity).getView() != null, 5000));
        View view = shown(activity).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.webview_realcontent).getVisibility());
        // The text view is INVISIBLE, not GONE, while the web view shows.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.textview_realcontent).getVisibility());
    }

    @Test
    public void saveAllWithArticlesThatCannotBeFetchedStoresTheRestAndSaysNotAllWereSaved() throws Exception {
        StandIn.serve(StandIn.SITES);
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        final String star = "http://www.thestar.com.my/news/nation/2";
        String fmt = "http://www.freemalaysiatoday.com/gone/";
        // One Star link that the served sites hold and two links under paths named gone; save-all
        // must store the first and report that not all were saved.
        List<DownloadItem> items = Arrays.asList(
                new DownloadItem(Galvenor_2.Tools.THESTAR.toString(), star, "Star: New rail line opens", "c"),
                new DownloadItem(Galvenor_2.Tools.THESTAR.toString(), "http://www.thestar.com.my/gone", "Gone", "c"),
                new DownloadItem(Galvenor_2.Tools.FMT.toString(), fmt, "Gone FMT", "c"));
        ShadowToast.reset();
        // handleListDownload is called directly, with the Star paper as the list's paper, without
        // opening any list first.
        new SaveAllHelper(activity).handleListDownload(activity, items, Galvenor_2.Tools.THESTAR.toString());
        assertTrue(StandIn.waitFor(() -> "Some news could not be saved".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(StandIn.waitFor(() -> ArticleTest.records(activity, star, "true") == 1, 5000));
        // The FMT row is checked only after the Star row has appeared, so its zero count is not
        // just a row not yet written.
        assertEquals(0, ArticleTest.records(activity, fmt, "true"));
    }

    @Test
    public void aStoredChinaDailyArticleLoadsItsRelativeImageUnderTheArticlesPath() throws Exception {
        // A copy of a sample PNG goes under the China Daily host in the temporary root. Serving
        // that root restarts the server, since StandIn.serve keeps a running server only for the
        // same root.
        File image = new File(folder.getRoot(), "www.chinadaily.com.cn/china/img/c1.png");
        image.getParentFile().mkdirs();
        Files.copy(new File(StandIn.SITES, "www.scmp.com/img/s1.png").toPath(), image.toPath());
        StandIn.serve(folder.getRoot());
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        // The stored body's image has a relative src, so it loads only if the app resolves it
        // against the article's link to the one file placed above.
        activity.toRecordDetailFragment("http://www.chinadaily.com.cn/china/2016-05/01/content_1.htm",
                Galvenor_2.Tools.CHINADAILY.toString(), "T", "<p>Stored text</p><img src=\"../img/c1.png\">");
        assertTrue(StandIn.waitFor(() -> {
            if (!(shown(activity) instanceof RecordDetailFragment) || shown(activity).getView() == null) {
                return false;
            }
            CharSequence text = ((TextView) shown(activity).getView().findViewById(R.id.textview_realcontent)).getText();
            for (ImageSpan span : ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)) {
                // Done once any ImageSpan holds a URLDrawable whose drawable field is set.
                if (span.getDrawable() instanceof URLDrawable && ((URLDrawable) span.getDrawable()).drawable != null) {
                    return true;
                }
            }
            return false;
        }, 15000));
    }
}
