/*
 * Checks that a cashier without the void and customer rights cannot void an order or refund a sale
 * to a customer account. The owner, signed in on SaleTest's home, adds that cashier through the
 * staff settings with those rights set to No and a known PIN, then signs out. The test signs back
 * in with that PIN, and home is replaced so that SaleTest's helpers act on the new cashier's
 * screen. A refund to a customer and a void each ask for a PIN, and the test checks that entering
 * this cashier's own PIN leaves the order as it was.
 */
package com.melterio.yugu.goretail.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_OrderList;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.dialog.PassWordVerifyDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.home.SaleTest;
import com.melterio.yugu.goretail.ui.order.reprint.ReprintDialog;
import com.melterio.yugu.goretail.ui.order.detail.PendingOrderDetailFragment;
import com.melterio.yugu.goretail.ui.order.detail.OrderDetailDialog;
import com.melterio.yugu.goretail.ui.refund.RefundOrderDialog;
import com.melterio.yugu.goretail.ui.staff.StaffManagerActivity;
import com.melterio.yugu.goretail.ui.staff.modify.ModifyStaffActivity;
import com.melterio.yugu.goretail.widget.list.IosItemListDialog;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

/** A cashier without the void and customer rights is refused a void and a refund to a customer account. */
public class PermissionGatesTest extends SaleTest {
  /**
   * A six-digit PIN that type() enters key by key on the number pad.
   */
  static final String ZED_PIN = "482915";

  @Test
  public void cashierWithoutTheRightsIsRefusedVoidAndCustomerRefund() throws Exception {
    // the owner adds Zed: no void, no customers, no staff admin
    home.findViewById(R.id.llMore).performClick();
    // Settings is built by hand because home already exists from SaleTest, so only the More screen
    // needs launching.
    Settings owner = new Settings();
    owner.more = AppTest.launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    // Position 3 of Setting is the staff list, matching MoreScreenTest's expected order.
    StaffManagerActivity staff = owner.setting(3, StaffManagerActivity.class);
    com.melterio.yugu.goretail.ui.staff.StaffTest.listed(staff);
    // Layout is needed so the header's add button is in place before the tap.
    Settings.layout(staff);
    staff.findViewById(R.id.tvAdd).performClick();
    ModifyStaffActivity m = AppTest.launch(ModifyStaffActivity.class, SignedInStore.next(5)).get();
    com.melterio.yugu.goretail.ui.staff.StaffTest.loaded(m);
    ((TextView) m.findViewById(R.id.cetFirstName)).setText("Zed");
    m.findViewById(R.id.tvPasscode).performClick();
    type(Settings.dialogRoot(m), ZED_PIN);
    // The passcode dialog must close before the rights are set, which shows the PIN was accepted.
    Settings.noDialog(m);
    m.findViewById(R.id.rbVoidOrderNo).performClick();
    m.findViewById(R.id.rbAccessCustomersNo).performClick();
    m.findViewById(R.id.rbModifyStaffNo).performClick();
    m.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();
    // The edit screen finishing after the header action is taken as the staff member being saved.
    assertTrue("not saved", idleUntil(m::isFinishing, 10));

    // Zed signs in
    owner.more.findViewById(R.id.civLogOut).performClick();
    // Signing out leads to the cashier login screen, which is checked before the PIN is entered.
    Intent next = SignedInStore.next(10);
    assertEquals(CashierLoginActivity.class.getName(), next.getComponent().getClassName());
    next = SignedInStore.enterPin(AppTest.launch(CashierLoginActivity.class, next).get(), ZED_PIN);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // The field is replaced so later helpers such as sellForCash and scan act on the new cashier's
    // home.
    home = AppTest.launch(HomeActivity.class, next).get();

    // refund to the customer account of a paid order: asks for a PIN with the right; Zed's is refused
    sellForCash(1);
    // Exactly one order with status "2" after the sale is the paid order to refund.
    assertTrue(idleUntil(() -> LitePal.where("orderStatus = ?", "2").count(Tb_OrderList.class) == 1, 10));
    String orderNo = LitePal.where("orderStatus = ?", "2").findFirst(Tb_OrderList.class).getOrderNo();
    scan(orderNo);
    dialog(ReprintDialog.class).getView().findViewById(R.id.tvRefund).performClick();
    tapItem(dialog(IosItemListDialog.class).getView().findViewById(R.id.rvContent), 0);
    RefundOrderDialog refund = dialog(RefundOrderDialog.class);
    androidx.recyclerview.widget.RecyclerView foods = refund.getView().findViewById(R.id.rvOrderFood);
    assertTrue(idleUntil(() -> foods.getAdapter().getItemCount() == 1, 10));
    refund.getView().findViewById(R.id.tvAll).performClick();
    refund.getView().findViewById(R.id.tvCustomer).performClick();
    // The PIN dialog opens on the refund dialog's parent manager, not inside the refund dialog.
    PassWordVerifyDialog refundPin = dialog(refund.getParentFragmentManager(), PassWordVerifyDialog.class);
    type(refundPin.requireView(), ZED_PIN);
    String refused = app.getString(R.string.you_dont_have_permission_to_access);
    // Either kind of toast counts, since Settings.toast also reads toasts drawn in a view of their
    // own.
    assertTrue("not refused", idleUntil(() -> ShadowToast.showedToast(refused) || refused.equals(Settings.toast()), 5));
    idle(1);
    // After the refusal the PIN dialog stays open and no refunded row with status "5" exists.
    assertTrue(refundPin.isAdded());
    assertNull("refunded", LitePal.where("orderStatus = ?", "5").findFirst(Tb_OrderList.class));
    // The three dialogs are closed so that the void step starts from a clear home screen.
    refundPin.dismiss();
    refund.dismiss();
    ReprintDialog reprint = dialog(ReprintDialog.class);
    reprint.dismiss();
    assertTrue("dialogs stay", idleUntil(() -> !refundPin.isAdded() && !refund.isAdded() && !reprint.isAdded(), 5));

    // void of a pending order: asks for a PIN with the right; Zed's own is refused and the order stays
    tapProduct(0);
    waitCart(() -> cart().size() == 1);
    home.findViewById(R.id.llConfirm).performClick();
    // Confirming the cart creates one pending order, with status "1".
    assertTrue("not confirmed", idleUntil(() -> LitePal.where("orderStatus = ?", "1").count(Tb_OrderList.class) == 1, 15));
    Tb_OrderList pending = LitePal.where("orderStatus = ?", "1").findFirst(Tb_OrderList.class);
    new OrderDetailDialog(pending).showNow(home.getSupportFragmentManager(), null); // the order's detail as the app shows one order
    PendingOrderDetailFragment detail = dialog(dialog(OrderDetailDialog.class).getChildFragmentManager(), PendingOrderDetailFragment.class);
    // The detail button reads "void" only once the order has loaded, so the test waits for that
    // text before tapping.
    assertTrue("order not loaded", idleUntil(() -> app.getString(R.string.void_)
        .equals(((TextView) detail.requireView().findViewById(R.id.btOne)).getText().toString()), 10));
    detail.requireView().findViewById(R.id.btOne).performClick();
    PassWordVerifyDialog pin = dialog(detail.getParentFragmentManager(), PassWordVerifyDialog.class);
    type(pin.requireView(), ZED_PIN);
    idle(2);
    // The dialog still open and the order still at status "1" together show the void was refused.
    assertTrue("not refused", pin.isAdded());
    assertEquals("1", LitePal.where("orderNo = ?", pending.getOrderNo()).findFirst(Tb_OrderList.class).getOrderStatus());

  }

  /** Types a PIN on the number pad of a PIN view. */
  static void type(View root, String pin) {
    // Each digit is mapped to its key by c - '0'. Only characters 0 to 9 are valid, since any
    // other character gives an index outside the array and throws.
    View pad = root.findViewById(R.id.dnkbView);
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    for (char c : pin.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
  }
}
