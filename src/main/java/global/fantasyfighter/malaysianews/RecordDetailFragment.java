package global.fantasyfighter.malaysianews;

import Cache.DiskLruImageCache;

import Galvenor.Galvenor_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ddrawable.URLDrawable;

import ff2.Malaysia.news.malaysia.today.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vvolley.MySingleton;

public class RecordDetailFragment extends Fragment
{
    private static final String TAG = "RecordDetailFragment";

    private String mLink;
    private String universal;
    private String mRealContent;
    private String mTitle;
    
    private View container;

    private SharedPreferences sharedPreferences;
    private boolean preference_nightMode;
    private int textSize;
    private int lineSpacing;
    
    private DiskLruImageCache diskLruImageCache;
    private TextView textView;
    
    //FOR ANALYTIC
    private Tracker mAppTracker;

    public RecordDetailFragment()
    {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	
    	// Retrieve preferences
    	sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	preference_nightMode = sharedPreferences.getBoolean("keynightmode",false);
    	
    	textSize = sharedPreferences.getInt("keycontenttextsize", 25);
    	lineSpacing = sharedPreferences.getInt("keylinespacing", 20);
    	
    	//diskLruImageCache Singleton based on MySingleton
    	diskLruImageCache = MySingleton.getInstance(getActivity()).getDiskLruImageCache();

	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	
        final View view = inflater.inflate(R.layout.fragment_real_content, container, false);
        this.container = container;

        // gets args passed to the fragment
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mLink = bundle.getString(CategoriesListActivity.KEYLINK);
            universal = bundle.getString(CategoriesListActivity.KEYUNIVERSAL);
            mRealContent = bundle.getString(CategoriesListActivity.KEYREALCONTENT);
            mTitle = bundle.getString(CategoriesListActivity.KEYTITLE);

            Log.d(TAG, mLink + " " + universal + " " + mRealContent + " " + mTitle);
        }

        /* if rss feed has no own content, webview loadUrl(rss feed link)
         * else show the content in the textview
         */ 
        if(mRealContent.contains("null__text"))
        {
        	//make the webview visible
        	WebView webView = (WebView) view.findViewById(R.id.webview_realcontent);
        	webView.setVisibility(View.VISIBLE);
        	
        	//make the tv invisible
        	textView = (TextView) view.findViewById(R.id.textview_realcontent);
        	textView.setVisibility(View.INVISIBLE);
        	
        	// Weight 1 with MATCH_PARENT gives the WebView all the space, and the zero-size,
        	// zero-weight params below collapse the TextView.
        	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
        			LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    		webView.setLayoutParams(params);
    		
    		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,0, 0.0f);
        	textView.setLayoutParams(params1);
        	 
        	webView.setWebViewClient(new WebViewClient() {
        	/*You tell the WebView to handle all URLs by using the WebViewClient - you simply override the following** method. You can log all pages the WebView loads here as well if you want to.*/                  
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url)
        	{
        		Log.i(TAG, "Processing webview url click...");
        		// Loading the clicked URL in this WebView and returning true keeps navigation
        		// inside the fragment instead of handing it to another app.
        		view.loadUrl(url); //The URL that was clicked is contained in 'url'. So you just load that into the WebView.
        		return true; //Returning true means that you need to handle what to do with the url e.g. open web page, specific file type or, reject it altogether. 
        	}
        	@Override
        	public void onPageFinished(WebView view,String url) 
        	{
        		Log.i(TAG, "Finished loading URL: "+url);
        	}
        	@Override
        	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
        	{
        		Log.e(TAG, "Error: " + description);  
        	}       
        	});
        	 
        	 //enables javascript of the webview
             webView.getSettings().setJavaScriptEnabled(true);
             
	         //send mLink to webview        
	         webView.loadUrl(mLink);
        	
        }
        else
        {
        	//make the webview invisible
        	View webView = view.findViewById(R.id.webview_realcontent);
        	webView.setVisibility(View.INVISIBLE);
        	
        	//make the tv visible
        	textView = (TextView) view.findViewById(R.id.textview_realcontent);

        	//check if fragment is added before calling getActivity()
            if (isAdded()) 
            {
            	// convert string into spanned text using html, img content is gotten from ImageGetter class
        	    textView.setText(Html.fromHtml(mRealContent, new ImageGetter(container, getActivity(), diskLruImageCache), null));
                
                textView.setTextSize(textSize);
                // The first argument is extra pixels added to each line and the multiplier 1
                // leaves the font's own spacing unchanged, so 20 adds 20px per line.
                textView.setLineSpacing(lineSpacing, 1);
                
                //Text display in night mode
                if (preference_nightMode) 
                {
                    view.setBackgroundColor(getResources().getColor(R.color.black));
                    textView.setBackgroundColor(getResources().getColor(R.color.black));
                    textView.setTextColor(getResources().getColor(R.color.graylight));   
                    // Night mode reads the preferences again. The line-spacing default here is 5,
                    // not the 20 used in onCreate, so with no stored value the spacing differs
                    // between modes.
                    textView.setTextSize(sharedPreferences.getInt("keycontenttextsize", 25));
                    textView.setLineSpacing(sharedPreferences.getInt("keylinespacing",5),1);
                }
            }
        }
        
        return view;
    }
    @Override
    public void onResume()
    {
        super.onResume();
        //check if fragment is added
        if (isAdded()) 
        {
        	((CategoriesListActivity)getActivity()).fragmentPositionCallBack(4); //implemented from CategoriesListActivity
        	//send google analytic screen name
        	// Get tracker.
            if (mAppTracker == null) 
            {
                // The tracker is looked up once per fragment instance and reused on later resumes.
                mAppTracker = ((MyApplicationClass)getActivity().getApplication()).getTracker(MyApplicationClass.TrackerName.APP_TRACKER);
            }
            mAppTracker.setScreenName("RecordDetailFragment");
            mAppTracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }
    //method to load image from url using volley
    public void loadImageVolley(final String link, final URLDrawable dd, final View container)
    {
    	//check if fragment is added
        if (isAdded()) 
        {
	        //Uses the app's shared request queue
	    	RequestQueue queue = MySingleton.getInstance(getActivity()).getRequestQueue();
	    	
	    	ImageRequest imageRequest = new ImageRequest(link,
	    			//use of final param to access dd and container in the anonymous listener
		    			new Response.Listener<Bitmap>()
		    			{
							@Override
							public void onResponse(Bitmap response)
				    	    {
				    	        Log.d(TAG, "onResponse bitmap size" + response.getByteCount());
				    	        //pass bitmap to method
				    	        goback(dd, response, container);
				    	    }
				    	},
				    	0, 
				    	0, 
				    	Bitmap.Config.ARGB_8888, 
				    	new Response.ErrorListener() 
				    	{
				    	    @Override
				    	    public void onErrorResponse(VolleyError error)
				    	    {
				    	    }
				    	}
	    	);
	    	// Adds the ImageRequest to the RequestQueue
	    	queue.add(imageRequest);
        }
    }
    //method to put a loaded bitmap into the URLDrawable and refresh the textview
    public void goback(URLDrawable dd, Bitmap bitmap, View container)
    {
    	Log.d(TAG, "goback msg:" + dd.msg);
    	
    	//We compress Bitmap to PNG format.
        //The second parameter quality is ignored for PNG, 0 used as default
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
        byte[] bitmapdata = bos.toByteArray();

        //createFromStream creates a drawable from the Bitmap
        ByteArrayInputStream bais = new ByteArrayInputStream(bitmapdata);
        Drawable drawable = Drawable.createFromStream(bais, "src");//"src" is given as name for drawable
      
        //Scaling of the drawable to the screen width
        DisplayMetrics metrics = new DisplayMetrics();
        //check if fragment is added
        if (isAdded()) 
        {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density  = metrics.density;
            float screen_width = metrics.widthPixels;
            
	        Log.d(TAG, "density: "+ density + " width: " +screen_width);
	        // Scales the image to fill the screen width. For example, a 540x300 image on a
	        // 1080px-wide screen gets scale 2.0 and bounds 1080x600.
	        float scale = screen_width / drawable.getIntrinsicWidth();
	        // When beingBigger is false, the image keeps its intrinsic size and scale is unused.
	        if(dd.beingBigger)
	        {
		        drawable.setBounds(0, 0, 0 + Math.round(drawable.getIntrinsicWidth()*scale), 0 + Math.round(drawable.getIntrinsicHeight()*scale));
		        dd.setBounds(0, 0, 0 + Math.round(drawable.getIntrinsicWidth()*scale), 0 + Math.round(drawable.getIntrinsicHeight()*scale));
	        }
	        else
	        {
		        drawable.setBounds(0, 0, 0 + Math.round(drawable.getIntrinsicWidth()), 0 + Math.round(drawable.getIntrinsicHeight()));//setBounds(x1, y1, x2, y2);
		        dd.setBounds(0, 0, 0 +  Math.round(drawable.getIntrinsicWidth()), 0 + Math.round(drawable.getIntrinsicHeight()));//setBounds(x1, y1, x2, y2);
	        }

	        // Bounds are set on both drawables before this assignment, so the TextView lays out
	        // the final size.
	        dd.drawable = drawable;
	        // Setting the same text again makes the TextView re-measure and redraw, so the new
	        // size and image of the URLDrawable show up. Without it the placeholder keeps its old
	        // size.
	        textView.setText(textView.getText());
        }
    }
    
    /**
     * Image Html tag parser and storage
     */    
    public class ImageGetter implements Html.ImageGetter //public inner class
    {
        private Drawable uniDrawable; //drawable uniDrawable is uni
        private View container;
        private Context c;
        private String baseLink = null;
        private boolean useBaseLink = false;
        private DiskLruImageCache diskLruImageCache;
        
        boolean setted = false;
        private Drawable uni;
        
        //ImageGetter constructor
        public ImageGetter(View container, Context c, DiskLruImageCache diskLruImageCache)
        {
            this.c = c;
            this.container = container;

            //loads uni image
            uniDrawable = getResources().getDrawable(R.drawable.uni);
            uniDrawable.setBounds(0, 0, uniDrawable.getIntrinsicWidth(), uniDrawable.getIntrinsicHeight());

            //diskLruImageCache singleton passed to constructor
            this.diskLruImageCache = diskLruImageCache;
            
            uni = uniDrawable;
         }

        //constructor with a base link
        public ImageGetter(View container, Context c, String baseLink)
        {
            this.c = c;
            this.container = container;
            this.baseLink = baseLink;

            if(!TextUtils.isEmpty(this.baseLink))
            {
                useBaseLink = true;
            }
        }
        
        // method getStandardParsedUrl is used to convert String url to a key String for the disk access
        public String getStandardParsedUrl(String localUrl)
        {
            // The key RealContentFragment stores images under, the MD5 of the whole url, so urls
            // that differ anywhere keep different keys in the shared disk cache.
            return RealContentFragment.getStandardParsedUrl(localUrl);
        }

        // method loadUsingDiskCache used to load image from diskcache, returns null if not cached
        public URLDrawable loadUsingDiskCache(String link)
        {
            URLDrawable dd = new URLDrawable();
            // call getBitmap on the DiskLruImageCache instance
            Bitmap bitmap = diskLruImageCache.getBitmap(getStandardParsedUrl(link));
            if(bitmap != null)
            {
            	Log.d(TAG, "using diskLruCache");
            	// goback runs synchronously here, so a cached image is already sized when fromHtml
            	// receives it, but only while the fragment is added.
            	goback(dd, bitmap, container);
            }
            else
            {
        		Log.d(TAG, "there is no diskcache");
        		// Null tells the caller the image is not cached and must be fetched over the
        		// network.
        		dd = null;
            }
            return dd;
        }

        //getDrawable method for setting the image source
        // if source image uncached, load it with volley
        @Override
        public Drawable getDrawable(String source)
        {
            Log.d(TAG, "source: " + source + " universal: " + universal);
            
            Drawable d1 = null;
            
            // These sources give usable src values. Two of them give host-relative paths, which
            // need their host prepended before lookup.
            if (universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString()) || universal.equals(Galvenor_2.Tools.UTUSAN.toString())||
            		universal.equals(Galvenor_2.Tools.INSIDER.toString())||
            		universal.equals(Galvenor_2.Tools.MALAYSIATODAY.toString())||universal.equals(Galvenor_2.Tools.FMT.toString())||
            		universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString())||
            		universal.equals(Galvenor_2.Tools.MALAYSIADIGEST.toString())|| universal.equals(Galvenor_2.Tools.THEEDGEMARKETS.toString())||
            		universal.equals(Galvenor_2.Tools.THESTRAITTIMES.toString())||universal.equals(Galvenor_2.Tools.MALAYSIAKINIENG.toString())) 
            {
            	if(universal.equals(Galvenor_2.Tools.UTUSAN.toString()))
            		source = "http://m.utusan.com.my" + source;
            	else
            		if(universal.equals(Galvenor_2.Tools.HARAKAHDAILY.toString()))
            			source = "http://www.harakahdaily.net" + source;
            		
            	//-----------------------------------------------Check diskcache --------------------- /harakahdaily.net/images/articles/mFM.jpg
	            d1 = loadUsingDiskCache(source);
	            if(d1 == null) //if source image uncached, load it with volley
	            {           		        		
	            	// This empty placeholder is returned right away, and goback fills it when the
	            	// Volley response arrives.
	            	URLDrawable drawable = new URLDrawable();
	            	d1 = drawable;
	            	loadImageVolley(source, drawable, this.container);
	            }
            }
            else if (universal.equals(Galvenor_2.Tools.CHINADAILY.toString())) //handle string with regex
            {
            	//----------------------------------------------- Get the link -----------------------
                String baseLink = "http://www.chinadaily.com.cn";
            	
            	//the chinadaily link is nested, filter out the /xx/ part after .cn
            	Pattern pattern1 	= 		Pattern.compile("\\.cn/.+?/");
            				
            	//INSTANTIATE A MATCHER
            	String link 		= 		mLink; 
    			Matcher matcher1 	= 		pattern1.matcher(link);
    			 
    			if (matcher1.find())
    			{
    				//+3 to avoid .cn, remove all ../ as the source might be ../xx/xx.jpg
    				String url = baseLink + link.substring(matcher1.start() + 3, matcher1.end()) + source.replaceAll("\\.\\./", "");
    			
	    			Log.d(TAG, "url: " + url);
		             
	    			//use diskLruImageCache first
	    			d1 = loadUsingDiskCache(url);
	    			if(d1 == null) //if source image uncached, load it with volley
	    			{           		        		
	    				URLDrawable drawable = new URLDrawable();
	    				d1 = drawable;
	    				loadImageVolley(url, drawable, this.container);
	    			}
    			}
    			else
    			{
    				// No nested path segment means this image gets no drawable from here.
    				d1 = null;
    			}

            }
            else if(universal.equals(Galvenor_2.Tools.CNBC.toString()))
            {
        		//first try to load bitmap from diskLruCache to speed up
            	d1 = loadUsingDiskCache(source);     
            	if(d1 == null)
            	{
                	URLDrawable drawable = new URLDrawable();
                	d1 = drawable;
	                loadImageVolley(source, drawable, this.container);   
                }
            }
            else if (universal.equals(Galvenor_2.Tools.BBC.toString()))
            {
            	String sourceReplaceAMZ = source;
            	String baseLink;
            	Pattern pattern1;
            	if(source.contains("a.files.bbci.co.uk"))
            	{
            		baseLink = "http://ichef.bbci.co.uk/news/ws/736/amz/";
                	
            		pattern1 = Pattern.compile("a.files.bbci.co.uk/");
                    Matcher matcher1 = pattern1.matcher(sourceReplaceAMZ);
                    
                    if(matcher1.find())
                    {
                    	// Replaces everything up to and including the matched host with the fixed
                    	// base and keeps the remaining path.
                    	sourceReplaceAMZ = baseLink + sourceReplaceAMZ.substring(matcher1.end());
                    }
            	}

            	else if(source.contains("ichef.bbci.co.uk/moira"))
            	{
            		baseLink = "http://ichef.bbci.co.uk/moira/img/android_normal_xhdpi/";
                	
            		pattern1 = Pattern.compile("/moira/img/%7bdevice%7d/");
                    Matcher matcher1 = pattern1.matcher(sourceReplaceAMZ);
                    
                    if(matcher1.find())
                    {
                    	sourceReplaceAMZ = baseLink + sourceReplaceAMZ.substring(matcher1.end());
                    }
            	}
            	else if(source.contains("amz"))
            	{
            		baseLink = "http://ichef.bbci.co.uk/news/ws/736/";
                	
            		pattern1 = Pattern.compile("amz/");
                    Matcher matcher1 = pattern1.matcher(sourceReplaceAMZ);
                    
                    if(matcher1.find())
                    {
                    	// This uses start() rather than end(), so "amz/" stays in the path after
                    	// the base.
                    	sourceReplaceAMZ = baseLink + sourceReplaceAMZ.substring(matcher1.start());
                    }
            	}
            	else
            	{
            		// Sources matching no known pattern get the marker string. The disk cache is
            		// still queried with it, but the network load below is skipped.
            		sourceReplaceAMZ = "null__text";
            		System.err.println(sourceReplaceAMZ);
            	}
            	
	    		d1 = loadUsingDiskCache(sourceReplaceAMZ);     
            	// Nothing is fetched for the marker, so an uncached unknown source returns null.
            	if(d1 == null && (!(sourceReplaceAMZ.equals("null__text"))))
            	{
                	URLDrawable drawable = new URLDrawable();
                	d1 = drawable;
	                loadImageVolley(sourceReplaceAMZ, drawable, this.container);   
                }
            	
            }
        	else if (universal.equals(Galvenor_2.Tools.TELEGRAPH.toString()) || universal.equals(Galvenor_2.Tools.THESTAR.toString()))
        	{
	    		//-----------------------------------------------Check diskcache ------------------------------------------		    		    			            	
            	d1 = loadUsingDiskCache(source);     
            	if(d1 == null)
            	{
                	URLDrawable drawable = new URLDrawable();
                	d1 = drawable;
	                loadImageVolley(source, drawable, this.container);   
                }
        	}
        	else if (universal.equals(Galvenor_2.Tools.THESTANDARDENG.toString()))
        	{
        		// Every image from this source shares the same uni drawable instance.
        		d1 = uni;
        	}
        	else if(universal.equals(Galvenor_2.Tools.MYMETRO.toString()))
        	{
            	Log.d(TAG, "mymetro source :" + source);
        		URLDrawable drawable = new URLDrawable();
        		d1 = drawable;
                // This source skips the disk cache and always starts a network load.
                loadImageVolley(source, drawable, this.container);  
        	}
                
	        return d1;
        }
    }
}
