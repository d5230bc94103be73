/*
 * Pager adapter over a prepared list of page views. Each page object is the view itself: it is
 * added to the container when the pager asks for it and removed when destroyed, so
 * isViewFromObject only compares identities.
 */
package com.cysaro.android.module.home.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CategoryViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public CategoryViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return views == null? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A view can have only one parent, so destroyItem has to remove a page before it can be
        // instantiated again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in the list for reuse when the page comes back.
        container.removeView((View) object);
    }
}
