/*
 * Binds the views of EquityFragment's layout to its fields and sends clicks on the ad image and
 * the search layout to EquityFragment.onClick. The constructor looks up each view in source.
 * unbind later nulls the same fields and removes both listeners, so it must follow the constructor
 * once for each binding.
 */
package com.cysaro.android.module.equity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;
import com.google.android.material.appbar.AppBarLayout;

public class EquityFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields. The first unbind sets it to null, which is
     * how a second call is detected.
     */
    public EquityFragment target;

    /**
     * Kept beside target.ivEquityAd because this view carries a click listener, and unbind needs
     * it to remove that listener.
     */
    public View equityAdView;

    public View searchView;

    /**
     * Each lookup is required: a missing id or a view of the wrong type makes the constructor
     * throw instead of leaving a field null. The ad image is found once and used both as the
     * ivEquityAd field and as a click source.
     */
    @UiThread
    public EquityFragment_ViewBinding(final EquityFragment target, View source) {
        this.target = target;

        target.recyclerLeft = Utils.findRequiredViewAsType(source, R.id.recycler_left, "field 'recyclerLeft'", RecyclerView.class);
        target.recyclerRight = Utils.findRequiredViewAsType(source, R.id.recycler_right, "field 'recyclerRight'", RecyclerView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.recyclerTest = Utils.findRequiredViewAsType(source, R.id.recycler_test, "field 'recyclerTest'", RecyclerView.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_equity_ad, "field 'ivEquityAd' and method 'onClick'");
        target.ivEquityAd = Utils.castView(view, R.id.iv_equity_ad, "field 'ivEquityAd'", ImageView.class);
        equityAdView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first
        // one is handled, then forwards the view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutEquityCategory = Utils.findRequiredViewAsType(source, R.id.layout_equity_category, "field 'layoutEquityCategory'", RelativeLayout.class);
        // The search layout gets no field on the fragment; only its click listener and the
        // searchView reference are kept.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EquityFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind each
        // binding once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerLeft = null;
        target.recyclerRight = null;
        target.recycler = null;
        target.recyclerTest = null;
        target.appbarLayout = null;
        target.ivEquityAd = null;
        target.layoutEquityCategory = null;

        equityAdView.setOnClickListener(null);
        equityAdView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
