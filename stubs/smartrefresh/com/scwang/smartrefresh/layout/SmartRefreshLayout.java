/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by Maven Central in an AndroidX build: the calls this app makes, on android.view.ViewGroup. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view (its first child) with a header above and a footer below. Pulling the content
 * down at its top past the header height calls the OnRefreshListener and keeps the header shown until
 * finishRefresh(); pulling it up at its end past the footer height calls the OnLoadMoreListener and
 * keeps the footer shown until finishLoadMore(). Load-more is off until a listener is set or it is enabled.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    /**
     * The footer here is a plain TextView with fixed English texts in dark grey, built in
     * onAttachedToWindow. In the library the footer is a RefreshFooter: a ClassicsFooter unless
     * one is set or a default footer creator supplies another.
     */
    private TextView footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled;
    private boolean loadMoreSetByHand;
    private boolean refreshing;
    private boolean loading;
    private int dragDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private float downY;
    private float startY;
    private float spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        // Only the header gets these colors here, and the TextView footer keeps its grey text. In
        // the library, setPrimaryColors passes the colors to the footer as well.
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        loadMoreEnabled = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand && listener != null) {
            loadMoreEnabled = true;
        }
        return this;
    }

    /**
     * Here the header goes straight back to its pull state and the layout closes at once. In the
     * library, the header first shows a finished state for a short time before the layout closes.
     */
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (header != null) {
                header.onStateChanged(RefreshHeader.STATE_PULL);
            }
            animateSpinner(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            setFooterText(false);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            onFinishInflate();
        }
        Context context = getContext();
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer == null) {
            footer = new TextView(context);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.DKGRAY);
            setFooterText(false);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == content) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top - h, left + w, top);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            startDragIfPulled(ev.getY());
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                // With no content there is nothing to pull, so touches go to the views underneath.
                return content != null && (refreshEnabled || loadMoreEnabled);
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - startY) * DRAG_RATE;
                if (dragDirection > 0) {
                    setSpinner(Math.max(0, Math.min(offset, 3 * headerHeight())));
                    header.onStateChanged(spinner >= headerHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                } else {
                    setSpinner(Math.min(0, Math.max(offset, -3 * footerHeight())));
                    footer.setText(-spinner >= footerHeight() ? "Release to load more" : "Pull up to load more");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(float y) {
        if (refreshing || loading || header == null || footer == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && refreshEnabled && (content == null || !content.canScrollVertically(-1))) {
            dragDirection = 1;
            startY = downY + touchSlop;
        } else if (dy < -touchSlop && loadMoreEnabled && content != null && !content.canScrollVertically(1)) {
            dragDirection = -1;
            startY = downY - touchSlop;
        }
        if (dragDirection != 0 && animator != null) {
            animator.cancel();
        }
        return dragDirection != 0;
    }

    private void release(boolean up) {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction > 0 && up && spinner >= headerHeight() && refreshListener != null) {
            refreshing = true;
            header.onStateChanged(RefreshHeader.STATE_REFRESHING);
            animateSpinner(headerHeight());
            refreshListener.onRefresh(this);
        } else if (direction < 0 && up && -spinner >= footerHeight() && loadMoreListener != null) {
            loading = true;
            setFooterText(true);
            animateSpinner(-footerHeight());
            loadMoreListener.onLoadMore(this);
        } else if (direction != 0) {
            if (header != null) {
                header.onStateChanged(RefreshHeader.STATE_PULL);
            }
            setFooterText(false);
            animateSpinner(0);
        }
    }

    private void setFooterText(boolean loadingNow) {
        if (footer != null) {
            footer.setText(loadingNow ? "Loading\u2026" : "Pull up to load more");
        }
    }

    private int headerHeight() {
        int h = header != null ? header.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        int h = footer != null ? footer.getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void animateSpinner(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setSpinner((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Moves content, header and footer together by the given offset (positive is down). */
    private void setSpinner(float value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /** The children's layout params: plain margins. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
