package com.melterio.yugu.goretail.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import goretail.server.StandInServer;

/** The settings screens as the app reaches them: signed in on home, then More, then an option. */
public final class Settings {
  public SignedInStore store;
  public MoreMineActivity more;

  /** Signed-in cashier on home → "More". */
  public static Settings open(StandInServer server) throws Exception {
    Settings s = new Settings();
    s.store = SignedInStore.open(server);
    s.store.home.get().findViewById(R.id.llMore).performClick();
    Intent i = SignedInStore.next(5);
    assertEquals(MoreMineActivity.class.getName(), i.getComponent().getClassName());
    s.more = AppTest.launch(MoreMineActivity.class, i).get();
    return s;
  }

  /** More → Setting → the option at this position: the intent the app starts (launched). */
  public <T extends Activity> T setting(int position, Class<T> cls) {
    more.findViewById(R.id.civSetting).performClick();
    clickRow(more, position);
    Intent i = SignedInStore.next(5);
    assertEquals(cls.getName(), i.getComponent().getClassName());
    return AppTest.launch(cls, i).get();
  }

  /** Clicks the row at this position of the latest shown list dialog (a fragment with a RecyclerView). */
  public static void clickRow(FragmentActivity a, int position) {
    RecyclerView[] rv = {null};
    Fragment[] dialog = {null};
    AppTest.idleUntil(() -> {
      for (Fragment f : a.getSupportFragmentManager().getFragments())
        if (f instanceof androidx.fragment.app.DialogFragment && f.isAdded() && f.getView() != null && f.getView().findViewById(R.id.rvContent) != null) {
          dialog[0] = f;
          rv[0] = f.getView().findViewById(R.id.rvContent);
        }
      return rv[0] != null;
    }, 5);
    assertNotNull("no list dialog", rv[0]);
    rv[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    rv[0].layout(0, 0, 1000, 2000);
    rv[0].findViewHolderForAdapterPosition(position).itemView.performClick();
    if (dialog[0].isAdded()) ((androidx.fragment.app.DialogFragment) dialog[0]).dismiss();
    AppTest.idleUntil(() -> !dialog[0].isAdded(), 2);
  }

  /** The text of the latest toast (blankj ToastUtils shows it in a view of its own), within 2 s. */
  public static String toast() {
    AppTest.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 2);
    android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (t == null) return null;
    if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    return ((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
  }

  /** Lays the screen out at its size (lists show their rows, headers and footers). */
  public static void layout(Activity a) {
    View root = a.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(768, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1024, 768);
  }

  /** The view of the latest shown dialog fragment, once one shows. */
  public static View dialogRoot(FragmentActivity a) {
    View[] root = {null};
    AppTest.idleUntil(() -> (root[0] = shownDialog(a)) != null, 5);
    assertNotNull("no dialog", root[0]);
    return root[0];
  }

  /** Waits until the screen shows no dialog fragment (the one typed in has closed). */
  public static void noDialog(FragmentActivity a) {
    assertTrue("dialog stays", AppTest.idleUntil(() -> shownDialog(a) == null, 5));
  }

  private static View shownDialog(FragmentActivity a) {
    View root = null;
    for (Fragment f : a.getSupportFragmentManager().getFragments())
      if (f instanceof androidx.fragment.app.DialogFragment && f.isAdded() && f.getView() != null) root = f.getView();
    return root;
  }
}
