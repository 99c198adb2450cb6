package com.melterio.yugu.goretail.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.hjq.base.BaseDialog;
import com.melterio.yugu.goretail.R;

/**
 * The common frame of the app's builder dialogs (layout ui_dialog): a title, the dialog's own
 * content (setCustomView, into ll_ui_container) and a cancel and a confirm button. The buttons' clicks go to
 * the builder's onClick; a subclass handles them there and calls autoDismiss first.
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private boolean autoDismiss = true;

        private final LinearLayout containerLayout;
        private final TextView titleView;
        private final TextView cancelView;
        private final TextView confirmView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);
            containerLayout = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            confirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
        }

        /** Puts the dialog's own layout in the middle of the frame. */
        public B setCustomView(@LayoutRes int id) {
            return setCustomView(LayoutInflater.from(getContext()).inflate(id, containerLayout, false));
        }

        /** Added right after the title when the title is inside the container, else first. */
        public B setCustomView(View view) {
            int index = titleView.getParent() == containerLayout ? containerLayout.indexOfChild(titleView) + 1 : 0;
            containerLayout.addView(view, index, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return (B) this;
        }

        public B setTitle(CharSequence text) {
            titleView.setText(text);
            return (B) this;
        }

        /** The cancel button's text; empty hides the button. */
        public B setCancel(CharSequence text) {
            cancelView.setText(text);
            cancelView.setVisibility(text == null || "".contentEquals(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        public B setConfirm(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        /** Whether a button click closes the dialog (through autoDismiss); true by default. */
        public B setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return (B) this;
        }

        /** Closes the dialog unless setAutoDismiss(false) was called. */
        public void autoDismiss() {
            if (autoDismiss) {
                dismiss();
            }
        }
    }
}
