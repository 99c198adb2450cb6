/*
 * Adds, renames and removes other payment types on the screen that position 6 of Setting opens.
 * After each save, the result is read from GlobalValueManager's comma-joined string. The helpers
 * reopen the screen, wait for a save to change the stored string, and find a row by its name text.
 */
package com.melterio.yugu.goretail.ui.more;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.ui.pay.otherPay.modify.ModifyOtherPayActivity;
import org.junit.Test;

public class OtherTendersTest extends AppTest {

  @Test
  public void addRenameAndRemovePaymentTypes() throws Exception {
    Settings s = Settings.open(server);
    ModifyOtherPayActivity p = open(s);
    ((TextView) p.findViewById(R.id.cetNewName)).setText("Voucher");
    save(p); // a save closes the screen
    assertEquals("Voucher", GlobalValueManager.getOtherPayDataByStr());
    p = open(s);
    ((TextView) p.findViewById(R.id.cetNewName)).setText("Cheque");
    save(p);
    // A newer type comes first, so adding Cheque after Voucher gives "Cheque,Voucher".
    assertEquals("Cheque,Voucher", GlobalValueManager.getOtherPayDataByStr());
    p = open(s);

    row(p, "Cheque").performClick(); // rename
    View dialog = Settings.dialogRoot(p);
    ((TextView) dialog.findViewById(R.id.etContent)).setText("Gift card");
    dialog.findViewById(R.id.tvConfirm).performClick();
    ((View) row(p, "Voucher").getParent()).findViewById(R.id.imDelete).performClick(); // remove
    save(p);
    assertEquals("Gift card", GlobalValueManager.getOtherPayDataByStr());
  }

  static ModifyOtherPayActivity open(Settings s) {
    // Setting position 6 opens the payment types screen, as the expected list in MoreScreenTest
    // shows.
    ModifyOtherPayActivity p = s.setting(6, ModifyOtherPayActivity.class);
    // The screen is laid out on each poll until its new-name field exists.
    idleUntil(() -> {
      Settings.layout(p);
      return p.findViewById(R.id.cetNewName) != null;
    }, 5);
    return p;
  }

  static void save(ModifyOtherPayActivity p) {
    // The string before the tap is the baseline for the wait below. The wait's result is not
    // checked, so callers assert the stored string themselves.
    String before = GlobalValueManager.getOtherPayDataByStr();
    p.findViewById(R.id.tvAction).performClick();
    idleUntil(() -> !before.equals(GlobalValueManager.getOtherPayDataByStr()), 10);
  }

  static View row(ModifyOtherPayActivity p, String text) {
    Settings.layout(p);
    View v = find(p.getWindow().getDecorView(), text);
    // No row with that exact name fails the test here rather than giving a null view later.
    if (v == null) throw new AssertionError("no row " + text);
    return v;
  }

  /**
   * Searches the view tree depth-first in child order and returns the first view with id tvName
   * whose text equals the given text exactly.
   */
  static View find(View v, String text) {
    if (v.getId() == R.id.tvName && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = find(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    return null;
  }
}
