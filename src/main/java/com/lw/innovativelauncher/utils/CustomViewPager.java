/*
 * A ViewPager whose swiping can be turned off: while pagingEnabled is false, both touch hooks
 * return false before ViewPager sees the event, so no drag is intercepted or handled.
 */
package com.lw.innovativelauncher.utils;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager whose swiping can be switched off, e.g. while a panel is open. */
public class CustomViewPager extends ViewPager {
    /**
     * Public, so it can be set directly as well as through setPagingEnabled.
     */
    public boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
