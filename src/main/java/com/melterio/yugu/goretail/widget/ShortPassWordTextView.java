/*
 * Keeps the entered code in a StringBuilder that is never longer than passwordLength. addPassword,
 * deleteLastPassword, clearPassword and setPasswordNumber change it, then redraw and tell the
 * listener, so the dots always match the code. onMeasure asks for square 48dp cells with a gap
 * between them, and onDraw fits that row into the size it is given, centred. For each cell it
 * draws the background, the division line before the cell, then a dot when a digit fills the cell.
 */
package com.melterio.yugu.goretail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melterio.yugu.goretail.R;

/**
 * A PIN display: passwordLength cells in a row, each showing a dot once a digit is entered. Digits
 * come from a key pad (addPassword, deleteLastPassword, clearPassword); the listener hears every
 * change and, when all cells are filled, the whole code. passwordBgStyle "underline" draws a line
 * under each cell, "rect" a rounded box.
 */
public class ShortPassWordTextView extends View {

    public interface PasswordFullListener {
        /** All cells are filled; password is the entered code. */
        void passwordFull(String password);

        /** The code changed (a digit added or removed, or cleared). */
        void passwordChanged(String password);
    }

    /**
     * Values of passwordBgStyle; onDraw draws the box for any value except 0.
     */
    private static final int STYLE_UNDERLINE = 0;
    private static final int STYLE_RECT = 1;

    /**
     * Never longer than passwordLength, because addPassword cuts off extra text and
     * setPasswordNumber empties it.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int passwordLength;
    private int passwordColor;
    private float passwordRadius;
    private int bgStyle;
    private int bgColor;
    private float bgCorner;
    private float bgSize;
    private int divisionLineColor;
    private float divisionLineSize;
    private int underlineColor;
    private float underlineSize;

    private PasswordFullListener listener;

    public ShortPassWordTextView(Context context) {
        this(context, null);
    }

    public ShortPassWordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortPassWordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShortPassWordTextView, defStyleAttr, 0);
        // At least one cell, default 6, so the divisions by passwordLength in onDraw never divide
        // by zero.
        passwordLength = Math.max(1, a.getInt(R.styleable.ShortPassWordTextView_passwordLength, 6));
        passwordColor = a.getColor(R.styleable.ShortPassWordTextView_passwordColor, Color.BLACK);
        passwordRadius = a.getDimension(R.styleable.ShortPassWordTextView_passwordRadius, 6 * density);
        bgStyle = a.getInt(R.styleable.ShortPassWordTextView_passwordBgStyle, STYLE_RECT);
        bgColor = a.getColor(R.styleable.ShortPassWordTextView_bgColor, Color.LTGRAY);
        bgCorner = a.getDimension(R.styleable.ShortPassWordTextView_bgCorner, 6 * density);
        bgSize = a.getDimension(R.styleable.ShortPassWordTextView_bgSize, 1 * density);
        // A transparent colour, the default, means onDraw draws no division lines.
        divisionLineColor = a.getColor(R.styleable.ShortPassWordTextView_divisionLineColor, Color.TRANSPARENT);
        // Used as the gap between cells as well as the space the division line sits in; it does
        // not set the line's thickness.
        divisionLineSize = a.getDimension(R.styleable.ShortPassWordTextView_divisionLineSize, 10 * density);
        underlineColor = a.getColor(R.styleable.ShortPassWordTextView_underlineColor, Color.GRAY);
        underlineSize = a.getDimension(R.styleable.ShortPassWordTextView_underlineSize, 2 * density);
        a.recycle();
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    /** The number of cells; changing it clears the entered code. */
    public void setPasswordNumber(int number) {
        passwordLength = Math.max(1, number);
        // The listener hears of the clearing only when there was a code before.
        boolean hadCode = password.length() > 0;
        password.setLength(0);
        requestLayout();
        invalidate();
        if (hadCode && listener != null) listener.passwordChanged("");
    }

    public int getPasswordNumber() {
        return passwordLength;
    }

    public String getPassword() {
        return password.toString();
    }

    /** Appends the text if there is room; filling the last cell reports the full code. */
    public void addPassword(String text) {
        // Null text or a full code changes nothing and calls no listener.
        if (text == null || password.length() >= passwordLength) return;
        int room = passwordLength - password.length();
        // Extra text is cut off: with 6 cells and 4 digits entered, "123" has room 2, so only "12"
        // is added and the code is full.
        password.append(text.length() > room ? text.substring(0, room) : text);
        invalidate();
        if (listener != null) {
            listener.passwordChanged(password.toString());
            // passwordChanged always comes before passwordFull, which fires only when this call
            // fills the last cell.
            if (password.length() == passwordLength) listener.passwordFull(password.toString());
        }
    }

    public void deleteLastPassword() {
        // Deleting from an empty code calls no listener.
        if (password.length() == 0) return;
        password.deleteCharAt(password.length() - 1);
        invalidate();
        if (listener != null) listener.passwordChanged(password.toString());
    }

    public void clearPassword() {
        password.setLength(0);
        invalidate();
        // Unlike setPasswordNumber, this calls the listener even if the code was already empty.
        if (listener != null) listener.passwordChanged("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int cell = Math.round(48 * density);
        // Cells plus gaps plus padding: 6 cells at density 1 with a 10px gap want 6*48 + 5*10 =
        // 338px.
        int wantedWidth = Math.round(passwordLength * cell + (passwordLength - 1) * divisionLineSize)
                + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(wantedWidth, widthMeasureSpec);
        int height = resolveSize(cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = divisionLineSize;
        // Cells are square and take the smaller of the height and each cell's share of the width.
        // For example, 400px content width, a 10px gap and 6 cells give (400 - 50) / 6, about
        // 58px, unless the height is smaller.
        float cell = Math.min(contentHeight, (contentWidth - gap * (passwordLength - 1)) / passwordLength);
        float total = cell * passwordLength + gap * (passwordLength - 1);
        // Centres the row of cells inside the padding.
        float left = getPaddingLeft() + (contentWidth - total) / 2f;
        float top = getPaddingTop() + (contentHeight - cell) / 2f;
        for (int i = 0; i < passwordLength; i++) {
            float x = left + i * (cell + gap);
            if (bgStyle == STYLE_UNDERLINE) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(underlineColor);
                canvas.drawRect(x, top + cell - underlineSize, x + cell, top + cell, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(bgSize);
                paint.setColor(bgColor);
                // Insets the box by half the stroke so the whole stroke stays inside the cell.
                rect.set(x + bgSize / 2, top + bgSize / 2, x + cell - bgSize / 2, top + cell - bgSize / 2);
                canvas.drawRoundRect(rect, bgCorner, bgCorner, paint);
            }
            if (i > 0 && divisionLineColor != Color.TRANSPARENT) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(divisionLineColor);
                // The line sits in the middle of the gap before cell i, so the first cell gets
                // none.
                float lineX = x - gap / 2f;
                canvas.drawLine(lineX, top, lineX, top + cell, paint);
            }
            // The first password.length() cells show a dot; the digits themselves are never drawn.
            if (i < password.length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(passwordColor);
                canvas.drawCircle(x + cell / 2f, top + cell / 2f, passwordRadius, paint);
            }
        }
    }
}
