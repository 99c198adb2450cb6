/*
 * Shows printer names as one grouped card. The row at selectIndex gets a grey fill, and only the
 * outer corners of the group are rounded. setSelectIndex stores the choice and redraws every row.
 */
package com.melterio.yugu.goretail.ui.print.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Printer;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.List;

public class PrinterAdapter extends BaseQuickAdapter<Tb_Printer, BaseViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    private int selectIndex = -1;
    /**
     * A 2dp radius converted to pixels once, when the adapter is built.
     */
    private final float radius = DensityUtils.dp2px(2);

    public PrinterAdapter(List<Tb_Printer> data) {
        super(R.layout.item_printer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tb_Printer item) {
        helper.setText(R.id.tv_name, item.getName());
        // The position is looked up from the item, not passed in, and it drives the highlight, the
        // corners and the divider.
        int position = getItemPosition(item);
        boolean isFirst = position == 0;
        boolean isEnd = position == (getData().size() - 1);
        ShapeConstraintLayout mShapeLL = helper.getView(R.id.clItem);
        ShapeDrawableBuilder mBuilder = mShapeLL.getShapeDrawableBuilder();
        if (selectIndex == position) {
            mBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.color_gray) );

        }else{
            mBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.white) );

        }

        //设置圆角
        if (getData().size() == 1) {
            // A single row is both first and last, so all four corners are rounded.
            mBuilder.setRadius(radius, radius, radius, radius);

        } else {
            if (isFirst) {
                // In a list of two or more, the first row rounds its top corners, the last row its
                // bottom corners, and middle rows are square.
                mBuilder.setRadius(radius, radius, 0, 0);
            } else if (isEnd) {
                mBuilder.setRadius(0, 0, radius, radius);
            } else {
                mBuilder.setRadius(0);
            }
        }
        mBuilder.intoBackground();
        // The divider is hidden under the last row only.
        helper.setGone(R.id.line, position == getData().size() - 1);

    }

    /**
     * A full redraw is needed so that both the previous and the new highlighted rows rebind.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }
}
