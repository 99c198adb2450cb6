package com.melterio.yugu.goretail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.melterio.yugu.goretail.robo.AppRunner;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would: the Application from the manifest, then the MAIN/LAUNCHER
 * activity, then every activity that one starts, one PNG per screen in target/app-start/ (on a
 * landscape tablet screen, as a counter POS has).
 * Not part of the default test run (surefire excludes it); run it with
 *   mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class AppStart {
  private static final int MAX_SCREENS = 10;

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("AppStart: application " + app.getClass().getName());
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
    File dir = new File("target/app-start");
    dir.mkdirs();
    for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      System.out.println("AppStart: screen " + screen + " " + cls.getName());
      // up to 5 s of main-looper time (postDelayed) and of real time (background threads)
      Intent next = null;
      for (int i = 0; i < 50 && next == null; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
          System.out.println("AppStart: screen " + screen + " asked the system for " + next);
          next = null; // an intent for another app (settings, browser): no screen of this app
        }
      }
      screenshot(activity, new File(dir, screen + "-" + cls.getSimpleName() + ".png"));
      intent = next;
    }
  }

  private static void screenshot(Activity activity, File out) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("AppStart: saved " + out);
  }
}
