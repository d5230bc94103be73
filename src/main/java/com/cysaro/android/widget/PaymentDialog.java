/*
 * Builds a full-width pay sheet at the bottom of the screen. The constructor sets the price text,
 * fills the list with the two pay types and moves the selection on each row tap. On pay, the type
 * of the row at the adapter's selectedPosition goes to ToPayListener. On close, the dialog shuts
 * first and the optional OnCloseListener runs after.
 */
package com.cysaro.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.bean.PaymentTypeBean;
import com.cysaro.android.module.home.recharge.PaymentAdapter;
import com.cysaro.android.util.PaymentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists the pay types and hands the chosen one to ToPayListener. It stays open
 * after the pay tap; the caller dismisses it once the pay info or the pay result has arrived.
 */
public class PaymentDialog extends CommonDialog {

    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.recycler_payment)
    public RecyclerView recyclerPayment;

    /**
     * Holds the rows and the selected index that onClick reads back.
     */
    public PaymentAdapter paymentAdapter;

    public ToPayListener toPayListener;

    /**
     * Only set by the constructor that takes it; the close button then also calls it.
     */
    public OnCloseListener onCloseListener;

    public PaymentDialog(Context context, String price, boolean showDiscount, ToPayListener toPayListener) {
        super(context, R.layout.dialog_payment);
        ButterKnife.bind(this);
        this.toPayListener = toPayListener;

        // Set on the window after super has given the dialog its content; the sheet then spans the
        // screen width and is as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The price string is shown as given after the yuan sign, with no parsing or formatting.
        tvPayMoney.setText("￥" + price);

        paymentAdapter = new PaymentAdapter(showDiscount);
        recyclerPayment.setLayoutManager(new LinearLayoutManager(context));
        recyclerPayment.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Selection changes only here; the whole list redraws so the previous row loses its
            // mark.
            paymentAdapter.setSelectedPosition(position);
            paymentAdapter.notifyDataSetChanged();
        });
        paymentAdapter.setList(getPaymentTypes());
    }

    public PaymentDialog(Context context, String price, OnCloseListener onCloseListener, ToPayListener toPayListener) {
        // Chains with showDiscount false and stores the listener afterwards, so the field is still
        // null while the main constructor runs.
        this(context, price, false, toPayListener);
        this.onCloseListener = onCloseListener;
    }

    /**
     * 支付方式：微信、支付宝，第一项默认选中
     */
    private List<PaymentTypeBean> getPaymentTypes() {
        // Order matters because the pay tap reads rows by index: index 0 is WeChat and index 1 is
        // Alipay.
        List<PaymentTypeBean> types = new ArrayList<>();

        PaymentTypeBean weixin = new PaymentTypeBean();
        weixin.setPayName(getContext().getString(R.string.pay_type_weixin));
        weixin.setPayIcon(R.drawable.ic_pay_weixin);
        weixin.setPayType(PaymentUtils.PAY_WECHAT);
        types.add(weixin);

        PaymentTypeBean zhifubao = new PaymentTypeBean();
        zhifubao.setPayName(getContext().getString(R.string.pay_type_zhifubao));
        zhifubao.setPayIcon(R.drawable.ic_pay_zhifubao);
        zhifubao.setPayType(PaymentUtils.PAY_ALI);
        types.add(zhifubao);

        return types;
    }

    @OnClick({R.id.iv_dialog_close, R.id.tv_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // Dismissed before the listener runs, so the listener sees a dialog that is
                // already closed.
                dismiss();
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                break;
            case R.id.tv_to_pay:
                // The index must point into the two-item list; what is handed on is the row's
                // PaymentUtils constant, not its display name.
                PaymentTypeBean selected = paymentAdapter.getData().get(paymentAdapter.selectedPosition);
                toPayListener.toPay(selected.getPayType());
                break;
        }
    }

    /**
     * Called on every pay tap, because the sheet stays open afterwards.
     */
    public interface ToPayListener {
        void toPay(String paymentType);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
