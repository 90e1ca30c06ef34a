/*
 * Shows a list of articles as swipeable pages, with one RealContentFragment per RealContentItem,
 * and ties the host activity's sliding tab strip and spinner to the same pager. setEveryThing must
 * be called with the items and a start position before the view is created, because onCreateView
 * builds both adapters from that list and onActivityCreated jumps to that position. onCreate takes
 * the host CategoriesListActivity and its toolbar, and creates a single-thread scheduler. onResume
 * and onStop switch the activity's flag for this fragment, and show or reset the tab views the
 * fragment shares with the activity. Half a second after the activity is created, the tab strip
 * scrolls to the start tab; the work goes through the scheduler and then the UI thread.
 */
package global.fantasyfighter.malaysianews;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ff2.Malaysia.news.malaysia.today.R;

import global.fantasyfighter.malaysianews.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RealContentViewPagerFragment extends Fragment implements RealContentFragment.MyScrollViewCallback {

    static final String TAG = "RealContentViewPager";
    ViewPager mPager;
    SlidingTabLayout mTab;
    private Toolbar toolbar;
    private float previousY = -1;
    private float maxY = 100;
    private float minY = -100;
    private View mWrapperSliding;
    private CustomSpinner mSlidingTabSpinner;
    private View view;
    private RealContentFragment.MyScrollViewCallback mScrollViewCallback;
    /**
     * A copy owned by this fragment and handed to both the pager adapter and the spinner adapter,
     * so both see the same article at each position.
     */
    List<RealContentItem> realContentItemList;
    public int position;
    private ScheduledExecutorService worker;

    private CategoriesListActivity act;

    public void setEveryThing(List<RealContentItem> item, int position){
        // Copying means later changes to the caller's list do not change the pages.
        this.realContentItemList = new ArrayList<>(item);
        this.position = position;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // These casts assume the host is a CategoriesListActivity; any other host throws
        // ClassCastException here.
        mScrollViewCallback = (CategoriesListActivity) getActivity();
        this.maxY = 0;
        this.minY = -getResources().getDimension(R.dimen.appbarheight);
        if (act==null)
            act = (CategoriesListActivity) getActivity();
        toolbar = act.getToolBar();
        // A single thread, used only for the delayed tab scroll in onActivityCreated.
        worker = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a scheduled scroll still run, then ends worker's thread.
        worker.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTab != null){
            mTab.setVisibility(View.VISIBLE);
            View viewparent = (View) mTab.getParent();
            if (viewparent!=null) viewparent.setVisibility(View.VISIBLE);
        }
        if (mWrapperSliding != null){
            mWrapperSliding.setVisibility(View.VISIBLE);
        }

        if (isAdded()){
            act = (CategoriesListActivity) getActivity();
            // Tells the activity that this fragment is showing; onStop clears the flag again.
            act.setConfigurationrealContentViewPagerFragment(true);
        }

    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");

        if (act != null) {
            act.setConfigurationrealContentViewPagerFragment(false);
        }

        // Puts the toolbar and the tab strip back at offset 0 in case they were shifted, so the
        // next screen finds them in place.
        if (toolbar != null) {
            toolbar.setTranslationY(0);
            mTab.setTranslationY(0);
        }
        if (mWrapperSliding !=null){
            // The wrapper belongs to the activity, so it is hidden here rather than removed;
            // onResume and onCreateView make it visible again.
            mWrapperSliding.setVisibility(View.INVISIBLE);
            mWrapperSliding.setTranslationY(0);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager already has its adapter from onCreateView, which runs before this, so it can
        // jump straight to the position given to setEveryThing.
        mPager.setCurrentItem(position);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // worker's thread may not touch views, so the scroll is posted to the UI thread.
                if (mTab!=null)
                    mTab.post(new Runnable() {
                        @Override
                        public void run() {
                            mTab.scrollToTab(position,0);
                        }
                    });
            }
        };

        {
            // The scroll runs once, 500 ms after this call, on the worker's thread, which then
            // posts it to the tab strip.
            worker.schedule(runnable, 500L, TimeUnit.MILLISECONDS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        Log.d(TAG, "first view position: "+view.getY());
        // Depends on act having been set in onCreate, which runs before this.
        mWrapperSliding = act.getmWrapperSlidingTab();

        mPager = (ViewPager) view.findViewById(R.id.pager);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "on page selected "+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(),realContentItemList));
        mTab = ((CategoriesListActivity) getActivity()).getActivitySlidingTabLayout();

        mTab.setVisibility(View.VISIBLE);
        mWrapperSliding.setVisibility(View.VISIBLE);
        mTab.setCustomTabView(R.layout.tablayout, R.id.tabText);
        mTab.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int i) {
                return getResources().getColor(R.color.accentColor);
            }
        });

        // The custom tab layout and the indicator colour are set before the pager is attached to
        // the tab strip.
        mTab.setViewPager(mPager);
        mSlidingTabSpinner = ((CategoriesListActivity) getActivity()).getSlidingTabSpinner();
        // The spinner lists the same items as the pager, and each entry moves the pager when
        // clicked.
        mSlidingTabSpinner.setAdapter(new SlidingTabSpinnerAdapter(getActivity(), realContentItemList, mPager));
        return view;
    }


    @Override
    public void scrollViewCallback(float f) {
        //no use here
    }

    /**
     * Creates a new RealContentFragment for each page and passes the item's fields through its
     * arguments Bundle. FragmentStatePagerAdapter can destroy pages and create them again, and the
     * Bundle is what the page's data is carried in.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        List<RealContentItem> realContentItemList;
        public MyPagerAdapter(FragmentManager fm, List<RealContentItem> list) {
            super(fm);
            this.realContentItemList = list;
        }

        @Override
        public Fragment getItem(int position) {
            RealContentFragment f = new RealContentFragment();
            Bundle bundle = new Bundle();
            RealContentItem item = realContentItemList.get(position);
            if (item == null) {
                Log.d(TAG, "item is null WTF");
                return null;
            } else {
                // Only non-null fields are put, so for any field the item lacks, the page finds
                // the key missing.
                if (item.universal != null)
                    bundle.putString(CategoriesListActivity.KEYUNIVERSAL, item.universal);
                if (item.realContent != null) {
                    bundle.putString(CategoriesListActivity.KEYREALCONTENT, item.realContent);
                    Log.d(TAG, "realContetn: " + item.realContent);
                }
                if (item.link != null)
                    bundle.putString(CategoriesListActivity.KEYLINK, item.link);
                if (item.title != null)
                    bundle.putString(CategoriesListActivity.KEYTITLE, item.title);
                if (item.category != null)
                    bundle.putString(CategoriesListActivity.KEYCATEGORIES, item.category);

                f.setArguments(bundle);
                // Pages report their scrolling to this fragment, whose scrollViewCallback ignores
                // it; each page also receives the shared tab strip.
                f.setMyScrollViewCallback(RealContentViewPagerFragment.this);
                f.setEveryThing(mTab);
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = realContentItemList.get(position).title;
            // An article without a title shows "Null" as its tab text.
            if (title == null) title = "Null";
            return title;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing when the pager asks for its size.
            if (realContentItemList != null)
                return realContentItemList.size();
            else {
                Log.d(TAG, "WTF categoriesName is null");
                return 0;
            }
        }
    }

    /**
     * Spinner rows show article titles; clicking a row moves the pager to that article's position.
     */
    public class SlidingTabSpinnerAdapter extends BaseAdapter {
        List<RealContentItem> categories;
        LayoutInflater inflater;
        Context mContext;
        ViewPager viewPager;

        public SlidingTabSpinnerAdapter(Context context, List<RealContentItem> categories, ViewPager viewPager) {
            this.categories = categories;
            this.mContext = context;
            this.viewPager = viewPager;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The inflater is fetched once and cached, and rows reuse convertView when one is
            // supplied.
            if (inflater == null) {
                inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_spinner, parent, false);
            }
            TextView mSpinnerTextView = (TextView) convertView.findViewById(R.id.textview_spinner);
            if (mSpinnerTextView!=null)
                mSpinnerTextView.setText(categories.get(position).title);
            // The listener is replaced on every bind, so a recycled row always moves the pager to
            // the position it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSlidingTabSpinner.onDetachedFromWindow();

                    if (mPager != null){
                        PagerAdapter adapter = mPager.getAdapter();
                        if (adapter!=null) {
                            Log.d(TAG, "adapter !=null");
                            int count = adapter.getCount();
                            Log.d(TAG, "count: "+count+" position: "+position);
                            //only move to a page the pager adapter already has
                            if (count>position)
                                mPager.setCurrentItem(position);
                        }
                    }
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list gives an empty spinner, and getItem then returns null.
            return categories != null ? categories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categories != null ? categories.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

}
