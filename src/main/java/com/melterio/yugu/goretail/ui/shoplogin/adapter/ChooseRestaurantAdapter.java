/*
 * List adapter that shows each Tb_Restaurant's name and its logo, loaded by Glide with rounded
 * corners. A check mark is shown only on the row whose restaurant_id equals selectId. Calling
 * selectNumber changes that id and rebinds every visible row.
 */
package com.melterio.yugu.goretail.ui.shoplogin.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChooseRestaurantAdapter extends BaseQuickAdapter<Tb_Restaurant, BaseViewHolder> {

    /**
     * No row is marked at first, unless some restaurant's id is exactly "-1".
     */
    private String selectId = "-1";

    public ChooseRestaurantAdapter(int layoutResId, @Nullable List<Tb_Restaurant> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Tb_Restaurant item) {
        helper.setText(R.id.tv_name, item.getRestaurant_name());

        Glide.with(getContext())
                .load(item.getLogo())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0)))
                .into((ImageView) helper.getView(R.id.img_logo));


        // Compares by string equality, so the ids must match exactly.
        helper.setVisible(R.id.img_xuanzhong, selectId.equals(item.getRestaurant_id()));
    }

    /**
     * Takes a restaurant id, not a position. It refreshes the whole list so that both the old and
     * new rows redraw their check marks.
     */
    public void selectNumber(String num) {
        selectId = num;
        notifyDataSetChanged();
    }
}
