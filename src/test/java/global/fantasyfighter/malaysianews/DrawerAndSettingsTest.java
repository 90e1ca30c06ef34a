/*
 * Robolectric tests that drive CategoriesListActivity, its drawer, the settings screen, the
 * newspaper order screen and NewsPaper parceling through clicks, menu actions and back presses.
 * The static field current holds the activity under test, and settle() advances its frames, so
 * each test calls settle between an action and the assertion that checks its effect. Small helpers
 * report which fragment sits in the drawer container and which sits in the main container, and
 * turn list adapters into string lists. saveOrder writes the stored paper order before launch, so
 * the drawer is built from it. Tapping drawer rows, reading tab labels and finding feed pages are
 * done through static helpers of FeedListTest and FeedStandInTest.
 */
package global.fantasyfighter.malaysianews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import Galvenor.Galvenor_2;
import ff2.Malaysia.news.malaysia.today.R;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndSettingsTest {
    /**
     * Drawer adapter key of the SCMP paper, matched against drawer items by FeedListTest.tapPaper.
     */
    private static final String SCMP = Galvenor_2.Tools.SCMPENGNAME.toString();

    /**
     * Set by launch, and set by hand in the intent-based test, so settle() advances whichever
     * activity the running test built.
     */
    private static CategoriesListActivity current;

    /**
     * Acts only on current, so a test that builds an activity without launch must assign current
     * first or it advances the wrong activity.
     */
    private static void settle() {
        StandIn.frames(current);
    }

    /**
     * True only while the drawer at the START edge is open.
     */
    private static boolean drawerOpen(CategoriesListActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    /**
     * The drawer container holds either the paper list (NewsPapersFragment) or a paper's category
     * list (CategoriesListFragment), as the back-navigation test shows.
     */
    private static Fragment inDrawer(CategoriesListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.left_drawersubcontainer);
    }

    private static Fragment inMain(CategoriesListActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_main);
    }

    /**
     * Gives -1 while the main container holds no ContentFragment or its adapter is still unset, so
     * polling conditions such as "== 2" stay false until the feed arrives instead of throwing.
     */
    private static int mainFeedRows(CategoriesListActivity activity) {
        Fragment main = inMain(activity);
        return main instanceof ContentFragment && ((ContentFragment) main).getListAdapter() != null
                ? ((ContentFragment) main).getListAdapter().getCount() : -1;
    }

    /**
     * Each item goes through String.valueOf, so a null item shows up as "null" rather than
     * throwing.
     */
    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    /**
     * Stores a JSON array of paper keys under "listOrderString" in the private "listOrder" file;
     * commit() writes synchronously, so the value is in place before launch reads it.
     */
    private static void saveOrder(String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("listOrder", Context.MODE_PRIVATE).edit()
                .putString("listOrderString", json).commit();
    }

    /**
     * Serves the site pages before the activity is built, because the first feed starts loading
     * during setup(); setup() runs create, start and resume.
     */
    private static CategoriesListActivity launch() throws Exception {
        StandIn.serve(StandIn.SITES);
        current = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
        settle();
        return current;
    }

    @Test
    public void drawerListsTheSavedOrderWithLogosAndATapOpensThePaper() throws Exception {
        // Only two papers are saved, so the drawer must show exactly these two, in this order.
        saveOrder("[\"Utusan\",\"the star\"]");
        final CategoriesListActivity activity = launch();
        NewsPapersFragment drawer = (NewsPapersFragment) inDrawer(activity);
        assertEquals(Arrays.asList("Utusan", "the star"), items(drawer.getListAdapter()));
        ListView list = drawer.getListView();
        // getView with a null convertView builds a fresh row; the logo is set later, so the test
        // polls for up to 5000 ms.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(StandIn.waitFor(() -> ((ImageView) row.findViewById(R.id.imageview_icon_newspapaers)).getDrawable() != null, 5000));
        assertEquals("Utusan", ((TextView) row.findViewById(R.id.textview_name_newspapers)).getText().toString());

        // The drawer starts open; tapping a paper must load its tabs and close it.
        assertTrue(drawerOpen(activity));
        row.performClick();
        settle();
        assertEquals(Arrays.asList(Galvenor_2.CATEGORIES_UTUSAN), FeedListTest.tabs(activity));
        assertFalse(drawerOpen(activity));
    }

    @Test
    public void aSavedOrderNamingAnUnknownPaperDropsIt() throws Exception {
        // The unknown name is dropped and the two known papers keep their saved order.
        saveOrder("[\"the star\",\"No Such Paper\",\"BBCNEWS\"]");
        CategoriesListActivity activity = launch();
        assertEquals(Arrays.asList("the star", "BBCNEWS"), items(((NewsPapersFragment) inDrawer(activity)).getListAdapter()));
    }

    @Test
    public void backArrowAndBackKeyReturnTheDrawerFromASubList() throws Exception {
        CategoriesListActivity activity = launch();
        // Tapping SCMP swaps the drawer content to its category list instead of opening tabs.
        FeedListTest.tapPaper(activity, SCMP);
        settle();
        assertTrue(inDrawer(activity) instanceof CategoriesListFragment);
        // The toolbar back arrow restores the paper list in the drawer.
        activity.findViewById(R.id.imageview_toolbar_goback).performClick();
        settle();
        assertTrue(inDrawer(activity) instanceof NewsPapersFragment);

        FeedListTest.tapPaper(activity, SCMP);
        settle();
        assertTrue(inDrawer(activity) instanceof CategoriesListFragment);
        // The SCMP list in the main container closed the drawer; the home button opens it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawerOpen(activity));
        // With the drawer open on a sub-list, back returns to the paper list instead of closing
        // the drawer.
        activity.onBackPressed();
        settle();
        assertTrue(inDrawer(activity) instanceof NewsPapersFragment);
    }

    @Test
    public void homeButtonTogglesTheDrawer() throws Exception {
        CategoriesListActivity activity = launch();
        assertTrue(drawerOpen(activity));
        // Two presses of the home button: open to closed, then closed to open again.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertFalse(drawerOpen(activity));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle();
        assertTrue(drawerOpen(activity));
    }

    @Test
    public void backKeyClosesTheDrawerThenAsksOnceBeforeClosingTheApp() throws Exception {
        CategoriesListActivity activity = launch();
        // The first back press only closes the drawer that is open at launch.
        activity.onBackPressed();
        settle();
        assertFalse(drawerOpen(activity));
        // Presses back at most three more times and stops at the first toast, so the test does not
        // depend on how many presses come before the exit prompt.
        for (int i = 0; i < 3 && ShadowToast.getTextOfLatestToast() == null; i++) {
            activity.onBackPressed();
            settle();
        }
        assertEquals("Press Back One More to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The press after the prompt finishes the activity; isFinishing is read without settle
        // because finish() sets it directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scmpMainListOpensSubCategoriesAndThenASubFeed() throws Exception {
        final CategoriesListActivity activity = launch();
        FeedListTest.tapPaper(activity, SCMP);
        settle();
        CategoriesListFragment categories = (CategoriesListFragment) inMain(activity);
        assertEquals(Arrays.asList(Galvenor_2.CATEGORIES_SCMP), items(categories.getListAdapter()));
        // performItemClick with a null view clicks position 0, so the click handler must work from
        // the position alone.
        categories.getListView().performItemClick(null, 0, 0);
        settle();
        SubCategoriesFragment sub = (SubCategoriesFragment) inMain(activity);
        assertEquals(Arrays.asList(Galvenor_2.SUBCATEGORIES_SCMP_NEWS_0_), items(sub.getListAdapter()));
        // Position 1 of the sub-category list; the served page for it holds two rows, and the test
        // waits up to 15000 ms for both.
        sub.getListView().performItemClick(null, 1, 1);
        assertTrue(StandIn.waitFor(() -> mainFeedRows(activity) == 2, 15000));
        assertEquals("SCMP Hong Kong: Harbour plan approved", FeedStandInTest.title((ContentFragment) inMain(activity), 0));
    }

    @Test
    public void aPaperOpenedFromAnotherScreenOpensACategorysFeedAndBackReturnsToTheList() throws Exception {
        StandIn.serve(StandIn.SITES);
        // The "frommainactivity" flag and the parcelled paper make the activity open straight on
        // that paper's category list in the main container.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesListActivity.class)
                .putExtra("frommainactivity", true)
                .putExtra("newsppaersfragment.parceablekey", Galvenor_2.nameToEntity.get(Galvenor_2.Tools.THESTAR.toString()));
        final CategoriesListActivity activity = Robolectric.buildActivity(CategoriesListActivity.class, intent).setup().get();
        // launch is not used here, so current is set by hand for settle().
        current = activity;
        settle();
        CategoriesListFragment categories = (CategoriesListFragment) inMain(activity);
        assertEquals(Arrays.asList(Galvenor_2.CATEGORIES_THESTAR), items(categories.getListAdapter()));
        categories.getListView().performItemClick(null, 0, 0);
        assertTrue(StandIn.waitFor(() -> mainFeedRows(activity) == 2, 15000));
        assertEquals("Star: Floods recede in Kelantan", FeedStandInTest.title((ContentFragment) inMain(activity), 0));
        settle(); // the feed's screen closes the drawer that opened on start
        activity.onBackPressed();
        settle();
        // Back from the category's feed returns to the category list rather than leaving the
        // screen.
        assertTrue(inMain(activity) instanceof CategoriesListFragment);
    }

    @Test
    public void scmpDrawerListOpensTheTabsOfACategorysSubFeeds() throws Exception {
        final CategoriesListActivity activity = launch();
        FeedListTest.tapPaper(activity, SCMP);
        settle();
        ((CategoriesListFragment) inDrawer(activity)).getListView().performItemClick(null, 0, 0);
        final String first = Galvenor_2.LINK_SUBCATEGORIES_SCMP_NEWS_0[0];
        assertTrue(StandIn.waitFor(() -> FeedStandInTest.rowsOf(activity, first) != null
                && FeedStandInTest.rowsOf(activity, first).getCount() == 2, 15000));
        assertEquals(Arrays.asList(Galvenor_2.SUBCATEGORIES_SCMP_NEWS_0_), FeedListTest.tabs(activity));
    }

    @Test
    public void settingsWriteTheKeysWithTheTypesTheAppReadsAndOpenTheOrder() throws Exception {
        CategoriesListActivity activity = launch();
        // performIdentifierAction returns true only when the item was handled; the next started
        // activity must be the settings screen.
        assertTrue(activity.getToolBar().getMenu().performIdentifierAction(R.id.menuitem_setting, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPreferenceActivity.class.getName(), intent.getComponent().getClassName());

        MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class, intent).setup().get();
        // Settings widgets are found by child index: 0 night mode, 1 record keeping, 3 and 5 seek
        // bars, 6 order button; reordering the layout breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        CheckBox night = (CheckBox) root.getChildAt(0);
        CheckBox record = (CheckBox) root.getChildAt(1);
        // Defaults are night mode off and record keeping on; each click flips one of them.
        assertFalse(night.isChecked());
        assertTrue(record.isChecked());
        night.performClick();
        record.performClick();
        ((SeekBar) root.getChildAt(3)).setProgress(30);
        ((SeekBar) root.getChildAt(5)).setProgress(12);
        // getBoolean and getInt throw ClassCastException if a key was stored with another type,
        // and each default differs from the written value, so every check proves that a write
        // happened with the right type.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertTrue(prefs.getBoolean("keynightmode", false));
        assertFalse(prefs.getBoolean("iskeepingrecord", true));
        assertEquals(30, prefs.getInt("keycontenttextsize", 25));
        assertEquals(12, prefs.getInt("keylinespacing", 20));

        ((Button) root.getChildAt(6)).performClick();
        // The order button must start OrderPreferenceActivity.
        assertEquals(OrderPreferenceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The box comes from a freshly built row; the number() reads that follow show that ticking it
     * changes the adapter's order.
     */
    private static CheckBox box(ListView list, int position) {
        return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.checkbox_listitemclick);
    }

    /**
     * The order label is blank for an unticked paper and zero-based for a ticked one.
     */
    private static String number(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textview_order)).getText().toString();
    }

    @Test
    public void tickedPapersAreSavedInOrderOnLeavingAndTheDrawerListsOnlyThem() throws Exception {
        ActivityController<OrderPreferenceActivity> controller = Robolectric.buildActivity(OrderPreferenceActivity.class).setup();
        OrderPreferenceFragment order = (OrderPreferenceFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_main);
        ListView list = order.getListView();
        // The order screen lists 18 papers, the length of LISTOFNEWSPAPERS_ENG_MOD whose indexes
        // locate rows below.
        assertEquals(18, list.getAdapter().getCount());
        assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageview_icon_newspapaers)).getDrawable());
        List<String> all = Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD);
        // BBCNEWS is ticked first and gets 0, so Utusan, ticked second, shows "1".
        box(list, all.indexOf("BBCNEWS")).setChecked(true);
        box(list, all.indexOf("Utusan")).setChecked(true);
        assertEquals("1", number(list, all.indexOf("Utusan")));

        // Leaving the screen saves the ticked papers in tick order and shows the toast; the drawer
        // of a fresh launch then lists only those two.
        controller.pause().stop();
        assertEquals("Newspaper order saved", ShadowToast.getTextOfLatestToast());
        CategoriesListActivity activity = launch();
        assertEquals(Arrays.asList("BBCNEWS", "Utusan"), items(((NewsPapersFragment) inDrawer(activity)).getListAdapter()));
    }

    @Test
    public void aPaperWithNewCategoriesCrossesAParcelWholeAndEqualPapersHashAlike() {
        // The categories and links given here are replaced before parceling, so the read-back must
        // carry the replacements, not the constructor's arrays.
        NewsPaper<String> paper = new NewsPaper<String>("The Star", "The Star", R.drawable.thestaronline,
                Galvenor_2.CATEGORIES_THESTAR, Galvenor_2.LINK_CATEGORIES_THESTAR, Galvenor_2.Tools.THESTAR.toString());
        paper.setCategories(new String[] {"Only"});
        paper.setLinks(new String[] {"http://only.test/"});
        Parcel parcel = Parcel.obtain();
        paper.writeToParcel(parcel, 0);
        // A string written after the paper checks that the constructor reading from the Parcel
        // consumes exactly what writeToParcel wrote; setDataPosition(0) rewinds before reading.
        parcel.writeString("after");
        parcel.setDataPosition(0);
        NewsPaper back = new NewsPaper(parcel);
        assertEquals(Arrays.asList("Only"), Arrays.asList(back.getCategories()));
        assertEquals(Arrays.asList("http://only.test/"), Arrays.asList(back.getLinks()));
        assertEquals("after", parcel.readString());
        // A set size of 1 requires equals and hashCode to agree between the original and the copy.
        assertEquals(1, new HashSet<NewsPaper>(Arrays.asList(paper, back)).size());
    }

    @Test
    public void untickingRenumbersTheRestAndARecreatedScreenKeepsOneList() {
        // Saved order the star, Utusan, MyMetro gives labels 0, 1 and 2.
        saveOrder("[\"the star\",\"Utusan\",\"MyMetro\"]");
        // recreate() rebuilds the activity, and exactly one order fragment must remain, so a
        // restored fragment is not added a second time.
        OrderPreferenceActivity activity = Robolectric.buildActivity(OrderPreferenceActivity.class).setup().recreate().get();
        int lists = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            lists += f instanceof OrderPreferenceFragment ? 1 : 0;
        }
        assertEquals(1, lists);
        ListView list = ((OrderPreferenceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_main)).getListView();
        List<String> all = Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD);
        assertEquals("2", number(list, all.indexOf("MyMetro")));
        // Unticking the star blanks its label and moves the others down: Utusan from 1 to 0,
        // MyMetro from 2 to 1.
        box(list, all.indexOf("the star")).setChecked(false);
        assertEquals("", number(list, all.indexOf("the star")));
        assertEquals("0", number(list, all.indexOf("Utusan")));
        assertEquals("1", number(list, all.indexOf("MyMetro")));
    }
}
