/*
 * Shows the membership tab, styling its single pay button from the user's member level and opening
 * the membership purchase screen when the button is tapped. The level arrives through getUserInfo,
 * which also caches it under the "isMember" preference key. onTabChangeVisible later restyles the
 * button from that cached value alone, so it reflects whatever level was last stored. Level 1
 * means member, and the button becomes an unclickable label; any other level makes it a clickable
 * price button.
 */
package com.cysaro.android.module.member;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.util.SpUtil;

import member.MemberPresenter;

public class MemberFragment extends BaseFragment<MemberPresenter> implements IMemberView {

    @BindView(R.id.btn_to_pay)
    public Button btnToPay;

    /**
     * Returns a fragment with an empty arguments bundle; nothing is read from it here.
     */
    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initView() {

    }

    @Override
    public MemberPresenter createPresenter() {
        return new MemberPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void getUserInfo(UserInfo.Userbean userbean) {
        // Cached before styling so onTabChangeVisible and OpenMemberActivity, which both read
        // "isMember", see the same level.
        SpUtil.setInt("isMember", userbean.getLevel());
        // Only level 1 counts as member; for example, level 0 or 2 falls into the else branch and
        // keeps the button clickable.
        if(userbean.getLevel() == 1){
            btnToPay.setClickable(false);
            btnToPay.setText("您已是尊贵的会员");
            btnToPay.setTextColor(getResources().getColor(R.color.yellow_FBDCBE));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_btn_member_stroke));
        }else{
            btnToPay.setClickable(true);
            btnToPay.setText("￥29.9 立即开通");
            btnToPay.setTextColor(getResources().getColor(R.color.gray_57270F));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_open_member_btn));
        }
    }

    @Override
    public void onTabChangeVisible() {
        // Uses only the last stored level, which may have been written by OpenMemberActivity; the
        // non-member label here is a different text from the one in getUserInfo.
        if(SpUtil.getInt("isMember") == 1){
            btnToPay.setClickable(false);
            btnToPay.setText("您已是尊贵的会员");
            btnToPay.setTextColor(getResources().getColor(R.color.yellow_FBDCBE));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_btn_member_stroke));
        }else{
            btnToPay.setClickable(true);
            btnToPay.setText("￥29.9支付会员");
            btnToPay.setTextColor(getResources().getColor(R.color.gray_57270F));
            btnToPay.setBackground(getResources().getDrawable(R.drawable.shape_open_member_btn));
        }
    }

    /**
     * No channel extra is attached, so OpenMemberActivity keeps a null channel and reports
     * "member" to the result screen.
     */
    @OnClick(R.id.btn_to_pay)
    public void onClick() {
        Intent toOpenMember = new Intent(getContext(), OpenMemberActivity.class);
        startActivity(toOpenMember);
    }
}
