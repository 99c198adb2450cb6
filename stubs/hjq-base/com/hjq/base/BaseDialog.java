/* Stand-in for the AndroidProject base module (com.hjq.base), never published: the calls this app makes, on androidx.appcompat.app.AppCompatDialog. */
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/** A dialog whose window shows only the builder's content view, on a transparent background. */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Collects the content view and the window settings; create() or show() builds the dialog from them.
     * Subclasses set a layout in their constructor and look their views up with findViewById.
     */
    public static class Builder<B extends Builder<?>> implements View.OnClickListener {

        private final Context context;
        private BaseDialog dialog;
        private View contentView;
        private int animStyle;
        private boolean backgroundDimEnabled = true;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            return setContentView(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
        }

        public B setContentView(View view) {
            contentView = view;
            if (dialog != null) {
                dialog.setContentView(view);
            }
            return self();
        }

        /** A window animation style, e.g. android.R.style.Animation_Toast. */
        public B setAnimStyle(int styleId) {
            animStyle = styleId;
            if (dialog != null) {
                dialog.getWindow().setWindowAnimations(styleId);
            }
            return self();
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            if (dialog != null) {
                applyDim(dialog.getWindow());
            }
            return self();
        }

        /** False: neither the back key nor a touch outside closes the dialog. */
        public B setCancelable(boolean flag) {
            cancelable = flag;
            if (dialog != null) {
                dialog.setCancelable(flag);
                dialog.setCanceledOnTouchOutside(flag);
            }
            return self();
        }

        /** Makes the builder the click listener of the content views with these ids. */
        public void setOnClickListener(int... ids) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View view) {
        }

        public Context getContext() {
            return context;
        }

        public String getString(int id) {
            return context.getString(id);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return contentView == null ? null : (V) contentView.findViewById(id);
        }

        /** The dialog once created, else null. */
        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalStateException("The dialog has no content view");
            }
            dialog = new BaseDialog(context);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            applyDim(window);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        public BaseDialog show() {
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private void applyDim(Window window) {
            if (backgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }
    }
}
