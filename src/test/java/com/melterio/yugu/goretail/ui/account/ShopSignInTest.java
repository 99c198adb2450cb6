/*
 * Drives the shop login screen against a registered shop. With no password nothing starts, with a
 * wrong one a toast shows and nothing starts, and the right pair opens a one-row store list.
 * toasted polls the latest toast, so the wrong-password check waits for the server's answer.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Shop sign-in, its empty-field and wrong-password answers. */
public class ShopSignInTest extends AppTest {

  /** The latest toast shows this text within 10 s (a plain toast, or one with its own text view). */
  static boolean toasted(String text) {
    // Polls for up to 10 seconds, and a null toast keeps it waiting. The text is matched first as
    // makeText set it, then through a custom view: the view itself if it is a TextView, otherwise
    // its android.R.id.message child.
    return idleUntil(() -> {
      android.widget.Toast t = ShadowToast.getLatestToast();
      if (t == null) return false;
      if (text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))) return true;
      android.view.View v = t.getView();
      return v != null && text.equals(String.valueOf(((android.widget.TextView) (v instanceof android.widget.TextView
          ? v : v.findViewById(android.R.id.message))).getText()));
    }, 10);
  }

  @Test
  public void emptyAndWrongPasswordStayThenRightOneListsStores() throws Exception {
    SignedInStore.register(server);
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    ((EditText) login.findViewById(R.id.ed_shop_login_email)).setText(SignedInStore.EMAIL);
    login.findViewById(R.id.tvSignIn).performClick(); // no password: nothing is sent
    // Gives any request a second to run, so a screen it started would show up in the next check.
    idle(1);
    assertNull(shadowOf(app).getNextStartedActivity());
    ((EditText) login.findViewById(R.id.ed_shop_login_password)).setText("wrong-one");
    login.findViewById(R.id.tvSignIn).performClick();
    assertTrue(toasted(app.getString(R.string.incorrect_email_or_password)));
    assertNull(shadowOf(app).getNextStartedActivity());

    // chooseStore signs in again and asserts that the store list starts. The store made by
    // register is its only row.
    RecyclerView stores = SignedInStore.chooseStore(SignedInStore.EMAIL, SignedInStore.PASSWORD)
        .findViewById(R.id.rv_restaurant_list);
    assertEquals(1, stores.getAdapter().getItemCount());
    assertEquals(SignedInStore.EMAIL, MyMMKVUtils.getShopAccount());
  }
}
