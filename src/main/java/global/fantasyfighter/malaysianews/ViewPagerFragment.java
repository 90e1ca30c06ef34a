/*
 * Shows one newspaper's categories as swipeable pages, each a ContentFragment whose arguments
 * carry that category's link, the newspaper's name and its NewsPaper object. The host activity
 * must call setEverything, or setEverythingFromSubCategory for the SCMP name, before onCreateView,
 * because that method hands the fragment cache and title list to both adapters, which keep reading
 * them. The tab strip, its wrapper and the spinner belong to the activity: this fragment wires
 * them to its ViewPager, shows them in onResume and hides the wrapper in onStop.
 */
package global.fantasyfighter.malaysianews;

import Galvenor.Galvenor_2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import vvolley.MySingleton;

/**
 * Receives image links, through callbackImageCacheLink, from every ContentFragment it creates.
 */
public class ViewPagerFragment extends Fragment implements ContentFragment.imageCacheLinkCallback {
    /**
     * Maps page position to fragment, with keys 0..n-1 filled by setEverything*; capacity is
     * maxNumberFragment (50), and past that LruCache drops the least recently used entry.
     */
    LruCache<Integer, ContentFragment> contentFragmentsList;
    /**
     * Tab titles in page order; its size is the page count for both adapters, so index i names the
     * fragment stored under key i.
     */
    List<String> categoriesName;
    private static final int maxNumberFragment = 50;
    private ViewPager mPager;
    private View mWrapperSlidingTab;
    private CustomSpinner mSlidingTabSpinner;
    private int lastPosition=0;
    private View view;
    private NewsPaper newsPaper;
    private RequestQueue requestQueue;
    private SlidingTabLayout mTab;
    private static final String TAG ="ViewPagerFragment";
    private CategoriesListActivity categoriesListActivity;
    private CategoriesListActivity act;
    String universal;
    /**
     * Appended in callback order; duplicates are kept.
     */
    ArrayList<String> imageLink=new ArrayList<>();
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields across activity recreation, so the cache and
        // titles built by setEverything* persist after a rotation.
        this.setRetainInstance(true);
        setHasOptionsMenu(true);
        // Default queue from the shared singleton; setEverything* replace it with the queue the
        // caller passes.
        requestQueue= MySingleton.getInstance(getActivity()).getRequestQueue();
        act=(CategoriesListActivity)getActivity();
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained fragment is attached to each new activity, so onStop must reach that one.
        act=(CategoriesListActivity)getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CategoriesListActivity)getActivity()).setFragment_container_main(true);
        Log.d(TAG,"ViewPagerFragment is resumed");

        // Makes the pager recount pages and titles from categoriesName; mPager is set in
        // onCreateView, which runs before onResume.
        mPager.getAdapter().notifyDataSetChanged();
        if(mTab!=null){
            // The strip's parent is made visible too, since a visible strip inside a hidden
            // container would still not show.
            View par=(View)mTab.getParent();
            if(par!=null){
                par.setVisibility(View.VISIBLE);
            }
            mTab.setVisibility(View.VISIBLE);}


        Log.d(TAG,"mWrapperSlidingTab ==null: "+(mWrapperSlidingTab==null));
        if(mWrapperSlidingTab!=null) {
            mWrapperSlidingTab.setVisibility(View.VISIBLE);
        }
        // isAdded guards the cast; the activity gets 1 here and 2 in onStop.
        if(isAdded()) {
            categoriesListActivity = (CategoriesListActivity) getActivity();
            categoriesListActivity.setConfigurationToNormal(1);
        }

    }

    @Override
    public void onStop(){
        super.onStop();
        Log.d(TAG,"viewPagerfragment onStop");
        // act comes from onCreate or onActivityCreated, while categoriesListActivity is only set
        // once a view was created or the fragment resumed, so each is null-checked.
        if(act!=null){
            act.setConfigurationrealContentViewPagerFragment(false);
        }
        if(mWrapperSlidingTab!=null){
            mWrapperSlidingTab.setVisibility(View.INVISIBLE);
        }
        if(categoriesListActivity!=null) {
            categoriesListActivity.setConfigurationToNormal(2);
        }
    }

    /**
     * Returns the same cache the pager adapter reads, or null before setEverything* has run.
     */
    public LruCache<Integer, ContentFragment> getLruCache(){
        return contentFragmentsList;
    }

    /**
     * Builds pages only for a subcategory group of the SCMP newspaper; for any other name, or one
     * missing from nameToEntity, both collections stay empty. Example: subCategorieNumber 2 picks
     * the name and link arrays at index 2, and page j gets title subcategories[j] and link
     * subcategoriesLink[j], so the link array must be at least as long as the name array.
     */
    public void setEverythingFromSubCategory(final String universal, final RequestQueue requestQueue, CategoriesListActivity categoriesListActivity, int subCategorieNumber){
        this.requestQueue=requestQueue;

        // Fresh collections on each call drop the previous pages; an adapter built earlier still
        // holds the old references.
        contentFragmentsList=new LruCache<>(maxNumberFragment);
        categoriesName=new ArrayList<>();
        this.universal=universal;
        newsPaper = Galvenor_2.nameToEntity.get(universal);

        if(newsPaper!=null) {
            if (universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {

                String[] subcategories=Galvenor_2.scmp_Subcategories.get(subCategorieNumber);
                String[] subcategoriesLink=Galvenor_2.scmp_Link_Subcategories.get(subCategorieNumber);

                for (int j = 0; j <subcategories.length; j++) {
                    Bundle bundle= new Bundle();
                    bundle.putString(CategoriesListActivity.KEYLINK,subcategoriesLink[j]);
                    bundle.putString(CategoriesListActivity.KEYUNIVERSAL,universal);
                    bundle.putParcelable(CategoriesListActivity.KEY_PARCEABLE_NEWSPAPER,newsPaper);
                    ContentFragment contentFragment=new ContentFragment();
                    // Registering this fragment lets each page report image links into imageLink.
                    contentFragment.setImageCacheLinkCallback(this);
                    contentFragment.setArguments(bundle);
                    contentFragmentsList.put(j,contentFragment);
                    categoriesName.add(subcategories[j]);
                }

            }
        }

    }

    /**
     * Builds one page per category for every name except SCMP, which goes through
     * setEverythingFromSubCategory. getCategories()[i] and getLinks()[i] pair by index: categories
     * {A, B} with links {a, b} give page 0 titled A loading a and page 1 titled B loading b.
     */
    public void setEverything(final String universal, final RequestQueue requestQueue, CategoriesListActivity categoriesListActivity){

        this.requestQueue=requestQueue;
        contentFragmentsList=new LruCache<>(maxNumberFragment);
        categoriesName=new ArrayList<>();
        this.universal=universal;


        newsPaper= Galvenor_2.nameToEntity.get(universal);

        if(newsPaper!=null) {
            if (!universal.equals(Galvenor_2.Tools.SCMPENGNAME.toString())) {
                for (int i = 0; i <newsPaper.getCategories().length ; i++) {
                    ContentFragment contentFragment=new ContentFragment();
                    contentFragment.setImageCacheLinkCallback(this);
                    Bundle bundle= new Bundle();
                    bundle.putString(CategoriesListActivity.KEYLINK,newsPaper.getLinks()[i]);
                    bundle.putString(CategoriesListActivity.KEYUNIVERSAL,universal);
                    bundle.putParcelable(CategoriesListActivity.KEY_PARCEABLE_NEWSPAPER,newsPaper);
                    contentFragment.setArguments(bundle);
                    contentFragmentsList.put(i,contentFragment);
                    categoriesName.add(newsPaper.getCategories()[i]);

                }
            }
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Refreshed on each view creation, so the page listener and onStop reach the current
            // activity.
            categoriesListActivity = (CategoriesListActivity) getActivity();
            view = inflater.inflate(R.layout.fragment_view_pager, container, false);
            ((CategoriesListActivity)getActivity()).getToolBar();
            mTab=((CategoriesListActivity)getActivity()).getActivitySlidingTabLayout();
            mWrapperSlidingTab=((CategoriesListActivity)getActivity()).getmWrapperSlidingTab();
            mPager = (ViewPager) view.findViewById(R.id.pager);
            // The adapter keeps the lists from setEverything*; if they were never set, getCount
            // returns 0 and no page is requested.
            mPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), categoriesName,contentFragmentsList));
            mTab.setVisibility(View.VISIBLE);
            // Each tab uses the tablayout layout with its title in tabText, and the indicator
            // takes tabcolor2 whatever the position.
            mTab.setCustomTabView(R.layout.tablayout, R.id.tabText);
            mTab.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
                @Override
                public int getIndicatorColor(int position) {
                    return getResources().getColor(R.color.tabcolor2);
                }
            });
            mTab.setViewPager(mPager);
            // Each page selection reported by the tab strip asks the activity to show an ad;
            // scroll events are only logged.
            mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    Log.d(TAG,"onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    Log.d(TAG,"on page selected "+ position);

                    if(categoriesListActivity!=null) {
                        categoriesListActivity.showAd();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    Log.d(TAG,"onPageScrollStateChanged");
                }
            });

            mSlidingTabSpinner=((CategoriesListActivity)getActivity()).getSlidingTabSpinner();
            // The spinner shares categoriesName with the pager, so row i maps to page i.
            mSlidingTabSpinner.setAdapter(new SlidingTabSpinnerAdapter(getActivity(), 0, categoriesName, mPager));




        return view;
    }

    @Override
    public void callbackImageCacheLink(String link) {
        imageLink.add(link);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG,"viewPagerFragment destroyed");
    }

    /**
     * Serves pages straight from the shared cache by position; FragmentStatePagerAdapter destroys
     * pages that leave its range and calls getItem again when they return, so the cache must still
     * hold that key.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<String> categoriesName;
        LruCache<Integer,ContentFragment> contentFragmentsList;
        public MyPagerAdapter(FragmentManager fm, List<String> categoriesName,LruCache<Integer,ContentFragment> contentFragmentsList) {
            super(fm);
            this.categoriesName=categoriesName;
            this.contentFragmentsList=contentFragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            // LruCache.get returns null for a key the cache does not hold.
            return contentFragmentsList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when there is no list; position must be below getCount.
            CharSequence s="";
            if(categoriesName!=null){
                s=categoriesName.get(position);
            }else{
                Log.d(TAG,"WTF categoriesName is null");
            }
            return s;
        }

        @Override
        public int getCount() {
            int i=0;
            if(categoriesName!=null){
                i=categoriesName.size();
            }else{
                Log.d(TAG,"WTF categoriesName is null");
            }

            return i;
        }
    }


    /**
     * Simple page that shows its position: getInstance(3) yields the text "The Page Selected is
     * 3", and without arguments the layout's own text stays.
     */
    public static class MyFragment extends Fragment {

        private TextView textView;
        public static MyFragment getInstance(int position) {
            MyFragment myFragment=new MyFragment();
            Bundle args=new Bundle();
            args.putInt("position", position);
            myFragment.setArguments(args);
            return myFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View layout=inflater.inflate(R.layout.layout_my,container,false);
            textView=(TextView)layout.findViewById(R.id.textviewfragmentmy);
            Bundle bundle=getArguments();
            if(bundle!=null){
                textView.setText("The Page Selected is "+bundle.getInt("position"));
            }
            return layout;

        }


    }










    /**
     * Drop-down of the same category titles: count and items come from the outer categoriesName,
     * row text from the list passed in, which onCreateView makes the same list.
     */
    public class SlidingTabSpinnerAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater inflater;
        ViewPager viewPager;
        List<String> categories;
        public SlidingTabSpinnerAdapter(Context context, int resource, List<String> categories,ViewPager viewPager) {
            this.categories=categories;
            this.mContext=context;
            this.viewPager=viewPager;

        }

        @Override
        public int getCount() {
            return categoriesName!=null?categoriesName.size():0;
        }

        @Override
        public Object getItem(int position) {
            return categoriesName!=null?categoriesName.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched from the context on first use and then reused; convertView
            // is reused when the spinner recycles rows.
            if (inflater == null)
                inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(convertView==null){
                convertView=inflater.inflate(R.layout.item_spinner, parent, false);
            }

            TextView textView=(TextView)convertView.findViewById(R.id.textview_spinner);
            if(textView!=null){
                textView.setText(categories.get(position));
            }
            // A new listener is set on every bind so it captures this row's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSlidingTabSpinner.onDetachedFromWindow();
                    if(mPager!=null){
                        PagerAdapter pagerAdapter=mPager.getAdapter();
                        if(pagerAdapter!=null){
                            Log.d(TAG,"adapter !=null");
                            int count=pagerAdapter.getCount();
                            Log.d(TAG,"count: "+count+" position: "+ position);
                            // Positions past the pager's page count are ignored: with 5 pages,
                            // position 5 is skipped while 0 to 4 move the pager.
                            if(count>position) {

                                mPager.setCurrentItem(position);


                            }
                        }
                    }


                }
            });
            return convertView;
        }
    }
     interface FinishInteface{
        /**
         * Its single method receives the ViewPagerFragment itself.
         */
        public void finishParsing(ViewPagerFragment viewPagerFragment);
    }
}
