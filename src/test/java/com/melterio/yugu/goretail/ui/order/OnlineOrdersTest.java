/*
 * Drives the online-order screen of a signed-in store against the test server. The first test
 * switches on order taking through the function dialog, has the server place an order, then steps
 * it through the view model's accept, pickup and complete calls, checking each step in the
 * server's own record of the order (order) and in the tab lists (listed). The second test opens an
 * order's details and its reprint dialog, then recreates the activity to check that the reprint
 * still holds the order's foods. Each test must set the shared field s before order is called,
 * because order posts through it.
 */
package com.melterio.yugu.goretail.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.dialog.OnlineOrderDetailsDialog;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel;
import com.melterio.yugu.goretail.ui.order.online.OnLineOrderManagerActivity;
import com.melterio.yugu.goretail.ui.order.reprint.online.ReprintDialog;
import com.melterio.yugu.goretail.utils.MyTimeUtils;
import com.melterio.yugu.goretail.widget.IosSwitchView;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

/** Accepting online orders is switched on; a new one rings, is accepted, picked up and completed. */
public class OnlineOrdersTest extends AppTest {
  /**
   * Assigned at the start of each test; order reads its post method and restaurant id, so it can
   * only run after SignedInStore.open.
   */
  private SignedInStore s;

  @Test
  public void newOnlineOrderIsAcceptedPickedUpAndCompleted() throws Exception {
    s = SignedInStore.open(server);
    HomeActivity home = s.home.get();
    OnLineOrderManagerActivity online = launch(OnLineOrderManagerActivity.class, new Intent()).get();
    // ll_function opens the dialog that holds the accept-orders switch, which
    // ShadowDialog.getLatestDialog then returns.
    online.findViewById(R.id.ll_function).performClick();
    ((IosSwitchView) ShadowDialog.getLatestDialog().findViewById(R.id.csoiAcceptOrders)
        .findViewById(R.id.iosSwitch)).setSwitchStatus(true, true);
    // Flipping the switch counts as done only once the restaurant info's open_order reads "1".
    assertTrue("accepting", idleUntil(() -> "1".equals(GlobalValueManager.getRestaurantInfo().getOpen_order()), 10));

    String no = server.placeOnlineOrder(s.restaurantId,
        "{\"username\":\"Ann\",\"food_list\":[{\"name\":\"Tea\",\"price\":\"3.50\",\"count\":\"2\"}]}");
    // An animation on the home screen's online icon shows the new order was noticed; the played
    // tones checked next show that it rang.
    assertTrue("not shown", idleUntil(() -> home.findViewById(R.id.imOnLine).getAnimation() != null, 30));
    assertTrue("no sound", !ShadowToneGenerator.getPlayedTones().isEmpty());

    // Asking the provider of the same activity returns the view model the screen itself uses, so
    // values set on it drive the screen.
    OnLineDataViewModel vm = new ViewModelProvider(online).get(OnLineDataViewModel.class);
    assertTrue("not in New", listed(vm, 1, no));
    // Setting the order number makes the view model load that order; its print data turning
    // non-null marks the load as finished.
    vm.getOrderNoLiveData().setValue(no);
    assertTrue(idleUntil(() -> vm.getOrderDetailDataToPrint() != null, 10));
    // due now: the arrival time reads as today in the form the app parses (no "ETA" question on accepting)
    assertTrue(vm.getOrder().getArrival_time(), MyTimeUtils.isToday(MyTimeUtils.str2Date(vm.getOrder().getArrival_time(), "dd/MM/yyyy")));
    // The 15 passed here comes back as the order's waiting_time on the server, as the check two
    // lines down shows.
    vm.performOrder("1", "no sugar", "15");
    assertTrue(idleUntil(() -> order(no).get("confirm_order").getAsInt() == 1, 10));
    assertEquals(15, order(no).get("waiting_time").getAsInt());
    vm.deliveryOrder();
    // After deliveryOrder the server reports call_status "1" for the order.
    assertTrue("pickup", idleUntil(() -> "1".equals(order(no).get("call_status").getAsString()), 10));
    vm.completeOrder();
    // Tab 3 is Completed, so the order must have moved out of New into that list.
    assertTrue("not in Completed", listed(vm, 3, no));
  }

  @Test
  public void reprintOfAnOnlineOrderKeepsItsFoodsWhenTheScreenTurns() throws Exception {
    s = SignedInStore.open(server);
    // The controller is kept rather than the activity so that recreate can be called on it later.
    ActivityController<OnLineOrderManagerActivity> online = launch(OnLineOrderManagerActivity.class, new Intent());
    String no = server.placeOnlineOrder(s.restaurantId,
        "{\"username\":\"Ann\",\"food_list\":[{\"name\":\"Tea\",\"price\":\"3.50\",\"count\":\"2\"}]}");
    new ViewModelProvider(online.get()).get(OnLineDataViewModel.class).getOrderNoLiveData().setValue(no);
    // The details dialog can sit in a child manager, which is why find searches through nested
    // managers; the loop waits until it is shown.
    assertTrue("no details", idleUntil(() -> find(online.get().getSupportFragmentManager(), OnlineOrderDetailsDialog.class) != null, 10));
    OnlineOrderDetailsDialog details = find(online.get().getSupportFragmentManager(), OnlineOrderDetailsDialog.class);
    // tvThree in the details view opens the ReprintDialog that the next line waits for.
    details.requireView().findViewById(R.id.tvThree).performClick();
    assertTrue("no reprint", idleUntil(() -> find(online.get().getSupportFragmentManager(), ReprintDialog.class) != null, 5));
    // recreate destroys and rebuilds the activity as a configuration change does, so the dialog
    // must be looked up again in the new activity's manager.
    OnLineOrderManagerActivity turned = online.recreate().get();
    ReprintDialog reprint = find(turned.getSupportFragmentManager(), ReprintDialog.class);
    // The order's single food line (Tea, count 2) has to come through as exactly one row in the
    // restored dialog.
    assertEquals(1, ((RecyclerView) reprint.requireView().findViewById(R.id.rvFood)).getAdapter().getItemCount());
  }

  /** The shown fragment of this class in the manager or the managers of its fragments, or null. */
  private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
    // The search is depth-first, in manager order, and returns the first match it reaches.
    for (Fragment f : fm.getFragments()) {
      // A fragment counts only once it has a view, so a dialog that is added but not yet shown is
      // skipped.
      if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
      // Only added fragments have their child managers searched.
      T c = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
      if (c != null) return c;
    }
    return null;
  }

  /** The list of a tab (1 New, 3 Completed) as the app requests it holds the order (asked again until it does). */
  private static boolean listed(OnLineDataViewModel vm, int state, String no) {
    // The state picks the tab whose list requestOrderListByPage fetches: 1 is New, 3 is Completed.
    vm.getStateLiveData().setValue(state);
    // Each try records the current list object, asks for page 1 again, and waits up to 5 for a new
    // object to arrive. It then looks for the order in the pair's first part. The outer wait
    // repeats this for up to 15, because the server may list the order only on a later request.
    return idleUntil(() -> {
      Object before = vm.getOrderListLiveData().getValue();
      vm.requestOrderListByPage(1);
      idleUntil(() -> vm.getOrderListLiveData().getValue() != before, 5);
      return vm.getOrderListLiveData().getValue().getFirst().stream().anyMatch(o -> no.equals(o.getOrderNo()));
    }, 15);
  }

  private JsonObject order(String no) {
    try {
      // The server's full order record, used to read confirm_order, waiting_time and call_status.
      return s.post("Order/getNewOrderInfo", "restaurant_id", s.restaurantId, "order_no", no).getAsJsonObject()
          .getAsJsonObject("order_list");
    } catch (Exception e) {
      // Checked exceptions are wrapped so that the method can be called inside the idleUntil
      // lambdas.
      throw new RuntimeException(e);
    }
  }
}
