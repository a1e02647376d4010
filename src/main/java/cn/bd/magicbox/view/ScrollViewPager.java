/*
 * A ViewPager that ignores all touch input, so its page changes only through code that sets the
 * current item.
 */
package cn.bd.magicbox.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that takes no swipe: only the tab group switches its pages.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never steals a gesture, so taps inside a page still
        // reach its child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also declines touches that reach the pager itself, so no drag ever
        // starts.
        return false;
    }
}
