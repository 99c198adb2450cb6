package com.melterio.yugu.goretail.ui.manage;

import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.dialog;
import static com.melterio.yugu.goretail.ui.manage.CatalogueStore.screen;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import androidx.lifecycle.ViewModelProvider;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.menu.manager.MenuManagerActivity;
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyActivity;
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyViewModel;
import com.melterio.yugu.goretail.ui.menu.modify.ModifyMenuNameDialog;
import com.melterio.yugu.goretail.ui.menu.modify.ModifyPageOrSectionDialog;
import org.junit.Test;

public class MenuJobsTest extends AppTest {

  @Test
  public void createTimedMenuWithAPage() throws Exception {
    CatalogueStore store = CatalogueStore.open(server, "[{\"food_name\":\"Latte\",\"price\":\"4.00\",\"type_id\":\"7\",\"lang_id\":\"1\"}]");
    MenuManagerActivity menus = launch(MenuManagerActivity.class, new Intent(app, MenuManagerActivity.class)).get();
    CatalogueStore.click(menus.getWindow().getDecorView(), R.id.tvCreateMenu);
    ModifyMenuNameDialog name = dialog(menus, ModifyMenuNameDialog.class);
    ((EditText) name.getView().findViewById(R.id.cetMenuName)).setText("Breakfast");
    name.getView().findViewById(R.id.tvSave).performClick();
    MenuModifyActivity menu = screen(MenuModifyActivity.class);
    MenuModifyViewModel times = new ViewModelProvider(menu).get(MenuModifyViewModel.class);
    times.setStartTime("06:00");
    times.setEndTime("11:00");
    menu.findViewById(R.id.tvAddCategory).performClick();
    ModifyPageOrSectionDialog page = dialog(menu, ModifyPageOrSectionDialog.class);
    ((EditText) page.getView().findViewById(R.id.cetSectionName)).setText("Morning");
    page.getView().findViewById(R.id.tvDone).performClick();
    menu.findViewById(R.id.flBasic).findViewById(R.id.tvSave).performClick();
    assertTrue("not saved", idleUntil(menu::isFinishing, 15));
    String rows = store.serverRows("food_menu_list") + store.serverRows("menu_list");
    assertTrue(rows, rows.contains("Breakfast") && rows.contains("06:00") && rows.contains("11:00") && rows.contains("Morning"));
  }
}
