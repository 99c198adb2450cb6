package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.R;
import org.junit.Test;

/** A cart line swiped to the left uncovers Delete; Delete takes the line out of the cart. */
public class CartSwipeTest extends SaleTest {

  @Test
  public void swipeLineToDelete() {
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    tapProduct(1);
    waitCart(() -> cart().size() == 2);
    RecyclerView rv = home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood);
    assertTrue(idleUntil(() -> rv.findViewHolderForAdapterPosition(1) != null, 5));
    int row = cart().get(0).getFood_name().equals("Milk") ? 0 : 1;
    View item = rv.findViewHolderForAdapterPosition(row).itemView;
    View swipe = item.findViewById(R.id.esmlItem), delete = item.findViewById(R.id.tvDelete);

    // a finger drags the line leftwards by 3/4 of the Delete button, through the list as a screen
    // delivers it, and lets go: the line then settles fully open
    int w = delete.getWidth();
    assertTrue(w > 0);
    float y = item.getTop() + swipe.getTop() + swipe.getHeight() / 2f, x = rv.getWidth() - 10;
    float start = x - 2 * ViewConfiguration.get(home).getScaledTouchSlop(); // the drag starts past the slop
    long t = SystemClock.uptimeMillis();
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, start, y, 0));
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, start - w * 3 / 4, y, 0));
    rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, start - w * 3 / 4, y, 0));
    boolean open = idleUntil(() -> swipe.getScrollX() == w, 5);
    assertTrue("Delete not uncovered: " + swipe.getScrollX() + " of " + w, open);

    delete.performClick();
    waitCart(() -> cart().size() == 1);
    assertEquals("Bread", cart().get(0).getFood_name());
  }
}
