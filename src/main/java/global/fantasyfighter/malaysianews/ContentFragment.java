/*
 * Shows the parsed news feed of one newspaper as a list, with thumbnails, an ad slot and a
 * save-all action. onCreate reads the feed address and the feed key from the arguments.
 * onCreateView either reuses a parser stored in the activity's content cache or calls useVolley.
 * useVolley picks a fetch-and-parse path from the key, and every successful path ends in setParser
 * on the UI thread. setParser caches the parser, installs an ArrayCategoriesAdapter and rebuilds
 * the list of items for save-all. The adapter builds each row from the parser's parallel lists and
 * opens the activity's content pager on a click, while the static helpers at the end do plain HTTP
 * downloads.
 */
package global.fantasyfighter.malaysianews;

import Interface.ReturnParseInterface;

import Galvenor.JsoupParser;
import Galvenor.ParserAsyncTask;
import Galvenor.Galvenor_2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v4.util.LruCache;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ff2.Malaysia.news.malaysia.today.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.jsoup.Jsoup;

import vvolley.MySingleton;
import vvolley.StringRequestUTF8;

/**
 * Acts as the ReturnParseInterface target, receiving parsed feeds through setParser, and as the
 * MyThread callback, receiving scaled bitmaps through callBackImageView. Many methods cast
 * getActivity() to CategoriesListActivity, so the fragment must be hosted by that activity.
 */
public class ContentFragment extends ListFragment implements ReturnParseInterface,MyThread.MyThreadCallback {
    private static  final  String TAG="ContentFragment";

    /**
     * Parcelable read from the arguments in onCreate; here it only supplies the action bar title.
     */
    private NewsPaper newspaper;

    private  String mGlobalRss;

    /**
     * Feed key compared against the Galvenor_2.Tools constants to pick both the fetch method and
     * the parse method. It is also stored in every DownloadItem and RealContentItem. It must be
     * non-null before useVolley runs.
     */
    private   String universal;

    /**
     * Feed address from the arguments. Joined with categories, it forms the key of the activity's
     * content cache.
     */
    private String url;

    /**
     * Holds the value of this initializer, so the content cache key is url followed by this text,
     * and the same text goes into saved and opened items.
     */
    private    String categories = "nouse";

    /**
     * Created and started in onCreate; onDestroy quits its looper, so each fragment instance owns
     * one such thread.
     */
    private MyThread myThread;

    /**
     * The last non-null parser handed to setParser, which also feeds the adapter.
     */
    private      JsoupParser globalParser;

    /**
     * System.nanoTime() when useVolley starts; setParser logs the nanoseconds elapsed since then.
     */
    private double startTime;

    private double endTime;

    private WebView mWebView;

    /**
     * -1 means no start time was recorded, and setParser then skips the parse-time log.
     */
    private float currentTime = -1;

    private Tracker  mAppTracker;

    private String skyPostDate=null;

    /**
     * Animated loading indicator: useVolley makes it visible and setParser hides it, with null
     * checks on both sides.
     */
    private View loadingImageView;

    /**
     * Obtained lazily from MySingleton, so it is the bitmap cache that singleton hands out, keyed
     * by image link.
     */
    private  LruCache<String,Bitmap> thumbnailCache;

    /**
     * Read from the default shared preferences under "keynightmode" in onCreateView; the adapter
     * reads it when it builds each row.
     */
    private   boolean isNightMode;

    private  SharedPreferences sharedPreference;

    /**
     * setParser calls setRefreshing on this without a null check, so it must be assigned before
     * any setParser call.
     */
    private  SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True from the start of useVolley until setParser runs. While it is true, the refresh menu
     * item and pull-to-refresh start no second load.
     */
    private boolean  isUsingVolley;

    //check all the loaded image Link
    private  ArrayList<String>  loadedImageLink = new ArrayList<>();

    /**
     * Notified by cacheToMemoryCache with the key of each bitmap it newly adds; at most one
     * listener is held.
     */
    private imageCacheLinkCallback imageCacheLinkCallback;

    private ParserAsyncTask task;

    private   CategoriesListActivity act;

    /**
     * Assigned in onCreateOptionsMenu and enabled by setParser, so the item ends up enabled
     * whichever of the two runs first.
     */
    private MenuItem tempSaveAllItem;

    private SaveAllHelper saveAllHelper;

    /**
     * Null until the first successful setParser, which rebuilds it with one DownloadItem per feed
     * title; the save-all item hands it to SaveAllHelper.
     */
    private  ArrayList<DownloadItem> toBeCollectedList;

    private OnFragmentInteractionListener mListener;

    /**
     * The bundle starts empty, but onCreate reads the link, the feed key and the newspaper from
     * it, so these must be put in before onCreate runs. Without them url and universal stay null,
     * and useVolley throws on universal.equals.
     */
    public static ContentFragment newInstance(){
        ContentFragment fragment = new ContentFragment();
        Bundle  args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ContentFragment() {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_content_fragment,menu);
        // The refresh item starts a load only when none is running. It returns true in both cases,
        // so the click counts as handled.
        MenuItem  item =  menu.findItem(R.id.menu_item_refresh_content_fragment);
        if(item!=null){
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if(!isUsingVolley){
                        useVolley();
                    }
                    return true;
                }
            });
        }

        // The save-all item is used without a null check, so the menu resource must define it.
        tempSaveAllItem = menu.findItem(R.id.menu_item_saveall);
        tempSaveAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(isAdded()) {
                    // A new SaveAllHelper is made for each click, and it gets the current list and
                    // feed key. Nothing happens if the fragment is detached or no feed has loaded
                    // yet.
                    SaveAllHelper helper = new SaveAllHelper(getActivity());
                    if(toBeCollectedList!=null) {
                        helper.handleListDownload(getActivity(), toBeCollectedList, universal);
                    }
                }
                return true;
            }
        });
        // Starts disabled when no list exists or the list is empty; setParser enables it once a
        // feed arrives.
        if((toBeCollectedList!=null&&toBeCollectedList.size()==0)||toBeCollectedList==null){
            tempSaveAllItem.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** set that ContentFragment has menu**/
        setHasOptionsMenu(true);
        // The thread starts before any view exists, so MyRunnable work posted to it is ready as
        // soon as rows need images.
        myThread = new MyThread(this);
        myThread.start();

        // Kept for the adapter, which uses it to build the link form that is looked up in the
        // watched database.
        saveAllHelper = new SaveAllHelper(getActivity());

        Bundle  bundle = getArguments();

        if(bundle !=null) {
            url = bundle.getString(CategoriesListActivity.KEYLINK);
            universal = bundle.getString(CategoriesListActivity.KEYUNIVERSAL);
            newspaper = bundle.getParcelable(CategoriesListActivity.KEY_PARCEABLE_NEWSPAPER);
            Log.d(TAG,"url: "+url +" universal: "+universal);
            if(newspaper!=null){
                Log.d(TAG,"newsPaper passed to the ContentFragment");
                // Sets the title at create time, and only when a newspaper was passed in the
                // arguments.
                ActionBar actionBar = ((CategoriesListActivity)getActivity()).getSupportActionBar();
                if(actionBar!=null)
                actionBar.setTitle(newspaper.getChineseName());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CategoriesListActivity)getActivity()).setFragment_container_main(true);
        if(isAdded()) {
            ((CategoriesListActivity) (getActivity())).fragmentPositionCallBack(0);

            // The tracker is fetched once from the application and reused on later resumes. Each
            // resume sends one screen-view hit named after TAG.
            if(mAppTracker==null)
            mAppTracker = ((MyApplicationClass)getActivity().getApplication()).getTracker(MyApplicationClass.TrackerName.APP_TRACKER);
            mAppTracker.setScreenName(TAG);
            mAppTracker.send(new HitBuilders.AppViewBuilder().build());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         act = (CategoriesListActivity) getActivity();
        View v =  inflater.inflate(R.layout.fragment_content, container, false);

          // The background must be an AnimationDrawable, because the next lines cast it and start
          // the animation at once.
          loadingImageView = v.findViewById(R.id.imageview_loading);
          loadingImageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable drawable = (AnimationDrawable) loadingImageView.getBackground();
        drawable.start();


        /** pull to refresh**/
         swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh_contentfragment);
        // A pull during a running load only stops the spinner, because setParser will stop it
        // again when that load ends.
        swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!isUsingVolley) {
                    useVolley();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        /** check contentCache and use cache**/
        if(isAdded()) {
            // A cache hit calls setParser at once with no network request. It works because
            // swipeRefreshLayout and loadingImageView are already assigned above; moving this
            // block earlier would make setParser hit a null swipeRefreshLayout. A miss starts a
            // load.
            LruCache<String, JsoupParser> cache = ((CategoriesListActivity) getActivity()).getContentcache();
            JsoupParser tempParser = cache.get(url + categories);
            if (tempParser != null) {
                Log.d(TAG, "use contentcache");
                setParser(tempParser);
            } else {
                useVolley();
            }
        }


        sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The night-mode flag is only read here, so a change in settings takes effect the next
        // time the view is created.
        isNightMode  = sharedPreference.getBoolean("keynightmode",false);
        if(isNightMode){
            v.setBackgroundColor(getResources().getColor(R.color.black));
        }

        ListView  listView = (ListView) v.findViewById(android.R.id.list);
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                Log.d(TAG,"onMovedToScrapHeap");
            }
        });
        return v;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the looper of myThread, which onCreate started for this fragment.
        myThread.handler.getLooper().quit();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(task!=null)
        task.cancel(true);
    }

    /**change imageview**/
    @Override
    public void callBackImageView(final ImageView imageView, final Bitmap bitmap) {
        // Skips the update when the fragment is detached, since getActivity() would then be null.
        if(isAdded()) {

            // MyRunnable calls this from whatever thread runs it, so the view change is posted to
            // the UI thread, the only thread allowed to touch views.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(imageView!=null)
                    imageView.setImageBitmap(bitmap);
                }
            });

        }
    }

    /**
     * download and parse the feed of the current newspaper
     */
    public void useVolley(){
        // Recorded in nanoseconds; setParser subtracts it to log the time the load took.
        startTime = System.nanoTime();
        isUsingVolley = true;
        if(loadingImageView!=null){
            loadingImageView.setVisibility(View.VISIBLE);
        }
        // Instantiate the RequestQueue.
        RequestQueue queue = MySingleton.getInstance(getActivity()).getRequestQueue();

        // Request a string response from the provided URL.
        StringRequest stringRequest = null;
        // Feeds in this group are fetched as text through Volley, decoded as UTF-8, and parsed on
        // an AsyncTask. The other branches let the parser, or download, fetch url on a background
        // thread. universal must be non-null here, or equals throws.
        if(universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())||
                universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())||
                universal.equals(Galvenor_2.Tools.THESTAR.toString())||
                universal.equals(Galvenor_2.Tools.UTUSAN.toString())||
                universal.equals(Galvenor_2.Tools.INSIDER.toString())||
                universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())||
                universal.equals(Galvenor_2.Tools.BH.toString())||
                universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())||
                universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())||
                universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())||
                universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())||
                universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())||
                universal.equals(Galvenor_2.Tools.MYMETRO.toString())) {
            // Volley delivers onResponse on the main thread. That is why the parse itself is
            // handed to an AsyncTask instead of running inside the listener.
            stringRequest = new StringRequestUTF8(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(final String response) {
                            Log.d(TAG,response);
                        // A new AsyncTask is made for each response. It picks the parse method by
                        // comparing universal again, using the same keys as the outer condition,
                        // so one branch always matches.
                        AsyncTask<String,Void,JsoupParser>  task = new AsyncTask<String, Void, JsoupParser>() {
                            @Override
                            protected JsoupParser doInBackground(String... params) {
                                JsoupParser mparser = new JsoupParser("nouse");
                                if(universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())){
                                    mparser.parse_scmp_feed(response);
                                }else if(universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())) {
                                    mparser.parse_thestandard_eng_feed(response);
                                }else if(universal.equals(Galvenor_2.Tools.THESTAR.toString())){
                                    mparser.parse_thestar_feed(response);
                                }
                                else if(universal.equals(Galvenor_2.Tools.UTUSAN.toString())){
                                    mparser.parse_utusan_feed(response);
                                }
                                else if(universal.equals(Galvenor_2.Tools.INSIDER.toString())){
                                    mparser.parse_insider_feed(response);
                                }
                                else if(universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())){
                                    mparser.parse_malaysiatoday_feed(response);
                                }
                                else if(universal.equals(Galvenor_2.Tools.BH.toString())){
                                    // If the feed-specific parse finds no titles, the same
                                    // response is parsed again with the generic guid-based RSS
                                    // parser as a second attempt.
                                    mparser.parse_bh_feed(response);
                                    if(mparser.title.size()==0){
                                        mparser.parse_standar_rss_jsoup_guid(response);
                                    }
                                }
                                else if(universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())){
                                    mparser.parse_harakahdaily_feed(response);
                                }
                                else if(  universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())||
                                        universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())||
                                        universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())||
                                        universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())){
                                    mparser.parse_standard_rss(response);
                                }
                                else if(universal.equals(Galvenor_2.Tools.MYMETRO.toString())){
                                    mparser.parse_mymetro_feed2(response);
                                }
                                return mparser;
                            }

                            @Override
                            protected void onPostExecute(JsoupParser jsoupParser) {
                                super.onPostExecute(jsoupParser);
                                // Runs on the UI thread after doInBackground, so setParser can
                                // change views directly.
                                setParser(jsoupParser);
                            }
                        };

                            task.execute("nouse");

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error still ends in setParser, which hides the indicators
                    // and clears isUsingVolley with a null parser.
                    setParser(null);
                }
            });

        }else if(universal.equals(Galvenor_2.Tools.CHINADAILY.toString())){
            // Here no Volley request is built, and the parser fetches and reads url itself on the
            // AsyncTask's background thread.
            AsyncTask<String,Void,JsoupParser>  task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser ("nouse");
                    if(universal.equals(Galvenor_2.Tools.CHINADAILY.toString())) {
                        parser.parse_chinadaily_feed_bytearrayreadline(url);
                    }
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser parser) {
                    super.onPostExecute(parser);
                    setParser(parser);
                }

            };
            task.execute("nouse");

        } else if (universal.equals(Galvenor_2.Tools.CNBC.toString())||
                   universal.equals(Galvenor_2.Tools.FMT.toString())){
            AsyncTask<String,Void,JsoupParser>  task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser ("nouse");
                    if(universal.equals(Galvenor_2.Tools.CNBC.toString())) {
                        parser.parse_CNBC_feed(url);
                    }else if(universal.equals(Galvenor_2.Tools.FMT.toString())){
                        String html = download(url);
                        Log.d(TAG,"html:"+html);
                        parser.parse_fmt_feed(html);
                    }
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser parser) {
                    super.onPostExecute(parser);
                    setParser(parser);
                }

            };
            task.execute("nouse");
        } else if(universal.equals(Galvenor_2.Tools.TELEGRAPH.toString())){
            // Same pattern as the branches above: the parser fetches url in the background, and
            // setParser receives the result on the UI thread.
            AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String ... params) {
                    JsoupParser parser = new JsoupParser("nouse");
                    parser.parse_telegraph_feed(url);
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);
                    setParser(jsoupParser);
                }
            };
            task.execute("nouse");
        }else if(universal.equals(Galvenor_2.Tools.BBC.toString())){
            // For BBC the parser also fills realContent, which setParser later attaches to each
            // saved item.
            AsyncTask<String,Void,JsoupParser>  task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {
                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser ("nouse");
                    if(universal.equals(Galvenor_2.Tools.BBC.toString())) {
                        parser.parse_bbcnews_feed(url);
                    }
                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser parser) {
                    super.onPostExecute(parser);
                    setParser(parser);
                }

            };
            task.execute("nouse");
        }
        else{
            // No fetch path matches this key, so only the indicator is hidden and the list is left
            // unchanged.
            if(loadingImageView!=null) {
                loadingImageView.setVisibility(View.INVISIBLE);
            }
        }

        //useVolley
        if(stringRequest!=null) {
            queue.add(stringRequest);
        }


    }

    /**
     *  the callback from {@link ReturnParseInterface}
     * @param parser
     */
    @Override
    public void setParser(JsoupParser parser) {
        // When the parser came from the cache without a load, startTime may still be 0, and the
        // logged value is then the raw nanoTime.
        Log.d(TAG, "setParser finishing time: " + (System.nanoTime() - startTime));
        if(loadingImageView!=null) {
            loadingImageView.setVisibility(View.INVISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
        // The load has ended either way, so a new one may start. Only a non-null parser caches the
        // result and fills the list. With null (a failed request), only the indicators are hidden.
        isUsingVolley = false;
        if(parser !=null) {
            Log.d(TAG, "put contentCache, saved key: "+ url );
            if(isAdded()) {
                LruCache<String, JsoupParser> cache = ((CategoriesListActivity) getActivity()).getContentcache();
                // The key matches the lookup in onCreateView, so rebuilding the view for the same
                // feed reuses this parser. The put is skipped when the fragment is detached.
                cache.put(url + categories, parser);
            }
            if (currentTime != -1) {
                float now = System.currentTimeMillis();
                float usedtime = now - currentTime;
                Log.d(TAG, "used parse time: " + usedtime);
            }
            globalParser = parser;
            // An empty title list is still cached and shown, so the toast is the only sign to the
            // user that the feed had no items.
            if(globalParser.title.size() == 0) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), "NO feed Found! Normally this is due to server side problem, please retry later.", Toast.LENGTH_LONG).show();
                }
            }

            if (isAdded()) {
                // A new adapter is made for every result. Its getCount reads the parser's title
                // list, so the list shows exactly the parsed titles.
                setListAdapter(new ArrayCategoriesAdapter(getActivity(), R.layout.list_item_categories
                        , globalParser, ContentFragment.this));
            }

            showParserThings(parser);


            // Index i walks the title list and also reads parser.link, so the link list must be at
            // least as long as the title list. A null categories is stored as the text "null".
            toBeCollectedList = new ArrayList<>();
            for(int i=0;i<parser.title.size();i++){
                if(universal.equals(Galvenor_2.Tools.BBC.toString())){
                    // For BBC the full text is looked up by title and attached. A missing text
                    // becomes "null__text", so the item always carries a non-null string.
                    String realcontent = parser.realContent.get(parser.title.get(i));
                    Log.d(TAG,"content fragment realContent: "+realcontent);
                    DownloadItem  item = new DownloadItem(universal,parser.link.get(i),parser.title.get(i),categories==null?"null":categories,realcontent==null?"null__text":realcontent);
                    toBeCollectedList.add(item);
                }else{
                    DownloadItem  item = new DownloadItem(universal,parser.link.get(i),parser.title.get(i),categories==null?"null":categories);
                    toBeCollectedList.add(item);
                }

            }
            // The item is enabled here even when the new list is empty; onCreateOptionsMenu only
            // disables it when the menu is built.
            if(tempSaveAllItem!=null) {
                tempSaveAllItem.setEnabled(true);
            }
        }


    }


    private void showParserThings(JsoupParser  parser){
        // Logs the size of each parallel list, which shows when the parser filled them unevenly.
        Log.d(TAG, "Title arrays:" + parser.title.size());
        Log.d(TAG, "Date arrays: " + parser.date.size());
        Log.d(TAG,"link arrays: "+parser.link.size());
        Log.d(TAG,"description: "+parser.description.size());
        Log.d(TAG,"image arrays: "+parser.imagelink.size());
    }

    /**
     * called by {@link ContentFragment.DownTask} after the download finished
     * @param inputStream
     */
    private void afterDownload(InputStream inputStream) {

    }
    /**
     * use the  android build -in HttpURLConnection!!
     *
     */
    public InputStream downloadUrl(String urlString) throws IOException {
        // Timeouts are in milliseconds: 10 s for reading and 15 s for connecting. The caller owns
        // the returned stream and must close it.
        URL  url = new URL( urlString );
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoInput(true);

        httpURLConnection.connect();

        // getResponseCode runs the request and reads the status line. For an error status,
        // getInputStream then throws IOException instead of returning a body.
        Log.i(TAG, "HttpUrlConnection status: " + httpURLConnection.getResponseCode());
        return httpURLConnection.getInputStream();
    }

    public  InputStream downUrlHttps(String  urlString) throws IOException {
        URL url = new URL(urlString);
        HttpsURLConnection  httpsURLConnection =   (HttpsURLConnection) url.openConnection();
        httpsURLConnection.setReadTimeout(10000);
        httpsURLConnection.setDoInput(true);
        httpsURLConnection.setConnectTimeout(150000);
        httpsURLConnection.setRequestMethod("GET");
        return null;
    }



    /**
     * smallest sample size that brings the bitmap width down to reqWidth
     */
    public static int getInsampleSize(int reqWidth,BitmapFactory.Options options) {
        // Returns the smallest divisor whose integer quotient is at most reqWidth. For example,
        // outWidth 1000 and reqWidth 300 give 1000/3 = 333 > 300, then 1000/4 = 250, so the result
        // is 4. With reqWidth 0 the loop runs until the quotient reaches 0, which gives outWidth +
        // 1.
        final int width = options.outWidth;
        int inSampleSize = 1;

        while((width/inSampleSize)>reqWidth){
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * put the bitmap into the memoryCache
     * @param bitmap
     * @param key
     */
    public void cacheToMemoryCache(Bitmap bitmap, String  key){
        // The cache is fetched lazily from MySingleton, so it is the same cache the adapter and
        // AsyncImageLoader use.
        if(thumbnailCache==null){
            thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
        }
        if(bitmap!=null&&key!=null){
            //this is bitmap mysingleton put, not imagecache
            if(thumbnailCache.get(key)==null) {
                thumbnailCache.put(key, bitmap);
                if(imageCacheLinkCallback!=null)
                imageCacheLinkCallback.callbackImageCacheLink(key);
                Log.d(TAG,"putImage to Cache, cache size: "+thumbnailCache.size()+" cache mac size: "+thumbnailCache.maxSize());
            }

        }
    }

    /**
     * Holds a single listener; each call replaces the previous one, and null turns notification
     * off.
     */
    public void setImageCacheLinkCallback(imageCacheLinkCallback imageCacheLinkCallback) {
        this.imageCacheLinkCallback = imageCacheLinkCallback;
    }

    interface  imageCacheLinkCallback{
        void callbackImageCacheLink(String link);
    }

    /**
     * Carries one scaling job: the source bitmap, the target size, the view to update and the
     * cache key. The scaled result goes first into the cache and then back to the view through the
     * callback.
     */
    class MyRunnable implements  Runnable {
        MyThread.MyThreadCallback callback;
        int width;
        int height;
        ImageView imageView;
        Bitmap bitmap;
        String  key;
        MyRunnable(MyThread.MyThreadCallback callback,Bitmap bitmap, ImageView imageView, int width, int height,String key){
            this.callback = callback;
            this.width = width;
            this.height = height;
            this.imageView = imageView;
            this.bitmap = bitmap;
            this.key = key;
        }
        @Override
        public void run() {
            Log.d(TAG,"***scaledBitmap width: "+width+" height: "+height);
            // With filtering off, the bitmap is scaled by nearest-neighbour sampling, which is
            // faster but rougher.
            final Bitmap scaledBitmap  = Bitmap.createScaledBitmap(bitmap,width,height,false);
            // The source is recycled once the scaled copy exists, so no caller may use the bitmap
            // passed to the constructor after run().
            bitmap.recycle();
            //1. scaledBitmap put to cache;
            cacheToMemoryCache(scaledBitmap,key);
            //2. this callback is then called at the  back to MainThread again and setImageBitmap.
            callback.callBackImageView(imageView,scaledBitmap);
        }
    }



    /**
     * downloads a Bitmap to the imageView and puts it into the thumbnailCache
     */
    public class AsyncImageLoader extends AsyncTask<Void,Void,Bitmap>{
        String link;
        ImageView  imageview;
        public AsyncImageLoader(String url, ImageView imageView){

            this.link = url;
            this.imageview = imageView;
        }
        @Override
        protected Bitmap doInBackground(Void... params) {

            //make the link to String Encoding
            URL  url = null;
            try {
                int  temp_index  = link.lastIndexOf("/");
                String head = link.substring(0,temp_index+1);
                String newtail =  URLEncoder.encode(link.substring(temp_index+1),"UTF-8");
                // The field is overwritten with the encoded link, so onPostExecute caches the
                // bitmap under the encoded form, not the form passed to the constructor.
                link = head+newtail;
                url = new URL(link);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A link that could not be encoded or turned into a URL yields null. onPostExecute
            // then sets a null bitmap on the view.
            if (url == null) {
                return null;
            }

            InputStream in = null;
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/" +
                        "xml;q=0.9,image/webp,*/*;q=0.8\n");
                httpURLConnection.connect();

                in = httpURLConnection.getInputStream();

                if(in!=null){
                    BitmapFactory.Options option  = new BitmapFactory.Options();
                    //1. inJustDecode the Boudns
                    option.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeStream returns no bitmap; it only fills
                    // outWidth and outHeight from the stream.
                    BitmapFactory.decodeStream(in,null,option);

                    /// 2. get the insamplesize
                    int inSampleSize = ContentFragment.getInsampleSize(imageview.getWidth(),option);

                    //3. set up decode
                    option.inSampleSize = inSampleSize;
                    option.inJustDecodeBounds = false;

                    //4. the first stream has been consumed by the bounds decoding, so connect again
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(10000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/" +
                            "xml;q=0.9,image/webp,*/*;q=0.8\n");
                    httpURLConnection.connect();
                    in = httpURLConnection.getInputStream();

                    // This decode uses the sample size from the bounds pass, so the bitmap is
                    // about 1/inSampleSize of the original width and height.
                    return BitmapFactory.decodeStream(in, null, option);
                }



            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            //check the bitmap in cache!!!!
            if(thumbnailCache==null){
                // Runs on the UI thread. The cache is fetched lazily, as in cacheToMemoryCache,
                // and an existing entry for the link is not replaced.
                thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
            }
            if(bitmap!=null&&link!=null){
                //this is bitmap mysingleton put, not imagecache
                if(thumbnailCache.get(link)==null) {
                    thumbnailCache.put(link, bitmap);
                    Log.d(TAG,"putImage to Cache");
                }
            }
            // The bitmap is set even when it is null, which leaves the view without an image after
            // a failed load.
            imageview.setImageBitmap(bitmap);
            imageview.invalidate();
        }
    }

    public class MyErrorListener implements Response.ErrorListener{
        private String url = null;
        public  MyErrorListener(){

        }
        public  MyErrorListener(String url){
            this.url = url;
        }
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Built without a url, the listener starts a full reload through useVolley; built with
            // one, it only prints the error.
            if(url==null) {
                useVolley();
            }
        }
    }

    /**
     * Rows are built from the parser's parallel lists by position, not from the ArrayAdapter's own
     * items. That is why getCount is overridden and the super constructor gets no data.
     */
    public class ArrayCategoriesAdapter extends ArrayAdapter<String>{

        JsoupParser mParser;

        Context  mContext;

        /**
         * A single ad view that is moved between rows; previousLinearLayout is the ad slot that
         * holds it now.
         */
        View adContainer;

        ViewGroup previousLinearLayout; //used to save the previous

        boolean useImageLayout = false;

        /**
         * Screen density, -1 until the constructor reads it from the display metrics. That happens
         * only while the fragment is added.
         */
        float density = -1;

        /**
         * True until the first ad is inflated; after that, ads are only moved, never made again.
         */
        boolean firstTimeAd = true;

        ContentFragment fragment;

        Drawable image;

        int  windowsWidth;

        ActivityManager activityManager;

        public ArrayCategoriesAdapter(Context context, int resource,JsoupParser parser,ContentFragment fragment) {
            super(context, resource);
            mParser = parser;
            mContext = context;
            this.fragment = fragment;
            // The launcher icon, set as a placeholder in image rows whose link is empty or
            // "null__text".
            image = getResources().getDrawable(R.drawable.ic_launcher);
            if(isAdded()) {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
            }

            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //also have a way to get the size of the screen
            WindowManager  windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics matrix = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(matrix);
            // Full display width in pixels; it sizes large cached images without waiting for
            // layout.
            windowsWidth = matrix.widthPixels;

        }

        @Override
        public int getCount() {
            // The count follows the title list. Fields from the date and description lists are set
            // only where those lists are long enough.
            return mParser.title.size();
        }



        @Override
        public View getView(final int position, View convertView,final  ViewGroup parent) {
            /**
             * a set of  codes that check whether to inflate the listview with image
             */
            ViewGroup  usedLinearLayout = null;
            // Image rows are used only when every title has an image entry. Once set, the flag
            // stays true for this adapter.
            if(mParser.imagelink.size() == mParser.title.size()){
                useImageLayout = true;
                if(thumbnailCache==null){
                    thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
                }
            }

            // In both branches a new layout is inflated: the plain layout when no images are used,
            // or an image layout chosen below.
            if(convertView!=null&&!useImageLayout){
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.list_item_categories, parent, false);
            }
            else {
               final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                boolean usingBigImage = false;
                if(useImageLayout){
                    //find out the remaining memory
                    ActivityManager.MemoryInfo  info = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(info);
                    Log.d(TAG,"***remainging memory: "+info.availMem);

                    // For this one feed, a row with a usable image link gets the large-picture
                    // layout; every other image row gets the small thumbnail layout.
                    if(universal.equals(Galvenor_2.Tools.THESTAR.toString())
                            &&!TextUtils.isEmpty(mParser.imagelink.get(position))
                            &&!mParser.imagelink.get(position).equals("null__text")){
                        convertView = inflater.inflate(R.layout.listitem_bigpicture, parent, false);
                        usingBigImage = true;
                    }else {

                        convertView = inflater.inflate(R.layout.list_item_categories_img, parent, false);
                    }

                    final boolean usingBigImageFinal = usingBigImage;

                    final ImageView imageView_local = (ImageView) convertView.findViewById(R.id.imageview_preview);
                    /**
                     * the linearLayout width is used to determine the ImageView width
                     */
                    final View linearLayout  = convertView.findViewById(R.id.linearlayout_listitemcategoriescontainer);

                    final   Bitmap  thumbnail;

                    //cache mechanism
                    if(thumbnailCache!=null
                            &&(thumbnail = thumbnailCache.get(mParser.imagelink.get(position)))!=null) {
                        Log.d(TAG,"useCacheimage");
                        Log.d(TAG, "use cache thumbnail");
                        if(usingBigImageFinal) {
                            // The width is the screen width minus 3 dp of padding on each side and
                            // 2 more pixels. For example, 1080 px at density 2 gives 1080 - 12 - 2
                            // = 1066. The height keeps the aspect ratio: a 600x400 bitmap gives
                            // 1066/600*400 = 710.67, rounded to 711.
                            int width = Math.round(windowsWidth-(density*3)*2-2);
                            int height = (int) Math.round((double)width/thumbnail.getWidth()*thumbnail.getHeight());
                            Log.d(TAG,"using cache width: "+width+" height: "+height);
                            imageView_local.getLayoutParams().width = width;
                            imageView_local.getLayoutParams().height = height;
                            //with the ratio corrected
                            //get it ready to fill the linear layout
                            imageView_local.setScaleType(ImageView.ScaleType.FIT_XY);

                        }
                        imageView_local.setImageBitmap(thumbnail);

                        //if there is image use volley
                    }
                    else if(!TextUtils.isEmpty(mParser.imagelink.get(position))
                            &&!mParser.imagelink.get(position).equals("null__text")) {
                        String link  = mParser.imagelink.get(position);
                            /***
                             * use volley to do the imageLoad
                             */
                            MySingleton mySingleton = MySingleton.getInstance(getActivity());
                            RequestQueue queue = mySingleton.getRequestQueue();
                            // Max width and height of 0 let Volley decode the image at full size,
                            // as ARGB_8888. The response listener runs on the main thread.
                            ImageRequest  imageRequest = new ImageRequest(link, new Response.Listener<Bitmap>() {
                                @Override
                                public void onResponse(final Bitmap response) {
                                    //the linear layout and imageview is have no size at the moment!
                                    imageView_local.measure(0,0);
                                    int  height = imageView_local.getMeasuredHeight();
                                    int width = imageView_local.getMeasuredWidth();

                                    Log.d(TAG,"Linear layout width: "+linearLayout.getWidth()+" height: "+linearLayout.getHeight());
                                    Log.d(TAG,"imageView local height: "+height+" imageview local width: "+(width));
                                    int width2 ;
                                    // A measured size keeps the bitmap's ratio against the
                                    // measured height. Without one, the height is fixed at 300: a
                                    // 600x400 bitmap then gives width2 = 300/400*600 = 450.
                                    if(height>0&&width>0){
                                        width2 = (int) Math.round((double) height / response.getHeight()*response.getWidth());
                                    }else{
                                        //in getview(), the actual height will be  added much later.
                                        height = 300;

                                        width2 = (int) Math.round((double)height/response.getHeight()*response.getWidth());
                                    }
                                    if(height<=0||width2<=0){
                                        height = (int)Math.round((double)width2/response.getWidth()*response.getHeight());
                                    }
                                    if(usingBigImageFinal){
                                        //1.modify width and height
                                        width2 = Math.round(linearLayout.getWidth()-(density*3)*2-2);
                                        height = (int)Math.round((double)width2/response.getWidth()*response.getHeight());
                                    }
                                    if(height<=0||width2<=0){
                                        //using original size
                                        height = response.getHeight();
                                        width2 = response.getWidth();
                                    }
                                    Log.d(TAG,"scaled height: "+height+" "+width2+" bitmap height: "+response.getHeight()+"  bitmapwidth :"+response.getWidth());
                                    if(usingBigImageFinal){
                                        //2.modify img  size
                                        imageView_local.getLayoutParams().width = width2;
                                        imageView_local.getLayoutParams().height = height;
                                        //with the ratio corrected
                                        //get it ready to fill the linear layout
                                        imageView_local.setScaleType(ImageView.ScaleType.FIT_XY);

                                    }
                                    // Unlike cacheToMemoryCache, this put replaces any existing
                                    // entry, and the key is the raw parser link, the same key used
                                    // for the lookup above.
                                    thumbnailCache.put(link,response);
                                    imageView_local.setImageBitmap(response);

                                }
                            }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                                // Errors are ignored, so a failed image leaves the row with
                                // whatever image its layout defines.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                            queue.add(imageRequest);

                    }else{
                        if(image!=null){
                            imageView_local.setImageDrawable(image);
                        }
                    }

                }else{
                    convertView = inflater.inflate(R.layout.list_item_categories, parent, false);
                }
            }

            // Only layouts with this ad slot get an ad, and only while the fragment is added.
            usedLinearLayout = (LinearLayout)convertView.findViewById(R.id.linearlayout_insideadunit);
            /**
             * reuse the expensive adContainer;
             */
            if( usedLinearLayout!=null
                    &&adContainer!=null
                    &&(!adContainer.isShown())
                    &&isAdded()){
                if(previousLinearLayout!=null){
                    Log.d(TAG,"reuse AdContaienr!!!!!!!!!!!!!!!!!");
                    previousLinearLayout.removeView(adContainer);
                    usedLinearLayout.addView(adContainer);
                    previousLinearLayout = usedLinearLayout;
                }else {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adContainer = inflater.inflate(R.layout.fragment_ad, usedLinearLayout, false);
                    AdView adView = (AdView) adContainer.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    firstTimeAd = false;
                    usedLinearLayout.addView(adContainer);
                    previousLinearLayout = usedLinearLayout;
                }
            }
            /**
             * get the first adcontainer
             */
            if(usedLinearLayout!=null&&firstTimeAd&&isAdded()) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adContainer = inflater.inflate(R.layout.fragment_ad, usedLinearLayout, false);
                    AdView adView = (AdView) adContainer.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    firstTimeAd = false;
                    usedLinearLayout.addView(adContainer);
                    previousLinearLayout = usedLinearLayout;

            }


            TextView sideBarTextView = ((TextView) convertView.findViewById(R.id.textview_sidebar));
            //check the link existence in database
            // if exist, then greyout the side bar
            if(isAdded()) {
                // The link is rewritten the same way SaveAllHelper does it, with the activity's
                // category, or "null" if there is none. The side bar turns gray when the watched
                // database already holds that link.
                String modifiedLink = saveAllHelper.modifiedLink(mParser.link.get(position), universal
                        , ((CategoriesListActivity) getActivity()).category == null ? "null" : ((CategoriesListActivity) getActivity()).category);
                boolean hasLink = ((CategoriesListActivity) getActivity()).checkWatchedDbHasLink(modifiedLink);
                if (hasLink) {
                    Log.d(TAG,"hasLink");
                    sideBarTextView.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }

            TextView titleTextView = (TextView) convertView.findViewById(R.id.textview_title);
            TextView  dateTextView = (TextView) convertView.findViewById(R.id.textview_date);
            TextView  contenetTextView = (TextView) convertView.findViewById(R.id.textview_description);

            // Night-mode colours are set every time a row is built, because every row is newly
            // inflated.
            if(isNightMode&&isAdded()) {
                if(usedLinearLayout!=null)
                usedLinearLayout.setBackgroundColor(getResources().getColor(R.color.black));

                View   view = convertView.findViewById(R.id.linearlayout_listitemcategoriescontainer);
                view.setBackgroundColor(getResources().getColor(R.color.black));

                View view1 = convertView.findViewById(R.id.linearlayout_listitemcategories);
                view1.setBackgroundColor(getResources().getColor(R.color.black3));

                int gray = getResources().getColor(R.color.gray);
                titleTextView.setTextColor(getResources().getColor(R.color.yellowlight));
                contenetTextView.setTextColor(gray);
                dateTextView.setTextColor(gray);
            }

            if(mParser.title.size()>position)
                titleTextView.setText(mParser.title.get(position));
            if(mParser.date.size()>position)
                dateTextView.setText(mParser.date.get(position));
            Log.d(TAG,"parser dsecritpion size: "+mParser.description.size() +" pos: "+position);
            if(mParser.description.size()>position) {
                String description =  mParser.description.get(position);
                // Descriptions longer than 100 characters are cut to their first 99 and end in
                // "..."; a 150-character text therefore shows as 102 characters.
                if(description.length()>100){
                    description =  description.substring(0,99)+"...";
                    contenetTextView.setText(description);
                }else{
                    contenetTextView.setText(description);
                }
            }


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG,"onClick");
                    // One RealContentItem is built for every feed entry, not just the clicked one,
                    // so the pager can page through the whole feed.
                    List<RealContentItem>  realContentItemList = new ArrayList<RealContentItem>();
                    for(int i=0;i<mParser.title.size();i++){
                        String  link  = null;
                        if(mParser.link.size()>i){
                            link = mParser.link.get(i);
                        }
                        String title =  null;
                        if(mParser.title.size()>i){
                            title = mParser.title.get(i);
                        }
                        // The full text is looked up by title. Since the loop runs over the title
                        // list, the title branch is always taken, and a missing entry gives null.
                        String realContent = mParser.realContent.get(   mParser.title.size()>i?mParser.title.get(i):"anyhow");
                        if(title!=null){
                            // Jsoup.parse(...).text() strips any HTML markup from the title and
                            // keeps only its text.
                            title = Jsoup.parse(title).text();
                        }

                        RealContentItem  tempItem = new RealContentItem();
                        tempItem.setEverything(link, realContent ,title,universal,categories);
                        realContentItemList.add(tempItem);
                    }

                        for(int i=0;i<realContentItemList.size();i++){
                            Log.d(TAG,"raelcontent: "+realContentItemList.get(i).realContent);
                        }


                        ((CategoriesListActivity)mContext).toRealcontentViewpager(realContentItemList,position);
                }
            });

            return convertView;
        }
    }


    /**
     * downloads the given url on a background thread
     */
    class DownTask extends AsyncTask<String,InputStream,InputStream>{

        @Override
        protected InputStream doInBackground(String... params) {
            InputStream in = null;
            try {
                in = downloadUrl(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return in;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            super.onPostExecute(inputStream);
            afterDownload(inputStream);
        }
    }


    /**
     * Returns the whole body as UTF-8 text with each line ending in '\n', because readLine drops
     * the line ending and the loop adds '\n' back. On any IOException it returns what was read so
     * far, which may be empty, and never null. Timeouts are 200 s.
     */
    public static String download(String urlinput) {
        StringBuilder sb = new StringBuilder();
        URL url;
        try {
            url = new URL(urlinput);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(200000);
            httpURLConnection.setConnectTimeout(200000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);

            // URLs containing this site name get a fuller, browser-like set of request headers,
            // including Host, Connection and language. Every other URL gets only Accept,
            // User-Agent and Referer.
            if(url.toString().contains("orientaldaily")){
                Log.d(TAG,"url contains orietdaily");
                httpURLConnection.setRequestProperty("Host", "www.orientaldaily.com.my");
                httpURLConnection.setRequestProperty("Connection", "keep-alive");
                httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty("Referer", "http://www.orientaldaily.com.my/");
                httpURLConnection.setRequestProperty("Accept-Encoding", "utf-8");
                httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
                httpURLConnection.setRequestProperty("Accept-Language", "zh-TW,zh;q=0.8,en-US;q=0.6,en;q=0.4");
            }else{
                httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty("Referer", "http://www.orientaldaily.com.my/");
            }
            httpURLConnection.connect();

            InputStream is = httpURLConnection.getInputStream();
            // The body is always decoded as UTF-8, whatever charset the server declares, through a
            // 1000-character buffer.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is,"utf-8"),1000);
            String line = null;

            while((line = bufferedReader.readLine()) != null){
                    sb.append(line + "\n");
            }
            bufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Same connection setup as download(), but it returns the raw stream and lets IOException
     * reach the caller. The caller must close the stream.
     */
    public  static  InputStream downloadUrlStatic(URL  url) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(200000);
        httpURLConnection.setConnectTimeout(200000);
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoInput(true);

        if(url.toString().contains("orientaldaily")){
            Log.d(TAG,"url contains orietdaily");
            httpURLConnection.setRequestProperty("Host", "www.orientaldaily.com.my");
            httpURLConnection.setRequestProperty("Connection", "keep-alive");
            httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
            httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
            httpURLConnection.setRequestProperty("Referer", "http://www.orientaldaily.com.my/");
            httpURLConnection.setRequestProperty("Accept-Language", "zh-TW,zh;q=0.8,en-US;q=0.6,en;q=0.4");
        }
        httpURLConnection.connect();
        return httpURLConnection.getInputStream();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int position);
    }

}
