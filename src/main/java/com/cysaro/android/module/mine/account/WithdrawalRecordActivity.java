package com.cysaro.android.module.mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.WithdrawalRecord;

import java.util.List;

import presenter.AccountPresenter;

/**
 * Withdrawal records of the user, newest first as the server sends them, paged by load-more.
 */
public class WithdrawalRecordActivity extends BaseActivity<AccountPresenter> implements IAccountView {

    private WithdrawalRecordAdapter adapter;
    /**
     * Starts at 1, the page initData requests; each load-more raises it by one.
     */
    private int page = 1;
    /**
     * Tells showWithdrawalRecords whether a result is the next page to append or the first page.
     */
    private boolean loadingMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("提现记录");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new WithdrawalRecordAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The flag is set before the request and never cleared, so every later result is treated
        // as a next page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            presenter.getWithdrawalRecords(page);
        });
        // Shown by the adapter whenever the list is empty.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无提现记录");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        presenter.getWithdrawalRecords(page);
    }

    @Override
    public void showWithdrawalRecords(List<WithdrawalRecord> records) {
        // Paging results are appended and an empty page ends paging; the first page replaces the
        // list.
        if (loadingMore) {
            if (records == null || records.size() == 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.addData(records);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            adapter.setList(records);
        }
        // Runs after every result. It turns load-more off when the items do not fill the screen,
        // so a short first page does not set off a page 2 request.
        adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
    }
}
