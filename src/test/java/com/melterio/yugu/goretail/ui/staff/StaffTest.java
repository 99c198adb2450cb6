/*
 * Drives the staff screens end to end. In the first test a new cashier is added with a PIN and
 * discount permission off, then signs in and gets PIN verification when opening the discount
 * function; afterwards the owner renames and deletes him. A second test checks that backing out of
 * a changed form asks to discard. The static helpers are shared with PasscodeLengthTest: open goes
 * from the staff list to a loaded ModifyStaffActivity, save taps the header action and waits for
 * the form to finish, cashier reads a row from the local database, and signIn logs out through
 * More and enters a PIN.
 */
package com.melterio.yugu.goretail.ui.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.litepal.service.CashierDBService;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.staff.modify.ModifyStaffActivity;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import java.util.List;
import org.junit.Test;

/** A cashier added with PIN and permissions (discount off) is gated at the cart, then edited and deleted. */
public class StaffTest extends AppTest {

  @Test
  public void addCashierGateVoidThenEditAndDelete() throws Exception {
    Settings s = Settings.open(server);
    // A null name makes open tap Add, so this is the form for a new cashier.
    ModifyStaffActivity m = open(s.setting(3, StaffManagerActivity.class), null);
    ((TextView) m.findViewById(R.id.cetFirstName)).setText("Zed");
    m.findViewById(R.id.tvPasscode).performClick();
    View pad = Settings.dialogRoot(m).findViewById(R.id.dnkbView);
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    // Digit characters map to key ids by subtracting '0', so "482915" taps btn4, btn8, btn2, btn9,
    // btn1 and btn5.
    for (char c : "482915".toCharArray()) pad.findViewById(keys[c - '0']).performClick();
    Settings.noDialog(m);
    m.findViewById(R.id.rbSurchargeDiscountNo).performClick();
    m.findViewById(R.id.rbModifyStaffNo).performClick(); // staff admins pass every check
    save(m);
    Tb_Cashier zed = cashier("Zed");
    // The permission is kept as a JSON string; the whole string becomes the failure message if the
    // flag is missing.
    assertTrue(zed.getPermission(), zed.getPermission().contains("\"is_surcharge_discount\":0"));

    // Zed signs in with his PIN: a discount on the cart asks for the PIN of a cashier who may discount.
    HomeActivity home = signIn(s.more, "482915");
    RecyclerView products = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    // The first product row may not be bound right after launch, so this waits until the list has
    // laid it out before tapping it.
    assertTrue(idleUntil(() -> products.findViewHolderForAdapterPosition(0) != null, 10));
    products.findViewHolderForAdapterPosition(0).itemView.performClick();
    RecyclerView cart = home.findViewById(R.id.flCartContent).findViewById(R.id.rvFood);
    // Waits until the tap has put exactly one line in the cart.
    assertTrue(idleUntil(() -> ((BaseQuickAdapter<?, ?>) cart.getAdapter()).getData().size() == 1, 10));
    RecyclerView functions = home.findViewById(R.id.rv_function);
    List<?> items = ((BaseQuickAdapter<?, ?>) functions.getAdapter()).getData();
    int pos = -1;
    // The function list is searched by item id rather than by position. If no item has id "9", pos
    // stays -1 and the wait below fails.
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals("9")) pos = i; // discount
    // Copied into an effectively final local so the lambda can use it.
    int p = pos;
    assertTrue(idleUntil(() -> functions.findViewHolderForAdapterPosition(p) != null, 5));
    functions.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.llRoot).performClick();
    // Same reason: home is reassigned later, so the lambda needs a final copy.
    HomeActivity till = home;
    // A one-element array lets the lambda record the fragment names it saw, which the assertion
    // below prints on failure.
    String[] shown = {""};
    idleUntil(() -> {
      shown[0] = "";
      // Dialogs may sit in the activity's manager or inside another fragment, so both the
      // fragments and their child fragments are listed.
      for (Fragment f : till.getSupportFragmentManager().getFragments()) {
        shown[0] += f.getClass().getSimpleName() + " ";
        for (Fragment c : f.getChildFragmentManager().getFragments()) shown[0] += c.getClass().getSimpleName() + " ";
      }
      return shown[0].contains("PassWordVerifyDialog");
    }, 5);
    // Passes only when the PIN check is showing and the amount-adjust dialog is not, so the
    // discount did not open directly for Zed.
    assertTrue(shown[0], shown[0].contains("PassWordVerifyDialog") && !shown[0].contains("PaymentAdjustAmoDialog"));

    // The owner signs in again, renames and then deletes Zed.
    home.findViewById(R.id.llMore).performClick();
    // The More tap starts MoreMineActivity; its intent is taken here and launched by hand.
    MoreMineActivity more = AppTest.launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    home = signIn(more, SignedInStore.PIN);
    home.findViewById(R.id.llMore).performClick();
    Settings owner = new Settings();
    owner.more = AppTest.launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    // A fresh Settings wraps the owner's new More screen before the staff list is opened again.
    m = open(owner.setting(3, StaffManagerActivity.class), "Zed");
    ((TextView) m.findViewById(R.id.cetFirstName)).setText("Zoey");
    save(m);
    // Renaming keeps the cashier id, so the edit updated Zed's row rather than adding another.
    String id = cashier("Zoey").getCashier_id();
    assertEquals(zed.getCashier_id(), id);
    m = open(owner.setting(3, StaffManagerActivity.class), "Zoey");
    m.findViewById(R.id.tvDelete).performClick();
    SignedInStore.clickInDialog(m, R.id.tvConfirm);
    assertTrue("not deleted", idleUntil(m::isFinishing, 10));
    // Deletion is checked by id across all local cashiers, not by name.
    for (Tb_Cashier c : new CashierDBService().getAllCashier()) assertTrue(!id.equals(c.getCashier_id()));
  }

  /** Only "admin staff" switched off on Bo's form, then back: the app asks before discarding it. */
  @Test
  public void backAfterAdminStaffChangeAsksToDiscard() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    // Bo has contact details but no passcode or permission fields.
    s.sync("cashier", "[{\"first_name\":\"Bo\",\"last_name\":\"Lee\",\"contact\":\"021555\",\"email\":\"bo@shop.test\",\"is_delete\":\"0\"}]");
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.enterPin(AppTest.launch(CashierLoginActivity.class,
        SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD)).get(), SignedInStore.PIN);
    AppTest.launch(HomeActivity.class, next).get().findViewById(R.id.llMore).performClick();
    Settings owner = new Settings();
    owner.more = AppTest.launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    ModifyStaffActivity m = open(owner.setting(3, StaffManagerActivity.class), "Bo");
    // The only change on the form is the admin-staff switch.
    m.findViewById(R.id.rbModifyStaffNo).performClick();
    m.onBackPressed();
    TextView tips = Settings.dialogRoot(m).findViewById(R.id.tvTitle);
    assertEquals(m.getString(R.string.discard_all_changes), tips.getText().toString());
    // The form must still be open while the discard question waits for an answer.
    assertTrue("left without asking", !m.isFinishing());
  }

  /** The staff list: "add" (name null) or the row showing this name → the edit screen the app starts. */
  static ModifyStaffActivity open(StaffManagerActivity staff, String name) {
    // Rows are searched only after the cashier list has loaded, so a name about to appear is not
    // missed.
    listed(staff);
    Settings.layout(staff);
    if (name == null) staff.findViewById(R.id.tvAdd).performClick();
    else {
      View[] row = {null};
      // Each poll lays the list out again so newly bound rows are shown before the view tree is
      // searched.
      idleUntil(() -> {
        Settings.layout(staff);
        return (row[0] = find(staff.getWindow().getDecorView(), name)) != null;
      }, 5);
      View v = row[0];
      assertNotNull("no row " + name, v);
      while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
      v.performClick();
    }
    // The click starts ModifyStaffActivity; its intent is checked and then launched by hand.
    Intent i = SignedInStore.next(5);
    assertEquals(ModifyStaffActivity.class.getName(), i.getComponent().getClassName());
    ModifyStaffActivity m = AppTest.launch(ModifyStaffActivity.class, i).get();
    loaded(m);
    return m;
  }

  /** The staff list has read the store's cashiers. */
  public static void listed(StaffManagerActivity staff) {
    // Polls the staff screen's fragments for a StaffLibraryFragment whose StaffLibraryViewModel,
    // obtained with the fragment as owner, holds a non-null cashier list.
    assertTrue("staff not listed", idleUntil(() -> {
      for (Fragment f : staff.getSupportFragmentManager().getFragments())
        if (f instanceof com.melterio.yugu.goretail.ui.staff.library.StaffLibraryFragment && new androidx.lifecycle.ViewModelProvider(f)
            .get(com.melterio.yugu.goretail.ui.staff.library.StaffLibraryViewModel.class).getCashierListLiveData().getValue() != null) return true;
      return false;
    }, 10));
  }

  /** The cashier form has its cashier (new or read) and the store's cashiers. */
  public static void loaded(ModifyStaffActivity m) {
    // The private dataViewModel field is read by reflection. Loading counts as done once either
    // cashier LiveData has a value and allCashier is non-empty.
    Object vm = org.robolectric.util.ReflectionHelpers.getField(m, "dataViewModel");
    assertTrue("cashier not loaded", idleUntil(() -> (loadedValue(m, "cashierLiveData") != null || loadedValue(m, "cashierAndRestaurantLiveData") != null)
        && !org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(vm, "allCashier").isEmpty(), 10));
  }

  static void save(ModifyStaffActivity m) {
    m.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();
    // The form finishes itself after a successful save, so finishing is what the wait looks for.
    assertTrue("not saved", idleUntil(m::isFinishing, 10));
  }

  static Tb_Cashier cashier(String firstName) {
    // The first cashier with that exact first name wins; a missing name fails the test instead of
    // returning null.
    for (Tb_Cashier c : new CashierDBService().getAllCashier()) if (firstName.equals(c.getFirst_name())) return c;
    throw new AssertionError("no cashier " + firstName);
  }

  /** More → log out → the cashier screen → this PIN → home. */
  static HomeActivity signIn(MoreMineActivity more, String pin) {
    more.findViewById(R.id.civLogOut).performClick();
    // Logging out starts the cashier login screen; its intent is checked, launched by hand, and
    // the PIN is entered there.
    Intent next = SignedInStore.next(10);
    assertEquals(CashierLoginActivity.class.getName(), next.getComponent().getClassName());
    next = SignedInStore.enterPin(AppTest.launch(CashierLoginActivity.class, next).get(), pin);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    return AppTest.launch(HomeActivity.class, next).get();
  }

  static View find(View v, String text) {
    // Appending a space to both texts matches the name as a whole first word: "Zed" matches "Zed"
    // and "Zed Lee" but not "Zedd". Views that are not shown are skipped. The search is
    // depth-first and returns the first match in child order.
    if (v instanceof TextView && (((TextView) v).getText().toString() + " ").startsWith(text + " ") && v.isShown()) return v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = find(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    return null;
  }
}
