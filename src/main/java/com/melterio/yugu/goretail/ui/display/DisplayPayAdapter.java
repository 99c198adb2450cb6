/*
 * Binds each payment transaction to a list row: an icon and a label for the payment type, the
 * signed price, and an optional note line. The label and icon are set in two passes. The first
 * switch picks a type name and icon from the pay-type code. The second switch, on the
 * discount/cash flag, can replace the icon and add a refund suffix. The note line is filled from
 * refund, change or rounding data, then hidden when it ends up empty.
 */
package com.melterio.yugu.goretail.ui.display;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.utils.Arith;
import com.melterio.yugu.goretail.utils.LanguageUtil;
import com.melterio.yugu.goretail.utils.StringFormat;

import java.util.List;

public class DisplayPayAdapter extends BaseQuickAdapter<Tb_Transaction, BaseViewHolder> {
    /**
     * A scratch value that every convert call rewrites before use. It carries nothing from one row
     * to the next.
     */
    private String orderType;
    public DisplayPayAdapter(int layoutResId, List<Tb_Transaction> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tb_Transaction item) {
        switch (item.getOrderPayType()){
            // Unknown codes clear both the label and the icon, because recycled row views would
            // otherwise keep an earlier row's image.
            default:
                orderType = "";
                helper.setImageDrawable(R.id.img_type, null);
                break;
            case 1:
                orderType = LanguageUtil.getString(R.string.cash);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 2:
                orderType = LanguageUtil.getString(R.string.string_card);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_card);
                break;
            case 3:
                orderType = LanguageUtil.getString(R.string.discount);
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
            case 4:
                orderType = "WX";
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 5:
                orderType = "ALiPay";
                helper.setImageResource(R.id.img_type, R.mipmap.ic_cash);
                break;
            case 8:
                orderType = LanguageUtil.getString(R.string.surcharge);
                helper.setImageResource(R.id.img_type, R.drawable.surcharge);
                break;
        }
        String str = "";
        // This runs after the type switch, so for flags "0", "2" and "3" its icon wins over the
        // one chosen above. Other flags keep the type icon and add no suffix. For example, pay
        // type 1 with flag "2" shows the refund icon and reads the cash label, a space, then the
        // refund text.
        switch (item.getIs_DiscountOrCash()) {
            case "0":
                str = "";
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
            case "2":
                str = getContext().getString(R.string.refund);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_refund);
                break;
            case "3":
                str = "";
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
        }
        // The space is always added, so a row with no suffix ends in a trailing space.
        helper.setText(R.id.tv_pay_type, orderType + " " + str);
        // Refund rows, flag "2", get a leading minus before the formatted price. All other rows
        // show the formatted price as is.
        helper.setText(R.id.tv_pay_price, item.getIs_DiscountOrCash().equals("2")?"-"+ StringFormat.formatPriceToText(item.getPayPrice()):StringFormat.formatPriceToText(item.getPayPrice()));
        // Refund rows note the invoice. Cash rows note change and rounding. Other rows clear
        // tv_str.
        if (item.getIs_DiscountOrCash().equals("2")) {
            helper.setText(R.id.tv_str,getContext().getString(R.string.invoice1) + item.getRefundInvoice());
        } else if (item.getOrderPayType() == 1) {
            String ps = "";
            // Change and rounding are each added only when Arith.isThanZero accepts them. For
            // example, change "1.50" and rounding "0.05" give the change label then "$1.50", a
            // comma, then the round label then "$0.05".
            if (Arith.isThanZero(item.getChangePrice())) {
                ps = getContext().getString(R.string.change_) + "$" + item.getChangePrice();
            }
            if (!TextUtils.isEmpty(item.getRounding()) && Arith.isThanZero(item.getRounding())) {
                if (!TextUtils.isEmpty(ps)) {
                    ps = ps + "," + getContext().getString(R.string.round_) + "$" + item.getRounding();
                } else {
                    ps = getContext().getString(R.string.round_) + "$" + item.getRounding();
                }
            }
            helper.setText(R.id.tv_str,ps);
        } else {
            helper.setText(R.id.tv_str, "");
        }

        // Visibility is read back from the text the branches above wrote, so each branch decides
        // it only through what it put into tv_str.
        TextView tv_str = helper.getView(R.id.tv_str);
        if (TextUtils.isEmpty(tv_str.getText())) {
            helper.setGone(R.id.tv_str, true);
        } else {
            helper.setGone(R.id.tv_str,false);
        }
    }
}
