/*
 * Binds each Tb_Transaction to one payment row. A first switch picks the label and icon from the
 * pay type, and a second switch on the discount/refund flag can then replace the icon and add a
 * refund word. The row shows a signed amount and a detail line: the invoice for refunds, or change
 * and rounding for cash. The detail line is hidden when it ends up empty, and the row background
 * is tinted by the item's refund state.
 */
package com.melterio.yugu.goretail.ui.pay.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.utils.Arith;
import com.melterio.yugu.goretail.utils.StringFormat;

import java.util.List;

public class PayTransationAdapter extends BaseQuickAdapter<Tb_Transaction, BaseViewHolder> {
    /**
     * Every branch of the first switch reassigns this, so each row builds its label from its own
     * item only.
     */
    private String orderType;

    /**
     * The given layout must hold every view id that convert writes to (img_type, tv_pay_type,
     * tv_pay_price, tv_str, item_bg).
     */
    public PayTransationAdapter(int layoutResId, List<Tb_Transaction> data) {
        super(layoutResId, data);
    }

    public PayTransationAdapter() {
        super(R.layout.item_pay_transaction);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tb_Transaction item) {
        // Pay type 7 takes its label from the other-pay name and shows no icon. Unknown types get
        // an empty label.
        switch (item.getOrderPayType()) {
            case 1:
                orderType = getContext().getString(R.string.cash);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 2:
                orderType = getContext().getString(R.string.string_card);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_card);
                break;
            case 3:
                orderType = getContext().getString(R.string.discount);
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
            // WeChat and Alipay use fixed labels and reuse the cash icon.
            case 4:
                orderType = "WX";
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 5:
                orderType = "ALiPay";
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 6:
                orderType = getContext().getString(R.string.credit_vip);
                helper.setImageResource(R.id.img_type, R.drawable.ic_credit);
                break;
            case 7:
                orderType = item.getOtherPayName();
                helper.setImageDrawable(R.id.img_type, null);
                break;
            case 8:
                orderType = getContext().getString(R.string.surcharge);
                helper.setImageResource(R.id.img_type, R.drawable.surcharge);
                break;
            case 10:
                orderType = getContext().getString(R.string.loyalty);
                helper.setImageResource(R.id.img_type, R.drawable.ic_credit);
                break;
            case 11:
                orderType = getContext().getString(R.string.cash_out);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            default:
                orderType = "";
                break;
        }

        // This switch runs after the pay-type switch, so for flags "0", "2" and "3" its icon
        // replaces the pay-type icon; other flag values keep the pay-type icon. The flag must not
        // be null, because a switch on a null String throws.
        String is_DiscountOrCash = "";
        switch (item.getIs_DiscountOrCash()) {
            case "0":
                is_DiscountOrCash = "";
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
            case "2":
                is_DiscountOrCash = getContext().getString(R.string.refund);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_refund);
                break;
            case "3":
                is_DiscountOrCash = "";
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
        }
        // A space always joins the two parts, so rows that are not refunds end with a trailing
        // space.
        helper.setText(R.id.tv_pay_type, orderType + " " + is_DiscountOrCash);
        // Only refunds (flag "2") get a "-" before the formatted amount.
        helper.setText(R.id.tv_pay_price, item.getIs_DiscountOrCash().equals("2") ? "-" + StringFormat.formatPriceToText(item.getPayPrice()) : StringFormat.formatPriceToText(item.getPayPrice()));
        if (item.getIs_DiscountOrCash().equals("2")) {
            helper.setText(R.id.tv_str, getContext().getString(R.string.invoice1) + item.getRefundInvoice());
        } else if (item.getOrderPayType() == 1) {
            String detailText = "";
            // Example: change 2.5 and rounding 0.05 give the change label + "$2.5," + the rounding
            // label + "$0.05"; with zero change, only the rounding part is shown.
            if (Arith.isThanZero(item.getChangePrice())) {
                detailText = getContext().getString(R.string.change_) + "$" + item.getChangePrice();
            }
            // Rounding is checked for emptiness before Arith.isThanZero, but change price is
            // passed to it directly.
            if (!TextUtils.isEmpty(item.getRounding()) && Arith.isThanZero(item.getRounding())) {
                if (!TextUtils.isEmpty(detailText)) {
                    detailText = detailText + "," + getContext().getString(R.string.round_) + "$" + item.getRounding();
                } else {
                    detailText = getContext().getString(R.string.round_) + "$" + item.getRounding();
                }
            }
            helper.setText(R.id.tv_str, detailText);
        } else {
            helper.setText(R.id.tv_str, "");
        }
        // The text is read back from the view so that one visibility rule covers all three
        // branches above.
        TextView tvStr = (TextView) helper.getView(R.id.tv_str);
        helper.setGone(R.id.tv_str, TextUtils.isEmpty(tvStr.getText()));

        ShapeLinearLayout shapeLL = helper.getView(R.id.item_bg);
        ShapeDrawableBuilder builder = shapeLL.getShapeDrawableBuilder();
        // This uses isRefund(), not the "2" flag. Both branches set a colour so a recycled row
        // does not keep red, and intoBackground() applies it.
        if(item.isRefund()){
            builder.setSolidColor(ContextCompat.getColor(getContext(),R.color.red_dc143c));
        }else{
            builder.setSolidColor(ContextCompat.getColor(getContext(),R.color.white));
        }
        builder.intoBackground();

    }

}
