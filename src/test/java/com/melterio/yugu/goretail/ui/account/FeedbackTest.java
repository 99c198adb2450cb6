/*
 * Opens Feedback from More in a signed-in store, picks a picture through the shared image picker
 * helper and waits for its upload. It then fetches the returned URL from the test server, fills in
 * email and text, and sends. The picture list is measured and laid out by hand, because its view
 * holders do not exist until a layout pass has run.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.FeedbackActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

/** More → Feedback: a picture is picked and uploaded, then the feedback is sent. */
public class FeedbackTest extends AppTest {

  @Test
  public void feedbackWithPictureIsSent() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    s.home.get().findViewById(R.id.llMore).performClick();
    launch(MoreMineActivity.class, SignedInStore.next(5)).get().findViewById(R.id.civFeedBack).performClick();
    Intent next = SignedInStore.next(5);
    assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    FeedbackActivity feedback = launch(FeedbackActivity.class, next).get();

    RecyclerView pictures = feedback.findViewById(R.id.feedback_rv_picture);
    // Without this measure and layout pass, findViewHolderForAdapterPosition returns null, because
    // a RecyclerView creates no view holders before layout.
    pictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    pictures.layout(0, 0, 1000, 200);
    // Position 0 is the item that is tapped to add a picture, and the uploaded one is added after
    // it.
    StoreCreateTest.pickImage(feedback, pictures.findViewHolderForAdapterPosition(0).itemView);
    // A count of 2 means one uploaded picture sits next to the add item.
    assertTrue("picture not uploaded", idleUntil(() -> pictures.getAdapter().getItemCount() == 2, 10));
    String url = (String) ((BaseQuickAdapter<?, ?>) pictures.getAdapter()).getItem(1);
    // A 200 from the returned URL shows the server stored the file, not just that the adapter got
    // a string.
    assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

    ((EditText) feedback.findViewById(R.id.feedback_et_email)).setText("ann@shop.test");
    ((EditText) feedback.findViewById(R.id.feedback_et_word)).setText("The printer jams");
    // The title bar's first action button sends the feedback, after the email and message fields
    // have been filled in.
    feedback.findViewById(R.id.tv_title_bar_action_one).performClick();
    assertTrue(ShopSignInTest.toasted(app.getString(R.string.done)));
    // The screen finishes itself once sending succeeds.
    assertTrue(feedback.isFinishing());
  }
}
