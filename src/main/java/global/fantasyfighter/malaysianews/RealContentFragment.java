/*
 * Shows one news article inside a fragment of CategoriesListActivity: the universal argument picks
 * the source and the link argument picks the page. onCreateView reads the arguments, then either
 * replays the article HTML held in the activity's in-memory cache or calls useVolley, which
 * fetches and parses the page off the main thread and passes the resulting JsoupParser to
 * setParser. setParser caches the content, records the link in the activity's database, and
 * renders it either in the TextView through Html.fromHtml with an ImageGetter, or in the WebView.
 * Images become per-source URLs, are looked up in a disk cache under an MD5 key, and otherwise are
 * fetched by Volley into URLDrawable placeholders that goback fills and resizes. Scroll events
 * slide the toolbar and tab wrapper out of view, and the options menu adds text size, share and
 * save actions.
 */
package global.fantasyfighter.malaysianews;

import Cache.DiskLruImageCache;
import Cache.SimpleDiskCache;

import Interface.ReturnParseInterface;

import Galvenor.JsoupParser;
import Galvenor.ParserAsyncTask;
import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.LruCache;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ddrawable.URLDrawable;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.tab.SlidingTabLayout;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import vvolley.MySingleton;
import vvolley.StringRequestUTF8;

/**
 * Gets its tab layout through setEveryThing, its scroll listener through setMyScrollViewCallback,
 * and near-end notices from its MyScrollView through nearlyEnd. Most methods cast getActivity() to
 * CategoriesListActivity, so the fragment must only be attached to that activity.
 */
public class RealContentFragment extends Fragment implements ReturnParseInterface,MyScrollView.MyScrollViewCallbackNearEnd{

	SimpleDiskCache simpleDiskCache;
	DiskLruImageCache diskLruImageCache;
	View container;
	private static final String TAG = "RealContentFragment";
	TextView textView = null;
	WebView webView = null;
	ScrollView scrollview = null;
	private boolean hasToUseGlobalBaseLink = false;
	View v;
	boolean isShowingRaw;
	JsoupParser globalparser = null;
	ImageView hiddenImageView;
	View loadingImageView;
	String globalBaseLink;
	/**
	 * Name of the news source. Every branch below compares it with a Galvenor_2.Tools constant's
	 * toString(). A value matching none of them loads no images and starts no fetch.
	 */
	String universal;
	/**
	 * Article URL. It is the key for the in-memory content cache and for the database record, the
	 * label of the analytics events, and the input of one source's image-path rule.
	 */
	String link;
	String globalTitle;
	/**
	 * Article HTML taken from the arguments. Some sources render it directly, and when it is
	 * absent it is written to the database as "null__text".
	 */
	String realcontent;
	boolean isUseCache = false;
	boolean preference_IsKeepingRecord=true;
	boolean preference_nightMode = false;
	JsoupParser parser;
	ParserAsyncTask task;
	/**
	 * Set when the arguments already carry the content. useVolley then does its own loader hiding
	 * and database write, because setParser is never reached for these sources.
	 */
	boolean notUsingSetParser = false;
	private CategoriesListActivity act;
	private static MessageDigest messageDigest;
	private String category=null;
	private SharedPreferences mPreference;

	private SeekBar seekBar;

	PopupWindow_Wrapper popupWindow_wrapper;
	
	private SlidingTabLayout mTab;
	private Toolbar toolbar;
	private View mWrapperSlidingTab;

	private String title;
	
	private MyScrollViewCallback mScrollCallback;
	
	/**
	 * onCreateView reads universal, link, title and the other KEY entries from this bundle, so
	 * they must be put into it before the view is created. An empty bundle leaves universal null.
	 */
	public static RealContentFragment newInstance(){
		RealContentFragment f = new RealContentFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}
	
    /**
     * Html.fromHtml calls getDrawable once per img tag, on the thread doing the conversion, and
     * lays out whatever Drawable it gets back. Async loads therefore return an empty URLDrawable
     * at once and fill it in later.
     */
    public class ImageGetter implements Html.ImageGetter {
    	 boolean setted =false;
    	    private Context c;
    	    private View container;
    	    private String baseLink = null;
    	    private boolean useBaseLink =false;
    	    private DiskLruImageCache diskLruImageCache;
	    	/**
	    	 * Fixed drawable returned for one source. Only the three-argument constructor loads
	    	 * it, and only while the fragment is added, so in every other case it stays null.
	    	 */
	    	private Drawable uni;
	    
    	    public ImageGetter(View t, Context c, DiskLruImageCache dc) {
    	        this.c = c;
    	        this.container = t;
    	        this.diskLruImageCache = dc;
    	        // getResources() needs an attached fragment, hence the isAdded check.
    	        if (isAdded()) {
    	        	uni = getResources().getDrawable(R.drawable.uni);
    	        	uni.setBounds(0, 0, uni.getIntrinsicWidth(), uni.getIntrinsicHeight());
            	}
    	    }
    	    
	    	 public ImageGetter(View t, Context c,String baseLink,DiskLruImageCache diskLruImageCache) {
	 	        this.c = c;
	 	        this.container = t;
	 	        this.baseLink = baseLink;
	 	        this.diskLruImageCache = diskLruImageCache;
				// A null or empty baseLink leaves useBaseLink false.
				if (!TextUtils.isEmpty(this.baseLink)){
					useBaseLink = true;
				}
	 	    }


	/**
	 * Looks the image up under the same hashed key that loadImageVolley writes. It returns null
	 * both on a miss and when no disk cache was supplied.
	 */
	public Bitmap getDiskCache(String name){
			Bitmap bitmap=null;
			String tempUrl = getStandardParsedUrl(name);
			if (diskLruImageCache!=null){
				Log.d(TAG, "try to get fromDiskImageCache by name: " + tempUrl);
				bitmap = diskLruImageCache.getBitmap(tempUrl);

			}else{
				Log.d(TAG, "diskLruImageCache is null");
			}
			return bitmap;
	}
    	    
    	    /**
    	     * Picks the image URL rule by source, then tries the disk cache and otherwise starts a
    	     * network load. Sources in the first group, the third group and the group with two
    	     * sources use the cache; the last two groups always go to the network.
    	     */
    	    @SuppressWarnings("deprecation")
    	     @Override
    	    public Drawable getDrawable(String source) {
    	    	

    	    	Log.d(TAG, "source: " +source+ " universal: "+ universal);

				Drawable d =null;
				if (universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())
						||universal.equals(Galvenor_2.Tools.UTUSAN.toString())
						|| universal.equals(Galvenor_2.Tools.INSIDER.toString())
						|| universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())
						|| universal.equals(Galvenor_2.Tools.FMT.toString())
						|| universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())
						|| universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())
						|| universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())
						|| universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())
						|| universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())
						) {

					
						// These two sources give image paths relative to their host, so the fixed
						// host is prefixed. For example, "/img/a.jpg" becomes the host followed by
						// "/img/a.jpg". The other sources in this group are used as given.
						if (universal.equals(Galvenor_2.Tools.UTUSAN.toString())){
							source = "http://m.utusan.com.my" + source;
						}else if (universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())){
							source = "http://www.harakahdaily.net" + source;
						}
	    	    		 
	    	    		// The cache is tried first. On a miss, an empty URLDrawable is returned at
	    	    		// once and filled in later by loadImageVolley through goback.
	    	    		d = loadUsingDiskCache(source);
	    	    		if (d==null){
	    	    			 URLDrawable urlDrawable = new URLDrawable();
	    	    			 d = urlDrawable;
							 loadImageVolley(source, urlDrawable, container);
    	    			 }

	    	    	
				} else if (universal.equals(Galvenor_2.Tools.CHINADAILY.toString())) {

					String baseLink = "http://www.chinadaily.com.cn";
					// Takes the first path segment after ".cn/" from the article link. For
					// example, a link ending ".cn/world/story.htm" yields "/world/", because the
					// substring starts 3 characters into the ".cn/world/" match. The image
					// "../images/a.jpg" then loses "../", giving the fixed base + "/world/" +
					// "images/a.jpg".
					Pattern pattern = Pattern.compile("\\.cn/.+?/");
					Matcher matcher = pattern.matcher(link);
					String url;
					// If the link has no such segment, no URL is built and d stays null.
					if (matcher.find()) {
						String temp = link.substring(matcher.start() + 3, matcher.end());
						url = baseLink + temp+source.replaceAll("\\.\\./", "");
						Log.d(TAG, "url: " + url);
						d = loadUsingDiskCache(url);
						if (d == null) {
							URLDrawable urlDrawable = new URLDrawable();
							d = urlDrawable;
							loadImageVolley(url, urlDrawable, container);

						}
					}
				} else if (universal.equals(Galvenor_2.Tools.CNBC.toString())) {
					d = loadUsingDiskCache(source);
					if (d == null) {
						URLDrawable urlDrawable = new URLDrawable();
						d = urlDrawable;
						loadImageVolley(source, urlDrawable, container);
					}

					}else if (universal.equals(Galvenor_2.Tools.BBC.toString())){
    	    		 // Rewrites this source's image URLs onto one host in three ways. The first
    	    		 // two replace everything up to and including the matched path with a fixed
    	    		 // base, so "…a.files.bbci.co.uk/x/y.jpg" becomes the base plus "x/y.jpg". The
    	    		 // third keeps the "amz/" segment itself, because substring starts at the
    	    		 // match start.
    	    		 String url = source;
    	    		 if (url.contains("a.files.bbci.co.uk")){
    	    			 String baseLink = "http://ichef.bbci.co.uk/news/ws/736/amz/";
        	    		 Pattern pattern = Pattern.compile("a.files.bbci.co.uk/");
        	    		 Matcher matcher = pattern.matcher(source);
        	    		 if (matcher.find()){
        	    			 url = baseLink+source.substring(matcher.end());
        	    		 }
    	    		 }else if (url.contains("ichef.bbci.co.uk/moira")){
    	    			 String baseLink = "http://ichef.bbci.co.uk/moira/img/android_normal_xhdpi/";
        	    		 Pattern pattern = Pattern.compile("/moira/img/%7bdevice%7d/");
        	    		 Matcher matcher = pattern.matcher(source);
        	    		 if (matcher.find()){
        	    			 url = baseLink+source.substring(matcher.end());
        	    		 }
    	    		 }else if (url.contains("amz")){
    	    			 String baseLink = "http://ichef.bbci.co.uk/news/ws/736/";
        	    		 Pattern pattern = Pattern.compile("amz/");
        	    		 Matcher matcher = pattern.matcher(url);
        	    		 if (matcher.find()){
        	    			 url = baseLink+url.substring(matcher.start());
        	    		 }
    	    		 }else{
    	    			 // Sentinel for paths fitting no rule. It is only ever looked up in the
    	    			 // disk cache and is never fetched.
    	    			 url="null__text";
    	    			 System.err.println(url);
    	    		 }
    	    		 
    	    		 d = loadUsingDiskCache(url);
    	    		 
    	    		 
    	    		 // Because the sentinel is not fetched, an unrecognised path makes this method
    	    		 // return null.
    	    		 if (d==null){
						 if (!url.equals("null__text")){
    	    			 URLDrawable urlDrawable = new URLDrawable();
    	    			 d = urlDrawable;
						 loadImageVolley(url, urlDrawable, container);
						 }
    	    		 }
    	    }else if (universal.equals(Galvenor_2.Tools.TELEGRAPH.toString()) || universal.equals(Galvenor_2.Tools.THESTAR.toString())) {
					d = loadUsingDiskCache(source);
					if (d == null){
    	    		 URLDrawable urlDrawable = new URLDrawable();
    	    		 d = urlDrawable;
						 loadImageVolley(source, urlDrawable, container);
					}
				}else if (universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())) {
						// This source shows the same fixed drawable for every image and never
						// fetches.
						d = uni;
					}else if (universal.equals(Galvenor_2.Tools.MYMETRO.toString())) {
							Log.d(TAG,"mymetro source :" + source);
								URLDrawable urlDrawable = new URLDrawable();
								d = urlDrawable;
	    						loadImageVolley(source, urlDrawable, container);
							}
					else if (universal.equals(Galvenor_2.Tools.BH.toString())){
    				       URLDrawable urlDrawable = new URLDrawable();
    				       d = urlDrawable;
						   loadImageVolley(source, urlDrawable, container);
					}


					// null is returned for any source not named above, and in the path-less cases
					// noted earlier.
					return d;
   	       }

				/**
				 * On a hit, goback decodes the bitmap into the new URLDrawable right away and the
				 * drawable is returned. On a miss, null tells the caller to fetch.
				 * diskLruImageCache is used without a null check, so it must be set.
				 */
				public URLDrawable loadUsingDiskCache(String link) {
				URLDrawable d = new URLDrawable();
						String tempUrl = getStandardParsedUrl(link);
						Bitmap bitmap = diskLruImageCache.getBitmap(tempUrl);

						if (bitmap !=null){
							Log.d(TAG,"using diskLruCache");
							goback(d, bitmap, container);
						}else{
							Log.d(TAG,"there is no diskcache");
							d = null;
						}

					return d;
				}

    	}

	/**
	 * Alternative loader that fills a URLDrawable from a plain HTTP GET on a background thread,
	 * then invalidates the fragment's container so it redraws with the new image.
	 */
	public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {

		URLDrawable urlDrawable;
		public ImageGetterAsyncTask(URLDrawable d){
			this.urlDrawable = d;
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String source = params[0];
			return fetchDrawable(source);
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// The wrapper takes the image's intrinsic size as its bounds, so the text layout
			// reserves that much space.
			urlDrawable.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());
			urlDrawable.drawable = result;

			container.invalidate();
		}

		/**
		 * Any failure in fetching or decoding is swallowed and null is returned.
		 */
		public Drawable fetchDrawable(String urlString) {
			try {
				InputStream is = fetch(urlString);
				Drawable drawable = Drawable.createFromStream(is, "src");
				drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
				return drawable;
			} catch (Exception e) {
				return null;
			}
		}

		/**
		 * Returns the response body stream without closing it; createFromStream reads it to the
		 * end.
		 */
		private InputStream fetch(String urlString) throws MalformedURLException, IOException {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(urlString);
			HttpResponse response = httpClient.execute(request);
			return response.getEntity().getContent();
		}
	}
	
	/**
	 * Lets onCreateView use the tab layout's measured height instead of the dimension resource.
	 */
	public void setEveryThing(SlidingTabLayout tab){
		this.mTab = tab;
	}
	 
	private float globalDensity = -1;

	
	
	/**
	 * Reads the arguments, marks the link as watched, and inflates and configures the views. It
	 * then either replays cached content or starts a fetch. mPreference is read here, so onCreate
	 * must already have run.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle b =getArguments();
		if (b!=null){
			globalTitle= b.getString(CategoriesListActivity.KEYTITLE);
			universal = b.getString(CategoriesListActivity.KEYUNIVERSAL);
			link = b.getString(CategoriesListActivity.KEYLINK);
			title = b.getString(CategoriesListActivity.KEYTITLE);
			category = b.getString(CategoriesListActivity.KEYCATEGORIES);
			realcontent = b.getString(CategoriesListActivity.KEYREALCONTENT);
		}
		
		// links of this source contain HTML-escaped ampersands
		if (universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())){
			// This source's links carry "&amp;" escapes, so "a=1&amp;b=2" becomes "a=1&b=2" before
			// fetching.
			link = link.replaceAll("amp;", "");
		}
		
		Log.d(TAG,"globalTitle: "+globalTitle+ "universal: "+universal + "link: "+link+"title: "+title+"category: " +category+"realcontent: "+realcontent);
		
		if (isAdded()) {
			 CategoriesListActivity activity = (CategoriesListActivity)getActivity();
			 activity.putLinkToWatchedDb(link);
        }
		
		// Starts from the dimension resources; a tab layout set by setEveryThing replaces the tab
		// height with its real measured height.
		float actionbarPaddingTop = getResources().getDimension(R.dimen.appbarheight);
		float slidingTabLayoutHeight = getResources().getDimension(R.dimen.slidingtablayoutheight);
		if (mTab != null){
			slidingTabLayoutHeight = mTab.getHeight();
			
		}
		Log.d(TAG,"slidingtablayoutheight: "+slidingTabLayoutHeight+" actionbarPaddingTop: " +actionbarPaddingTop);
		
		v = inflater.inflate(R.layout.fragment_real_content, container,false);
		loadingImageView = v.findViewById(R.id.imageview_loading);


		// Start loading... animation
		loadingImageView.setBackgroundResource(R.drawable.loading_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingImageView.getBackground();
        frameAnimation.start();
        
	     
		layoutunderScrollView = v.findViewById(R.id.realcontentfragmentlinearlayout_underScrollView);
     	// The content is pushed down below the app bar and tabs only on the first view creation of
     	// this fragment instance, so re-creating the view does not shift it twice.
     	if (FirstTimeSetting){
     		layoutunderScrollView.setTranslationY(actionbarPaddingTop+slidingTabLayoutHeight);
     		FirstTimeSetting = false;
     	 }
     
		Log.d(TAG, "RealcontentFragment view getY(): " + v.getY());

     	
     	
     	
		scrollview = (ScrollView) v.findViewById(R.id.scrollview_realcontent);
		MyScrollView scrollv = (MyScrollView) scrollview;
		// Registers this fragment so MyScrollView can report the near-end state through nearlyEnd.
		scrollv.setCallback(this);
		
		textView = (TextView) v.findViewById(R.id.textview_realcontent);

		// Text size and line spacing use the preference keys the seek bar reads, with defaults 25
		// and 20. The spacing is an extra amount added to each line, with multiplier 1.
		textView.setTextSize(mPreference.getInt("keycontenttextsize", 25));
		textView.setLineSpacing(mPreference.getInt("keylinespacing", 20), 1f);

		if (preference_nightMode) {
			this.textView.setBackgroundColor(getResources().getColor(
					R.color.black));
			this.scrollview.setBackgroundColor(getResources().getColor(
					R.color.black));
			this.textView.setTextColor(getResources().getColor(
					R.color.graylight));
		}

		hiddenImageView = (ImageView) v.findViewById(R.id.hiddenimageview);
		if (hiddenImageView != null) {

		}
		playVideoImageView = (ImageView) v
				.findViewById(R.id.imageView_videoplay);


		webView = (WebView) v.findViewById(R.id.webview_realcontent);
		this.container = container;

		// These two sources carry the article HTML in the arguments, so it is rendered here
		// without fetching. The literal "null" default marks its absence.
		if (universal.equals(Galvenor_2.Tools.BBC.toString())||universal.equals(Galvenor_2.Tools.INSIDER.toString())) {

			Bundle bundle = getArguments();
			if (bundle != null) {
				realcontent = bundle.getString(CategoriesListActivity.KEYREALCONTENT,
						"null");

				if (!realcontent.equals("null")) {
					textView.setText(Html.fromHtml(realcontent,
							new ImageGetter(container, getActivity(),
									diskLruImageCache), null));
				}

			}
			notUsingSetParser = true;
		
		}

		
		// A hit in the activity's LruCache, keyed by link, replays the stored HTML; a miss starts
		// the network load.
		LruCache<String, String> cache = ((CategoriesListActivity) getActivity())
				.getRealContentCache();

		Log.d(TAG, "onResume");
		String contentFromCache = cache.get(link);
		if (contentFromCache != null) {
			isUseCache = true;
			
		} else {
			useVolley();
		}
		
		if (isUseCache) {
			displayCacheContent();
		} 
		
		return v;
	}

	/**
	 * Fetches the page as UTF-8. It puts the raw markup in the text view and also loads it into
	 * the web view, with the page URL as base so relative links resolve.
	 */
	private void setWebView(final String url){

		RequestQueue requestQueue = MySingleton.getInstance(getActivity()).getRequestQueue();
		StringRequest stringRequest = new StringRequestUTF8(
				Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						textView.setText(response);
					      
				    		webView.loadDataWithBaseURL(url, response, null, "UTF-8",null);	
						
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						
					}
				});
		requestQueue.add(stringRequest);
		
};
	 /**
	  * Shows parsed HTML in the web view instead of the text view. The link is the base URL, so
	  * relative image and link paths in the HTML resolve against the article.
	  */
	 private void useWebView_2_takung(String html) {
		 webView.setVisibility(View.VISIBLE);
		 scrollview.setVisibility(View.INVISIBLE);
		 // Weight 1 lets the web view fill the parent. The scroll view is given 0×0 with weight 0,
		 // so it takes no space while invisible.
		 LinearLayout.LayoutParams param =  new LinearLayout.LayoutParams
				    (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f);
		 webView.setLayoutParams(param);
		 
		 LinearLayout.LayoutParams param1 =  new LinearLayout.LayoutParams
				    (0, 0,0f);
		 scrollview.setLayoutParams(param1);
		
		webView.loadDataWithBaseURL(link,html, null, "UTF-8",null);

		
	 }
	 
	 /**
	  * Same view swap as useWebView_2_takung, but it loads the live page with JavaScript enabled.
	  * The plain WebViewClient keeps link navigation inside this view instead of handing it to a
	  * browser.
	  */
	 public void useWebView(String url){
		 webView.setVisibility(View.VISIBLE);
		 scrollview.setVisibility(View.INVISIBLE);
		 LinearLayout.LayoutParams param =  new LinearLayout.LayoutParams
				    (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f);
		 webView.setLayoutParams(param);
		 
		 LinearLayout.LayoutParams param1 =  new LinearLayout.LayoutParams
				    (0, 0,0f);
		 scrollview.setLayoutParams(param1);
		 
		 // Enable Javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		
	
	 }

	/**
	 * Chooses one of four fetch-and-parse routes by source. Every route ends in setParser, which
	 * hides the loader, and the error callbacks pass null. Nothing runs unless the fragment is
	 * attached.
	 */
	private void useVolley() {

		if (isAdded()) {
			if (loadingImageView != null) {
				loadingImageView.setVisibility(View.VISIBLE);
			}

			RequestQueue requestQueue = MySingleton.getInstance(getActivity()).getRequestQueue();
			// For this source the parser downloads the link itself, so the whole parse runs in
			// doInBackground.
			if (universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {

				AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
					@Override
					protected JsoupParser doInBackground(String... params) {
						JsoupParser parser = new JsoupParser("nouse");
						Log.d(TAG,"start parsing");
						parser.parse_scmp_content_URL(link);
						return parser;

					}

					@Override
					protected void onPostExecute(JsoupParser jsoupParser) {
						super.onPostExecute(jsoupParser);
						Log.d(TAG,"finishing parsing");
						setParser(jsoupParser);

					}
				};
				task.execute("nouse");

			}else if (universal.equals(Galvenor_2.Tools.CHINADAILY.toString())
					|| universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())
					|| universal.equals(Galvenor_2.Tools.UTUSAN.toString())
					|| universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())
					|| universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())){
				// Volley fetches the page and delivers it on the main thread. The Jsoup parse is
				// then moved to an AsyncTask so it does not block the UI.
				StringRequest stringRequest = new StringRequest(
						Request.Method.GET, link,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {

								// Only the sources listed in the enclosing condition reach this
								// block, so which parse method runs follows the same name checks.
								AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
									@Override
									protected JsoupParser doInBackground(String... params) {
										JsoupParser parser = new JsoupParser("nouse");
										Log.d(TAG,"start parsing");
										if (universal.equals(Galvenor_2.Tools.CHINADAILY.toString())){
											parser.parse_chinadaily_content(response);

										}else if (universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString())){
											parser.parse_thestandard_eng_content(response);
										}else if(universal.equals(Galvenor_2.Tools.UTUSAN.toString())) {
											parser.parse_utusan_content(response);
										}else if (universal.equals(Galvenor_2.Tools.MYMETRO.toString())){
											// nothing is parsed for this source here
										}else if (universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())){
											parser.parse_malaysiatoday_content(response);
										}else if (universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())){
											parser.parse_harakahdaily_content(response);
										}

										return parser;

									}

									@Override
									protected void onPostExecute(JsoupParser jsoupParser) {
										super.onPostExecute(jsoupParser);
										Log.d(TAG,"finishing parsing");
										setParser(jsoupParser);

									}
								};
								task.execute("nouse");
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
							// On error the load ends: the loader is hidden and nothing is shown.
							setParser(null);
					}
				});

				requestQueue.add(stringRequest);
			}else if (universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())
					|| universal.equals(Galvenor_2.Tools.FMT.toString())
					|| universal.equals(Galvenor_2.Tools.CNBC.toString())
					|| universal.equals(Galvenor_2.Tools.MYMETRO.toString())){

				// These sources are fetched with the blocking download helper or by the parser
				// itself. Both must stay inside doInBackground, off the main thread.
				AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
					@Override
					protected JsoupParser doInBackground(String... params) {
						JsoupParser parser = new JsoupParser("nouse");
						Log.d(TAG,"parse CNBC content");
						if (universal.equals(Galvenor_2.Tools.CNBC.toString())){
							parser.parse_CNBC_content(link);
						}else if (universal.equals(Galvenor_2.Tools.FMT.toString())){

							String html = download(link);
							parser.parse_fmt_content(html);

						}else if (universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())){
							String html = download(link);
							parser.parse_malaysiakinieng_content(html);
						}else if ( universal.equals(Galvenor_2.Tools.MYMETRO.toString())){
							String html = download(link);
							parser.parse_mymetro_content2(html);

						}

						return parser;

					}

					@Override
					protected void onPostExecute(JsoupParser jsoupParser) {
						super.onPostExecute(jsoupParser);
						Log.d(TAG,"finishing parsing");
						setParser(jsoupParser);

					}
				};
				task.execute("nouse");

			}else if (universal.equals(Galvenor_2.Tools.TELEGRAPH.toString())
					|| universal.equals(Galvenor_2.Tools.THESTAR.toString())
					|| universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())
					|| universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())
					|| universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())
					|| universal.equals(Galvenor_2.Tools.BH.toString())){
						// Same flow as the Volley route above, but the request decodes the body as
						// UTF-8 through StringRequestUTF8.
						StringRequest stringRequest = new StringRequestUTF8(
								Request.Method.GET, link,
								new Response.Listener<String>() {
									@Override
									public void onResponse(String response) {

										AsyncTask<String,Void,JsoupParser> task = new AsyncTask<String, Void, JsoupParser>() {
											@Override
											protected JsoupParser doInBackground(String... params) {
												JsoupParser parser = new JsoupParser("no");

												if (universal.equals(Galvenor_2.Tools.TELEGRAPH.toString())){
													parser.parse_telegraph_content(response);
												}else if (universal.equals(Galvenor_2.Tools.THESTAR.toString())){
													parser.parse_thestar_content(response);
												}else if (universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())){
													parser.parse_malaysiadigest_content(response);
												}else if (universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())){
													parser.parse_theedgemarkets_content(response);
												}else if(universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())) {
													parser.parse_thestraittimes_content(response);
												}else if(universal.equals(Galvenor_2.Tools.BH.toString())) {
													parser.parse_bh_content(response);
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
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								setParser(null);
							}
						});
				requestQueue.add(stringRequest);

			} else {
				// No other source has anything to fetch here, so the loader is hidden right away.
				if (loadingImageView!=null){
					loadingImageView.setVisibility(View.INVISIBLE);
				}
			}
			// Sources rendered from arguments never pass through setParser, so this block does its
			// two end steps: it hides the loader and writes the history record.
			if (notUsingSetParser) {
				if (loadingImageView!=null){
					loadingImageView.setVisibility(View.INVISIBLE);
				}
				if (isAdded()){
					 CategoriesListActivity activity = (CategoriesListActivity)getActivity();
					if (preference_IsKeepingRecord) {
						// The link is written only when the database lacks it under the "false"
						// flag, so reopening an article does not add duplicates.
						if (!activity.checkDbHasLink(activity.getDb(), link,"false")) {
							
							String insertcontent;
							if (realcontent == null||realcontent.equals("null")){
			            	    insertcontent = "null__text";
							}else{
								insertcontent = realcontent;
							}
							
							AsyncTask<Void, Void, Void> task = activity.getWriteNewsAsyncTask(
	       							((CategoriesListActivity)getActivity()).getDb(), universal
	       							,insertcontent , link, null,
	       							globalTitle, "false"
	       							);
	       					task.execute();
			                   
						}else{
							Log.d(TAG, "not saving because has link");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs before onCreateView and sets up what that method reads: the preferences, including text
	 * size and night mode, and the shared disk image cache.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = (CategoriesListActivity) getActivity();
		setHasOptionsMenu(true);

		Log.d(TAG, "onCreate");
		mPreference = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		preference_IsKeepingRecord = mPreference.getBoolean("iskeepingrecord",
				true);

		preference_nightMode = mPreference.getBoolean("keynightmode", false);
		MySingleton singleton = MySingleton.getInstance(getActivity());
		diskLruImageCache = singleton.getDiskLruImageCache();
		Log.d(TAG,"cache path: "+diskLruImageCache.getCacheFolder());
		
		
		// The scroll handler clamps the tab wrapper between -appbarheight and 0; onActivityCreated
		// sets the same range again.
		maxY = 0;
		minY = -getResources().getDimension(R.dimen.appbarheight);
		if (isAdded()){
			toolbar = ((CategoriesListActivity)getActivity()).getToolBar();
		}
			

	}
	
	/**
	 * Wraps the cached HTML in a bare parser so it goes through the same render path as fresh
	 * content. setParser puts it back into the cache and repeats the database check.
	 */
	public void displayCacheContent() {
		if (isAdded()) {
			LruCache<String, String> cache = ((CategoriesListActivity) getActivity())
					.getRealContentCache();

			String contentFromCache = cache.get(link);
			if (contentFromCache !=null) {
				Log.d(TAG, "use RealContentCache");
				JsoupParser p =new JsoupParser("nouse");
				Log.d(TAG,"contentFromCache: "+contentFromCache);
				p.content = contentFromCache;
				setParser(p);
			}

		}
	}
	
	private ImageView playVideoImageView;
	
	/**
	 * Records the start time that onStop turns into a reading-time hit, then sends a screen view
	 * and an event with the source and link.
	 */
	@Override
	public void onResume() {
		startTime = System.currentTimeMillis();

		if (isAdded()){
			if (mAppTracker == null)mAppTracker =  ((MyApplicationClass) getActivity().getApplication()).getTracker(
					MyApplicationClass.TrackerName.APP_TRACKER);
		       
				// Set screen name.
				String name =  TAG;
				mAppTracker.setScreenName(name);

				// Send a screen view.
				mAppTracker.send(new HitBuilders.AppViewBuilder().build());
				
					
				mAppTracker.send(new HitBuilders.EventBuilder()
		        .setCategory("newspaperlink")
		        .setAction(universal)
		        .setLabel(link)
		        .build());
		}
		
		// Reports position 1 to the activity and resyncs the seek bar with the stored text size.
		if (isAdded()){
			 
			 ((CategoriesListActivity)getActivity()).fragmentPositionCallBack(1);
			 
			 if (seekBar!=null){
				 seekBar.setProgress(mPreference.getInt("keycontenttextsize", 25));
			}
		}
		
		if (isAdded()){
			if (act==null){
				act = (CategoriesListActivity) getActivity();
			}
			act.setConfigurationrealContentViewPagerFragment(true);
			

		}
		super.onResume();
	}
	
	
	

	/**
	 * Wires the scroll handler that slides the toolbar and tab wrapper. It needs the activity's
	 * views, so it runs after the activity exists; mTab falls back to the activity's own tab
	 * layout.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		float actionbarPaddingTop = getResources().getDimension(R.dimen.appbarheight);
		
		if (toolbar==null){
			toolbar = ((CategoriesListActivity)getActivity()).getToolBar();
		}

		
		if (mTab ==null){
			mTab = ((CategoriesListActivity)getActivity()).getActivitySlidingTabLayout();
		}
		mWrapperSlidingTab = ((CategoriesListActivity)getActivity()).getmWrapperSlidingTab();
		Log.d(TAG,"mTAb.getTranslationY(): " +mTab.getTranslationY());
	
		// Range for the wrapper's translation: fully hidden at -appbarheight, fully shown at 0.
		minY =0- actionbarPaddingTop;
		maxY = 0;

		final float minToolBarY = -actionbarPaddingTop;
		
		// Fires on every scroll change. mScrollCallback is called unconditionally at the end, so
		// setMyScrollViewCallback must have been called first.
		scrollview.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
			             
						final int scrollY = scrollview.getScrollY();
		                
		                if(scrollY>0){
		                    
		                     Log.d(TAG,"scrollViewCallback: "+scrollY);
		                	 if (toolbar ==null){
		                		 toolbar = ((CategoriesListActivity)getActivity()).getToolBar();
		                	 }
		                	 
		                	 float copyPreviousY = previousY;
		                	 float delta;
		                	// No movement is applied on the first event, when previousY is still
		                	// 0, or while the view reports being near the end. Both bars then keep
		                	// their position.
		                	if ((textView!=null) && (copyPreviousY>0) &&(!nearEnd)){
		                    delta = scrollY - copyPreviousY;
		                    float textviewoldY = textView.getY();
		                    float textViewtargetY = textviewoldY - delta;
		                   
		                        float currentY = mWrapperSlidingTab.getTranslationY();
		                        // Moves the wrapper by the opposite of the scroll delta, clamped
		                        // to [minY, maxY]. For example, with appbarheight 168, scrolling
		                        // from 100 to 130 gives delta 30 and moves a wrapper at 0 to -30;
		                        // further scrolling stops at -168. Scrolling back up gives a
		                        // negative delta and moves it down again, up to 0.
		                        float translationY = Math.max(
		                                Math.min(currentY - delta, maxY), minY);

		                        Log.d(TAG, "minY: " + minY + "maxY : "
								+ maxY);
		                        Log.d(TAG, "mTab.getY(): " + mTab.getY()
								+ " delta: " + delta
								+ "setTranslationY: " + translationY);
		                        mWrapperSlidingTab.setTranslationY(translationY);
		                    
		                        float currentYToolBar = toolbar.getY();

		                        // The toolbar follows the same rule from its current Y, clamped to
		                        // [minToolBarY, 0].
		                        float translationYToolBar = Math.max(
		                                Math.min( 0, currentYToolBar - delta),minToolBarY);
		                        
		                        toolbar.setTranslationY(translationYToolBar);
		                    }
							// Updated only for positive scroll positions, so the next delta is
							// measured from the last of these.
							previousY = scrollY;
		                }
		               
						mScrollCallback.scrollViewCallback(scrollY);
					}
				});
	}
	
	
	float minY;
	float maxY;
	private int previousY;
	View layoutunderScrollView;
	boolean FirstTimeSetting = true;

	private double startTime;
	private double endTime;
	
	/**
	 * Sends the milliseconds since the last onResume as a timing hit labelled with the link.
	 */
	@Override
	public void onStop() {
		if (mAppTracker == null)mAppTracker =  ((MyApplicationClass) getActivity().getApplication()).getTracker(
				MyApplicationClass.TrackerName.APP_TRACKER);
		Log.d(TAG, "Sending Section time: "
				+ (long) (System.currentTimeMillis() - startTime));
		
		 mAppTracker.send(new HitBuilders.TimingBuilder()
         .setCategory("Page")
         .setVariable(TAG)
         .setLabel(link)
         .setValue((long)(System.currentTimeMillis()-startTime))
         .build());
		super.onStop();
	}
	
	/**
	 * Renders the stored globalparser content through Html.fromHtml with an ImageGetter, and does
	 * nothing while it is null.
	 */
	public void setGlobalparser(){
		if (globalparser!=null) {
    			textView.setText(Html.fromHtml(globalparser.content, new ImageGetter(textView, getActivity(),diskLruImageCache), 
    					null));
    		}
	}

	/**
	 * End point of every load path, and also called with null on fetch errors. It always hides the
	 * loader. When content exists, it caches it, writes the history record, and renders it.
	 */
	@Override
	public void setParser(JsoupParser parser) {
		this.parser = parser;
		if (loadingImageView!=null){
			loadingImageView.setVisibility(View.INVISIBLE);
		}
		
		textView.setGravity(Gravity.NO_GRAVITY);
		
		if (parser!=null && parser.content != null){

				// Text content is cached and written to the database as is.
				if (!parser.useWebView){
					Log.d(TAG, "put RealContentcache");
					if (isAdded()) {
						((CategoriesListActivity) getActivity())
								.getRealContentCache().put(link,parser.content);
						
						
						if (preference_IsKeepingRecord) {
			 				CategoriesListActivity activity = (CategoriesListActivity)getActivity();
								if (!activity.checkDbHasLink(activity.getDb(), link,"false")) {
				 					AsyncTask<Void, Void, Void> task = activity.getWriteNewsAsyncTask(
			       							((CategoriesListActivity)getActivity()).getDb(), universal
			       							, parser.content, link, null,
			       							globalTitle, "false"
			       							);
	       							task.execute();
								}else{
									Log.d(TAG, "not saving because has link");
								}
						}
					}
						
				}else{
					// Web view content is cached too, but the database gets "null__text" instead
					// of the HTML.
					if (isAdded()) {
						((CategoriesListActivity) getActivity())
								.getRealContentCache().put(link,parser.content);
						
						if (preference_IsKeepingRecord) {
								 CategoriesListActivity activity = (CategoriesListActivity)getActivity();
								if (!activity.checkDbHasLink(activity.getDb(), link,"false")) {
				 					AsyncTask<Void, Void, Void> task = activity.getWriteNewsAsyncTask(
			       							((CategoriesListActivity)getActivity()).getDb(), universal
			       							,"null__text" , link, null,
			       							globalTitle, "false"
			       							);
	       							task.execute();
								}
						}
					}
				}

			// Both text-view branches strip the article title from the HTML so it is not shown
			// twice, then convert it with an ImageGetter. That ImageGetter resolves images through
			// getDrawable as the text is built.
			if (parser.useWebView){
				useWebView_2_takung(parser.content);
			}else if (hasToUseGlobalBaseLink) {
				textView.setText(Html.fromHtml(parser.content.replace(globalTitle, ""),
						new ImageGetter(textView, getActivity(),
								diskLruImageCache), null));
			} else {
				Log.d(TAG,"textView ==null: " +(textView ==null));
				if (parser.content!=null) {
					textView.setText(Html.fromHtml(parser.content.replace(globalTitle, ""),
							new ImageGetter(textView, getActivity(),
									diskLruImageCache), null));
				}
			}
		}
	}

	/**
	 * Called by MyScrollView; while true, the scroll handler stops moving the bars.
	 */
	@Override
	public void nearlyEnd(boolean isNearlyEnd) {
		nearEnd = isNearlyEnd;
		
	}
	
	boolean nearEnd = false;
    
    /**
     * Must be set before the first scroll event, since onActivityCreated's listener calls it on
     * every change.
     */
    public void setMyScrollViewCallback(MyScrollViewCallback callback){
        mScrollCallback = callback;
    }
    
    /**
     * Receives each raw scroll position of the article's scroll view.
     */
    public interface MyScrollViewCallback{
        void scrollViewCallback(float y);
    }

	    /**
	     * Holds a popup with its anchor view and offsets so it can be shown later with one call.
	     */
	    public class PopupWindow_Wrapper{
	     PopupWindow mPopupWindow;
	     View view;
	      int xoff;
	      int yoff;
	     
	     public PopupWindow_Wrapper(PopupWindow p,View v,int xoff,int yoff){
	       mPopupWindow = p;
	       view = v;
	       this.xoff=xoff;
	       this.yoff = yoff;
	     }
	     
	     public void showPopupWindowasDropDown(){
	         mPopupWindow.showAsDropDown(view,xoff, yoff);
	     }
	    }   
	
	private Tracker mAppTracker;
	 /**
	  * Adds the text-size popup and wires the share and save items. The seek bar starts at the
	  * stored size, which defaults to 25.
	  */
	 @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	        super.onCreateOptionsMenu(menu, inflater);
	        
	        
	        Log.d(TAG, "onCreateOptionsMenu: ");
	        inflater.inflate(R.menu.menu_realcontentfragment, menu);
	        //Popup with seekbar
	        
	        
	        seekBar = addDropdownSeekBar(getActivity(), menu, "Text size");
	        
	        
	        seekBar.setProgress(mPreference.getInt("keycontenttextsize", 25));
	        
	        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	            
	            // Sizes below 10 are raised to 10, so progress 4 shows text at 10 while progress
	            // 18 shows it at 18. The stored preference is not changed here.
	            int progressoffset = 10;
	            
	            @Override
	            public void onProgressChanged(SeekBar seekBar, int progress,
	                    boolean fromUser) {
	                Log.d(TAG,"onProgressChanged, progress: "+progress );
	                
	                textView.setTextSize(Math.max(progressoffset, progress));

	            }
	            
	            @Override
	            public void onStartTrackingTouch(SeekBar seekBar) {
	                // Touching the bar first snaps the text back to the stored size.
	                textView.setTextSize(mPreference.getInt("keycontenttextsize", 25));
	                Log.d(TAG,"onStartTackingTouch");
	              
	            }
	            
	            @Override
	            public void onStopTrackingTouch(SeekBar seekBar) {
	                Log.d(TAG,"onStopTrackingTouch");
	            }

	            
	            
	        });
	        
	     	// Shares the visible text as plain text, with the source's mapped name as title and an
	     	// app-name trailer. Analytics records the share.
	     	MenuItem shareItem = menu.findItem(R.id.shareplaintext);
	        if(shareItem!=null) {
	            shareItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
	                @Override
	                public boolean onMenuItemClick(MenuItem item) {
	                    
	                	if (textView!=null){
	                		if (!TextUtils.isEmpty(textView.getText())){

	                			mAppTracker.send(new HitBuilders.EventBuilder()
	                			.setCategory("Click")
	                			.setAction("Share")
	                			.setLabel(link)
	                			.build());
	                			
	                		
		                	    Intent i=new Intent(android.content.Intent.ACTION_SEND);
		                        i.setType("text/plain");
		                        i.putExtra(Intent.EXTRA_TITLE, Galvenor_2.engToChinese.get(universal));
		                        // Removes one fixed character from the text before sharing.
		                        i.putExtra(Intent.EXTRA_TEXT, textView.getText().toString().replaceAll(Character.toString((char)65532), "") + "\n"+ "sent by "+act.getString(R.string.app_name));
		                        Log.d(TAG,"plaintext: "+textView.getText().toString());
		                        startActivity(i);
		                        return true;
		                	}
	                	}
	                	
	                    // An empty or missing text view leaves the click unhandled.
	                    return false;
	                }
	            });
	        }
	        
	        // Saves the article under the "true" flag, separately from the "false" history
	        // records. It falls back to the argument HTML when no parser result exists, and skips
	        // links already saved.
	        MenuItem menuItem = menu.findItem(R.id.savedThisNews);
	        if(menuItem!=null) {
	        	menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
	                @Override
	                public boolean onMenuItemClick(MenuItem item) {
	                	 if (isAdded()){
	        					 CategoriesListActivity activity = (CategoriesListActivity)getActivity();
	        					 if (!activity.checkDbHasLink(activity.getDb(), link,"true")) {
	        					AsyncTask<Void, Void, Void> task = activity.getWriteNewsAsyncTask(
		       							activity.getDb(), universal
		       							, parser != null ? parser.content : realcontent, link, null,
		       							globalTitle, "true"
		       							);
		       					task.execute();
		                        }
	        				}
	        				return true;
	                }
	            });
	      }
	        
	        
	    }

	/**
	 * Every item is reported as handled; the share and save items act through their own click
	 * listeners.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 return true;
	}
	 /**
	  * Puts the seek bar layout into a drop-down styled popup sized to its content. It then adds
	  * an untitled, always-visible menu item with an edit icon that opens the popup.
	  */
	 private SeekBar addDropdownSeekBar(Context context, Menu menu, String title) {

	        View v = LayoutInflater.from(context).inflate(R.layout.drop_down_seek_bar,null);
	        SeekBar seekBar = (SeekBar) v.findViewById(R.id.drop_down_seek_bar);
	        final PopupWindow popupWindow = new PopupWindow(context,null,android.R.attr.actionDropDownStyle);
	        popupWindow.setFocusable(true);
	        popupWindow.setContentView(v);
	        setPopupSize(popupWindow);
	        // The popup background's top padding is subtracted on show, so the content lines up
	        // right under the icon.
	        final int paddingTop = getPaddingTop(popupWindow);

	        MenuItem item = menu.add("");
	        
	        ImageView createActionButton = new ImageView (getActivity());
	        createActionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_edit));
	        item.setActionView(createActionButton);
	        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	        createActionButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                popupWindow.showAsDropDown(v, 0, -paddingTop);
	            }
	        });

	        return seekBar;
	    }

	    /**
	     * Builds a text-only action button with the platform's action button and menu text styles.
	     */
	    private FrameLayout createActionButton(Context context, String title) {
	        FrameLayout frameLayout = new FrameLayout(context,null, android.R.attr.actionButtonStyle);
	        frameLayout.setLayoutParams(
	                new LinearLayout.LayoutParams(
	                        ViewGroup.LayoutParams.WRAP_CONTENT,
	                        ViewGroup.LayoutParams.MATCH_PARENT));

	        TextView textView = new TextView(context,null, android.R.attr.actionMenuTextAppearance);
	        textView.setGravity(Gravity.CENTER_VERTICAL);
	        textView.setText(title);
	        frameLayout.addView(textView);
	        return frameLayout;
	    }
	    /**
	     * Returns 0 when the popup has no background.
	     */
	    private int getPaddingTop(PopupWindow popupWindow) {
	        Drawable d = popupWindow.getBackground();
	        int paddingTop = 0;
	        if (d != null) {
	            Rect rect = new Rect();
	            d.getPadding(rect);
	            paddingTop = rect.top;
	        }
	        return paddingTop;
	    }

	    /**
	     * Measures the content with unspecified specs to get its natural size, then adds the
	     * background padding. For example, a 200×48 content area with 8 pixels of padding on each
	     * side gives 216×64.
	     */
	    private void setPopupSize(PopupWindow popupWindow) {
	        int width, height;
	        View contentView = popupWindow.getContentView();
	        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	        contentView.measure(measureSpec, measureSpec);
	        width = contentView.getMeasuredWidth();
	        height = contentView.getMeasuredHeight();

	        Drawable background = popupWindow.getBackground();
	        if (background != null) {
	            Rect rect = new Rect();
	            background.getPadding(rect);
	            width += rect.left + rect.right;
	            height += rect.top + rect.bottom;
	        }
	        popupWindow.setWidth(width);
	        popupWindow.setHeight(height);
	    }

	// builds a disk cache key from a url: the MD5 of the whole url in lowercase hex, so urls that
	// differ anywhere get different keys of the cache's characters. The read path
	// (loadUsingDiskCache, getDiskCache) and the write path (loadImageVolley) must both go
	// through this method, or lookups will miss.
	public static String getStandardParsedUrl(String local){
		// If hashing fails, the raw URL is used as the key.
		String tempUrl=local;
		try {
			// The positive BigInteger drops leading zero digits, so a key can be shorter than 32
			// hex characters; the result is still the same for the same URL.
			tempUrl = new BigInteger(1, MessageDigest.getInstance("MD5").digest(local.getBytes("UTF-8"))).toString(16);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		
		Log.d(TAG, " Key: "+tempUrl);
		return tempUrl;
	}
	
	  /**
	   * Fetches one image into an empty URLDrawable. The bitmap is stored in the disk cache under
	   * the hashed URL before goback fills the placeholder, so later loads of the same URL hit the
	   * cache.
	   */
	  public void loadImageVolley(final String url,final URLDrawable dd, final View container) {

		  if (isAdded()){
              // Every call shares the app's request queue. Max width and height 0 ask Volley not to
              // downscale the decoded bitmap.
              RequestQueue queue = MySingleton.getInstance(getActivity()).getRequestQueue();
              ImageRequest imageRequest = new ImageRequest(url,
                      new Response.Listener<Bitmap>() {
                          @Override
                          public void onResponse(
                                  Bitmap response) {
                              Log.d(TAG, "onResponse bitmap size" + response.getByteCount());
                              String tempUrl = getStandardParsedUrl(url);
                              Log.d(TAG, "tempURL: " + tempUrl);
                              diskLruImageCache.put(tempUrl, response);


                              goback(dd, response, container);


                          }
                      }, 0, 0, Bitmap.Config.ARGB_8888,

                      new Response.ErrorListener() {
                          // Errors are ignored; the placeholder stays empty with zero bounds.
                          @Override
                          public void onErrorResponse(VolleyError error) {

                          }
                      });
              queue.add(imageRequest);
          }

	 }
	  
	  /**
	   * Fills a URLDrawable with the bitmap and sizes it, then re-sets the text view's text so the
	   * spans are laid out again with the new bounds. Nothing is sized or assigned while the
	   * fragment is detached.
	   */
	  public void goback(final URLDrawable dd,final Bitmap bitmap, final View container){

		  ByteArrayOutputStream bos = new ByteArrayOutputStream();
          // Round-trips the bitmap through PNG bytes to get a Drawable; PNG is lossless, so the
          // quality argument of 0 has no effect.
          bitmap.compress(Bitmap.CompressFormat.PNG, 0 , bos);
          byte[] bitmapdata = bos.toByteArray();
          ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);

          Drawable d = Drawable.createFromStream(bs, "src");
		  
          DisplayMetrics metrics = new DisplayMetrics();
          float density;
          float screenwidth;
          float screenheight;
          int SupposedWidth;
          int SupposedHeight;
		  
		  if (isAdded()) {
		      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
	          
	           density  = metrics.density;   // screen density 
	           screenwidth = metrics.widthPixels - 21*density;
	           screenheight = metrics.heightPixels;
	           // Scales the image to the screen width minus 21*density. For example, with
	           // widthPixels 1080 and density 3, the width is 1017; a 500×300 image gets ratio
	           // 2.034 and becomes 1017×610.
	           float aspectRatio =screenwidth/d.getIntrinsicWidth() ;
	            SupposedWidth =  (int) Math.round(Math .floor(d.getIntrinsicWidth()*aspectRatio));
	            SupposedHeight =(int) Math.round(Math .floor(d.getIntrinsicHeight()*aspectRatio));

		        Log.d(TAG, "density: "+density+"screedn width: "+screenwidth+"screen height: "+ screenheight);
		        Log.d(TAG, "SupposedWidth: "+SupposedWidth+" supposedHeight: "+SupposedHeight );
		        
		        
		        // Only drawables flagged beingBigger are stretched to the screen width; all others
		        // keep their intrinsic size.
		        if (dd.beingBigger){
				  d.setBounds(0,0, 0+SupposedWidth,0+SupposedHeight);
				  
				  dd.setBounds(0,0, 0+Math.round(d.getIntrinsicWidth()*aspectRatio),0+Math.round(d.getIntrinsicHeight()*aspectRatio));
		        }else{
		        	d.setBounds(0,0, 0+Math.round(d.getIntrinsicWidth()),0+Math.round(d.getIntrinsicHeight()));
		        	dd.setBounds(0,0, 0+Math.round(d.getIntrinsicWidth()),0+Math.round(d.getIntrinsicHeight()));
		        }
		        dd.drawable = d;
		        textView.setText(textView.getText());
	        }
	  }
	  
	  
	  /**
	   * Returns a copy scaled to the same width rule as goback and recycles the input, so the
	   * caller must not use the original afterwards. It returns null, leaving the input untouched,
	   * when the fragment is detached.
	   */
	  public Bitmap scaleBitmap(Bitmap bitmap){
		  Bitmap finalScaleBitmap = null;
		  if (isAdded()){
			   DisplayMetrics metrics = new DisplayMetrics();
		  
 			  getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
 	          
 	         float density  = metrics.density;   // screen density 
 	        float screenwidth = metrics.widthPixels - 21*density;
 	         float screenheight = metrics.heightPixels;
 	         float aspectRatio =screenwidth/bitmap.getWidth() ;
 	         int SupposedWidth =  (int) Math.round(Math .floor(bitmap.getWidth()*aspectRatio));
 	         int SupposedHeight =(int) Math.round(Math .floor(bitmap.getHeight()*aspectRatio));

 		        Log.d(TAG, "density: "+density+"screedn width: "+screenwidth+"screen height: "+ screenheight);
 		        Log.d(TAG, "SupposedWidth: "+SupposedWidth+" supposedHeight: "+SupposedHeight );

 		      finalScaleBitmap = Bitmap.createScaledBitmap(bitmap, SupposedWidth, SupposedHeight, false);
 			  bitmap.recycle();	  
		  }
		  
		  return finalScaleBitmap;
	  }

	/**
	 * Blocking GET that returns the body as UTF-8 text, so it must run off the main thread.
	 */
	public static String download(String urlinput){
		StringBuilder stringBuilder = new StringBuilder();
		try{
			URL url = new URL(urlinput);
			HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
			// Read and connect timeouts are 200000 ms each.
			httpURLConnection.setReadTimeout(200000);
			httpURLConnection.setConnectTimeout(200000);
			httpURLConnection.setRequestMethod("GET");
			httpURLConnection.setDoInput(true);
            // URLs containing this name get a fixed host, referer, language and charset headers;
            // all others get browser-like Accept and User-Agent headers plus their own host.
            if (url.toString().contains("orientaldaily")){
				Log.d(TAG, "url contains orietdaily");
				httpURLConnection.setRequestProperty("Host","www.orientaldaily.com.my");
                httpURLConnection.setRequestProperty("Connection", "keep-alive");
                httpURLConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent","Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty("Referer","http://www.orientaldaily.com.my/");
                httpURLConnection.setRequestProperty("Accept-Encoding", "utf-8");
				httpURLConnection.setRequestProperty("Accept-Charset", "utf-8");
 				httpURLConnection.setRequestProperty("Accept-Language", "zh-TW,zh;q=0.8,en-US;q=0.6,en;q=0.4");
			}else{
                httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
                httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36");
                httpURLConnection.setRequestProperty( "Host", url.getHost());
            }
			httpURLConnection.connect();
			InputStream inputStream = httpURLConnection.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,"utf-8"),1000);

			String line;
			// readLine drops line endings, so "\n" is added back after each line, including the
			// last.
			while ((line = bufferedReader.readLine()) != null){
				stringBuilder.append(line + "\n");
			}
			bufferedReader.close();
		}catch (MalformedURLException e){
			e.printStackTrace();
		}catch (IOException e){
			e.printStackTrace();
		}finally {

		}
		// After a malformed URL or I/O failure the error is printed and whatever was read so far
		// is returned, which may be an empty string.
		return stringBuilder.toString();
	}

}
