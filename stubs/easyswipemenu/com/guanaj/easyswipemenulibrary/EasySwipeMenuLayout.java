/* Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), not served by Maven Central: the calls this app makes, on android.widget.FrameLayout and android.widget.Scroller. */
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.melterio.yugu.goretail.R;

import java.lang.ref.WeakReference;

/**
 * A row whose content slides sideways to uncover a menu: a swipe to the left uncovers the right menu, a swipe
 * to the right the left menu. The children are named by app:contentView, app:leftMenuView and app:rightMenuView
 * (without app:contentView the first child is the content). A tap on the content, or opening another row,
 * closes an open menu.
 */
public class EasySwipeMenuLayout extends FrameLayout {

    /** The row whose menu is open, so that opening another closes it. */
    private static WeakReference<EasySwipeMenuLayout> openRow = new WeakReference<>(null);

    private final int contentId;
    private final int leftMenuId;
    private final int rightMenuId;
    private final Scroller scroller;
    private final int touchSlop;
    private View content;
    private View leftMenu;
    private View rightMenu;
    private boolean canLeftSwipe = true;
    private boolean canRightSwipe = true;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout);
        contentId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, 0);
        leftMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, 0);
        rightMenuId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, 0);
        a.recycle();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Allows or forbids the swipe to the left, which uncovers the right menu. */
    public void setCanLeftSwipe(boolean can) {
        canLeftSwipe = can;
        if (!can && getScrollX() > 0) {
            closeNow();
        }
    }

    /** Allows or forbids the swipe to the right, which uncovers the left menu. */
    public void setCanRightSwipe(boolean can) {
        canRightSwipe = can;
        if (!can && getScrollX() < 0) {
            closeNow();
        }
    }

    /** Closes the open menu. */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        content = contentId != 0 ? findViewById(contentId) : getChildAt(0);
        if (leftMenuId != 0) {
            leftMenu = findViewById(leftMenuId);
        }
        if (rightMenuId != 0) {
            rightMenu = findViewById(rightMenuId);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content == null) {
            findChildren();
        }
        if (content == null) {
            return;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int width = content.getMeasuredWidth();
        content.layout(x, y, x + width, y + content.getMeasuredHeight());
        if (leftMenu != null) {
            leftMenu.layout(x - leftMenu.getMeasuredWidth(), y, x, y + leftMenu.getMeasuredHeight());
        }
        if (rightMenu != null) {
            rightMenu.layout(x + width, y, x + width + rightMenu.getMeasuredWidth(), y + rightMenu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            case MotionEvent.ACTION_UP:
                if (!dragging && getScrollX() != 0 && onContent(ev.getX())) {
                    smoothScrollTo(0);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Untouched taps go on to the parent while there is nothing to swipe.
                startTouch(ev);
                return getScrollX() != 0 || clamp(Integer.MIN_VALUE) < 0 || clamp(Integer.MAX_VALUE) > 0;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    scrollTo(clamp(getScrollX() + Math.round(lastX - ev.getX())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                } else if (getScrollX() != 0 && onContent(ev.getX())) {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** One frame of a menu opening or closing: the row moves on while the scroller runs. */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // A recycled list row comes back closed.
        closeNow();
        super.onDetachedFromWindow();
    }

    private void startTouch(MotionEvent ev) {
        downX = lastX = ev.getX();
        downY = ev.getY();
        dragging = false;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * True once the finger has moved sideways further than the touch slop and further than up or down, in a
     * direction the row can move.
     */
    private boolean checkDrag(MotionEvent ev) {
        if (!dragging) {
            float dx = ev.getX() - downX;
            int goal = clamp(dx < 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE);
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && goal != getScrollX()) {
                dragging = true;
                lastX = ev.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return dragging;
    }

    private void settle() {
        int x = getScrollX();
        if (rightMenu != null && x > rightMenu.getWidth() / 2) {
            open(rightMenu.getWidth());
        } else if (leftMenu != null && x < -leftMenu.getWidth() / 2) {
            open(-leftMenu.getWidth());
        } else {
            smoothScrollTo(0);
        }
    }

    private void open(int x) {
        EasySwipeMenuLayout other = openRow.get();
        if (other != null && other != this) {
            other.smoothScrollTo(0);
        }
        openRow = new WeakReference<>(this);
        smoothScrollTo(x);
    }

    private int clamp(int x) {
        int min = canRightSwipe && leftMenu != null ? -leftMenu.getWidth() : 0;
        int max = canLeftSwipe && rightMenu != null ? rightMenu.getWidth() : 0;
        return Math.max(min, Math.min(max, x));
    }

    private boolean onContent(float x) {
        return content != null && x >= content.getLeft() - getScrollX() && x <= content.getRight() - getScrollX();
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        removeCallbacks(settleStep);
        postOnAnimation(settleStep);
    }

    private void closeNow() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }
}
