/*
 * Lists payment methods by name and icon, marks one row as selected and can show a discount label
 * on every row. The selection lives in selectedPosition and is compared with each row's layout
 * position on bind. After setSelectedPosition, the caller must refresh the rows before the change
 * shows.
 */
package com.cysaro.android.module.home.recharge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysaro.android.R;
import com.cysaro.android.bean.PaymentTypeBean;

public class PaymentAdapter extends BaseQuickAdapter<PaymentTypeBean, BaseViewHolder> {

    /**
     * Fixed at construction, and it applies to all rows alike.
     */
    public boolean showDiscount;

    /**
     * Defaults to 0, so the first row shows as selected until another position is set.
     */
    public int selectedPosition;

    public PaymentAdapter(boolean showDiscount) {
        super(R.layout.item_payment);
        this.showDiscount = showDiscount;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PaymentTypeBean paymentTypeBean) {
        baseViewHolder.setText(R.id.tv_pay_name, paymentTypeBean.getPayName());
        TextView textView = baseViewHolder.getView(R.id.tv_pay_name);
        // The icon is a drawable resource id placed to the left of the name, and the zeros leave
        // the other sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(paymentTypeBean.getPayIcon(), 0, 0, 0);
        if (baseViewHolder.getLayoutPosition() == selectedPosition) {
            baseViewHolder.getView(R.id.cb_payment).setSelected(true);
        } else {
            baseViewHolder.getView(R.id.cb_payment).setSelected(false);
        }

        if (showDiscount){
            baseViewHolder.getView(R.id.tv_pay_discount).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.tv_pay_discount).setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
