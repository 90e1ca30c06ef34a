/*
 * Shows a news source's feed items as a list. It reuses a parsed feed from the host activity's
 * content cache when there is one, and otherwise loads it in the background. onCreate reads url
 * and universal from the arguments. onCreateView then looks up the cache or calls useVolley, which
 * picks a fetch-and-parse path by comparing universal with source names. Every path ends in
 * setParser on the UI thread: it stops the spinner, clears the isUsingVolley flag, caches the
 * parser, installs ArrayCategoriesAdapter and rebuilds the save-all list. For rows with images,
 * the adapter loads thumbnails through Volley, scales them on myThread and keeps them in a shared
 * LruCache.
 */
package global.fantasyfighter.malaysianews;

import Interface.ReturnParseInterface;

import Galvenor.JsoupParser;
import Galvenor.ParserAsyncTask;
import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ff2.Malaysia.news.malaysia.today.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import vvolley.MySingleton;
import vvolley.StringRequestUTF8;

/**
 * A simple ListFragment subclass that lists the feed items of a news source.
 */
public class ContentFragmentViewPager extends ListFragment implements ReturnParseInterface,MyThread.MyThreadCallback{
    private final static String TAG="ContentFragment";


    public ContentFragmentViewPager() {
        // Required empty public constructor
    }
    private double startTime;
    private double endTime;
    private boolean isNightMode;
    //store the category
    private String categories="nouse";
    /**
     * -1 means no start time has been recorded; while it holds that value, setParser skips the
     * elapsed-time log.
     */
    private float currentTime=-1L;
    private SharedPreferences sharedPreference;
    /**
     * Holds the last non-null parser passed to setParser, which also becomes the adapter's data.
     */
    private JsoupParser globalParser;
    /**
     * Feed address from the arguments. Together with categories it forms the content cache key,
     * and most parse paths fetch from it directly.
     */
    private String url;
    /**
     * Source identifier from the arguments. useVolley compares it with Galvenor_2.Tools names to
     * choose a parse path, and it is passed on to DownloadItem, SaveAllHelper and the click
     * handler. useVolley calls equals on it, so it must be set before any load.
     */
    private String universal;
    private WebView  mWebView;
    /**
     * Filled lazily from MySingleton on first use, so this fragment and others using MySingleton
     * share one thumbnail cache.
     */
    private LruCache<String,Bitmap> thumbnailCache;
    private  String mGlobalRss;
    private String skyPostDate=null;
    //place for saving the parse task to cancel if no longer needed
    private ParserAsyncTask task;

    /**
     * Assigned in onCreateView before the cache lookup there. That lookup may call setParser at
     * once, and setParser uses this view.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Kept so setParser can enable the save-all item once items exist, even though the menu was
     * built earlier.
     */
    private MenuItem tempSaveAllItem;

    /**
     * Background looper thread, started in onCreate and quit in onDestroy. Image scaling runs on
     * it so it stays off the UI thread.
     */
    private MyThread myThread;

    /**
     * Created in onCreate and used by getView to build the link form that the watched database is
     * checked against.
     */
    private SaveAllHelper saveAllHelper;



    /**
     * Factory method that creates a new fragment instance with empty arguments.
     *
     * @return A new instance of ContentFragment.
     */
    public static ContentFragment newInstance() {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * interaction with menu is done here
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // The menu resource must contain both the refresh and the save-all items. The save-all
        // lookup below is used without a null check.
        inflater.inflate(R.menu.menu_content_fragment, menu);
        MenuItem item = menu.findItem(R.id.menu_item_refresh_content_fragment);

        if(item!=null){
            //handle the manual refresh
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){

                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // isUsingVolley blocks a second load while one is running. useVolley sets it,
                    // and setParser clears it when the load ends.
                    if(!isUsingVolley){
                        ContentFragmentViewPager.this.useVolley();
                    }

                    return true;
                }
            });
        }
        tempSaveAllItem = menu.findItem(R.id.menu_item_saveall);
        tempSaveAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(isAdded()) {
                    // Each tap builds a new helper and hands it the current save-all list and
                    // source identifier. Nothing is saved until a load has filled the list.
                    SaveAllHelper helper = new SaveAllHelper(getActivity());
                    if (toBeCollectedList != null) {
                        helper.handleListDownload(getActivity(), toBeCollectedList, universal);
                    }
                }
                return true;
            }
        });

        // A null list (no load has finished) or an empty one disables the item. setParser
        // re-enables it after each successful load.
        if((toBeCollectedList!=null && toBeCollectedList.size()==0)||toBeCollectedList ==null){
            tempSaveAllItem.setEnabled(false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not be invoked, and the refresh and save-all
        // items would not appear.
        setHasOptionsMenu(true);
        // The thread must be running before any image response arrives, because the response
        // handler posts to myThread.handler.
        myThread = new MyThread(this);
        myThread.start();
        // Uses getActivity() as it is at onCreate time; the helper is reused for every row getView
        // binds.
        saveAllHelper = new SaveAllHelper(getActivity());

        Bundle bundle = getArguments();
        // With no arguments, url and universal stay null, and useVolley would then fail on
        // universal.equals.
        if (bundle != null) {
            url = bundle.getString(CategoriesListActivity.KEYLINK);
            universal = bundle.getString(CategoriesListActivity.KEYUNIVERSAL);
            newspaper = bundle.getParcelable(CategoriesListActivity.KEY_PARCEABLE_NEWSPAPER);
            Log.d(TAG, "url: " + url + " universal: " + universal);
            if(newspaper!=null){
                Log.d(TAG,"newsPaper passed to the ContentFragment");
                // Casts the host to CategoriesListActivity, so this fragment works only inside
                // that activity.
                ActionBar actionBar = ((CategoriesListActivity)getActivity()).getSupportActionBar();
                if(actionBar!=null){
                    actionBar.setTitle(newspaper.getChineseName());
                }
            }
        }

    }



    /**
     * Looked up once from the application on the first resume, then reused for every screen hit.
     */
    private Tracker mAppTracker;

    @Override
    public void onResume() {
        super.onResume();
        if(isAdded()){
            ((CategoriesListActivity)getActivity()).fragmentPositionCallBack(0);

            if (mAppTracker == null) {
                mAppTracker = ((MyApplicationClass) getActivity().getApplication()).getTracker(
                        MyApplicationClass.TrackerName.APP_TRACKER);
            }

            mAppTracker.setScreenName("ContentFragment");
            // Sends one app-view hit for this screen name on each resume.
            mAppTracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_content, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh_contentfragment);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a load is still running, the pull gesture's spinner is stopped at once
                // instead of starting a second load. The running load stops the spinner itself
                // when it finishes.
                if(!isUsingVolley) {
                    ContentFragmentViewPager.this.useVolley();
                }
                else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        //get content cache first
        if(isAdded()){
            // The key is url plus categories, e.g. "X" + "nouse" gives "Xnouse", matching the key
            // setParser stores under. A hit fills the list at once with no network call.
            LruCache<String,JsoupParser> cache = ((CategoriesListActivity)getActivity()).getContentcache();
            JsoupParser tempParser = cache.get(url + categories);
            if(tempParser!=null){
                Log.d(TAG,"use contentcache");
                    setParser(tempParser);
            }else {
                useVolley();
            }
        }

        sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Night mode comes from the "keynightmode" preference, default false. It colours this root
        // view here, and getView uses it for each row it binds.
        isNightMode = sharedPreference.getBoolean("keynightmode",false);
        if(isNightMode){
            v.setBackgroundColor(getResources().getColor(R.color.black));

        }
        ListView listView = (ListView) v.findViewById(android.R.id.list);
        // The listener only logs views moved to the scrap heap; it changes no state.
        listView.setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {

                Log.d(TAG, "onMovedToScrapHeap");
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

        if(task!=null){
            // Cancels the parse task kept in the task field, if one is set, so no result arrives
            // after the fragment pauses.
            task.cancel(true);
        }

    }



    //implement the interface to set imagebitmap
    @Override
    public void callBackImageView(final ImageView imageView, final Bitmap bitmap) {

        // callBackImageView is called from myThread, so the bitmap is set on the UI thread through
        // the view, which needs no activity once the fragment is detached.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * Scales a downloaded bitmap to the size the row wants, stores it in the thumbnail cache under
     * the encoded image link, and hands it back through callBackImageView. It is posted to
     * myThread's handler from the image response in getView.
     */
    class MyRunnable implements Runnable{
        MyThread.MyThreadCallback callback;
        int width,height;
        ImageView imageView;
        Bitmap bitmap;
        String key;

        MyRunnable(MyThread.MyThreadCallback callback,Bitmap bitmap,ImageView imageView,int width,int height,String key){
            this.callback = callback;
            this.width = width;
            this.height = height;
            this.imageView = imageView;
            this.bitmap = bitmap;
            this.key = key;
        }


        @Override
        public void run() {
            // The source bitmap is recycled once a scaled copy exists, so only the scaled bitmap
            // goes into the cache and the view. At its own size the source itself is returned.
            Bitmap output = Bitmap.createScaledBitmap(bitmap,width,height,false);
            if (output != bitmap) bitmap.recycle();
            cacheToMemoryCache(output,key);
            callback.callBackImageView(imageView,output);

        }

    }

    private boolean isUsingVolley;


    /**
     * Starts loading the feed for the current source. SCMP goes through a Volley string request
     * followed by a background parse. CHINADAILY, CNBC, BBC and TELEGRAPH each parse in an
     * AsyncTask, and the parser fetches url itself. If universal matches none of these, nothing
     * starts and isUsingVolley stays true, so the refresh menu and swipe gesture will not start
     * another load.
     */
    public void useVolley(){

        // Read by setParser to log how long the load took, in nanoseconds.
        startTime = System.nanoTime();

        //for volley
       isUsingVolley = true;
        // The request queue comes from the app-wide Volley singleton, so requests outlive this
        // fragment instance.
        RequestQueue queue = MySingleton.getInstance(getActivity()).getRequestQueue();

        //for volley
        StringRequest stringRequest = null;



        if (universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {

            // Volley fetches the feed text as UTF-8 and calls back on the UI thread. Parsing is
            // handed to an AsyncTask so it runs off that thread, and onPostExecute brings the
            // result back to the UI thread.
            stringRequest = new StringRequestUTF8(Request.Method.GET, url,new Response.Listener<String>(){
                @Override
                public void onResponse(final String response) {
                    AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>(){
                        @Override
                        protected JsoupParser doInBackground(String... params) {

                            Log.d(TAG,"category: "+categories);
                            JsoupParser parser = new JsoupParser(params[0]);
                            parser.parse_scmp_feed(response);

                            return parser;
                        }

                        @Override
                        protected void onPostExecute(JsoupParser jsoupParser) {
                            super.onPostExecute(jsoupParser);

                            setParser(jsoupParser);
                        }
                    };

                    // "nouse" reaches doInBackground as params[0] and is passed to the JsoupParser
                    // constructor.
                    task.execute("nouse");



                }
            },
                    new Response.ErrorListener(){
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request still ends the load: a null parser stops the
                            // spinner and clears the flag without touching the list.
                            setParser(null);
                        }
                    });


        }

        else if(universal.equals(Galvenor_2.Tools.CHINADAILY.toString())){

            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {

                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser(params[0]);
                    // Here the parser downloads url itself inside doInBackground, so no Volley
                    // request is built and stringRequest stays null.
                    parser.parse_chinadaily_feed_bytearrayreadline(url);

                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);

                    setParser(jsoupParser);
                }
            };

            task.execute("nouse");
        }

        else if(universal.equals(Galvenor_2.Tools.CNBC.toString())){

            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {

                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser(params[0]);
                    parser.parse_CNBC_feed(url);

                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);

                    setParser(jsoupParser);
                }
            };

            task.execute("nouse");
        }
        // for bbc news
        else if(universal.equals(Galvenor_2.Tools.BBC.toString())){

            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {

                    Log.d(TAG,"category: "+categories);
                    JsoupParser parser = new JsoupParser(params[0]);


                    if(universal.equals(Galvenor_2.Tools.BBC.toString())){
                        parser.parse_bbcnews_feed(url);
                    }


                    return parser;
                }

                @Override
                protected void onPostExecute(JsoupParser jsoupParser) {
                    super.onPostExecute(jsoupParser);

                    setParser(jsoupParser);
                }
            };

            task.execute("nouse");
        }
        else if(universal.equals(Galvenor_2.Tools.TELEGRAPH.toString())){

            AsyncTask<String, Void, JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
                @Override
                protected JsoupParser doInBackground(String... params) {

                    JsoupParser parser = new JsoupParser(params[0]);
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
        }



        // Only the SCMP branch gives a request to queue; the other branches have already started
        // their AsyncTask.
        if(stringRequest!=null){
            queue.add(stringRequest);
        }
    }
    @Override
    public void setParser(final JsoupParser parser) {


        Log.d(TAG,"setParser finishing time: "+(System.nanoTime() -startTime));


        //stop the refresh animation
        swipeRefreshLayout.setRefreshing(false);


        // The load has ended either way, so a new one may start. A null parser (a failed request)
        // leaves the list and the save-all list as they were; only the spinner is stopped.
        isUsingVolley = false;
        if(parser!=null) {

            // save the parser to the content cache
            Log.d(TAG, "put contentCache, saved key: " + url);
            if (isAdded()) {
                LruCache<String, JsoupParser> cache = ((CategoriesListActivity) getActivity()).getContentcache();
                // Stored under the same url + categories key that onCreateView reads, so the next
                // view creation for this feed skips the network. A parser that came from the cache
                // is stored again under the same key.
                cache.put(url + categories, parser);
            }

            if (currentTime != -1L) {
                float now = System.currentTimeMillis();
                float usedtime = now - currentTime;

                Log.d(TAG, "used parse time: " + usedtime);
            }

            globalParser = parser;
            // An empty title list still gets an adapter with zero rows; the toast tells the user
            // the feed was empty.
            if (globalParser.title.size() == 0 && isAdded()) {
                Toast.makeText(getActivity(), "NO feed Found! Normally this is due to server side problem, please retry later.", Toast.LENGTH_LONG).show();
            }

            if (isAdded()) {


                // The adapter keeps this parser and a reference to this fragment, and reads the
                // parser's parallel lists by row position.
                setListAdapter(new ArrayCategoriesAdapter(getActivity(), R.layout.list_item_categories, globalParser, this));

            }

            showParserThings(parser);


            //collect the parsed items for save all
            toBeCollectedList = new ArrayList<>();

            // Indexes link by the title's position, so link must have at least as many entries as
            // title.
            for (int j = 0; j < parser.title.size(); j++) {



                if(universal.equals(Galvenor_2.Tools.BBC.toString())){

                    // For BBC the article text is looked up by title. A missing entry is stored as
                    // "null__text", the same marker getView treats as no image link.
                    String realContent = parser.realContent.get(
                            parser.title.get(j)
                    );
                    Log.d(TAG,"content fragment realContent: "+realContent);

                    DownloadItem item = new DownloadItem(universal,
                            parser.link.get(j),
                            parser.title.get(j),
                            categories==null?"null":categories,

                            realContent==null?"null__text":realContent

                    );
                    toBeCollectedList.add(item);


                }


                else{
                    // Other sources store only source, link, title and category. A null category
                    // is written as the string "null".
                    DownloadItem item = new DownloadItem(universal,parser.link.get(j),parser.title.get(j), categories==null?"null":categories);
                    toBeCollectedList.add(item);
                }


            }

            // If the menu is not built yet, onCreateOptionsMenu checks the list itself when it is
            // built.
            if(tempSaveAllItem!=null){
                tempSaveAllItem.setEnabled(true);
            }

        } // end the parser !=null

    }



    /**
     * Logs the lengths of the parser's parallel lists. getView and the save-all loop index them by
     * the same position, so mismatches show up here.
     */
    private void showParserThings(JsoupParser parser){

        Log.d(TAG,"Title arrays:"+parser.title.size());
        Log.d(TAG,"Date arrays: "+parser.date.size());
        Log.d(TAG,"link arrays: "+parser.link.size());
        Log.d(TAG,"description: "+parser.description.size());
    }


    private void afterDownload(InputStream inputStream){


    }


    /**
     * Opens a GET connection with a 10 s read and 15 s connect timeout and returns its body
     * stream. The status is only logged; for error statuses HttpURLConnection's getInputStream
     * throws an IOException.
     */
    public InputStream downloadUrl(String urlsString) throws IOException {
        URL url = new URL(urlsString);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setReadTimeout(10000);
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setRequestMethod("GET");

        //call the connect method to start querying the data from the server
        httpURLConnection.setDoInput(true);
        httpURLConnection.connect();

        final int responseCode = httpURLConnection.getResponseCode();
        Log.i(TAG, "HttpUrlConnection status: " + responseCode);
        return httpURLConnection.getInputStream();
    }

    public InputStream downUrlHttps(String address) throws IOException {
        URL url = new URL(address);

        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setReadTimeout(10000);
        connection.setDoInput(true);
        connection.setConnectTimeout(150000);
        connection.setRequestMethod("GET");
        return null;
    }


    /**
     * Returns the smallest whole step that brings the decoded width down to desiredWidth or below.
     * Example: width 1000, desired 300 tries 1 (1000), 2 (500) and 3 (333), then returns 4 (250).
     * A width already within the limit returns 1, and a desired width of 0 returns outWidth + 1.
     */
    public static int getInsampleSize(int desiredWidth,BitmapFactory.Options options){


        //calculate inSampleSize ,use the inSampleSize to avoid OOM error.
        int width = options.outWidth;
        int inSampleSize = 1;


        while(width/inSampleSize>desiredWidth){
            inSampleSize++;
        }

        return inSampleSize;
    }


    /**
     * Fills the shared thumbnail cache lazily, then stores the bitmap only if the key is absent,
     * so the first bitmap stored for a link stays. It is called from MyRunnable on myThread.
     */
    public void cacheToMemoryCache(Bitmap bitmap,String link){

        if(thumbnailCache==null){
            thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
        }

        if(bitmap!=null && link!=null) {
            if (thumbnailCache.get(link) == null) {
                thumbnailCache.put(link,bitmap );
                Log.d(TAG, "putImage to Cache, cache size: "+thumbnailCache.size()+" cache mac size: "+thumbnailCache.maxSize());

            }
        }

    }






    /**
     * Downloads params[0] off the UI thread via downloadUrl and passes the stream to
     * afterDownload. The stream is null if the download threw.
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
     * Loads one image into an ImageView with a two-pass decode: first the bounds, to compute
     * inSampleSize from the view's width, then a second connection to decode the scaled bitmap.
     * The bitmap is cached under the encoded link.
     */
    public class AsyncImageLoader extends AsyncTask<Void,Void,Bitmap>{

        String link;
        ImageView imageview;

        public AsyncImageLoader(String link,ImageView imageview){
            this.link=link;
            this.imageview = imageview;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            URL url = null;
            try {


                // encode the special characters of the file name in the url
                int temp_index  = link.lastIndexOf("/");
                String head = link.substring(0,temp_index+1);
                String tail = link.substring(temp_index+1);

                String newtail = URLEncoder.encode(tail,"UTF-8");
                link = head+newtail;

                url = new URL(link);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (url == null) {
                return null;
            }

            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setReadTimeout(10000);
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8\n" );
                httpURLConnection.connect();
                InputStream in = httpURLConnection.getInputStream();

                if(in!=null){
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in,null,option);

                    // getWidth is 0 before the view is laid out, and getInsampleSize then returns
                    // outWidth + 1.
                    int desiredwidth = imageview.getWidth();

                    int inSampleSize = getInsampleSize(desiredwidth,option);
                    option.inSampleSize = inSampleSize;
                    option.inJustDecodeBounds=false;

                    // The first stream was consumed by the bounds-only decode, so a second
                    // connection is opened to decode the actual pixels.
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setReadTimeout(10000);
                    httpURLConnection.setConnectTimeout(15000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8\n" );
                    httpURLConnection.connect();
                    return BitmapFactory.decodeStream(httpURLConnection.getInputStream(),null,option);

                }
                else{
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }



        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if(thumbnailCache==null){
                thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
            }

            if(bitmap!=null && link!=null) {
                if (thumbnailCache.get(link) == null) {
                    thumbnailCache.put(link,bitmap );
                    Log.d(TAG, "putImage to Cache");

                }
            }


            // A null bitmap from a failed download clears the view's image.
            imageview.setImageBitmap(bitmap);
            imageview.invalidate();


        }
    }



    /**
     * Without a url this error listener starts useVolley again for a retry; built with a url, it
     * only prints the error.
     */
    public class MyErrorListener implements Response.ErrorListener{

        private String url=null;
        public MyErrorListener(){

        }
        public MyErrorListener(String url){
            this.url = url;
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            error.printStackTrace();
            if(url==null){
                ContentFragmentViewPager.this.useVolley();
            }
        }
    }


    /**
     * Null until the first successful load, and replaced on each later one. The save-all item's
     * enabled state follows it.
     */
    private ArrayList<DownloadItem> toBeCollectedList;

    /**
     * Read from the arguments. Its title goes in the action bar, and the row click fallback calls
     * getUniversal on it.
     */
    private  NewsPaper newspaper;

    private OnFragmentInteractionListener mListener;
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int i);
    }


//adapter needs the parser to set the listview, set the parser fragment as its argument
    public class ArrayCategoriesAdapter extends ArrayAdapter<String>{

        /**
         * Set true on the first getView where imagelink and title have equal length. The parser is
         * fixed per adapter, so it never changes back.
         */
        boolean useImageLayout=false;

        /**
         * -1 until the display metrics are read in the constructor. Only the big-image width
         * calculation in getView reads it.
         */
        float density = -1;
        JsoupParser mParser;
        Context mContext;
        ContentFragmentViewPager fragment;
        Drawable image;
        public ArrayCategoriesAdapter(Context context, int resource,final JsoupParser parser,ContentFragmentViewPager fragment) {
            // No backing list is given to ArrayAdapter, so getCount is overridden to take the row
            // count from the parser's titles.
            super(context, resource);

            mParser = parser;
            mContext = context;
            this.fragment = fragment;
            // The launcher icon is the placeholder for rows whose image link is empty or
            // "null__text".
            image =getResources().getDrawable(R.drawable.ic_launcher);

            if(isAdded()){
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
            }


        }

        @Override
        public int getCount() {
            return mParser.title.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {



            //check is there image to show up
            if(mParser.imagelink.size()==mParser.title.size()){

                // if image information is present, set useImageLayout to true
                useImageLayout=true;

                if(thumbnailCache==null){
                    thumbnailCache = MySingleton.getInstance(getActivity()).getCache();
                }
            }

            View view;

            // convertView is checked, but both branches inflate a fresh list_item_categories row.
            // Image rows always take the else branch and inflate the image layout.
            if ((convertView != null) && !useImageLayout) {

                if(((CategoriesListActivity)mContext).universal.equals(Galvenor_2.Tools.CHINADAILY.toString())) {

                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.list_item_categories, parent,false);

                }
                else{
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.list_item_categories, parent,false);
                }

            } else {

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                boolean usingBigImage = false;
                if (useImageLayout) {

                    view = inflater.inflate(R.layout.list_item_categories_img, parent, false);

                    final boolean usingBigImageFinal = usingBigImage;

                    final ImageView imageView_local = (ImageView) view.findViewById(R.id.imageview_preview);

                    final View linearLayout =  view.findViewById(R.id.linearlayout_listitemcategoriescontainer);

                    Bitmap thumbnail;
                    // The lookup uses the raw image link, while MyRunnable stores the scaled
                    // bitmap under the encoded link2. A hit therefore needs the two to be equal,
                    // which holds when encoding leaves the last segment unchanged.
                    if(thumbnailCache!=null && ((thumbnail=thumbnailCache.get(mParser.imagelink.get(position)))!=null)){
                        Log.d(TAG,"useCacheimage");
                        // can use the thumbnail cache now

                        Log.d(TAG,"use cache thumbnail");
                        imageView_local.setImageBitmap(thumbnail);
                        imageView_local.invalidate();

                    }

                    else if (!TextUtils.isEmpty(mParser.imagelink.get(position)) && !(mParser.imagelink.get(position).equals("null__text"))) {


                        // for volley
                        String link = mParser.imagelink.get(position);
                        int temp_index = link.lastIndexOf("/");
                        String head = link.substring(0, temp_index + 1);
                        String tail = link.substring(temp_index + 1);

                        String newtail =null;
                        try {
                            newtail = URLEncoder.encode(tail, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }


                        link = head + newtail;
                        final String link2 =link;
                        MySingleton  mySingleton = MySingleton.getInstance(getActivity());
                        RequestQueue queue = mySingleton.getRequestQueue();

                        // Max width and height of 0 make Volley decode the image at full size;
                        // scaling to the row size happens afterwards on myThread.
                        ImageRequest imageRequest = new ImageRequest(link,
                                new Response.Listener<Bitmap>() {
                                    @Override
                                    public void onResponse(Bitmap response) {

                                        // hack here to retrieve the height and width of the imageview
                                        imageView_local.measure(0,0);
                                        int height = imageView_local.getMeasuredHeight();
                                        int width = imageView_local.getMeasuredWidth();

                                        Log.d(TAG,"Linear layout width: "+linearLayout.getWidth() +" height: "+linearLayout.getHeight());

                                        Log.d(TAG,"imageView local height: "+height+" imageview local width: "+width);

                                        int desiredHeight;
                                        int desiredWidth;
                                        // Keeps the aspect ratio from the view's height. Example:
                                        // a view 150 high and a 600x400 bitmap give a width of
                                        // round(150/400*600) = 225. Without a measured size the
                                        // height falls back to 300, giving 450.
                                        if(height>0 && width>0){
                                            desiredHeight = height;
                                            desiredWidth = (int) Math.round((double)height/response.getHeight()*response.getWidth());
                                        }else{
                                            desiredHeight = 300;
                                            desiredWidth = (int) Math.round((double)desiredHeight/response.getHeight()*response.getWidth());
                                        }


                                        if(desiredHeight<=0 || desiredWidth<=0){
                                            desiredHeight = (int) Math.round((double) desiredWidth / response.getWidth() * response.getHeight());
                                        }
                                        // usingBigImageFinal comes from usingBigImage, which is
                                        // set to false above. When it is true, the width is the
                                        // container width minus 3dp on each side minus 2 px, e.g.
                                        // 700 - 2*3*2 - 2 = 686 at density 2.
                                        if (usingBigImageFinal){
                                            desiredWidth = Math.round(linearLayout.getWidth()- (density*3*2)-2);
                                            desiredHeight = (int) Math.round((double)desiredWidth/ response.getWidth()*response.getHeight());
                                        }
                                        // As a last guard, any non-positive size falls back to the
                                        // bitmap's own size; createScaledBitmap then returns the
                                        // source bitmap.
                                        if(desiredHeight<=0||desiredWidth<=0){
                                            desiredHeight = response.getHeight();
                                            desiredWidth = response.getWidth();
                                        }


                                        Log.d(TAG,"scaled height: "+desiredHeight+" "+desiredWidth+" bitmap height: "+response.getHeight()+"  bitmapwidth :" +response.getWidth()    );



                                        // Scaling and caching run on myThread. The result comes
                                        // back through callBackImageView, which posts
                                        // setImageBitmap to the view.
                                        myThread.handler.post(new MyRunnable(ContentFragmentViewPager.this,response,imageView_local,desiredWidth,desiredHeight,link2));

                                    }
                                },
                                0,
                                0,Bitmap.Config.ARGB_8888,
                                new Response.ErrorListener(){
                                    // Image errors are ignored, so the ImageView keeps whatever
                                    // the layout gives it.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }
                                }

                        );

                        queue.add(imageRequest);


                    }


                    else {
                        if(image!=null) {
                            imageView_local.setImageDrawable(image);
                        }

                    }

                }
                else{
                    view = inflater.inflate(R.layout.list_item_categories,parent,false);

                }
            }

            TextView sidebar = (TextView)view.findViewById(R.id.textview_sidebar);
            if(isAdded()){
                // The watched-database key is built from the row's link, the source and the
                // activity's category, with "null" when the category is null. A match colours the
                // sidebar gray.
                String modifiedLink = saveAllHelper.modifiedLink(mParser.link.get(position), universal,((CategoriesListActivity)getActivity()).category==null?"null":((CategoriesListActivity) getActivity()).category);
                if(((CategoriesListActivity)getActivity()).checkWatchedDbHasLink(modifiedLink)){
                    Log.d(TAG,"hasLink");
                    sidebar.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }





                TextView title_local = (TextView) view.findViewById(R.id.textview_title);
                TextView date_local = (TextView) view.findViewById(R.id.textview_date);
                TextView description_local = (TextView) view.findViewById(R.id.textview_description);




            // Night mode recolours the row container, the inner layout and the three text views,
            // so these ids must exist in both row layouts.
            if(isNightMode){

                View container = view.findViewById(R.id.linearlayout_listitemcategoriescontainer);
                container.setBackgroundColor(getResources().getColor(R.color.black));
                View view1 = view.findViewById(R.id.linearlayout_listitemcategories);
                view1.setBackgroundColor(getResources().getColor(R.color.black3));

                int gray = getResources().getColor(R.color.gray);
                title_local.setTextColor(getResources().getColor(R.color.yellowlight));

                description_local.setTextColor(gray);
                date_local.setTextColor(gray);

            }


                // Each list is checked against position separately, so a date or description list
                // shorter than title leaves the layout's text for those rows.
                if (mParser.title.size() > position) {
                    title_local.setText(mParser.title.get(position));
                }
                if (mParser.date.size() > position) {
                    date_local.setText(mParser.date.get(position));
                }
                if (mParser.description.size() > position) {

                    String usedDescription = mParser.description.get(position);
                    // Descriptions over 100 characters become the first 99 plus "...", e.g. 150
                    // characters shown as 102.
                    if(usedDescription.length()>100){
                        usedDescription = usedDescription.substring(0,99)+"...";

                    }
                    description_local.setText(usedDescription);
                }




                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Log.d(TAG,"onClick");
                                if (mParser.link.size()>position){
                                    // When realContent has more entries than position, the stored
                                    // text is looked up by title and opened directly; a null
                                    // lookup does nothing. Otherwise the host opens the link with
                                    // newspaper's universal, so newspaper must have been passed in
                                    // the arguments.
                                    if (mParser.realContent.size()>position){
                                        String content = mParser.realContent.get(
                                                mParser.title.get(position)
                                        );
                                        if (content!=null){
                                            ((CategoriesListActivity)mContext).toRealContentFragment_withcontent(
                                                    mParser.link.get(position),
                                                    content,
                                                    mParser.title.get(position),
                                                    universal
                                            );
                                        }

                                    }else{
                                        ((CategoriesListFragment.OnFragmentInteractionListener)mContext).toRealContentFragment(
                                                mParser.link.get(position),
                                                newspaper.getUniversal(),
                                                mParser.title.get(position)
                                        );
                                    }
                                }
                            }
                        }
                );



            return view;

        }
    }
}
