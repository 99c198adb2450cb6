package com.melterio.yugu.goretail.ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import goretail.server.StandInServer;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in store of {@link SignedInStore} (cashier on Home, data synced) whose categories are
 * "Grocery" (7) and "Bakery" (8), with rows as the back office keeps them (lang_id 1), plus the
 * look-ups and clicks the catalogue tests share.
 */
public final class CatalogueStore {
  final SignedInStore s;

  private CatalogueStore(SignedInStore s) {
    this.s = s;
  }

  /** Seeds the given products (on the home button menu, as SignedInStore does) and both categories, then signs in to Home. */
  static CatalogueStore open(StandInServer server, String foodsJson) throws Exception {
    SignedInStore s = SignedInStore.seed(server, foodsJson);
    s.sync("food_type", "[{\"type_id\":\"7\",\"type_name\":\"Grocery\",\"sort_num\":1,\"lang_id\":\"1\"},"
        + "{\"type_id\":\"8\",\"type_name\":\"Bakery\",\"sort_num\":2,\"lang_id\":\"1\"}]");
    server.setPaid(s.restaurantId, true);
    Intent next = SignedInStore.pickStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    next = SignedInStore.enterPin(AppTest.launch(CashierLoginActivity.class, next).get(), SignedInStore.PIN);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    s.home = AppTest.launch(HomeActivity.class, next);
    // Home reads the subscription (a paid store's staff limit)
    assertTrue("subscription not read", AppTest.idleUntil(() -> "100".equals(com.melterio.yugu.goretail.constans.GlobalValueManager.getAllowStaffNum()), 5));
    return new CatalogueStore(s);
  }

  /** The store's rows of a list as the server keeps them (what the next sync brings back). */
  String serverRows(String list) throws Exception {
    String path = list.matches("rate_list|menu_list|food_menu_list") ? "Cashiersetting/syncCashierSetting"
        : list.startsWith("side") ? "Cashierfood/getFoodSideAndSideType" : "Cashierfood/getFoodAndCategory";
    return s.post(path, "restaurant_id", s.restaurantId).getAsJsonObject().get(list).toString();
  }

  /** Launches the next screen the app starts. */
  static <T extends Activity> T screen(Class<T> expected) {
    Intent i = next();
    assertEquals(expected.getName(), i.getComponent().getClassName());
    return AppTest.launch(expected, i).get();
  }

  static Intent next() {
    Intent[] n = new Intent[1];
    assertTrue("no next screen", AppTest.idleUntil(() -> (n[0] = shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity()) != null && n[0].getComponent() != null, 30));
    return n[0];
  }

  /** The shown dialog fragment of the given class, once it has a view. */
  static <T extends Fragment> T dialog(FragmentActivity a, Class<T> cls) {
    Object[] f = new Object[1];
    AppTest.idleUntil(() -> {
      for (Fragment x : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(x) && x.getView() != null) f[0] = x;
      return f[0] != null;
    }, 5);
    return cls.cast(f[0]);
  }

  /** Clicks the list row (of any RecyclerView under root) that shows the given text; false if none does. */
  static boolean clickRow(android.view.View root, String text) {
    android.view.View row = row(root, text);
    return row != null && row.performClick();
  }

  /** The list row (of any RecyclerView under root) that shows the given text, or null. */
  static android.view.View row(android.view.View root, String text) {
    for (androidx.recyclerview.widget.RecyclerView rv : lists(root)) {
      for (int j = 0; j < rv.getChildCount(); j++) if (shows(rv.getChildAt(j), text)) return rv.getChildAt(j);
    }
    return null;
  }

  /** Clicks the view with the given id under root, once the lists under root have laid out their rows. */
  static void click(android.view.View root, int id) {
    lists(root);
    root.findViewById(id).performClick();
  }

  /** The RecyclerViews under root, each laid out (as on a screen) so that its rows exist. */
  static java.util.List<androidx.recyclerview.widget.RecyclerView> lists(android.view.View root) {
    java.util.List<androidx.recyclerview.widget.RecyclerView> out = new java.util.ArrayList<>();
    java.util.List<android.view.View> all = new java.util.ArrayList<>();
    all.add(root);
    for (int i = 0; i < all.size(); i++) {
      android.view.View v = all.get(i);
      if (v instanceof androidx.recyclerview.widget.RecyclerView) {
        v.measure(0, 0);
        v.layout(0, 0, 1000, 3000);
        out.add((androidx.recyclerview.widget.RecyclerView) v);
      }
      if (v instanceof android.view.ViewGroup) {
        for (int j = 0; j < ((android.view.ViewGroup) v).getChildCount(); j++) all.add(((android.view.ViewGroup) v).getChildAt(j));
      }
    }
    return out;
  }

  /** The first view under root that shows the given text. */
  static android.view.View find(android.view.View root, String text) {
    if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
    if (root instanceof android.view.ViewGroup) {
      for (int j = 0; j < ((android.view.ViewGroup) root).getChildCount(); j++) {
        android.view.View v = find(((android.view.ViewGroup) root).getChildAt(j), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /** The texts shown under root (for failure messages). */
  static String texts(android.view.View root) {
    if (root instanceof android.widget.TextView) return "[" + ((android.widget.TextView) root).getText() + "]";
    StringBuilder b = new StringBuilder();
    if (root instanceof android.view.ViewGroup) {
      for (int j = 0; j < ((android.view.ViewGroup) root).getChildCount(); j++) b.append(texts(((android.view.ViewGroup) root).getChildAt(j)));
    }
    return b.toString();
  }

  static boolean shows(android.view.View v, String text) {
    if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
    if (v instanceof android.view.ViewGroup) {
      for (int j = 0; j < ((android.view.ViewGroup) v).getChildCount(); j++) if (shows(((android.view.ViewGroup) v).getChildAt(j), text)) return true;
    }
    return false;
  }

  /** The first view of the given class under root, or null. */
  static <T extends android.view.View> T firstOf(android.view.View root, Class<T> cls) {
    if (cls.isInstance(root)) return cls.cast(root);
    if (root instanceof android.view.ViewGroup) {
      for (int j = 0; j < ((android.view.ViewGroup) root).getChildCount(); j++) {
        T v = firstOf(((android.view.ViewGroup) root).getChildAt(j), cls);
        if (v != null) return v;
      }
    }
    return null;
  }
}
