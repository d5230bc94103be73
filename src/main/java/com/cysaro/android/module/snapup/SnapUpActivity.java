/*
 * Hosts the seckill area by placing a new SeckillFragment in layout_container during initView. The
 * activity builds no presenter and loads no data of its own.
 */
package com.cysaro.android.module.snapup;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.base.BasePresenter;

/**
 * @Desc: 秒杀专区，页面内容（返回、规则、两个秒杀页）都在 SeckillFragment 中
 */
public class SnapUpActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, SeckillFragment.newInstance())
                .commit();
    }

    @Override
    public void initData() {

    }
}
