/*
 * Binds each ordered food line for reprinting: name, quantity, line total, a second original-price
 * line when the price was changed, a per-unit line for count model "1", option lines, a remark and
 * a selection mark. Price totals come from Arith.mul on price and quantity, then
 * Arith.priceFormar, prefixed with "$".
 */
package com.melterio.yugu.goretail.ui.print.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Bt_OrderFoods;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.utils.Arith;

import java.util.List;

public class ReprintFoodsAdapter extends BaseQuickAdapter<Bt_OrderFoods, BaseViewHolder> {
    /**
     * Reset to "" for each row before use, so option text never leaks from a previous row.
     */
    private String peicai_name_item;

    public ReprintFoodsAdapter(int layoutResId, List<Bt_OrderFoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Bt_OrderFoods item) {
        helper.setText(R.id.tv_name, item.getFood_name());
        helper.setText(R.id.tv_qty, item.getNum());
        // With a changed price, tv_price shows modify_price × num, and tv_yanjia shows the
        // original side price or price × num. Example: modify price 8, price 10, num 2 give "$" +
        // priceFormar(16.0) and "$" + priceFormar(20.0).
        if (item.getIs_modify_price() == 1) {
            helper.setText(R.id.tv_price, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(String.valueOf(item.getModify_price()), item.getNum()))));
            helper.setGone(R.id.tv_yanjia, false);
            if (item.getHas_side().equals("1")) {
                helper.setText(R.id.tv_yanjia, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(String.valueOf(item.getSide_price()), item.getNum()))));
            } else {
                helper.setText(R.id.tv_yanjia, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(String.valueOf(item.getPrice()), item.getNum()))));
            }
        } else {
            // Without a changed price, only one total is shown. Count model "1" always multiplies
            // side_price, and otherwise has_side decides between side_price and price. Both fields
            // must be non-null for equals().
            helper.setGone(R.id.tv_yanjia, true);
            if (item.getCount_model().equals("1")) {
                helper.setText(R.id.tv_price, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(item.getSide_price(), String.valueOf(item.getNum())))));
            } else {
                if (item.getHas_side().equals("1")) {
                    helper.setText(R.id.tv_price, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(item.getSide_price(), item.getNum()))));
                } else {
                    helper.setText(R.id.tv_price, "$" + Arith.priceFormar(Double.valueOf(Arith.mul(item.getPrice(), item.getNum()))));
                }
            }
        }

        if (item.getCount_model().equals("1")) {
            // Builds "-" + unit + type + "@ " + price + "/" + type. Example: unit 0.5, price 10
            // and a type of "kg" give "-0.5kg@ 10/kg".
            String type = Tb_Foods.getFoodUnitType(item.getUnit_type());
            helper.setGone(R.id.tv_count_model, false);
            helper.setText(R.id.tv_count_model, "-" + item.getUnit() + type +
                    "@ " + item.getPrice() + "/" + type);
        } else {
            helper.setGone(R.id.tv_count_model, true);
        }
        peicai_name_item = "";
        if (!TextUtils.isEmpty(item.getSelectOptionText())) {
            peicai_name_item = item.getSelectOptionText();
            // Each "/" starts a new dash-prefixed line, so "A/B" becomes "-A" and "-B" on two
            // lines.
            peicai_name_item = peicai_name_item.replace("/", "\n-");
            peicai_name_item = "-" + peicai_name_item;
            helper.setGone(R.id.tv_peicai_name, false);
        } else {
            helper.setGone(R.id.tv_peicai_name, true);
        }

        // The remark view is hidden when the remark is empty, but its text is still set with the
        // "**" prefix.
        helper.setGone(R.id.tv_remark, TextUtils.isEmpty(item.getRemark()));
        helper.setText(R.id.tv_remark, "**" + item.getRemark());
        helper.setText(R.id.tv_peicai_name, peicai_name_item);
        // The choose mark is shown only for selected items.
        helper.setGone(R.id.img_choose, !item.isIs_select());
    }
}
