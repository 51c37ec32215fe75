/*
 * Wraps a fixed array of page views in a PagerAdapter, and the page count is the number of views
 * passed in. Each position adds its view instance to the container and uses that view as its key.
 * Destroying a position only removes the view, so the same instance returns later.
 */
package app.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lw.innovativelauncher.utils.CustomViewPager;

/** The launcher's workspace: page 0 the home screen, page 1 the app drawer. */
public final class WorkspacePager extends CustomViewPager {
    public WorkspacePager(Context context, final View... pages) {
        super(context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
