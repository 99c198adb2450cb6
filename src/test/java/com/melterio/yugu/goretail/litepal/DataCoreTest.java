package com.melterio.yugu.goretail.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.ScreensTest;
import com.melterio.yugu.goretail.ui.account.CashierSwitchTest;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.SplashActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.order.online.OnLineDataViewModel;
import com.melterio.yugu.goretail.ui.order.online.OnLineOrderManagerActivity;
import org.junit.Test;
import android.widget.Toast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * What the store download saved (LitePal) is read by new screens; the cashier the login
 * screen keeps (MMKV) is the one the next screen shows; a request of service/OrderApiDataService
 * that the server refuses shows the server's answer.
 */
public class DataCoreTest extends AppTest {

  @Test
  public void storedDataReachesNewScreensAndServerErrorsShow() throws Exception {
    SignedInStore s = SignedInStore.seed(server, ScreensTest.FOODS);
    // Adds Bob with PIN 654321; the login list is later expected to show him next to Ann.
    s.sync("cashier", "[" + CashierSwitchTest.cashier("Bob", "654321") + "]");
    s.sync("food_type", "[{\"type_name\":\"Bakery\",\"sort_num\":2,\"lang_id\":\"1\",\"cashier_hidden\":\"0\"}]");
    server.setPaid(s.restaurantId, true);
    // With the store picked, the app's next screen is the cashier login.
    assertEquals(CashierLoginActivity.class.getName(),
        SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD).getComponent().getClassName());

    // The app's screens start anew: the splash routes on the stored cashiers, which the login lists.
    launch(SplashActivity.class, new Intent());
    // The login screen is built from the intent that the splash itself started within 10 seconds.
    CashierLoginActivity login = launch(CashierLoginActivity.class, SignedInStore.next(10)).get();
    View cashiers = login.findViewById(R.id.recycler_view);
    assertTrue("cashiers", idleUntil(() -> ScreensTest.shows(cashiers, "Ann") && ScreensTest.shows(cashiers, "Bob"), 10));
    // 654321 is Bob's PIN, so the More screen below must name Bob and not Ann.
    HomeActivity home = launch(HomeActivity.class, SignedInStore.enterPin(login, "654321")).get();
    View tiles = home.findViewById(R.id.flFoodListContent);
    assertTrue("products", idleUntil(() -> ScreensTest.shows(tiles, "Apple") && ScreensTest.shows(tiles, "Bread"), 10));
    CategoriesManagerActivity categories = launch(CategoriesManagerActivity.class,
        new Intent(app, CategoriesManagerActivity.class).putExtra("data3", 0)).get();
    assertTrue("category", idleUntil(() -> ScreensTest.shows(categories.getWindow().getDecorView(), "Bakery"), 10));

    // The tap only starts the screen; next(5) takes the intent it started, and the screen is built
    // from that.
    home.findViewById(R.id.llMore).performClick();
    MoreMineActivity more = launch(MoreMineActivity.class, SignedInStore.next(5)).get();
    assertEquals("Bob", ((TextView) more.findViewById(R.id.tvCashierName)).getText().toString());

    OnLineOrderManagerActivity online = launch(OnLineOrderManagerActivity.class, new Intent()).get();
    OnLineDataViewModel vm = new ViewModelProvider(online).get(OnLineDataViewModel.class);
    vm.getOrderNoLiveData().setValue("40440404");
    vm.performOrder("1", "", "15");
    // Up to 20 seconds times BUSY_MACHINE for the refusal to reach a toast.
    assertTrue("no error shown", idleUntil(() -> toasted("Order not found"), 20));
  }

  /** Any toast so far, not only the latest: a sync of the new screen may toast after it. */
  private static boolean toasted(String text) {
    // Toasts made from text are matched here.
    if (ShadowToast.showedToast(text)) return true;
    // The loop reads the message view of each toast shown so far, which also finds a match whose
    // text is only in its view.
    for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      TextView v = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
      if (v != null && text.equals(String.valueOf(v.getText()))) return true;
    }
    return false;
  }
}
