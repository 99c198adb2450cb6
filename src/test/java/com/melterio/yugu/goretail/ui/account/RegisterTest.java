/*
 * Registers a new shop account through the sign-up form, the emailed code screen and the store
 * list. signUp() fills and sends the form, and pickFirst() taps the first row of whatever list
 * dialog fragment is showing; LanguageTest reuses pickFirst for its language list. The tests cover
 * a correct code, a wrong code and an email that is already registered, each reading the outcome
 * from the next started Intent or from a recorded toast.
 */
package com.melterio.yugu.goretail.ui.account;

import static com.melterio.yugu.goretail.ui.account.ShopSignInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import com.melterio.yugu.goretail.ui.shoplogin.CreateAccountActivity;
import com.melterio.yugu.goretail.ui.shoplogin.SendCodeActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;

/** Register a shop account: email check, emailed code, register, signed in. */
public class RegisterTest extends AppTest {

  /** The sign-up form from the shop login screen, filled in and sent. */
  static CreateAccountActivity signUp(String email) {
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    // The create-account link opens the sign-up form as a separate activity, which is then
    // launched from its Intent.
    login.findViewById(R.id.tvCreateAccount).performClick();
    Intent i = SignedInStore.next(5);
    assertEquals(CreateAccountActivity.class.getName(), i.getComponent().getClassName());
    CreateAccountActivity a = launch(CreateAccountActivity.class, i).get();
    ((EditText) a.findViewById(R.id.et_email_address)).setText(email);
    ((EditText) a.findViewById(R.id.et_set_password)).setText("newpass123");
    ((EditText) a.findViewById(R.id.et_phone)).setText("0211234567");
    // The location picker opens a list dialog, and pickFirst() chooses its first entry.
    a.findViewById(R.id.selectLocation).performClick();
    pickFirst(a);
    ((CheckBox) a.findViewById(R.id.cb_box)).setChecked(true);
    // The form is sent only after the terms box is checked, so the server's reply decides which
    // screen or toast follows.
    a.findViewById(R.id.btn_create).performClick();
    return a;
  }

  /** Taps the first row of the list dialog on screen. */
  static void pickFirst(FragmentActivity a) {
    // A one-element array lets the polling lambda keep the list it found for use after the wait.
    RecyclerView[] list = {null};
    assertTrue("no list dialog", idleUntil(() -> {
      // The first fragment in the manager is taken to be the dialog, so any other fragment shown
      // first makes the lookup fail.
      java.util.List<androidx.fragment.app.Fragment> shown = a.getSupportFragmentManager().getFragments();
      android.view.View v = shown.isEmpty() ? null : shown.get(0).getView();
      list[0] = v == null ? null : v.findViewById(R.id.rvContent);
      // The wait also needs a bound adapter with at least one row, since a dialog can be shown
      // before its list is filled.
      return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0;
    }, 5));
    RecyclerView rv = list[0];
    // Plain ints act as MeasureSpecs whose mode bits are 0, UNSPECIFIED, with a size of 1000; the
    // pass is needed for view holders to exist.
    rv.measure(1000, 1000);
    rv.layout(0, 0, 1000, 1000);
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
  }

  @Test
  public void newShopRegistersWithEmailedCodeAndIsSignedIn() {
    signUp("new@shop.test");
    Intent i = SignedInStore.next(10);
    assertEquals(SendCodeActivity.class.getName(), i.getComponent().getClassName());
    SendCodeActivity code = launch(SendCodeActivity.class, i).get();
    // Child 1 of the code box is the field the code is typed into, and setting the whole code
    // there submits it.
    ViewGroup box = code.findViewById(R.id.verify_code_edit);
    ((EditText) box.getChildAt(1)).setText(server.getVerifyCode("new@shop.test"));
    // A correct code signs the new shop in and opens the store list, and the account is saved as
    // the shop account.
    assertEquals(ChooseRestaurantActivity2.class.getName(), SignedInStore.next(10).getComponent().getClassName());
    assertEquals("new@shop.test", MyMMKVUtils.getShopAccount());
  }

  @Test
  public void wrongCodeShowsTheServersMessage() {
    signUp("new@shop.test");
    SendCodeActivity code = launch(SendCodeActivity.class, SignedInStore.next(10)).get();
    // A wrong code is chosen that can never equal the right one: "000000" unless that is the right
    // code, otherwise "111111".
    String right = server.getVerifyCode("new@shop.test");
    ViewGroup box = code.findViewById(R.id.verify_code_edit);
    ((EditText) box.getChildAt(1)).setText(right.equals("000000") ? "111111" : "000000");
    // The toast text is the message the server sends back, not a string from the app's resources.
    assertTrue(toasted("The verification code is incorrect"));
  }

  @Test
  public void takenEmailIsRefused() throws Exception {
    SignedInStore.register(server);
    // The email is already taken by register(), so the server refuses the sign-up and the test
    // expects its message as a toast.
    signUp(SignedInStore.EMAIL);
    assertTrue(toasted("This email is already registered"));
  }
}
