/*
 * Runs the news reader. A left drawer holds the newspaper list, and the main container swaps in
 * fragments for category lists, feed pagers, article content and saved records. Fragments call
 * back into the activity to navigate, to read and write two SQLite databases (saved articles and
 * watched links) and to share two in-memory LRU caches. onCreate reschedules the notification
 * alarm, loads or seeds the stored newspaper order, builds the drawer and picks the first
 * fragment; onResume builds a fresh interstitial ad each time. Back handling depends on
 * drawer_state for the drawer page, fragmentPosition reported by fragments, and a two-press exit
 * flag.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.AppRater;
import Galvenor.GeneralAgreementAlert;
import Galvenor.JsoupParser;
import Galvenor.Galvenor_2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LruCache;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.tab.SlidingTabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import vvolley.MySingleton;

/**
 * Implements the callbacks its fragments use: article selection from the category list,
 * notification that a view pager finished parsing, and scroll events from the article view.
 */
public class CategoriesListActivity extends ActionBarActivity implements CategoriesListFragment.OnFragmentInteractionListener, ViewPagerFragment.FinishInteface,RealContentFragment.MyScrollViewCallback{
	private static final String TAG = "CategoriesListActivity";
	public static final String GLOBALRSSKEY = "GLOBALRSS";
	/**
	 * Preference file and key under which the newspaper order is stored as a JSON array string,
	 * written by Gson in onCreate or onResume when absent.
	 */
	public static final String SHAREDPREFERENCENAME = "listOrder";
	public static final String PREFERENCEORDER_LISTORDERSTRING = "listOrderString";
	public static final String IDENTIFER_NEWPAPERFRAGMENT = "identifer_newspaperfragment";
	/**
	 * Bundle keys used in the arguments passed to fragments; the receiving fragment must read them
	 * under these same names.
	 */
	public static final String KEYCATEGORIES = "keycategories";
	public static final String KEYTOCOLLECTION = "keytocollection";
	public static final String KEYTITLE = "keytitle";
	public static final String KEYREALCONTENT = "keyrealcontent";
	public static final String KEYLINK = "keylink";
	public static final String KEYUNIVERSAL = "keyuniversal";
	public static final String KEYSUBCATEGORIES = "keysubcategories";
	public static final String KEY_PARCEABLE_NEWSPAPER = "keynewspaper";
	public static final String KEY_FROMMAINACTIVITY = "frommainactivity";
	
	/**
	 * Intent extras read by toCategoriesListFragment: the flag asks to open an article at once,
	 * and the int gives its index into the newspaper's link array, with -1 meaning none.
	 */
	public static final String KEY_TOCONTENTFRAGMENTIMMEDIATELY = "keytocontentfragmentimmediately";
	public static final String KEY_IMMEDIATELINKPOSITION = "key_immediatelinkposition";
	
	private static final String VIEWPAGERCONSTANT = "viewpagerconstant";
	private static final String SUBCATEGORIES_TAG = "subcategories_tag";
	private static final String REALCONTENTFRAGMENT_TAG = "realcontentfragment_tag";
	private static final String CONTENTFRAGMENT_TAG = "contentfragment_tag";
	private static final String FRAGMENTTAG = "categorieslistfragment";
	/**
	 * Values compared with fragmentPosition; KEYCATORIESLISTFRAGMENT (2) marks one of the screens
	 * where Back asks for a second press before exiting.
	 */
	public static final int KEYCONTENTFRAGMENT = 1;
	public static final int KEYCATORIESLISTFRAGMENT = 2;
	public static final int KEYCATEGORIESNAME = 3;
	/**
	 * Request code for the settings screen; onActivityResult only logs it.
	 */
	private static final int REQUEST_SETTING = 100;
    
	/**
	 * Static, so it keeps the value from the last onCreate across instances; it chooses between
	 * the categories list and a fixed newspaper pager at startup.
	 */
	public static boolean isFromMainActivity = false;
	public boolean isNightMode = false;
	
    private ImageView mImageView_back;
    private View mLinearLayoutContainsTabAndToolbar;
    private CustomSpinner mSlidingTabSpinner; 
    private View mWrapperSlidingTab;
    
    
    /**
     * Delays in milliseconds for the notification alarms. The single entry is 1000 * 60 * 60 * 24
     * = 86,400,000 ms, or 24 hours. Each index also serves as the PendingIntent request code.
     */
    private static final int times[] = new int[]{
        1000 * 60 * 60 * 24
    };
    
    private NewsRealContentSQLiteHelper helper;
    
    private Toolbar mytoolbargoBack;
    private Tracker mAppTracker;
    private SQLiteDatabase mWatchedDb;
    
    
	private WatchedTableSqliteHelper watchedTableSqliteHelper;
	public ArrayList<String> mNewspaperOrder;
    
    private Toolbar toolbar;
    private SQLiteDatabase newsRealContentDb;
    /**
     * Points to the last ViewPagerFragment shown, so checkSoftReference can evict its images from
     * the shared bitmap cache before another pager replaces it.
     */
    private SoftReference<ViewPagerFragment> softReference;
    private Typeface typeFace;
    private WebView webView;
    private WebView sideBarWebView;
    
    private NewsPaper newsPaper;
    private RelativeLayout fragment_container_main;
    private ContentFragment fragment_ContentFragment;
    
    public String mGlobalLink;
	public String mGlobalRss;
    public String category;
    public String universal;
    
    private float previousY;
    private float maxY;
    
    
    public NewsPapersFragment globalNewsPapersFragment;
    
    private boolean toContentFragmentImmediately = false;
    
    private int ignoreTwice = 2;
    private boolean firstTimeSetY = true;
    private boolean firstInitiated = true;
    private boolean firstResumed = true;
	
	/**
	 * LruCache counts each entry as 1 unless sizeOf is overridden, and these are built without an
	 * override. The sizes below therefore cap entry counts: 20 * 1024 * 1024 = 20,971,520 entries
	 * for article HTML and 1,048,576 entries for parsers.
	 */
	LruCache<String,String> realContentCache;
	LruCache<String,JsoupParser> contentCache;
	int cacheSize = 20 * 1024 * 1024;
	int contentCacheSize = 1 * 1024 * 1024;

    private SharedPreferences sharedPreferences_listOrder;
	private SlidingTabLayout activityTabs;
	
	
	
	/**
	 * Inflates the menu and wires four items, and each sends a Click event to analytics before
	 * acting. The settings and record items are null-checked. The delete and collection items are
	 * used directly, so the menu resource must define them.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		this.getMenuInflater().inflate(R.menu.menu_categories_list,menu);
		
		MenuItem itemSetting = menu.findItem(R.id.menuitem_setting);
		if(itemSetting != null){
			itemSetting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					mAppTracker.send(new HitBuilders.EventBuilder()
				     	.setCategory("Click")
				     	.setAction("SaveAll")
				     	.setLabel("CategoriesListActivity")
				     	.build());
					
					Intent i = new Intent(CategoriesListActivity.this,MyPreferenceActivity.class);
					// Uses REQUEST_SETTING so the result comes back through onActivityResult.
					startActivityForResult(i,REQUEST_SETTING);
					
					return true;
				}
			});
		}
		
		
		MenuItem item1 = menu.findItem(R.id.menuitem_torecordframgnet);
		if(item1 != null){
			item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					
					mAppTracker.send(new HitBuilders.EventBuilder()
				     	.setCategory("Click")
				     	.setAction("瀏覽記錄")
				     	.setLabel("CategoriesListActivity")
				     	.build());
					
					// Puts RecordFragment in the main container on the back stack, so Back returns
					// to the screen that was showing.
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		        	RecordFragment fragment = new RecordFragment();
		        	
		        	//pass in whether to see collection in the record fragment
		        	Bundle bundle = new Bundle();
		        	bundle.putBoolean(KEYTOCOLLECTION, false);
		        	
		        	fragment.setArguments(bundle);
		        	ft.addToBackStack(null);
		        	ft.replace(R.id.fragment_container_main, fragment)
		        	.commit();
					return true;
				}
			});
		}
		
		
		
		MenuItem deleteRecordItem = menu.findItem(R.id.menuitem_deletebrowseringrecord);
		deleteRecordItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				mAppTracker.send(new HitBuilders.EventBuilder()
			     	.setCategory("Click")
			     	.setAction("刪除記錄")
			     	.setLabel("CategoriesListActivity")
			     	.build());
				
				// Asks the article database helper to run its upgrade from version 0 to 1 on the
				// open database; that helper's onUpgrade decides what is removed.
				helper.onUpgrade(getDb(), 0, 1);
				return true;
			}
		});
		
		MenuItem toCollectionItem = menu.findItem(R.id.menuitem_toCollection);
		toCollectionItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				mAppTracker.send(new HitBuilders.EventBuilder()
			     	.setCategory("Click")
			     	.setAction("新聞收藏庫")
			     	.setLabel("CategoriesListActivity")
			     	.build());
				
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				RecordFragment fragment = new RecordFragment();
				
				//pass in whether to see collection in the record fragment
				Bundle bundle = new Bundle();
				// True makes RecordFragment show the collection rather than the browsing records.
				bundle.putBoolean(KEYTOCOLLECTION, true);
				
				fragment.setArguments(bundle);
				ft.addToBackStack(null);
				ft.replace(R.id.fragment_container_main, fragment)
				.commit();
				return true;
			}
		});
		
		
		return true;
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
		// A non-null bundle means the activity is being recreated rather than started fresh.
		if(savedInstanceState != null){
				firstInitiated = false;
		}

    	// Cancels any pending alarm before scheduling a new one, so each launch pushes the
    	// notification 24 hours past now instead of stacking alarms.
    	cancelNotification(times);
    	sendPendingIntent(times);

    	AppRater.app_launched(this);
    	GeneralAgreementAlert.launchGeneralAgreement(this);
    	
     	
    	/**
    	 * analytic initial
    	 */
		MyApplicationClass application = (MyApplicationClass) getApplication();
		// The tracker must exist before any menu click fires, since every listener sends through
		// it.
		mAppTracker = application.getTracker(MyApplicationClass.TrackerName.APP_TRACKER);
		mAppTracker.enableAdvertisingIdCollection(true);
		Log.d(TAG,"mAppTacker == null :" + (mAppTracker == null));
		
    	sharedPreferences_listOrder = getSharedPreferences(SHAREDPREFERENCENAME, MODE_PRIVATE);
    	String listOrderString = sharedPreferences_listOrder.getString(PREFERENCEORDER_LISTORDERSTRING, null);
    	
    	// On first launch no order is stored, so the default list is serialized and committed
    	// synchronously. mNewspaperOrder stays null in this branch. onResume then reads the string
    	// just written and fills it, so on a first launch it is set only after onResume.
    	if(listOrderString == null){
    		GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			listOrderString = gson.toJson(new ArrayList(Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD)));
			sharedPreferences_listOrder.edit().putString(PREFERENCEORDER_LISTORDERSTRING, listOrderString).commit();
			Log.d(TAG,"listOrder putString");
    	}else{
			Log.d(TAG,"listOrder printString");
    		GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson turns the JSON array of strings into an ArrayList of String values when given
			// only the raw ArrayList type.
			mNewspaperOrder = gson.fromJson(listOrderString, ArrayList.class);
			
			for(String temp:mNewspaperOrder){
			}
    	}
    	
    	// Both caches are created before any fragment is attached, and fragments reach them
    	// through getRealContentCache and getContentcache.
    	realContentCache = new LruCache<String,String>(cacheSize);
		contentCache = new LruCache<String,JsoupParser>(contentCacheSize);
		
    	setContentView(R.layout.activity_categories_list);
    	
    	mLinearLayoutContainsTabAndToolbar = findViewById(R.id.linearlayout_toolbar_slidingtab);
    	fragment_container_main = (RelativeLayout)findViewById(R.id.fragment_container_main);
    	// Records the top padding given in the layout, before the padding-adjusting methods below
    	// change it.
    	maxY = fragment_container_main.getPaddingTop();
    	
    	toolbar = (Toolbar) findViewById(R.id.toolbar);
    	activityTabs = (SlidingTabLayout) findViewById(R.id.activityslidingtabs);
    	// Starts hidden, and onStart hides it again. Other code reaches it through
    	// getActivitySlidingTabLayout.
    	activityTabs.setVisibility(View.INVISIBLE);
        setSupportActionBar(toolbar);
        
        
        // The ad refresh timers start at creation time.
        this.primaryAdStart = System.currentTimeMillis();
        this.sideBarAdStart = System.currentTimeMillis();
        
        
		// Empties any restored back stack before the drawer and main fragments are added.
		clearPopbackStack();
		
        // Kept in a field so onBackPressed can put this same instance back in the drawer instead
        // of creating a new one.
        globalNewsPapersFragment = NewsPapersFragment.newInstance(true,true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.left_drawersubcontainer, globalNewsPapersFragment,"newspapersfragmentfromCategoriesListActivity")
        .commit();
        
		
        
        // Both fields hold the same DrawerLayout; openDrawer uses drawerLayout and the other
        // methods use mDrawerLayout.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        leftdrawer = (LinearLayout)findViewById(R.id.left_drawercontainer);
        leftdrawer.setBackgroundColor(getResources().getColor(R.color.transparent_white));
		
        
		mytoolbargoBack = (Toolbar) findViewById(R.id.my_toolbar_goback);
		mytoolbargoBack.getBackground().setAlpha(255);
		mImageView_back = (ImageView) findViewById(R.id.imageview_toolbar_goback);
		mImageView_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_action));
		
		mImageView_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// drawer_state is 0 while the drawer shows the newspaper list and 1 after
				// navigationCallback has put a categories list in it.
				switch (drawer_state) {
				case 0:
					// 在主目錄，關閉抽屜
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					break;
				case 1:	
					// 在子目錄中，回主目錄
					drawer_state = 0;
					
					
					// Unlike onBackPressed, the arrow always builds a new list fragment rather
					// than reusing globalNewsPapersFragment.
					NewsPapersFragment fragment = NewsPapersFragment.newInstance(true,false);
					FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
					ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
					ft.replace(R.id.left_drawersubcontainer, fragment);
					ft.commit();
					
					break;
				default:
					break;
				}
			
				
			}
			
		});

        
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // The toggle keeps isDrawerOpened in step with the drawer, and onBackPressed and the home
        // button read that flag to decide whether to close or open.
        mDrawerToggle = new ActionBarDrawerToggle(this, 
        		mDrawerLayout, 
        		R.drawable.ic_drawer, 
        		R.drawable.ic_launcher ) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                isDrawerOpened = true;

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                isDrawerOpened = false;
            }
        };
  
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.ic_launcher));
		
		mSlidingTabSpinner = (CustomSpinner) findViewById(R.id.slidingtabspinner);
	    
	    
	    mWrapperSlidingTab = findViewById(R.id.linearlayoutslidingtabs);
    	// A launch from the main activity carries a newspaper and opens its categories list. Any
    	// other launch compares a fixed mode string with each Tools value and opens the matching
    	// pager.
    	isFromMainActivity = getIntent().getBooleanExtra(KEY_FROMMAINACTIVITY, false);
    	String specificMode = Galvenor_2.Tools.MALAYSIATODAY.toString();
    	if(!isFromMainActivity){
    		if(specificMode.equals("general")){
        		ft = getSupportFragmentManager().beginTransaction();
        		GridViewFragment fragment = new GridViewFragment();
        		ft.addToBackStack(null);
        		ft.replace(R.id.fragment_container_main, fragment)
        		.commit();
        		// Value 5 marks the grid as a top screen, where onBackPressed asks for a second
        		// press before exiting.
        		fragmentPosition = 5; 
    			
    		}else if(specificMode.equals(Galvenor_2.Tools.THESTAR.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.THESTAR.toString());
        		
    		}else if(specificMode.equals(Galvenor_2.Tools.MYMETRO.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.MYMETRO.toString());
        		
    		}else if(specificMode.equals(Galvenor_2.Tools.INSIDER.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.INSIDER.toString());
    		
    		}else if(specificMode.equals(Galvenor_2.Tools.UTUSAN.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.UTUSAN.toString());
    		}else if(specificMode.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.MALAYSIATODAY.toString());
    		}else if(specificMode.equals(Galvenor_2.Tools.BH.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.BH.toString());
    		}else if(specificMode.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.MALAYSIATODAY.toString());
    		}else if(specificMode.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())){
    			toViewPagerFragment(Galvenor_2.Tools.THEEDGEMARKETS.toString());
    		}
    	}else{
    		toCategoriesListFragment(getIntent());
    	}
    	
    	
    	// Both databases stay open for the activity's lifetime and are handed to fragments through
    	// getDb and getWatchedDb.
    	helper = new NewsRealContentSQLiteHelper(this);
    	newsRealContentDb = helper.getWritableDatabase();
    	watchedTableSqliteHelper = new WatchedTableSqliteHelper(this);
    	
    	mWatchedDb = watchedTableSqliteHelper.getWritableDatabase();
    	
    	
    	Log.d(TAG, "path: " + newsRealContentDb.getPath());
    	if(newsRealContentDb != null){
    		Log.d(TAG, "db version: " + newsRealContentDb.getVersion());
    	}
    	   	
    	
    }
    
	private boolean isDrawerOpened = false;
	private DrawerLayout mDrawerLayout;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private LinearLayout leftdrawer;
    CategoriesListFragment categoriesListFragment;
    
    /**
     * drawer_state is 0 for the newspaper list and 1 for a categories list in the drawer.
     * fragmentPosition is -1 before any fragment reports, 0 on a view pager, 5 on the grid and -99
     * after popToFirst. shouldFinishInNextBackClick is set by the first Back press on a top
     * screen.
     */
    private int drawer_state = 0;
    private int fragmentPosition = -1;
    private boolean shouldFinishInNextBackClick = false;


    /**
     * Sets the flag right away instead of waiting for the drawer's opened callback, so a Back
     * press during the opening animation already closes the drawer.
     */
    public void openDrawer(){
    	drawerLayout.openDrawer(Gravity.LEFT);
    	isDrawerOpened = true;
    }
    
    /**
     * Schedules one RTC_WAKEUP alarm per delay to start NotificationService with the delay as the
     * "time" extra. The array index is the request code, which matches the PendingIntent that
     * cancelNotification rebuilds. FLAG_UPDATE_CURRENT replaces the extras of an existing match.
     * For example, times[0] = 86,400,000 fires 24 hours after the call.
     */
    public void sendPendingIntent(int times[]){
    	for(int round = 0 ; round < times.length ; round ++){
    		Intent i = new Intent(this,NotificationService.class);
    		i.putExtra("time", times[round]);
    	    PendingIntent pi = PendingIntent.getService(this, round, i, PendingIntent.FLAG_UPDATE_CURRENT);
    	    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    	    Calendar c = Calendar.getInstance();
    	    c.setTimeInMillis(System.currentTimeMillis() + times[round]);
    	    alarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
    	}
    }
    
    /**
     * Rebuilds the same service intent under the same request code. Intent matching ignores
     * extras, so getService returns the PendingIntent sendPendingIntent created, and both it and
     * its alarm are cancelled.
     */
    public void cancelNotification(int times[]){
    	for(int round = 0 ; round < times.length ; round ++){
    	    Intent i = new Intent(this,NotificationService.class);
    	    PendingIntent pi = PendingIntent.getService(this, round, i, PendingIntent.FLAG_UPDATE_CURRENT);
    	    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    	    pi.cancel();
    	    alarmManager.cancel(pi);
    	}
    }
    
    /**
     * Timestamps of the last ad load in each web view, used to throttle reloads.
     */
    private float primaryAdStart = -1;
	private float sideBarAdStart = -1;
	private final int notificationCode = 999;
	
    /**
     * Reloads the ad page into the main web view only when it exists and more than 5e9 ns (5
     * seconds) have passed since the last load, then restarts the timer.
     */
    public void refreshPrimaryWebView(){
    	if(webView != null){
			Log.d(TAG,"time" + (System.nanoTime() - this.primaryAdStart));
    		if(System.nanoTime() - this.primaryAdStart > 5e9){
    			webView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"http://ad.leadboltads.net/show_app_ad.js?section_id=494883970\"></script></body></html>", "text/html", null);
    			this.primaryAdStart = System.nanoTime();
    		}
    	}
    }
    
    /**
     * Same throttle as refreshPrimaryWebView, for the drawer's web view and its own timestamp.
     */
    public void refreshSideBarWebView(){
    	if(sideBarWebView != null){
			Log.d(TAG,"time" + (System.nanoTime() - this.sideBarAdStart));
    		if(System.nanoTime() - this.sideBarAdStart > 5e9){
    			sideBarWebView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"http://ad.leadboltads.net/show_app_ad.js?section_id=727051471\"></script></body></html>", "text/html", null);
    			this.sideBarAdStart = System.nanoTime();
    		}
    	}
    	
    }
    
	/**
	 * Hides the tabs on each start, then reports the start to Google Analytics. This pairs with
	 * reportActivityStop in onStop, and dry run is off, so hits are actually sent.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		if(activityTabs != null ){
			activityTabs.setVisibility(View.INVISIBLE);
		}
		
		
		if(!firstResumed){
		}
		
		firstResumed = false;
		
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		analytics.setDryRun(false);
		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		analytics.reportActivityStart(this);
		
        
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}
    /**
     * Syncs the toggle after state restoration so the drawer indicator matches whether the drawer
     * is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    /**
     * Recreated in every onResume. lastAdDisplayTime is set when an ad opens and read by showAd;
     * it starts at -1.
     */
    private InterstitialAd interstitial;
    private long lastAdDisplayTime = -1;
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// Create an ad.
    	interstitial = new InterstitialAd(this);
    	interstitial.setAdUnitId(getString(R.string.maininterstitial_id));

    	// Create ad request.
    	AdRequest adRequest = new AdRequest.Builder().build();
    	
    	// After an ad is closed, the listener loads a fresh one so the next showAd has one ready.
    	interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				lastAdDisplayTime = System.currentTimeMillis();
			}

			@Override
			public void onAdClosed() {
				if(interstitial != null){
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				} 
				
			}
    		
    	});

    	// Begin loading your interstitial.
    	interstitial.loadAd(adRequest);
    	
    	// Reads the order preference again on each resume, so a value written while the activity
    	// was paused reaches mNewspaperOrder.
    	String listOrderString = sharedPreferences_listOrder.getString(PREFERENCEORDER_LISTORDERSTRING, null);
    	
    	if(listOrderString == null){
    		GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			listOrderString = gson.toJson(new ArrayList(Arrays.asList(Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD)));
			sharedPreferences_listOrder.edit().putString(PREFERENCEORDER_LISTORDERSTRING, listOrderString).commit();
			Log.d(TAG,"listOrder putString");
    	}else{
			Log.d(TAG,"listOrder printString");
    		GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			mNewspaperOrder = gson.fromJson(listOrderString, ArrayList.class);
			
			for(String temp:mNewspaperOrder){
			}
    	}
	}

    private boolean firstLoadAd = true;
	/**
	 * && binds tighter than ||, so the ad shows when (it is loaded and more than 120,000 ms have
	 * passed since the last one opened) or on the first call. For example, a call 60 s after an ad
	 * opened does not show it, and only reloads if none is loaded.
	 */
	public void showAd() {
		Log.d(TAG,"showAd remaining time: " + (System.currentTimeMillis() - lastAdDisplayTime));
		Log.d(TAG,"interstitital.isLoaded()" + interstitial.isLoaded());
		if(interstitial.isLoaded() && System.currentTimeMillis() - lastAdDisplayTime > 120 * 1000 || firstLoadAd){
			firstLoadAd = false;
			interstitial.show();
		}else if(!interstitial.isLoaded()){
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
		
	}

	/**
	 * Can be null on a first launch until onResume has parsed the stored order.
	 */
	public List<String> getOrderList() {
		return mNewspaperOrder;
	}

	public SQLiteDatabase getDb() {
		return this.newsRealContentDb;

	}
	
	public SQLiteDatabase getWatchedDb(){
		return this.mWatchedDb;
	}

	/**
	 * True when any watched row has this exact link; the cursor is closed before returning.
	 */
	public boolean checkWatchedDbHasLink(String link){
		Cursor cursor = getWatchedDb().query(WatchedTable.TABLE_NAME, null, "link =?", new String[]{link}, null, null, null);
		boolean result = cursor.getCount() > 0;
		cursor.close();
		return result;
	}
	
	/**
	 * Inserts the link only when it is absent and returns true only when it inserted, so a second
	 * call with the same link returns false.
	 */
	public boolean putLinkToWatchedDb(String link){
		boolean result = false;
		if(!checkWatchedDbHasLink(link)){
			Log.d(TAG,"insertLink");
			ContentValues cv = new ContentValues();
			cv.put(WatchedTable.COLUMN_REQUESTED_LINK, link);
			
			mWatchedDb.insert(WatchedTable.TABLE_NAME, "null", cv);
			result = true;
		}
		
		return result;
	}

	/**
	 * Writes one saved-article row and a plain-text preview. A null newspapertime is stored as the
	 * text "null", and the saved time is the current epoch milliseconds as a string.
	 */
	public void setDb(SQLiteDatabase db,String newspapername,String realcontent,String link,String newspapertime,String title,String savedManually) {
    	ContentValues contentValues = new ContentValues();
    	contentValues.put(NewsRealContentTable.COLUMN_NEWSPAPER_NAME, newspapername);
    	if(newspapertime != null){
        	contentValues.put(NewsRealContentTable.COLUMN_NEWSPAPERTIME, newspapertime);
    	}else{
    		contentValues.put(NewsRealContentTable.COLUMN_NEWSPAPERTIME, "null");
    	}
    	contentValues.put(NewsRealContentTable.COLUMN_SAVEDTIME, System.currentTimeMillis() + "");
    	contentValues.put(NewsRealContentTable.COLUMN_REALCONTENT, realcontent);
    	contentValues.put(NewsRealContentTable.COLUMN_REQUESTED_LINK, link);
    	contentValues.put(NewsRealContentTable.COLUMN_TITLE, title);
    	contentValues.put(NewsRealContentTable.COLUMN_SAVEDMANUALLY, savedManually);
    	
    	// Empty or null content is replaced by placeholder text so Jsoup always gets a string.
    	// Image tags are removed before conversion to plain text.
    	Document doc = Jsoup.parse(TextUtils.isEmpty(realcontent)?"null__text":realcontent);
    	doc.getElementsByTag("img").remove();
    	// NullImageGetter returns one fixed drawable for any image tag left in the HTML.
    	String wantedText = Html.fromHtml(doc.toString(), new NullImageGetter(), null).toString();
    	
    	// Builds the stored preview text. It removes the title's text and drops line
    	// breaks. Over 100 characters, the text keeps the first 99 and appends "...". For example,
    	// a 150-character text becomes 99 + 3 = 102 characters.
    	String description = wantedText.replace(Jsoup.parse(title).text(), "").replace("\n","");
    	
    	if(description.length() > 100){
    		description = description.substring(0,99) + "...";
    	}
    	
    	contentValues.put(NewsRealContentTable.COLUMN_DISPLAYABLEDESCRIPTION, description);
    	// Inserts without checking for duplicates; checkDbHasLink tells whether a link and
    	// savedManually pair already exists.
    	db.insert(NewsRealContentTable.TABLE_NAME, "null", contentValues);
	}

	public LruCache<String, String> getRealContentCache() {
		return realContentCache;
	}

	public LruCache<String, JsoupParser> getContentcache() {
		return contentCache;
	}

	/**
	 * Called when a newspaper is chosen in the drawer. It puts its categories list in the drawer
	 * and sets drawer_state to 1, so Back and the drawer arrow return to the newspaper list.
	 */
	public void navigationCallback(CategoriesListFragment fragment,
			NewsPaper newsPaper) {
		this.newsPaper = newsPaper;
		universal = newsPaper.getUniversal();
	        
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        
	        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
	        ft.replace(R.id.left_drawersubcontainer, fragment);
	        drawer_state = 1;
	        ft.commit();
	        
	        categoriesListFragment = fragment;
	        
	        
			rssPreparationInCategoriesListActivity(universal);
	}
	
	
	
	@Override
	public void onBackPressed(){
		
		Log.d(TAG,"onBackPressed");
		// An open drawer takes priority: it is closed, or returned from a categories list to the
		// newspaper list.
		if(isDrawerOpened){
			switch(drawer_state){
			case 0:
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				break;
			case 1:

				drawer_state = 0;
				
				NewsPapersFragment fragment = null;
				if(globalNewsPapersFragment == null){
					fragment = NewsPapersFragment.newInstance(true,false);
				}else{
					fragment = globalNewsPapersFragment;
				}
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
				ft.replace(R.id.left_drawersubcontainer, fragment);
				ft.commit();
				
				break;
			default:
				break;
			}
		}else{
			// On a view pager, Back pops down to the "subcatgories" entry, and falls back to
			// popToFirst when that entry is not on the stack.
			if(fragmentPosition == 0){
				//on viewPagerFragment
				if(!getSupportFragmentManager().popBackStackImmediate("subcatgories", 0)){
					popToFirst();
				}
			}else if(fragmentPosition == -99 || fragmentPosition == 5 ||fragmentPosition == KEYCATORIESLISTFRAGMENT){
				// On a top screen, the first press shows a toast and arms the flag, and the second
				// shows the interstitial and finishes the activity.
				if(shouldFinishInNextBackClick){
					this.interstitial.show();
					finish();
				}else{
					Toast.makeText(this,"Press Back One More to Exit", Toast.LENGTH_LONG).show();
					shouldFinishInNextBackClick = true;
				}
				
			
			}else{
				if(fragmentPosition == KEYCATORIESLISTFRAGMENT){
					popToFirst();
				}else{
					super.onBackPressed();//在其他page時會退回上一頁
					
				}
			}
		}
	}

	/**
	 * Opens the article at this index in the newspaper's link array straight from the drawer, with
	 * a back-stack entry.
	 */
	public void fromNavigationDrawer_direct(int position, NewsPaper newsPaper) {
		this.newsPaper = newsPaper;
		universal = newsPaper.getUniversal();
		
		onFragmentInteraction(newsPaper.getUniversal(), position, true,newsPaper);
	}

	public void rssPreparationInCategoriesListActivity(String universal) {
	}

	public void fromNavigationDrawer(NewsPaper newspaper) {
		Log.d(TAG,"fromNavigationDrawer");
		newsPaper = newspaper;
		universal = newspaper.getUniversal();
		
		popCategoriesListFragment(newspaper);
	}

	/**
	 * Always builds a new categories list for this newspaper and adds no back-stack entry. Its tag
	 * lets toCategoriesListFragment find it later.
	 */
	public void popCategoriesListFragment(NewsPaper newsPaper) {
		
		categoriesListFragment = (CategoriesListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG);
		categoriesListFragment = CategoriesListFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putParcelable(NewsPapersFragment.PARCEABLEKEY, newsPaper);
		categoriesListFragment.setArguments(bundle);
		
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_main, categoriesListFragment,FRAGMENTTAG)
        .commit();
	}
	
	/**
	 * popBackStack is asynchronous, so the entry count does not change during the loop, and one
	 * pop is queued for each entry present at the start.
	 */
	public void clearPopbackStack(){
		FragmentManager manager = getSupportFragmentManager();
		for(int i = 0 ;i < manager.getBackStackEntryCount(); i++){
			manager.popBackStack();
		}
	}
	/**
	 * Reads the newspaper from the intent. When the immediate flag is set and a position other
	 * than -1 is given, it opens that article directly and returns; position 3, for instance,
	 * opens newsPaper.getLinks()[3]. Otherwise it shows the categories list.
	 */
	public void toCategoriesListFragment(Intent input){
		newsPaper = input.getParcelableExtra(NewsPapersFragment.PARCEABLEKEY);
		
		//for immediately transfer real content in the fragment
		toContentFragmentImmediately = input.getBooleanExtra(KEY_TOCONTENTFRAGMENTIMMEDIATELY, false);
		// The field stays set, so the three-argument onFragmentInteraction also skips the back
		// stack for later articles.
		if(toContentFragmentImmediately){
			int link = input.getIntExtra(KEY_IMMEDIATELINKPOSITION,-1);
			if(link != -1){
			
				universal = newsPaper.getUniversal();
				onFragmentInteraction(newsPaper.getUniversal(), link, newsPaper);
				return;
			}
		}
		categoriesListFragment = (CategoriesListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENTTAG);
		
		if(categoriesListFragment == null){
			categoriesListFragment = CategoriesListFragment.newInstance();
			Bundle bundle = new Bundle();
			bundle.putParcelable(NewsPapersFragment.PARCEABLEKEY, newsPaper);
			categoriesListFragment.setArguments(bundle);
			
				// Named "first" so that popToFirst returns here from a category's feed.
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_main, categoriesListFragment,FRAGMENTTAG)
		        .addToBackStack("first").commit();	
			
		}else{
			// A list fragment found by tag is put back without a new back-stack entry.
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_main, categoriesListFragment,FRAGMENTTAG)
	        .commit();
		}
		
		
		
		if(newsPaper != null){
			universal = newsPaper.getUniversal();
		}
	}


	/**
	 * Passes text to the categories list only when one has been created.
	 */
	public void showText(String text) {
		if(categoriesListFragment != null){
			categoriesListFragment.showText(text);
		}
	}

	/**
	 * If the previous pager is still reachable, each of its image links is removed from the shared
	 * MySingleton bitmap cache and the bitmap found there is recycled. A missing bitmap is
	 * skipped.
	 */
	public void checkSoftReference() {
		if(softReference != null){
			ViewPagerFragment fragment = softReference.get();
			if(fragment != null){
				Log.d(TAG,"remove all Fragment in child fragment manager");
				Log.d(TAG,"imagelink size: " + fragment.imageLink.size());
				ArrayList<String> list = fragment.imageLink;
				LruCache<String, Bitmap> cacheLocal = MySingleton.getInstance(this).getCache();
				if(list != null){
					for(int i = 0 ; i < list.size(); i++){
						Bitmap bitmap = cacheLocal.get(list.get(i));
						cacheLocal.remove(list.get(i));
						if(bitmap != null){
							Log.d(TAG,"remove link bitmap: " + list.get(i));
							bitmap.recycle();
						}
					}
				}
				
			}
		}
	}
	/**
	 * Called by a ViewPagerFragment when parsing ends. It evicts the previous pager's images,
	 * records the new pager and shows it without a back-stack entry.
	 */
	@Override
	public void finishParsing(ViewPagerFragment fragment) {
		checkSoftReference();
		softReference = new SoftReference<ViewPagerFragment>(fragment);
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container_main, fragment);
        ft.commit();
	}

	public void toViewPagerFragmentAm730(String universal) {
	}

	/**
	 * Builds a pager for this newspaper with the shared request queue and this activity as its
	 * callback. It replaces the main content without a back-stack entry.
	 */
	public void toViewPagerFragment(String universal) {
		checkSoftReference();
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        ViewPagerFragment fragment = new ViewPagerFragment();
    	softReference = new SoftReference<ViewPagerFragment>(fragment);
    	
    	fragment.setEverything(universal,MySingleton.getInstance(this).getRequestQueue(),this);
        ft.replace(R.id.fragment_container_main, fragment);
        ft.commit();
	}
	/**
	 * Same as the single-argument version, but passes the category index so the pager starts from
	 * a subcategory.
	 */
	public void toViewPagerFragment(String universal,int category) {
		checkSoftReference();
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        ViewPagerFragment fragment = new ViewPagerFragment();
    	softReference = new SoftReference<ViewPagerFragment>(fragment);
    	
    	fragment.setEverythingFromSubCategory(universal,MySingleton.getInstance(this).getRequestQueue(),this,category);
        ft.replace(R.id.fragment_container_main, fragment);
        ft.commit();
	}

	/**
	 * Sets -99 so the next Back asks for the exit confirmation, then pops down to the "first"
	 * entry while keeping it. If no such entry exists, the stack is left as it is.
	 */
	public void popToFirst() {
		Log.d(TAG,"popToFirst");
		 fragmentPosition = -99;
		 getSupportFragmentManager().popBackStackImmediate("first", 0);
	}
	
	/**
	 * Fragments report which screen they show here, and this also closes an open drawer, so
	 * picking a destination from the drawer hides it.
	 */
	public void fragmentPositionCallBack(int state) {
		this.fragmentPosition = state;
		
		if(isDrawerOpened){
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        
        // Home toggles the drawer from the tracked flag, then still falls through to the
        // superclass.
        if(id == android.R.id.home){
        	if(isDrawerOpened){
        		mDrawerLayout.closeDrawer(Gravity.LEFT);
        	}else{
        		mDrawerLayout.openDrawer(Gravity.LEFT);
        	}
        }

        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * link is an index into newsPaper.getLinks(), so an index outside that array throws. When the
	 * article was opened immediately from the intent, no back-stack entry is added, and Back
	 * follows onBackPressed's fragmentPosition rules instead.
	 */
	@Override
	public void onFragmentInteraction(String universal, int link,NewsPaper newsPaper) {
		
		Log.d(TAG,"onFragmentInteraction universla: " + universal);
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK,newsPaper.getLinks()[link]);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
    	FragmentTransaction ft = getSupportFragmentManager()
    			.beginTransaction();
		Log.d(TAG,"onFragmentInteraction");
		ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
    	ContentFragment fragment = ContentFragment.newInstance();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, "contentfragment_tag");
    	if(!toContentFragmentImmediately){
        	ft.addToBackStack(null);
    	}
    	ft.commit();
	}
	
	/**
	 * Same as the three-argument version, without animations; the caller decides whether to add a
	 * back-stack entry.
	 */
	public void onFragmentInteraction(String universal, int link,boolean addToBackStack,NewsPaper newsPaper) {
		
		Log.d(TAG,"onFragmentInteraction universla: " + universal + " link: " + newsPaper.getLinks()[link]);
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK,newsPaper.getLinks()[link]);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
    	FragmentTransaction ft = getSupportFragmentManager()
    			.beginTransaction();

    	ContentFragment fragment = ContentFragment.newInstance();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, "contentfragment_tag");
    	if(addToBackStack){
        	ft.addToBackStack(null);
    	}
    	ft.commit();
	}

	/**
	 * Variant that takes the article URL directly and adds the category to the arguments.
	 */
	public void onFragmentInteractionAm730(String universal, String link,String category,NewsPaper newsPaper) {
		Log.d(TAG,"onFragmentInteraction universla: " + universal);
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK,link);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putString(KEYCATEGORIES,category);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
    	FragmentTransaction ft = getSupportFragmentManager()
    			.beginTransaction();
		
    	ContentFragment fragment = ContentFragment.newInstance();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, "contentfragment_tag");
    	ft.addToBackStack(null);
    	ft.commit();
	}

	/**
	 * Variant that takes the article URL directly, without a category.
	 */
	public void onFragmentInteractionOrient(String universal,String link,NewsPaper newsPaper) {
		Log.d(TAG,"onFragmentInteraction universla: " + universal);
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK,link);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
    	
    	ContentFragment fragment = ContentFragment.newInstance();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, "contentfragment_tag");
    	ft.addToBackStack(null);

    	ft.commit();
		
	}

	/**
	 * Like the category variant above, but also keeps the category in the activity's field.
	 */
	public void onFragmentInteractionPassLinkCategory(String universal,String link,String category,NewsPaper newsPaper){
		Log.d(TAG,"onFragmentInteraction universla: " + universal);
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK,link);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putString(KEYCATEGORIES,category);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
    	this.category = category;
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
    	
    	ContentFragment fragment = ContentFragment.newInstance();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, "contentfragment_tag");
    	ft.addToBackStack(null);

    	ft.commit();
	}

	/**
	 * Shows a stored record with its saved content, so the detail view needs no download.
	 */
	public void toRecordDetailFragment(String link, String universal,
			String title,String realContent) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		RecordDetailFragment fragment = new RecordDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK, link);
		bundle.putString(KEYUNIVERSAL,universal);
		bundle.putString(KEYTITLE, title);
		bundle.putString(KEYREALCONTENT, realContent);
    	fragment.setArguments(bundle);
		ft.replace(R.id.fragment_container_main, fragment,"RecordDetailFragment");
		ft.addToBackStack(null);
    	ft.commit();
	}

	/**
	 * Opens the article view on the back stack under REALCONTENTFRAGMENT_TAG.
	 */
	@Override
	public void toRealContentFragment(String link, String universal, String title) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		RealContentFragment fragment = RealContentFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK, link);
		bundle.putString(KEYUNIVERSAL,universal);
		bundle.putString(KEYTITLE,title);
    	fragment.setArguments(bundle);
		ft.replace(R.id.fragment_container_main, fragment,REALCONTENTFRAGMENT_TAG);
		ft.addToBackStack(null);
    	ft.commit();
	}
	
	public void toRealContentFragmentWithCategory(String link, String universal, String title,String category) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		RealContentFragment fragment = RealContentFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK, link);
		bundle.putString(KEYUNIVERSAL,universal);
		bundle.putString(KEYTITLE,title);
		bundle.putString(KEYCATEGORIES, category);
    	fragment.setArguments(bundle);
		ft.replace(R.id.fragment_container_main, fragment, REALCONTENTFRAGMENT_TAG);
		ft.addToBackStack(null);
    	ft.commit();
	}

	/**
	 * Passes already fetched content in KEYREALCONTENT alongside the link.
	 */
	public void toRealContentFragment_withcontent(String link,String content, String title,
			String universal) {
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		RealContentFragment fragment = RealContentFragment.newInstance();
		Bundle bundle = new Bundle();
		bundle.putString(KEYLINK, link);
		bundle.putString(KEYREALCONTENT, content);
		bundle.putString(KEYUNIVERSAL, universal);
		bundle.putString(KEYTITLE, title);
    	fragment.setArguments(bundle);
		ft.replace(R.id.fragment_container_main, fragment, REALCONTENTFRAGMENT_TAG);
		ft.addToBackStack(null);
    	ft.commit();
	
	}

	/**
	 * Shows the subcategory list on the back stack under the name "subcatgories", the entry
	 * onBackPressed pops back to from a pager. The universal argument comes from the field, not
	 * from this call.
	 */
	public void backToCategoriesFragment(int Category, NewsPaper newsPaper) {
		Log.d(TAG,"onFragmentInteraction universla: " + universal);
		Bundle bundle = new Bundle();
		bundle.putInt(KEYSUBCATEGORIES,Category);
    	bundle.putString(KEYUNIVERSAL,universal);
    	bundle.putParcelable(KEY_PARCEABLE_NEWSPAPER, newsPaper);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
    	SubCategoriesFragment fragment = new SubCategoriesFragment();
    	
    	fragment.setArguments(bundle);
    	ft.replace(R.id.fragment_container_main, fragment, SUBCATEGORIES_TAG);
    	ft.addToBackStack("subcatgories");
    	ft.commit();
		
	}

	/**
	 * Shows a pager over the given articles starting at index curruent. It uses the same tag and
	 * back-stack name as the subcategory list.
	 */
	public void toRealcontentViewpager(List<RealContentItem> list,
			int curruent) {
		RealContentViewPagerFragment fragment = new RealContentViewPagerFragment();
		fragment.setEveryThing(list, curruent);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();

    	ft.replace(R.id.fragment_container_main, fragment, SUBCATEGORIES_TAG);
    	ft.addToBackStack("subcatgories");
    	ft.commit();
	}

	/**
	 * Joins with a space after every element, so {"a","b"} becomes "a b ".
	 */
	public static String logArray(String[] list) {
		StringBuilder sb = new StringBuilder();
		for(String c:list){
			sb.append(c + " " );
		}
		return sb.toString();
	}
	
	 /**
	  * Blocking GET with a 10 s read timeout and a 15 s connect timeout. On Android it must run
	  * off the main thread. getInputStream throws IOException for error status codes, and the
	  * caller owns the returned stream and must close it.
	  */
	 public InputStream downloadUrl(String urlString) throws IOException {
	        URL url = new URL(urlString);
	        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
	        conn.setReadTimeout(10000 /* milliseconds */);
	        conn.setConnectTimeout(15000 /* milliseconds */);
	        conn.setRequestMethod("GET");
	        conn.setDoInput(true);

	        // Open communications link (network traffic occurs here).
	        conn.connect();
	        Log.i(TAG, "HttpUrlConnection status: " + conn.getResponseCode());
	        // Retrieve the response body as an InputStream.
	        return conn.getInputStream();
	    }
	
	 /**
	  * A null link returns false without querying. The match needs both Link and SavedManually, so
	  * a manual save and an automatic record of the same link are counted separately.
	  */
	 public boolean checkDbHasLink(SQLiteDatabase db, String link,String savedManually) {
		 boolean result = false;
	     if(link != null){
	    	Cursor cursor = db.query(NewsRealContentTable.TABLE_NAME, new String[]{"NewsPaperTitle","Link"}, "Link =? AND SavedManually =?" , new String[]{link,savedManually}, null, null,null );
	     	result = cursor.getCount() > 0;
	     	cursor.close();
	     }
	
	     return result;
	}
	
	/**
	 * Only builds the task; the caller must call execute for anything to be written.
	 */
	public WriteNewsAsyncTask getWriteNewsAsyncTask(SQLiteDatabase db,String newspapername,String realcontent,String link,String newspapertime,String title,String savedManually){
		
		return new WriteNewsAsyncTask(db, newspapername, realcontent,link, newspapertime, title,savedManually);
	}
	
	/**
	 * Runs setDb on a background thread. As an inner class it holds the activity, which setDb and
	 * NullImageGetter need.
	 */
	public class WriteNewsAsyncTask extends AsyncTask<Void, Void, Void>{
		SQLiteDatabase db;
		String newspapername ;
		String realcontent ;
		String link ;
		String newspapertime ;
		String title;
		String savedManually;
		
		public WriteNewsAsyncTask(SQLiteDatabase db,String newspapername,String realcontent,String link,String newspapertime,String title,String savedManually){
			this.db = db;
			this.newspapername = newspapername;
			this.realcontent = realcontent;
			this.link = link;
			this.newspapertime = newspapertime;	
			this.title = title;
			this.savedManually = savedManually;
		}
		@Override
		protected Void doInBackground(Void... params) {
			setDb(db, newspapername, realcontent, link, newspapertime,title,savedManually);
			return null;
		}
	}

	
	
	
	private boolean adLoaded = false;
	private float minY = 0;
	private boolean settedPadding = false;
	
	/**
	 * Required by RealContentFragment.MyScrollViewCallback; scroll offsets are ignored.
	 */
	@Override
	public void scrollViewCallback(float y) {

		
	}

	/**
	 * Pads the container below the toolbar and tabs. A view not yet measured reports height 0, so
	 * its dimension resource is used instead. With an unmeasured toolbar and 48 px tabs, the
	 * padding is appbarheight + 48.
	 */
	public void setFragment_container_main(boolean setConfiguration) {
		if(fragment_container_main != null && setConfiguration){
			int input = toolbar.getHeight();
			int input2 = activityTabs.getHeight();
			Log.d(TAG,"fragment_container_main set padding: "  + input);
    		if(input == 0){
    			input = (int) getResources().getDimension(R.dimen.appbarheight);
    		}
    		if(input2 == 0){
    			input2 = (int) getResources().getDimension(R.dimen.slidingtablayoutheight);
    		}
			Log.d(TAG,"final padding input: "  + input + " input2: " + input2);
			fragment_container_main.setPadding(0, input + input2, 0, 0);
			fragment_container_main.setTranslationY(0);
		}
		
	}
	
	/**
	 * True removes all padding for a full-screen pager and zeroes the tabs' padding. False pads
	 * only for the toolbar and resets any translation.
	 */
	public void setConfigurationrealContentViewPagerFragment(boolean setConfiguration){
		if(fragment_container_main != null && setConfiguration){
			fragment_container_main.setPadding(0, 0, 0, 0);
			activityTabs.setPadding(0, 0, 0, 0);
		}else if(fragment_container_main != null && !setConfiguration){
			int input = toolbar.getHeight();
			Log.d(TAG,"fragment_container_main set padding: "  + input);
			fragment_container_main.setPadding(0, input, 0, 0);
			
			fragment_container_main.setTranslationY(0);
		}
	}

	/**
	 * Resets translation, then pads for: 1 toolbar plus tab dimension, 2 toolbar only, 3 tab
	 * dimension only, 4 nothing. Any other choice leaves the padding as it is and returns false.
	 */
	public boolean setConfigurationToNormal(int choice) {
		boolean succeed = false;
		if(fragment_container_main != null){
			fragment_container_main.setTranslationY(0);
			// Uses the dimension resource instead of the tabs' measured height, so hidden or
			// unmeasured tabs still reserve their space.
			int slidingTabHeight =(int) getResources().getDimension(R.dimen.slidingtablayoutheight);
			Log.d(TAG,"toolbarHeight: " + toolbar.getHeight() + " slidingTab height: " + activityTabs.getHeight());
			Log.d(TAG,"choice is " + choice);
			if(choice ==1){
				if(toolbar != null && activityTabs != null){
					fragment_container_main.setPadding(0,toolbar.getHeight() + slidingTabHeight, 0, 0);
					fragment_container_main.invalidate();
					succeed = true;
				}
			}else if(choice ==2){
				if(toolbar != null ){
					Log.d(TAG,"choice is 2");
					fragment_container_main.setPadding(0, toolbar.getHeight(), 0, 0);
					fragment_container_main.setTranslationY(0);
					succeed = true;
				}
			}else if(choice == 3) {
				if(activityTabs != null) {
					fragment_container_main.setPadding(0, slidingTabHeight, 0, 0);
					fragment_container_main.invalidate();
					succeed = true;
				}
			}else if(choice == 4) {
				fragment_container_main.setPadding(0, 0, 0, 0);
				fragment_container_main.invalidate();
				succeed = true;
			}
		}
		return succeed;
	}
	
	
	/**
	 * Gives every image source the same drawable, loaded once per instance. setDb creates a new
	 * instance on each call.
	 */
	public class NullImageGetter implements Html.ImageGetter {
		Drawable nullDrawable = getResources().getDrawable(R.drawable.uni);

		@Override
		public Drawable getDrawable(String source) {
			return nullDrawable;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG,"requestCode: " +requestCode + " resutlCode: " + resultCode);
	
	}

	/**
	 * These getters let fragments show, hide or resize the shared toolbar, tabs, spinner and tab
	 * wrapper.
	 */
	public Toolbar getToolBar() {
		return this.toolbar;
	}
	
	public SlidingTabLayout getActivitySlidingTabLayout(){
		return this.activityTabs;
	}
	
	public CustomSpinner getSlidingTabSpinner() {
		return this.mSlidingTabSpinner;
	}
	
	public View getmWrapperSlidingTab(){
		return this.mWrapperSlidingTab;
	}

}
