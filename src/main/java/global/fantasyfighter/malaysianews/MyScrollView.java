package global.fantasyfighter.malaysianews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its callback whether the scroll is near the bottom of the content.
 */
public class MyScrollView extends ScrollView {
    private MyScrollViewCallbackNearEnd callback;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(MyScrollViewCallbackNearEnd callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null && getChildCount() > 0) {
            View child = getChildAt(0);
            // Near the end: less than one screen height of content is left below the view.
            callback.nearlyEnd(child.getBottom() - (getHeight() + t) < getHeight());
        }
    }

    public interface MyScrollViewCallbackNearEnd {
        void nearlyEnd(boolean nearlyEnd);
    }
}
