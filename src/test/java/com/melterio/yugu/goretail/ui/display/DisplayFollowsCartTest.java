/*
 * Drives the customer display end to end under Robolectric. A presentation display is added, and
 * the till is granted the overlay permission and bound to the display service. The service's
 * presentation then shows a carousel image chosen in the settings and, after that, mirrors the
 * till's cart line by line. Order matters: the second screen must exist before the store opens.
 * The service binder must also be registered before the permission result reaches home, since
 * granting leads home to bind the service.
 */
package com.melterio.yugu.goretail.ui.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.litepal.service.SubScreenDBService;
import com.melterio.yugu.goretail.service.display.DisplayService;
import com.melterio.yugu.goretail.service.display.DisplayUtils;
import com.melterio.yugu.goretail.ui.display.v2.apply.SubScreenDialog;
import com.melterio.yugu.goretail.ui.display.v2.modify.ModifySubScreenActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** A carousel image chosen for the customer display, which then follows the cart. */
public class DisplayFollowsCartTest extends AppTest {

  @Test
  public void carouselImageThenTheCartOnTheCustomerDisplay() throws Exception {
    // the hardware: a second screen for presentations
    app.getSystemService(android.content.Context.MEDIA_ROUTER_SERVICE); // the router hears the screen come
    // The new display copies the default display's info and is marked as an external presentation
    // display, which DisplayUtils.hasOtherDisplay must then report.
    android.view.DisplayInfo info = new android.view.DisplayInfo(android.hardware.display.DisplayManagerGlobal.getInstance().getDisplayInfo(Display.DEFAULT_DISPLAY));
    info.flags = Display.FLAG_PRESENTATION;
    info.type = Display.TYPE_EXTERNAL;
    info.name = "Customer display";
    info.uniqueId = "customer-display";
    // The shadow's addDisplay is reached by reflection, with the DisplayInfo parameter type given
    // explicitly.
    ReflectionHelpers.callInstanceMethod(Shadow.extract(android.hardware.display.DisplayManagerGlobal.getInstance()), "addDisplay",
        ReflectionHelpers.ClassParameter.from(android.view.DisplayInfo.class, info));
    assertTrue("no second screen", idleUntil(DisplayUtils::hasOtherDisplay, 5));
    Settings s = Settings.open(server);

    // the till asks for the overlay permission; granted, it binds the display service
    HomeActivity home = s.store.home.get();
    org.robolectric.shadows.ShadowActivity.IntentForResult ask = null;
    // Every started-for-result intent is drained, and the last overlay-permission request among
    // them is kept.
    for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(home).getNextStartedActivityForResult()) != null; )
      if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(i.intent.getAction())) ask = i;
    assertNotNull("no overlay permission asked", ask);
    ShadowSettings.setCanDrawOverlays(true);
    // Android runs the service on bindService; here the test starts it and hands its binder out.
    DisplayService service = Robolectric.buildService(DisplayService.class).create().get();
    // Registering the binder for this component makes the app's bindService receive the service
    // that is already created.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DisplayService.class), service.onBind(new Intent()));
    shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
    // The presentation the service shows is read from its private field.
    SubScreenDialog screen = ReflectionHelpers.getField(service, "subScreenDialog");
    assertNotNull("no presentation", screen);
    assertTrue("presentation not shown", idleUntil(screen::isShowing, 5));

    ModifySubScreenActivity m = s.setting(5, ModifySubScreenActivity.class);
    assertTrue("settings not loaded", idleUntil(() -> new androidx.lifecycle.ViewModelProvider(m).get(com.melterio.yugu.goretail.ui.display.v2.SubScreenViewModel.class).getSubScreenLiveData().getValue() != null, 10));
    Settings.layout(m);
    m.findViewById(R.id.sllItem).performClick();
    // Tapping the carousel item starts the picture picker for a result, which the test answers
    // itself.
    org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(m).getNextStartedActivityForResult();
    assertNotNull("no picture picker", pick);
    File png = new File(app.getCacheDir(), "promo.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // An 8×8 PNG in the cache is the picked image, and its file name is what the saved carousel
      // JSON is checked for.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    LocalMedia media = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
    media.setRealPath(png.getPath());
    ArrayList<LocalMedia> picked = new ArrayList<>();
    picked.add(media);
    // The result is built with the picker library's own helper, so the screen reads it as a normal
    // pick.
    shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    m.findViewById(R.id.llUpload).performClick();
    assertTrue("not saved", idleUntil(m::isFinishing, 10));
    assertTrue(new SubScreenDBService().getSubScreen().getCarouselJson(), new SubScreenDBService().getSubScreen().getCarouselJson().contains("promo.png"));
    // The banner inside the presentation's carousel binding must be visible once the saved image
    // reaches the display.
    View banner = ReflectionHelpers.<androidx.viewbinding.ViewBinding>getField(screen, "bannerView").getRoot().findViewById(R.id.banner);
    assertEquals("the display shows no carousel", View.VISIBLE, banner.getVisibility());

    // back on the till: the cart shows on the customer display
    RecyclerView products = home.findViewById(R.id.flFoodListContent).findViewById(R.id.rvFood);
    assertTrue(idleUntil(() -> products.findViewHolderForAdapterPosition(0) != null, 10));
    View order = ReflectionHelpers.<androidx.viewbinding.ViewBinding>getField(screen, "orderView").getRoot();
    TextView total = order.findViewById(R.id.tvTotal);
    RecyclerView lines = order.findViewById(R.id.rvFood);
    TextView tillTotal = home.findViewById(R.id.tvTotal);
    for (int i = 0; i < 2; i++) {
      idle(2); // taps on the product grid are throttled
      products.findViewHolderForAdapterPosition(i).itemView.performClick();
      // n is copied into a final local so that the polling lambda can use it.
      int n = i + 1;
      // Each tap waits until the display lists n lines and its total text equals the till's total
      // text.
      assertTrue("display: " + n + " lines, total as the till's", idleUntil(() -> lines.getAdapter().getItemCount() == n
          && total.getText().toString().equals(tillTotal.getText().toString()), 10));
      assertEquals(View.VISIBLE, order.getVisibility());
    }
    assertTrue(total.getText().toString(), total.getText().toString().contains("6.50")); // Apple 2.50 + Bread 4.00
    // Measuring and laying out the display's list at 1000×2000 binds its rows, so the view holders
    // read below exist.
    lines.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    lines.layout(0, 0, 1000, 2000);
    String[] unit = {"4.00", "2.50"}; // each line's unit price as the till's cart line holds it, newest first
    for (int i = 0; i < 2; i++)
      assertEquals("Unit Price:$" + unit[i], ((TextView) lines.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvUnitPrice)).getText().toString());
  }
}
