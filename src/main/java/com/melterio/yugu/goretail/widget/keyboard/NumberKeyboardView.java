/*
 * Loads the number keyboard from XML, turns off key previews and acts as its own key listener.
 * onKey finds the focused EditText anywhere in the window's view tree and edits its text at the
 * selection, so no target field has to be registered. onDraw first lets KeyboardView draw all
 * keys, then paints the delete key's background and centred icon over it.
 */
package com.melterio.yugu.goretail.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.melterio.yugu.goretail.R;

/**
 * An on-screen number pad (res/xml/num_keyboard: digits, '.', and delete with code -5). Keys go to
 * the EditText that has focus in the same window: a digit or '.' is inserted at the cursor, delete
 * removes the selection or the character before the cursor. The delete key is drawn with
 * xnkv_deleteBackgroundColor and, when given, the xnkv_deleteDrawable icon sized
 * xnkv_deleteWidth x xnkv_deleteHeight.
 */
public class NumberKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * -5, the code the keyboard XML gives the delete key.
     */
    private static final int KEYCODE_DELETE = Keyboard.KEYCODE_DELETE;

    private final int deleteBackgroundColor;
    private final Drawable deleteDrawable;
    private final int deleteWidth;
    private final int deleteHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberKeyboardView, defStyleAttr, 0);
        deleteBackgroundColor = a.getColor(R.styleable.NumberKeyboardView_xnkv_deleteBackgroundColor, Color.TRANSPARENT);
        deleteDrawable = a.getDrawable(R.styleable.NumberKeyboardView_xnkv_deleteDrawable);
        // -1 marks a size that was not set, and onDraw then uses the icon's own size.
        deleteWidth = a.getDimensionPixelSize(R.styleable.NumberKeyboardView_xnkv_deleteWidth, -1);
        deleteHeight = a.getDimensionPixelSize(R.styleable.NumberKeyboardView_xnkv_deleteHeight, -1);
        a.recycle();
        setKeyboard(new Keyboard(context, R.xml.num_keyboard));
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Only the delete key is drawn again; keys without codes are skipped.
            if (key.codes.length == 0 || key.codes[0] != KEYCODE_DELETE) continue;
            // Key positions are relative to the keyboard, so the view's padding is added.
            int left = key.x + getPaddingLeft();
            int top = key.y + getPaddingTop();
            if (deleteBackgroundColor != Color.TRANSPARENT) {
                paint.setColor(deleteBackgroundColor);
                // Drawn after super.onDraw, so it paints over what KeyboardView drew for this key.
                canvas.drawRect(left, top, left + key.width, top + key.height, paint);
            }
            if (deleteDrawable != null) {
                int width = deleteWidth > 0 ? deleteWidth : deleteDrawable.getIntrinsicWidth();
                int height = deleteHeight > 0 ? deleteHeight : deleteDrawable.getIntrinsicHeight();
                // Centres the icon in the key: a 100x80 key with a 40x40 icon puts it 30px in and
                // 20px down.
                int iconLeft = left + (key.width - width) / 2;
                int iconTop = top + (key.height - height) / 2;
                deleteDrawable.setBounds(iconLeft, iconTop, iconLeft + width, iconTop + height);
                deleteDrawable.draw(canvas);
            }
        }
    }

    private EditText focusedEditText() {
        // Looks from the root view, so any focused field in the window is found, not only children
        // of this view.
        View focused = getRootView().findFocus();
        return focused instanceof EditText ? (EditText) focused : null;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        EditText editText = focusedEditText();
        if (editText == null) return;
        Editable text = editText.getText();
        // Selection ends may come in either order or be -1, so they are sorted and clamped at 0;
        // with no selection, start equals end at the cursor.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (primaryCode == KEYCODE_DELETE) {
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                // With no selection, deletes the one character before the cursor; at position 0
                // nothing happens.
                text.delete(start - 1, start);
            }
        } else if (primaryCode > 0) {
            // Inserts the key code as a character, replacing any selection: code 49 gives '1' and
            // 46 gives '.'. Other codes of zero or below do nothing.
            text.replace(start, end, String.valueOf((char) primaryCode));
        }
    }

    /**
     * Only onKey acts on input; this and the other listener callbacks below do nothing.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
