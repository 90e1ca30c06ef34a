/*
 * Shows a horizontal row of tabs, one per page of a ViewPager, and keeps the row in step with the
 * pager. setViewPager rebuilds the tabs from the adapter's page titles, using the custom layout if
 * setCustomTabView was called first, and puts its own listener on the pager. That listener moves
 * the indicator in TabStrip and scrolls the row as the pager scrolls, then forwards each event to
 * the listener given to setOnPageChangeListener. TabStrip draws the indicator under the selected
 * tab, sliding it toward the next tab by the scroll fraction.
 */
package global.fantasyfighter.malaysianews.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable strip with one tab per page title of a ViewPager. A tap on a tab selects its page;
 * the selected tab is underlined in the colorizer's colour and kept in view. The pager's events
 * are passed on to the listener given to setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int INDICATOR_HEIGHT_DP = 3;

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mTabStrip;
    /**
     * 0 means no custom layout, and each tab is then a plain TextView.
     */
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs together are narrower than the view.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Takes effect only at the next setViewPager call, because the tabs are built there.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.colorizer = tabColorizer;
        mTabStrip.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the row from the current
        // adapter; a null pager leaves the row empty.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // This replaces any listener already on the pager; other code should listen through
        // setOnPageChangeListener so that it still gets the events.
        viewPager.setOnPageChangeListener(new InternalViewPagerListener());
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                tabTitleView = new TextView(getContext());
                tabView = tabTitleView;
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        // Puts the indicator under the pager's current page straight away, before any scroll event
        // arrives.
        mTabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    public void scrollToTab(int tabIndex, int positionOffset) {
        // Indices with no tab, such as any index before the tabs are built, are ignored.
        if (tabIndex < 0 || tabIndex >= mTabStrip.getChildCount()) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        // Brings the tab's left edge to the row's left edge, shifted by positionOffset pixels;
        // HorizontalScrollView clamps the result to the range it can scroll.
        scrollTo(selectedChild.getLeft() + positionOffset, 0);
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < mTabStrip.getChildCount()) {
                mTabStrip.onPageScrolled(position, positionOffset);
                View selectedTitle = mTabStrip.getChildAt(position);
                // The pixel offset is the scroll fraction times the current tab's width, e.g. 0.5
                // across a 200 px tab scrolls 100 px past its left edge.
                scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));
            }
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A zero offset snaps the indicator fully under the selected tab.
            mTabStrip.onPageScrolled(position, 0f);
            scrollToTab(position, 0);
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mViewPagerPageChangeListener != null) {
                mViewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs, drawing the indicator under the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;
        private int mSelectedPosition;
        private float mSelectionOffset;
        TabColorizer colorizer;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            // 3 dp converted to pixels, e.g. 6 px at a density of 2.0.
            mIndicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn while the selected position has no tab, e.g. when the adapter has
            // fewer pages than the selected index.
            if (getChildCount() == 0 || mSelectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(mSelectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
                View next = getChildAt(mSelectedPosition + 1);
                // Blends linearly between the edges of the current and next tabs, e.g. offset 0.25
                // from a tab at 0 toward one at 200 gives left = 0.25 × 200 + 0.75 × 0 = 50.
                left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
            }
            // A fixed colour is used when no colorizer has been set.
            mIndicatorPaint.setColor(colorizer != null ? colorizer.getIndicatorColor(mSelectedPosition) : 0xFF33B5E5);
            canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
        }
    }
}
