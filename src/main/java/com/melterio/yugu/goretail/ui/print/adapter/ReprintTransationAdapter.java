/*
 * Binds payment rows for a reprint screen, where each row can be chosen. The icon is cleared
 * first, a pay-type switch sets the label and icon, and a flag switch may replace the icon, add a
 * refund word, or turn pay type 8 with flag "4" into a surcharge row. Amounts are signed as in the
 * payment list, and a choose mark reflects the item's selection.
 */
package com.melterio.yugu.goretail.ui.print.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Transaction;
import com.melterio.yugu.goretail.utils.StringFormat;

import java.util.List;

public class ReprintTransationAdapter extends BaseQuickAdapter<Tb_Transaction, BaseViewHolder> {
    /**
     * Reassigned on every path of the first switch, and overwritten again only for a surcharge.
     */
    private String orderType;

    public ReprintTransationAdapter(int layoutResId, List<Tb_Transaction> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tb_Transaction item) {
        // Clearing first means pay type 7 and unlisted types show no icon rather than one left
        // over from a recycled row.
        helper.setImageDrawable(R.id.img_type, null);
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
        String is_DiscountOrCash = "";
        // Flags "0" and "3" force the discount icon, and "2" adds the refund word and icon. Pay
        // type 8 has no case above, so it gets a label and icon only through flag "4".
        switch (item.getIs_DiscountOrCash()) {
            case "0":
            case "3":
                helper.setImageResource(R.id.img_type, R.mipmap.discount);
                break;
            case "2":
                is_DiscountOrCash = getContext().getString(R.string.refund);
                helper.setImageResource(R.id.img_type, R.mipmap.ic_refund);
                break;
            case "4":
                if (item.getOrderPayType() == 8) {
                    orderType = getContext().getString(R.string.surcharge);
                    helper.setImageResource(R.id.img_type, R.drawable.surcharge);
                }

                break;

        }
        helper.setText(R.id.tv_pay_type, orderType + " " + is_DiscountOrCash);
        // Only flag "2" adds a "-" before the formatted amount.
        helper.setText(R.id.tv_pay_price, item.getIs_DiscountOrCash().equals("2") ? "-" + StringFormat.formatPriceToText(item.getPayPrice()) : StringFormat.formatPriceToText(item.getPayPrice()));
        // The mark is shown only when isIs_select() equals the string "1".
        helper.setGone(R.id.img_choose, !"1".equals(item.isIs_select()));
    }

}
