/*
 * Shows and hides a clear button at the end of the text field and makes a tap on it empty the
 * field. The view registers itself as its own focus and text listener, and both routes lead to
 * updateClearIcon, which puts the button in the end drawable slot only while the field has focus
 * and text. onTouchEvent treats a touch release inside the end padding as a tap on the button. A
 * focus listener set by a caller is kept and called after the icon update, so the view's own
 * listener stays in place.
 */
package com.melterio.yugu.goretail.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end: the button shows while the field has focus and text,
 * and a tap on it empties the field. After setRemoveFocusByClear, clearing also drops the focus
 * and hides the keyboard.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private boolean removeFocusByClear;
    /**
     * Holds the caller's focus listener, because the view's real focus listener is always the view
     * itself.
     */
    private View.OnFocusChangeListener outerFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the end slot in relative order, so an end drawable set in the layout becomes
        // the clear icon; otherwise a system icon is used.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end
                : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative draws with the bounds already set, so the icon gets a
            // square of 1.2 times the text size, e.g. 20px text gives 24x24.
            int size = Math.round(getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Calls super, because the override below would only store the listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // With no focus yet, this empties the end slot, including a drawable the layout placed
        // there.
        updateClearIcon();
    }

    /** Makes the clear button also remove the focus and close the keyboard. */
    public void setRemoveFocusByClear() {
        removeFocusByClear = true;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        outerFocusListener = listener;
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and changes only the end slot.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The end slot holds a drawable only while the button shows, so taps count only then.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int area = getCompoundPaddingEnd();
            // The end padding covers the icon and its padding; in right-to-left layouts it is on
            // the left. For example, width 300 and end padding 40 match x >= 260.
            boolean onIcon = rtl ? x <= area : x >= getWidth() - area;
            if (onIcon) {
                // Emptying the text runs onTextChanged, which hides the button again.
                setText("");
                if (removeFocusByClear) {
                    clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                // Consumes the release so the base class does not also handle it, e.g. by moving
                // the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearIcon();
        if (outerFocusListener != null) outerFocusListener.onFocusChange(v, hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearDrawable != null) updateClearIcon();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
