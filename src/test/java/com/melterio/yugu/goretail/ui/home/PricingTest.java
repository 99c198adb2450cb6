package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.dialog.FunctionMoreDialog;
import com.melterio.yugu.goretail.ui.dialog.PriceLevelSelectDialog;
import com.melterio.yugu.goretail.widget.list.ItemEnum;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

/** Prices the back office set for a level, and a promotion, on the cart. */
public class PricingTest extends SaleTest {

  @Override
  protected String foods() {
    String level = "[{\\\"id\\\":\\\"31\\\",\\\"name\\\":\\\"Staff\\\",\\\"price\\\":\\\"2.00\\\",\\\"min\\\":\\\"0\\\",\\\"max\\\":\\\"0\\\"}]";
    return "[" + food("Milk", "2.50", "9300000000011", ",\"price_label\":\"" + level + "\"") + ","
        + food("Bread", "3.00", "9300000000028", "") + "]";
  }

  /** The back office has a price level "Staff" and a 10% promotion on bread before the till signs in. */
  @Before
  @Override
  public void signIn() throws Exception {
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    store = SignedInStore.seed(server, foods());
    store.sync("price_label", "[{\"id\":\"31\",\"name\":\"Staff\",\"discount\":\"\",\"price\":\"\","
        + "\"week_open_status\":\"0\",\"date_open_status\":\"0\"}]");
    server.addPromotion(store.restaurantId, "{\"promo_id\":\"501\",\"promo_name\":\"Bread deal\",\"promo_type\":\"ptc\","
        + "\"promo_amount\":\"10\",\"max_promo_val\":\"0\",\"promo_status\":1,\"promo_set_content\":{\"promo_choose_food\":\""
        + store.foodIds[1] + "\",\"promo_apply_type\":\"food\",\"week_open_status\":\"0\",\"date_open_status\":\"0\"}}");
    server.setPaid(store.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    CashierLoginActivity login = launch(CashierLoginActivity.class, next).get();
    store.home = launch(HomeActivity.class, SignedInStore.enterPin(login, SignedInStore.PIN));
    home = store.home.get();
  }

  @Test
  public void priceLevelSwitchChangesCartPrices() {
    tapProduct(0);
    waitTotal("$2.50");
    pickLevel(1); // Staff
    waitTotal("$2.00");
    pickLevel(0); // no level
    waitTotal("$2.50");
  }

  @Test
  public void promotionAppliedInTheCart() {
    tapProduct(1);
    waitCart(() -> line("Bread") != null);
    TextView promo = home.findViewById(R.id.tvPromotionValue);
    assertTrue("promotion " + promo.getText(), idleUntil(() -> "-$0.30".equals(promo.getText().toString()), 10));
    assertEquals("$2.70", ((TextView) home.findViewById(R.id.tvBalance)).getText().toString());
  }

  /** The cart's rules on one cart: a promotion per unit and only on its products, a level price, then a bill discount. */
  @Test
  public void cartRulesTogether() {
    tapProduct(1);
    waitCart(() -> line("Bread") != null);
    tapInCart(0, R.id.imInc);
    waitShown(R.id.tvPromotionValue, "-$0.60"); // 10% of each of two breads
    waitShown(R.id.tvBalance, "$5.40");
    tapProduct(0);
    waitCart(() -> line("Milk") != null);
    waitShown(R.id.tvBalance, "$7.90"); // milk is not in the promotion
    assertEquals("-$0.60", ((TextView) home.findViewById(R.id.tvPromotionValue)).getText().toString());
    pickLevel(1);
    waitShown(R.id.tvBalance, "$7.40"); // the level prices milk only
    oneDollarOffTheBill();
    waitShown(R.id.tvBalance, "$6.40"); // $1 off what is left to pay
  }

  private void waitShown(int id, String text) {
    TextView v = home.findViewById(id);
    assertTrue(v.getText() + " not " + text, idleUntil(() -> text.equals(v.getText().toString()), 10));
  }

  /** More → Price level → the level at this position of the list (0: none). */
  private void pickLevel(int position) {
    tapFunction("12");
    FunctionMoreDialog more = dialog(FunctionMoreDialog.class);
    RecyclerView all = more.getView().findViewById(R.id.recycler);
    assertTrue(idleUntil(() -> all.getAdapter().getItemCount() > 0, 5));
    List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) all.getAdapter()).getData();
    int at = -1;
    for (int i = 0; i < items.size(); i++) if (((ItemEnum) items.get(i)).getId().equals("7")) at = i;
    tapInList(all, at, R.id.llRoot);
    PriceLevelSelectDialog levels = dialog(PriceLevelSelectDialog.class);
    RecyclerView rv = levels.getView().findViewById(R.id.recycler);
    assertTrue("levels", idleUntil(() -> rv.getAdapter().getItemCount() == 2, 10));
    tapInList(rv, position, R.id.constraint);
  }
}
