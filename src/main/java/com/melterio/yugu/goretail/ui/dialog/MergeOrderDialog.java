/*
 * A popup that asks the user to choose between starting a new order and merging into an existing
 * one. Each button tells the registered callback, if there is one, and then closes the popup.
 * setContent fills the title text view.
 */
package com.melterio.yugu.goretail.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melterio.yugu.goretail.R;

import razerdp.basepopup.BasePopupWindow;

public class MergeOrderDialog extends BasePopupWindow {
    private TextView tvContent;
    private OnHandleCallBack callBack;
    public MergeOrderDialog(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_merge_order));
        // Touches outside the popup don't close it, so the popup closes through one of its two
        // buttons.
        setOutSideDismiss(false);
        tvContent = findViewById(R.id.tv_title);
        initEven();
    }

    private void initEven(){
        findViewById(R.id.tv_new_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional. Without one, a tap only closes the popup, and nothing
                // else reacts to the choice.
                if (callBack != null){
                    callBack.onNew();
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_new_merge_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null){
                    callBack.onMerge();
                }
                dismiss();
            }
        });
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    public interface OnHandleCallBack{
        void onNew();
        void onMerge();
    }

    public void setOnHandleCallBack(OnHandleCallBack callBack){
        this.callBack = callBack;
    }
}
