/*
 * Covers what follows picking a store on the store list. A paid store syncs and reaches home, and
 * an unpaid one shows an upgrade notice, then subscription. A store without cashiers still syncs
 * and goes home when the zip download fails, and deleting the account returns to shop login.
 * upgradeUnpaidStore stops right after the notice's Update tap, so each of its two callers reads
 * the next started intent itself.
 */
package com.melterio.yugu.goretail.ui.account;

import static com.melterio.yugu.goretail.ui.account.SignedInStore.EMAIL;
import static com.melterio.yugu.goretail.ui.account.SignedInStore.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Foods;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity;
import com.melterio.yugu.goretail.ui.fragment.SubscriptionWebFragment;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.util.ReflectionHelpers;

/** Picking a store: subscription check, device binding, data download, next screen; delete the account. */
public class StoreTest extends AppTest {

  @Test
  public void paidStoreSyncsAndCashierReachesHome() throws Exception {
    SignedInStore s = SignedInStore.open(server);
    // open has already reached home by now. The picked store id is saved, both DEFAULT_FOODS rows
    // are in LitePal, and binding stored the equipment number R001.
    assertEquals(s.restaurantId, MyMMKVUtils.getSelectRestaurantId());
    assertEquals(2, LitePal.findAll(Tb_Foods.class).size());
    assertEquals("R001", MyMMKVUtils.getEquipmentNo());
  }

  @Test
  public void unpaidStoreShowsUpgradeNoticeThenSubscription() throws Exception {
    SignedInStore s = upgradeUnpaidStore();
    Intent i = SignedInStore.next(5);
    assertEquals(SubscriptionActivity.class.getName(), i.getComponent().getClassName());
    assertEquals(s.restaurantId, i.getStringExtra("data"));
    // The unpaid store is not kept as the selected one, which is still the empty string.
    assertEquals("", MyMMKVUtils.getSelectRestaurantId());
  }

  @Test
  public void subscriptionPageKeepsTheStoreWhenTheScreenTurns() throws Exception {
    SignedInStore s = upgradeUnpaidStore();
    // recreate rebuilds the activity as a rotation would, so the store id has to survive beyond
    // the first creation.
    SubscriptionActivity page = launch(SubscriptionActivity.class, SignedInStore.next(5)).recreate().get(); // rotated
    assertTrue("a page without the store", idleUntil(() -> page.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof SubscriptionWebFragment).allMatch(f -> {
          String url = shadowOf((WebView) ReflectionHelpers.getField(f, "webView")).getLastLoadedUrl();
          // The & on both sides makes the store id match only as a whole query value, never as
          // part of a longer id.
          return url != null && url.contains("&restaurant_id=" + s.restaurantId + "&");
        }), 5));
  }

  /** An unpaid store picked on the store list: its upgrade notice's Update button tapped. */
  private SignedInStore upgradeUnpaidStore() throws Exception {
    SignedInStore s = SignedInStore.seed(server, SignedInStore.DEFAULT_FOODS);
    ChooseRestaurantActivity2 chooser = SignedInStore.chooseStore(EMAIL, PASSWORD);
    // No setPaid was called, so this tap brings up the upgrade notice dialog whose Update button
    // is tapped next.
    chooser.findViewById(R.id.btn_login).performClick();
    SignedInStore.clickInDialog(chooser, R.id.btn_update);
    return s;
  }

  @Test
  public void storeWithoutCashiersSyncsThroughTheFallbackAndGoesHome() throws Exception {
    SignedInStore s = SignedInStore.register(server);
    s.sync("food", SignedInStore.DEFAULT_FOODS);
    server.setPaid(s.restaurantId, true);
    // No cashier is seeded and the zip download fails. pickStore must still reach home with both
    // products stored, so they arrive through another sync path.
    server.setZipSyncFails(true);
    Intent home = SignedInStore.pickStore(EMAIL, PASSWORD);
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(2, LitePal.findAll(Tb_Foods.class).size());
  }

  @Test
  public void deletingTheAccountGoesBackToShopLogin() throws Exception {
    SignedInStore.register(server);
    ChooseRestaurantActivity2 chooser = SignedInStore.chooseStore(EMAIL, PASSWORD);
    chooser.findViewById(R.id.ll_delete_account).performClick();
    SignedInStore.clickInDialog(chooser, R.id.tvConfirm);
    assertEquals(ShopLoginActivity.class.getName(), SignedInStore.next(10).getComponent().getClassName());
    // The chooser must finish itself as well as start shop login.
    assertTrue(chooser.isFinishing());
  }
}
