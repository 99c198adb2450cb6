/*
 * Sells a coffee whose back office record carries a Size variant with Small and Large. Tapping the
 * product starts the variant screen for a result. Save stays disabled until a size is picked. Once
 * Large is saved, the result returns to the home screen and the cart line carries Large's price
 * rather than the base $4.00.
 */
package com.melterio.yugu.goretail.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmActivity;
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmItem;
import java.util.List;
import org.junit.Test;

/** A product with variants: a size must be chosen, then the chosen variant's price is sold. */
public class VariantTest extends SaleTest {

  @Override
  protected String foods() {
    return "[" + food("Coffee", "4.00", "9300000000059",
        ",\"has_variant\":1,\"variant_content\":\"[{\\\"variant_name\\\":\\\"Size\\\",\\\"variant_info\\\":[\\\"Small\\\",\\\"Large\\\"]}]\"") + "]";
  }

  @Override
  public void signIn() throws Exception {
    store = SignedInStore.seed(server, foods());
    // Variant prices go to the sync endpoint as whole numbers; the test expects Large's 550 to
    // reach the cart as 5.50.
    store.sync("variant", "[{\"food_id\":\"" + store.foodIds[0] + "\",\"list\":["
        + "{\"name\":\"Small\",\"price\":\"400\",\"variant_attr1\":\"Small\",\"variant_status\":\"1\",\"variant_mark\":\"S\"},"
        + "{\"name\":\"Large\",\"price\":\"550\",\"variant_attr1\":\"Large\",\"variant_status\":\"1\",\"variant_mark\":\"L\"}]}]");
    server.setPaid(store.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    next = SignedInStore.enterPin(launch(CashierLoginActivity.class, next).get(), SignedInStore.PIN);
    // The home activity is kept directly, so store.home is not set by this sign-in.
    home = launch(HomeActivity.class, next).get();
  }

  @Test
  public void chooseRequiredSize() {
    tapProduct(0);
    Intent intent = startedForResult(VariantConfirmActivity.class);
    VariantConfirmActivity page = launch(VariantConfirmActivity.class, intent).get();
    RecyclerView options = page.findViewById(R.id.rvContent);
    // The search below waits for all three adapter rows to be bound, and Large is found by its
    // info text rather than by a fixed position.
    assertTrue("no sizes", idleUntil(() -> options.getAdapter().getItemCount() == 3, 10));
    View save = page.findViewById(R.id.footerView).findViewById(R.id.clSave);
    // A required variant with nothing chosen must block saving, so an enabled button here means
    // the rule failed.
    assertFalse("saved without a size", save.isEnabled());
    List<?> items = ((BaseQuickAdapter<?, ?>) options.getAdapter()).getData();
    int large = -1;
    for (int i = 0; i < items.size(); i++) if ("Large".equals(((VariantConfirmItem) items.get(i)).getInfo())) large = i;
    tapItem(options, large);
    assertTrue(idleUntil(save::isEnabled, 5));
    save.performClick();
    assertTrue(idleUntil(page::isFinishing, 10));
    // RESULT_OK with no data is passed straight to the home screen, which builds the cart line
    // from the choice the variant screen made.
    shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
    waitCart(() -> line("Coffee") != null);
    assertEquals(0, new java.math.BigDecimal("5.50").compareTo(new java.math.BigDecimal(line("Coffee").getPrice())));
  }
}
