/*
 * Shows the user's earnings summary and a paged list of bill entries for a chosen date range.
 * initData loads the summary through getAccountInfo, which answers through showAccount, and
 * requests the month-to-date list. The day and month pickers replace the range and reload from
 * page 1. startDate, endDate, page and loadingMore are shared by the pickers, the load-more
 * listener and showAccountList, where loadingMore decides whether a result is appended or replaces
 * the list.
 */
package com.cysaro.android.module.mine.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.util.CommonUtil;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import java.util.List;

import presenter.AccountPresenter;

public class AccountActivity extends BaseActivity<AccountPresenter> implements IAccountView {
    /**
     * Range bounds as year-month-day strings with zero-padded month and day, sent with every list
     * request.
     */
    private String startDate="";
    private String endDate="";
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AccountAdapter adapter;
    /**
     * Last page requested for the current range; a picker resets it to 1.
     */
    private int page = 1;
    /**
     * Set true by a load-more request and back to false only when a picker chooses a new range.
     */
    private boolean loadingMore;
    /**
     * Null until showAccount runs, so a withdraw tap before that passes a null extra.
     */
    private String withdrawableAmount;
    @BindView(R.id.tv_total_earnings)
    TextView tvTotalEarnings;
    @BindView(R.id.tv_month_earnings)
    TextView tvMonthEarnings;
    @BindView(R.id.tv_expect_earnings)
    TextView tvExpectEarnings;
    @BindView(R.id.tv_withdrawal_money)
    TextView tvWithdrawalMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void initView() {
        adapter = new AccountAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Each load-more request asks for the next page of the range last set by initData or a
        // picker.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                // A new date filter resets page to 1, so paging always continues from that filter's
                // first page.
                page++;
                presenter.getAccountList(startDate,endDate,page);
            }
        });
        // The adapter shows this view while the list holds no entries.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无账单数据");
        adapter.setEmptyView(emptyView);


    }

    @Override
    public void initData() {
        // The default range runs from the first day of today's month to today; tvDay keeps its
        // layout text.
        int year = DateEntity.today().getYear();
        int month = DateEntity.today().getMonth();
        int day = DateEntity.today().getDay();
        tvYear.setText(year+"年");
        tvMonth.setText(month+"月");

        presenter.getAccountInfo();
        // Months below 10 get a leading zero: month 3 and day 7 give the year followed by "-03-01"
        // and "-03-07".
        startDate = year+"-"+(month>9?month+"":"0"+month)+"-01";
        endDate = year+"-"+(month>9?month+"":"0"+month)+
                "-"+(day>9?day+"":"0"+day);
        presenter.getAccountList(startDate,endDate,1);


    }



    @OnClick({
            R.id.tv_year,
            R.id.tv_month,
            R.id.tv_day,
            R.id.iv_back,
            R.id.iv_account_detail,
            R.id.tv_to_withdrawal
    })
    public void onClick(View v) {
        // The year and month labels both open the month picker; only the day label opens the day
        // picker.
        switch (v.getId()) {
            //跳转提现
            case R.id.tv_to_withdrawal:
                Intent intent = new Intent(this,WithdrawalActivity.class);
                intent.putExtra("withdrawal_amount",withdrawableAmount);
                startActivity(intent);
                break;
            //返回上一页面
            case R.id.iv_back:
                finish();
                break;
            //显示日期选择
            case R.id.tv_day:
                showDayPicker();
                break;
            case R.id.tv_month:
            case R.id.tv_year:
                showMonthPicker();
                break;
            //跳转账单说明页面
            case R.id.iv_account_detail:
                Intent detailIntent = new Intent(this, H5Activity.class);
                detailIntent.putExtra("url", "https://h5.company.example/index.html#/billSMaPP");
                detailIntent.putExtra("title", "账单说明");
                startActivity(detailIntent);
                break;
            default:
                break;
        }

    }


    //显示日期选择
    private void showDayPicker() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout dateWheelLayout = picker.getWheelLayout();
        //年月日模式
        dateWheelLayout.setDateMode(0);
        dateWheelLayout.setDateFormatter(new UnitDateFormatter());
        // Choices run from a fixed earliest date to today; text sizes are 14 and 16 sp converted
        // to pixels through scaledDensity.
        dateWheelLayout.setRange(
                DateEntity.target(2022,5,20),
                DateEntity.today()
        );
        dateWheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                tvYear.setText(year+"年");
                tvMonth.setText(month+"月");
                tvDay.setText(day+"日");
                // A single day makes start and end equal; month 7 and day 5 both become the year
                // followed by "-07-05".
                startDate = year+"-"+(month>9?month+"":"0"+month);
                startDate = startDate+"-"+(day>9?day+"":"0"+day);
                endDate = startDate;
                //重置
                loadingMore=false;
                // Resetting paging here makes showAccountList replace the list instead of
                // appending to it.
                page = 1;
                presenter.getAccountList(startDate,endDate,1);
            }
        });
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    //显示月份选择
    protected void showMonthPicker() {
        // Same range and text sizes as the day picker but in year-month mode with a fixed body
        // width.
        DatePicker picker = new DatePicker(this);
        picker.setBodyWidth(240);
        DateWheelLayout dateWheelLayout = picker.getWheelLayout();
        //年月模式
        dateWheelLayout.setDateMode(1);
        //设置日期格式
        dateWheelLayout.setDateFormatter(new UnitDateFormatter());
        //范围
        dateWheelLayout.setRange(
                DateEntity.target(2022,5,20),
                DateEntity.today()
        );
        //设置文本字体大小
        dateWheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        dateWheelLayout.setSelectedTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                tvYear.setText(year+"年");
                tvMonth.setText(month+"月");
                // The day label is cleared because the range now spans the whole month.
                tvDay.setText("");
                // endDate briefly holds only the year and month so both bounds share that prefix
                // before their day parts are added.
                startDate = year+"-"+(month>9?month+"":"0"+month);
                endDate = startDate;
                startDate = startDate+"-"+"01";
                // Last day of the picked month in the picked year, e.g. 2024-02 gives "2024-02-29".
                int days = CommonUtil.lastDayOfMonth(year, month);
                endDate = endDate+"-"+(days>9?days+"":"0"+days);
                //重置

                loadingMore=false;
                page = 1;
                presenter.getAccountList(startDate,endDate,1);

            }
        });
        picker.show();
    }



    @Override
    public void showAccountList(List<AccountBean> accountBeans) {
        // While loading more, an empty or null page ends paging and a non-empty one is appended;
        // otherwise the result replaces the list.
        if (loadingMore){
            if (accountBeans==null||accountBeans.size()==0){
                adapter.getLoadMoreModule().loadMoreEnd();
            }else {
                adapter.addData(accountBeans);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }else {
            adapter.setList(accountBeans);
        }
        // Turns load-more off when the entries do not fill the screen, so a short first page does
        // not request page 2.
        adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
    }

    @Override
    public void showAccount(AccountBean accountBean) {
        // Expects a non-null withdrawable amount, since toString is called on it; the string is
        // later passed to WithdrawalActivity.
        withdrawableAmount = accountBean.getWithdrawableAmount().toString();
        tvTotalEarnings.setText("收益总金额:"+accountBean.getIncomeTotalAmount()+"元");
        tvMonthEarnings.setText("￥"+accountBean.getIncomeThisMonth());
        tvExpectEarnings.setText("￥"+accountBean.getEstimatedIncome());
        tvWithdrawalMoney.setText("￥"+accountBean.getWithdrawableAmount());
    }
}
