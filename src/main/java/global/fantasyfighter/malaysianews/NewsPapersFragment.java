/*
 * Shows a list of newspapers in a ListFragment hosted by CategoriesListActivity, taking the order
 * from the activity or, failing that, from a built-in name array. The inner adapter drops names
 * with no entity in Galvenor_2.nameToEntity and renders each remaining name as a row with its
 * icon, or as a WebView row for the ad marker. It wires clicks according to the fragment's
 * fromCategoriesListActivity argument. Icons are decoded off the UI thread by AsyncImageTask,
 * scaled to the row height with getInsampleSize, and kept in MySingleton's cache under "drawable"
 * plus the resource id so later rows reuse them. Arguments must come from newInstance, and
 * onCreateView must run before rows are built because it sets the night-mode flag they read.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ff2.Malaysia.news.malaysia.today.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vvolley.MySingleton;

/**
 * Lists the newspapers.
 * Use the {@link NewsPapersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsPapersFragment extends ListFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code passed to startActivityForResult when a row opens CategoriesListActivity.
     */
    private static final int NEWSPAPERREQUEST = 100;
    /**
     * Key under which a NewsPaper parcelable travels, both as an intent extra and in the
     * CategoriesListFragment argument bundle.
     */
    public static final String PARCEABLEKEY= "newsppaersfragment.parceablekey";
    private static final String TAG= "NewsPaperFragment";
    /**
     * Each fragment's own flag from its arguments; it decides click behaviour in its adapter's
     * getView.
     */
    private boolean fromCategoriesListActivity=false;
    /**
     * Argument keys read back in onCreate; both default to false when absent.
     */
    public static String KEYFROMCATEGORIESLISTACTIVITY= "keyfromcategorieslistactivity";
    public static String KEYFIRSTTIME = "keyfirsttime";
    private String mParam1;
    /**
     * Read from shared preferences in onCreateView and consulted by the adapter for every row's
     * colours.
     */
    public boolean isNightMode=false;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private SharedPreferences mSharedPreference;
    /**
     * Cleared by the adapter after its first getView call, so the drawer opens only once per
     * fragment instance.
     */
    private boolean firstTime = false;
    private boolean isInsertedAd= false;
    /**
     * Supplies the bitmap cache that icon rows read from and AsyncImageTask fills.
     */
    private MySingleton mySingleton;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NewsPapersFragment.
     */
    public static NewsPapersFragment newInstance(boolean fromCategoriesListActivity, boolean firsTime){
        NewsPapersFragment fragment = new NewsPapersFragment();
        // Both flags go into the argument bundle, which is kept when the fragment is recreated,
        // unlike plain fields.
        Bundle args = new Bundle();
        args.putBoolean(KEYFROMCATEGORIESLISTACTIVITY,fromCategoriesListActivity);
        args.putBoolean(KEYFIRSTTIME, firsTime);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsPapersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null for a fragment built with the empty constructor, so one made
        // without newInstance fails here.
        Bundle bundle = getArguments();
        fromCategoriesListActivity = bundle.getBoolean(KEYFROMCATEGORIESLISTACTIVITY, false);
        firstTime = bundle.getBoolean(KEYFIRSTTIME,false);
        mySingleton = MySingleton.getInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a CategoriesListActivity or this cast throws; a null order list falls
        // back to the default names below.
        List<String> list = ((CategoriesListActivity) getActivity()).getOrderList();
        if (list != null) {
            Log.d(TAG, "list is not null");
            NewsPapersArrayAdapter adapter = new NewsPapersArrayAdapter(getActivity(), R.layout.list_item_newpapers, R.id.textview_name_newspapers, list, NewsPapersFragment.this);
            Log.d(TAG, "setListAdapter");
            setListAdapter(adapter);
        } else {
            String[] copy_LISTOFNEWSPAPERS_ENG = Galvenor_2.LISTOFNEWSPAPERS_ENG_MOD.clone();
            Log.d(TAG, "list is null");
            // Copying into an ArrayList gives a resizable list, which the adapter needs because
            // its constructor removes unknown names; a list from Arrays.asList alone would throw
            // on remove.
            List<String> list1 = new ArrayList<>(Arrays.asList(copy_LISTOFNEWSPAPERS_ENG));
            NewsPapersArrayAdapter adapter = new NewsPapersArrayAdapter(getActivity(), R.layout.list_item_newpapers, R.id.textview_name_newspapers, list1, NewsPapersFragment.this);
            setListAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // onCreateView runs before onActivityCreated, so this flag is set before the adapter draws
        // any row.
        isNightMode = mSharedPreference.getBoolean("keynightmode",false);


        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_news_papers, container, false);
        View listview= view.findViewById(android.R.id.list);

        if (isNightMode){
            listview.setBackgroundColor(getResources().getColor(R.color.black3));
        }else {
            listview.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        return view;
    }

    /**
     * Forwards the uri only when a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Static, so it holds the fragment only through the explicit field, which is used to check
     * that the fragment is still attached before touching its views.
     */
    public static class AsyncImageTask extends AsyncTask<Void,Void,Bitmap>{

        int reqHeight;
        Context mContext;
        ImageView mImageView;
        int mDrawableid;
        Fragment fragment;
        MySingleton mySingleton;

        public AsyncImageTask(Context context,ImageView imageView,int drawableId,Fragment fragment,int height){
            mContext=context;
            mImageView=imageView;
            mDrawableid=drawableId;
            this.fragment= fragment;
            reqHeight=height;
            mySingleton = MySingleton.getInstance(mContext);
        }
        @Override
        protected Bitmap doInBackground(Void... params) {
            // Calculate inSampleSize
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills options.outHeight without allocating pixels, and
            // getInsampleSize needs that height before the real decode.
            options.inJustDecodeBounds= true;
            BitmapFactory.decodeResource(mContext.getResources(),mDrawableid, options);
            int sample_size=getInsampleSize(reqHeight, options);
            options.inJustDecodeBounds= false;
            options.inSampleSize= sample_size;
            return BitmapFactory.decodeResource(mContext.getResources(),mDrawableid,options);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap){
            super.onPostExecute(bitmap);
            // A result that arrives after the fragment was removed is dropped and not cached; a
            // null fragment also skips both steps.
            if (fragment !=null) {
                if (fragment.isAdded()) {
                    // The key matches the lookup in getView, so the next row for the same paper
                    // reuses this bitmap instead of decoding again.
                    mySingleton.getCache().put("drawable" + mDrawableid, bitmap);
                    mImageView.setImageBitmap(bitmap);
                }
            }
        }

    }

    public static interface OnFragmentInteractionListener {
        // this can be used to call activity!!
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Returns the smallest divisor that brings the height to reqHeight or below. Example:
     * outHeight 300 and reqHeight 100 give 300 > 100, then 150 > 100, then 100, so the result is
     * 3. A reqHeight of 0 yields outHeight + 1. BitmapFactory rounds a sample size that is not a
     * power of two down to one, so 3 decodes at half size.
     */
    public static int getInsampleSize(int reqHeight,BitmapFactory.Options options){
        // Calculate inSampleSize
        int inSampleSize=1;
        int height= options.outHeight;


        while((height/inSampleSize)>reqHeight){
            inSampleSize++;

        }
        return inSampleSize;
    }

    /**
     * Non-static, so it reads the fragment's night-mode, first-time and origin flags and its
     * singleton directly.
     */
    public class NewsPapersArrayAdapter extends ArrayAdapter<String> {
        private final static String TAG_ADAPTER = "NewsPaperArrayadapter";
        private static final String TAG = "NewsPapersArrayAdapter";
        List<String> mNewspaersNames;
        Context mContext;
        Fragment fragment = null;
        /**
         * Leaves fragment null, which switches rows to white text and to an icon load that skips
         * the cache.
         */
        public NewsPapersArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
            mContext = context;
            mNewspaersNames= objects;
        }

        public NewsPapersArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects, Fragment fragment) {
            super(context, resource, textViewResourceId, objects);
            mContext = context;
            mNewspaersNames = objects;
            this.fragment = fragment;
            // Removing from mNewspaersNames changes the very list passed in, since the superclass
            // keeps that same list. Stepping i back after a removal stops the next name, shifted
            // into slot i, from being skipped. For [A, X, B] with X unknown, X is removed at i = 1
            // and B is then checked at 1.
            for (int i = 0; i < mNewspaersNames.size(); i++) {

                if (Galvenor_2.nameToEntity.get(mNewspaersNames.get(i)) == null) {
                    mNewspaersNames.remove(i);
                    i--;
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Opening the drawer when the first row is drawn shows it once for a fragment started
            // with the first-time flag; the host must be a CategoriesListActivity.
            if (firstTime){
                Log.d(TAG,"open for first time");
                ((CategoriesListActivity) getActivity()).openDrawer();
                firstTime = false;
            }
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View output;
            final NewsPaper newsPaper;

            // The marker name yields a WebView row with JavaScript enabled that loads an ad script
            // page; it returns at once and gets no click handler.
            if (mNewspaersNames.get(position).equals("advertisement__ad")){
                output = inflater.inflate(R.layout.listitem_webview,parent,false);
                WebView webView = (WebView)output.findViewById(R.id.webview_ad);
                if (isNightMode){
                    webView.setBackgroundColor(getResources().getColor(R.color.black3));
                }else {
                    webView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadData("<html><body style='margin:0;padding:0;'><script type=\"text/javascript\" src=\"https://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_SECTION_ID\"></script></body></html>", "text/html", null);
                return output;
            }else {
                newsPaper = Galvenor_2.nameToEntity.get(mNewspaersNames.get(position));
                // A name without an entity is removed and a blank row is returned; getCount
                // shrinks at once.
                if (newsPaper == null) {
                    mNewspaersNames.remove(position);
                    output = inflater.inflate(R.layout.list_item_newpapers, parent, false);
                } else {

                    output = inflater.inflate(R.layout.list_item_newpapers, parent, false);

                    TextView textView_title = (TextView) output.findViewById(R.id.textview_name_newspapers);
                    // The row shows the Chinese name, which nameNewspaper reads back below for the
                    // SCMP comparison.
                    textView_title.setText(newsPaper.getChineseName());



                    if (isNightMode){
                        textView_title.setTextColor(getResources().getColor(R.color.yellowlight));
                    }

                    if (fragment==null) {
                        ((TextView) output.findViewById(R.id.textview_name_newspapers)).setTextColor(mContext.getResources().getColor(R.color.white));
                    }


                    String nameNewspaper = ((TextView) output.findViewById(R.id.textview_name_newspapers)).getText().toString();

                    // Measuring with spec 0 (UNSPECIFIED) gives the row's natural size before it
                    // is attached, and that height becomes the icon decode target.
                    output.measure(0, 0);
                    Log.d(TAG, "view height: " + output.getMeasuredHeight() + " width: " + output.getMeasuredWidth());
                    // With a fragment, a cached bitmap is used at once; otherwise AsyncImageTask
                    // decodes a scaled copy and caches it.
                    if (fragment!=null) {
                        Bitmap bitmap = mySingleton.getCache().get("drawable"+newsPaper.getDrawableId());
                        if (bitmap != null){
                            ((ImageView)output.findViewById(R.id.imageview_icon_newspapaers)).setImageBitmap(bitmap);
                            Log.d(TAG,"use newspaper icon cache");
                        }else {
                            AsyncImageTask task = new AsyncImageTask(mContext, (ImageView) output.findViewById(R.id.imageview_icon_newspapaers), newsPaper.getDrawableId(), fragment, output.getMeasuredHeight());
                            task.execute();
                        }
                    } else {
                        // load the icon drawable off the UI thread
                        AsyncTask<ImageView, Void, Drawable> task = new AsyncTask<ImageView, Void, Drawable>() {
                            // Set in doInBackground from the execute argument and used in
                            // onPostExecute; this path loads the drawable at full size and never
                            // caches it.
                            ImageView imageView;

                            @Override
                            protected Drawable doInBackground(ImageView... params) {
                                imageView = params[0];
                                return mContext.getResources().getDrawable(newsPaper.getDrawableId());
                            }

                            @Override
                            protected void onPostExecute(Drawable drawable) {
                                super.onPostExecute(drawable);
                                imageView.setImageDrawable(drawable);
                            }
                        };
                        task.execute(((ImageView) output.findViewById(R.id.imageview_icon_newspapaers)));
                    }
                    Log.d(TAG, "mNewsPapersNames.get(pos)= " + mNewspaersNames.get(position) + " newsPaper.getChiense name:" + newsPaper.getChineseName() + " nameNewspaper: " + nameNewspaper);
                    // Outside CategoriesListActivity, a click opens it for a result, passing the
                    // paper and the from-main-activity flag; mContext must be an Activity.
                    if (!fromCategoriesListActivity) {
                        output.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //now start an activity!!
                                Log.d(TAG, "onClick");
                                Intent i = new Intent(mContext, CategoriesListActivity.class);
                                i.putExtra(PARCEABLEKEY, newsPaper);
                                i.putExtra(CategoriesListActivity.KEY_FROMMAINACTIVITY,true);
                                ((Activity) mContext).startActivityForResult(i, NEWSPAPERREQUEST);
                            }
                        });
                    } else {
                        // Inside CategoriesListActivity, the paper whose shown name equals
                        // SCMPNAME goes through fromNavigationDrawer and then opens a
                        // CategoriesListFragment, carrying the paper in its arguments, via
                        // navigationCallback. Every other paper goes to toViewPagerFragment with
                        // its getUniversal value. Both handlers first show an ad if the fragment
                        // is still attached.
                        if (nameNewspaper.equals(Galvenor_2.Tools_Chinese.SCMPNAME.toString())) {
                            output.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isAdded()){
                                        ((CategoriesListActivity)getActivity()).showAd();
                                    }
                                    Log.d(TAG, "fromNavigationDrawer_direct");

                                    ((CategoriesListActivity) mContext).fromNavigationDrawer(newsPaper);
                                    CategoriesListFragment fragment = CategoriesListFragment.newInstance();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable(PARCEABLEKEY, newsPaper);
                                    Log.d(TAG, "newsPaper name: " + newsPaper.getChineseName());
                                    fragment.setArguments(bundle);
                                    ((CategoriesListActivity) mContext).navigationCallback(fragment, newsPaper);
                                }
                            });
                        } else {
                            output.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    //connect to it view pager fragment
                                    if (isAdded()){
                                        ((CategoriesListActivity)getActivity()).showAd();
                                    }
                                    Log.d(TAG, "toViewPagerFragment: " + newsPaper.getChineseName());
                                    ((CategoriesListActivity) mContext).toViewPagerFragment(newsPaper.getUniversal());
                                }
                            });
                        }
                    }
                }
            }

            return output;
        }


        /**
         * Counts mNewspaersNames, the same list the superclass holds, so removals in the
         * constructor and in getView show up here.
         */
        @Override
        public int getCount() {
            return mNewspaersNames.size();
        }

        @Override
        public String getItem(int position) {
            return mNewspaersNames.get(position);
        }
    }

}
