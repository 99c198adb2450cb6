/* Stand-in for ViewBgUiLib (com.came.viewbguilib), not served by Maven Central: the view this app's layouts use, on androidx.appcompat.widget.AppCompatButton. */
package com.came.viewbguilib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melterio.yugu.goretail.R;

/**
 * A button whose background is a rounded rectangle from app:shape_solidColor, shape_strokeColor,
 * shape_strokeWidth and shape_radius; the colour dims while the button is pressed or disabled.
 */
public class ButtonBgUi extends AppCompatButton {

    public ButtonBgUi(Context context) {
        this(context, null);
    }

    public ButtonBgUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonBgUi);
        if (a.hasValue(R.styleable.ButtonBgUi_shape_solidColor)
                || a.hasValue(R.styleable.ButtonBgUi_shape_strokeColor)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(a.getColor(R.styleable.ButtonBgUi_shape_solidColor, 0));
            drawable.setStroke(a.getDimensionPixelSize(R.styleable.ButtonBgUi_shape_strokeWidth, 0),
                    a.getColor(R.styleable.ButtonBgUi_shape_strokeColor, 0));
            drawable.setCornerRadius(a.getDimension(R.styleable.ButtonBgUi_shape_radius, 0));
            setBackground(drawable);
        }
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A plain GradientDrawable has no pressed state of its own.
        if (getBackground() instanceof GradientDrawable) {
            getBackground().setAlpha(isPressed() || !isEnabled() ? 160 : 255);
        }
    }
}
