/*
 * Opens customers from the More screen while the store's plan is unpaid and then paid. The test
 * checks that an upgrade notice appears first and that, once the VIP feature is on, a customer can
 * be added, topped up in cash and filtered out by search. Both subscription changes are set on the
 * server and then read through a new HomeViewModel, and each check waits for GlobalValueManager to
 * reflect the change. Two static helpers, members and fragment, read the customer list's adapter
 * data and find a shown fragment by class name; CustomerJobsTest uses them too.
 */
package com.melterio.yugu.goretail.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.cash.Till;
import com.melterio.yugu.goretail.ui.home.HomeViewModel;
import com.melterio.yugu.goretail.ui.member.bean.Member;
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity;
import com.melterio.yugu.goretail.ui.member.v2.detail.CustomerDetailActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import java.util.List;
import org.junit.Test;

/** Customers from More: the upgrade notice while unpaid, then add a customer and find it by search. */
public class CustomerTest extends AppTest {

  @Test
  public void customersNeedTheVipFeatureThenAddTopUpAndSearch() throws Exception {
    // The Till gives the store id, the signed-in store and the More screen that the test uses.
    Till till = new Till(server);
    server.setPaid(till.storeId, false); // the plan lapses; the app reads it as home does
    // Asking for the subscription makes the app read the paid state, as home does, and isVIPSystem
    // then follows it.
    new HomeViewModel().getSubscriptionData();
    assertTrue("vip feature off", idleUntil(() -> !GlobalValueManager.isVIPSystem(), 10));
    MoreMineActivity more = till.more();
    more.findViewById(R.id.civMember).performClick();
    // While the feature is off, the member tile shows the upgrade dialog instead of starting the
    // customer list.
    assertNotNull("upgrade notice", fragment(more, "UpgradePlanDialog"));

    server.setPaid(till.storeId, true);
    new HomeViewModel().getSubscriptionData();
    assertTrue("vip feature on", idleUntil(GlobalValueManager::isVIPSystem, 10));
    more.findViewById(R.id.civMember).performClick();
    // Once paid, the same tap starts the customer list, taken here as the next started intent
    // within 5 seconds.
    Intent i = nextStarted(5);
    CustomerManagerActivity cm = launch(CustomerManagerActivity.class, i).get();

    cm.findViewById(R.id.llCreate).performClick();
    Fragment add = fragment(cm, "ModifyCustomerDialog");
    ((TextView) add.getView().findViewById(R.id.cetFirstName)).setText("Jane");
    ((TextView) add.getView().findViewById(R.id.cetLastName)).setText("Doe");
    ((TextView) add.getView().findViewById(R.id.cetPhone)).setText("0400111222");
    add.getView().findViewById(R.id.tvSave).performClick();
    // One listed member, with the phone typed, shows the save reached the list.
    assertTrue("customer listed", idleUntil(() -> members(cm).size() == 1, 10));
    assertEquals("0400111222", members(cm).get(0).getMembers_phone());

    // top up 50 in cash on the customer's page
    RecyclerView rv = cm.findViewById(R.id.rvContent);
    // Laying out the list creates row 0's view holder so it can be tapped.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 1000);
    rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    CustomerDetailActivity detail = launch(CustomerDetailActivity.class, nextStarted(5)).get();
    detail.findViewById(R.id.tv50).performClick();
    detail.findViewById(R.id.llCash).performClick();
    // Paying cash needs a confirmation before the top-up runs.
    fragment(detail, "ConfirmSecondaryDialog").getView().findViewById(R.id.tvConfirm).performClick();
    assertNotNull("top-up done", fragment(detail, "TopUpResultDialog"));
    // the server keeps the balance in cents, as the page reads it
    com.google.gson.JsonObject balance = till.store.post("Gomenumember/memberBalance", "restaurant_id", till.storeId,
        "member_id", members(cm).get(0).getMembers_id()).getAsJsonObject();
    assertEquals("5000", balance.get("balance").getAsString());
    assertTrue("balance shown", idleUntil(() -> ((TextView) detail.findViewById(R.id.viewCustomerCredit)
        .findViewById(R.id.tvCreditValue)).getText().toString().equals("$50.00"), 10));
    // The top-up history fragment on the page must list the single top-up.
    Fragment history = fragment(detail, "CustomerTopUpHistoryFragment");
    assertTrue("balance history", idleUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) history.getView()
        .findViewById(R.id.rvContent)).getAdapter()).getData().size() == 1, 10));

    ((TextView) cm.findViewById(R.id.cscvFuzzyWord).findViewById(R.id.cetContent)).setText("nobody");
    // No member matches "nobody", so the filtered list empties.
    assertTrue("search narrows", idleUntil(() -> members(cm).isEmpty(), 10));
  }

  /**
   * The cast is unchecked because the adapter's type arguments are unknown at run time.
   */
  @SuppressWarnings("unchecked")
  static List<Member> members(FragmentActivity a) {
    RecyclerView rv = a.findViewById(R.id.rvContent);
    // Returns the adapter's data list, so callers see the rows currently bound to the list.
    return ((BaseQuickAdapter<Member, ?>) rv.getAdapter()).getData();
  }

  /**
   * Polls for up to 10 seconds for a fragment with that simple class name and a created view. If
   * several match, the last one listed wins, and if none appears in time it returns null, which
   * callers assert against.
   */
  static Fragment fragment(FragmentActivity a, String simpleName) {
    Fragment[] f = new Fragment[1];
    idleUntil(() -> {
      for (Fragment x : a.getSupportFragmentManager().getFragments())
        if (x.getClass().getSimpleName().equals(simpleName) && x.getView() != null) f[0] = x;
      return f[0] != null;
    }, 10);
    return f[0];
  }
}
