/*
 * Lists food categories for printer setup. Each name is coloured by its type id, and a check mark
 * is shown for items whose is_select is non-zero.
 */
package com.melterio.yugu.goretail.ui.print.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_FoodCategorys;

import java.util.List;

public class PrinterClassAdapter extends BaseQuickAdapter<Tb_FoodCategorys, BaseViewHolder> {
    public PrinterClassAdapter(int layoutResId, List<Tb_FoodCategorys> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tb_FoodCategorys item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // "-100" gives light blue, an empty id gives green, and any other id gives black. A null
        // id would throw in this switch.
        switch (item.getType_id()) {
            case "-100":
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.blue_light));
                break;
            case "":
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.green));
                break;
            default:
                helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black));
                break;
        }
        // setVisible keeps the icon's space when hidden, so names stay aligned.
        helper.setVisible(R.id.img_xuanzhong, item.getIs_select() != 0);
    }

    /**
     * Only rebinds every row, so selection changes already made on the items' is_select show up.
     */
    public void setSelectIndex(int parentPosition) {
        notifyDataSetChanged();
    }
}
