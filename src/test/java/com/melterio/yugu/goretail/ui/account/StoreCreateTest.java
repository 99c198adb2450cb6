/*
 * Starts from the store list of a shop with one store and creates a second store with a logo.
 * Saving moves to the subscription screen, while the list underneath grows to two rows: the new
 * store is second, with a logo under the server's files/ path. pickImage fakes the picture picker
 * round trip. It resets the picker's double-tap guard, waits for the picker intent, then hands
 * back a generated PNG as the picker's result.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity;
import com.melterio.yugu.goretail.ui.manage.store.ModifyStoreActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;

/** The store list → create a store with a logo → the list refreshes with it. */
public class StoreCreateTest extends AppTest {

  @Test
  public void createdStoreWithLogoShowsInTheRefreshedList() throws Exception {
    SignedInStore.register(server);
    ChooseRestaurantActivity2 chooser = SignedInStore.chooseStore(SignedInStore.EMAIL, SignedInStore.PASSWORD);
    chooser.findViewById(R.id.btn_create_store).performClick();
    Intent next = SignedInStore.next(5);
    assertEquals(ModifyStoreActivity.class.getName(), next.getComponent().getClassName());
    ModifyStoreActivity create = launch(ModifyStoreActivity.class, next).get();
    // The logo is picked before the name is typed, so the save carries an image along with the
    // name.
    pickImage(create, create.findViewById(R.id.imLogo));
    ((EditText) create.findViewById(R.id.cetStoreName)).setText("Second Store");
    create.findViewById(R.id.tvSave).performClick();
    assertEquals(SubscriptionActivity.class.getName(), SignedInStore.next(10).getComponent().getClassName());

    RecyclerView list = chooser.findViewById(R.id.rv_restaurant_list);
    // The chooser stays alive behind the new screens, and its adapter is polled until the refresh
    // lands. The 2 rows are the registered store plus the new one.
    assertTrue("list not refreshed", idleUntil(() -> list.getAdapter().getItemCount() == 2, 10));
    Tb_Restaurant added = (Tb_Restaurant) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(1);
    assertEquals("Second Store", added.getRestaurant_name());
    // The logo must be a URL under the server's files/ path, not the local temp file path.
    assertTrue(added.getLogo(), added.getLogo().startsWith(server.getBaseUrl() + "files/"));
  }

  /** Taps the view that opens the picture picker, then answers the picker (as Android does) with a small PNG. */
  static void pickImage(Activity a, View opener) throws Exception {
    // The picker ignores a tap within 600 ms of the last one (a static time on the device clock):
    // this JVM's earlier tests and the test clock starting near 0 are no taps of this user.
    Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    // Half of Long.MIN_VALUE leaves a current time minus it without overflow and far past 600 ms.
    // Long.MIN_VALUE itself would wrap that difference negative.
    last.setLong(null, Long.MIN_VALUE / 2);
    opener.performClick();
    Intent[] picker = {null};
    // Only an intent whose component class starts with com.luck.picture counts, so other started
    // activities are passed over.
    assertTrue("no picture picker", idleUntil(() -> {
      picker[0] = shadowOf(a).getNextStartedActivity();
      return picker[0] != null && picker[0].getComponent() != null
          && picker[0].getComponent().getClassName().startsWith("com.luck.picture");
    }, 5));
    File png = File.createTempFile("pick", ".png");
    // A 40×30 RGB image written to a temp file gives the picker result a real file to read.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
    LocalMedia media = LocalMedia.generateLocalMedia(a, png.getPath());
    media.setRealPath(png.getPath());
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(media);
    // Delivers the picked media as the result of the picker intent, as returning from the picker
    // would.
    shadowOf(a).receiveResult(picker[0], Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
  }
}
