package com.melterio.yugu.goretail.ui.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.service.CashierDBService;
import com.melterio.yugu.goretail.ui.account.SignedInStore;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.ui.staff.modify.ModifyStaffActivity;
import org.junit.Test;

public class StaffTest extends AppTest {

  @Test
  public void addEditAndDeleteACashier() throws Exception {
    Settings s = Settings.open(server);
    StaffManagerActivity staff = s.setting(3, StaffManagerActivity.class);
    int before = new CashierDBService().getAllCashier().size();
    idleUntil(() -> false, 2);
    Settings.layout(staff);
    staff.findViewById(R.id.tvAdd).performClick();
    idleUntil(() -> false, 1);
    ModifyStaffActivity m = AppTest.launch(ModifyStaffActivity.class, SignedInStore.next(5)).get();
    idleUntil(() -> false, 2);
    ((TextView) m.findViewById(R.id.cetFirstName)).setText("Ann");
    m.findViewById(R.id.tvPasscode).performClick();
    idleUntil(() -> false, 1);
    View pad = Settings.dialogRoot(m).findViewById(R.id.dnkbView);
    int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    for (char c : "482915".toCharArray()) pad.findViewById(keys[c - '0']).performClick();
    idleUntil(() -> false, 1);
    m.findViewById(R.id.rbVoidOrderNo).performClick();
    m.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();
    assertTrue("not saved", idleUntil(m::isFinishing, 10));
    assertEquals(before + 1, new CashierDBService().getAllCashier().size());
    com.melterio.yugu.goretail.litepal.model.Tb_Cashier ann = null;
    for (com.melterio.yugu.goretail.litepal.model.Tb_Cashier c : new CashierDBService().getAllCashier())
      if ("Ann".equals(c.getFirst_name())) ann = c;
    assertNotNull(ann);
    assertTrue(ann.getPermission(), ann.getPermission().contains("\"is_void_order\":0"));
    String id = ann.getCashier_id();

    Intent edit = new Intent(app, ModifyStaffActivity.class).putExtra("data", 1).putExtra("data1", id).putExtra("data2", before + 1);
    m = AppTest.launch(ModifyStaffActivity.class, edit).get();
    idleUntil(() -> false, 2);
    ((TextView) m.findViewById(R.id.cetFirstName)).setText("Anna");
    m.findViewById(R.id.ctbHeader).findViewById(R.id.tvAction).performClick();
    ModifyStaffActivity m2 = m;
    assertTrue("not edited", idleUntil(m2::isFinishing, 10));
    assertEquals("Anna", new CashierDBService().getCashierByID(id).getFirst_name());

    m = AppTest.launch(ModifyStaffActivity.class, edit).get();
    idleUntil(() -> false, 2);
    m.findViewById(R.id.tvDelete).performClick();
    SignedInStore.clickInDialog(m, R.id.tvConfirm);
    ModifyStaffActivity m3 = m;
    assertTrue("not deleted", idleUntil(m3::isFinishing, 10));
    assertNull(new CashierDBService().getCashierByID(id));
  }
}
