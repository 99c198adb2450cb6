package com.melterio.yugu.goretail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.melterio.yugu.goretail.robo.AppRunner;
import com.melterio.yugu.goretail.robo.ShadowMMKV;
import com.melterio.yugu.goretail.service.pull.PullSyncDataHelper;
import com.melterio.yugu.goretail.service.pull.PushSyncDataHelper;
import com.melterio.yugu.goretail.utils.thread.CoroutineUtil;
import com.zhouyou.http.EasyHttp;
import goretail.server.StandInServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Base of the app's tests: a landscape tablet screen, the backend stand-in on the port that the
 * build's goretail.baseUrl names (pom.xml), and waiting as the app does: the main looper idled while
 * background work (network, database) runs. `mvn -Dtest.port=N` moves the port.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public abstract class AppTest {
  public static final int PORT = Integer.parseInt(System.getProperty("goretail.baseUrl", "http://127.0.0.1:18089/").replaceAll(".*:(\\d+)/?$", "$1"));
  protected StandInServer server;
  protected Application app;

  @Before
  public void startServer() {
    server = StandInServer.start(PORT);
    app = RuntimeEnvironment.getApplication();
  }

  /**
   * ARouter initialises once per JVM (a static hasInit) and keeps the first test's Application: each
   * test has a new one, so ARouter's navigation() is pointed at it, as one process has one app.
   */
  @Before
  public void arouterOnThisApp() throws Exception {
    java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    f.setAccessible(true);
    f.set(null, RuntimeEnvironment.getApplication());
  }

  /**
   * A new process: the app's shared coroutine scopes start afresh (they have no SupervisorJob, so
   * one failed job of an earlier test would have cancelled them for every later one).
   */
  @Before
  public void freshCoroutineScopes() throws Exception {
    for (String name : new String[] {"ioCoroutineScope$delegate", "uiCoroutineScope$delegate"}) {
      java.lang.reflect.Field delegate = CoroutineUtil.class.getDeclaredField(name);
      delegate.setAccessible(true);
      Object lazy = delegate.get(null);
      java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
      value.setAccessible(true);
      value.set(lazy, CoroutineScopeKt.CoroutineScope(name.startsWith("io") ? Dispatchers.getIO() : Dispatchers.getMain()));
    }
  }

  @After
  public void stopServer() {
    server.stop();
    // the app's process ends here: its sync loops (one per process) end with it
    PullSyncDataHelper.getInstance().stop();
    PushSyncDataHelper.getInstance().stop();
    // what the app has in flight ends within this test, not in the next test's looper
    idleUntil(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0, 3);
    // a new install for the next test: Robolectric resets no shadow that robolectric.properties names
    ShadowMMKV.reset();
  }

  /**
   * How many times its given bound a condition wait allows: the bounds are what a quiet machine needs a few
   * times over, and CI runs on shared machines that are several times slower when busy.
   */
  static final int BUSY_MACHINE = 4;

  /**
   * Idles the main looper until done holds, for up to BUSY_MACHINE times the given seconds, both on the
   * clock and on the looper (on a slow machine the app's delayed work still comes due); false if it never did.
   */
  public static boolean idleUntil(BooleanSupplier done, int seconds) {
    return idleAtMost(done, seconds * BUSY_MACHINE);
  }

  /**
   * Idles the main looper for the given seconds, on the clock and on the looper: only for what can't be
   * waited on as a condition, a time that must pass (a tap throttle) or a check that something does NOT happen.
   */
  public static void idle(int seconds) {
    idleAtMost(() -> false, seconds);
  }

  private static boolean idleAtMost(BooleanSupplier done, int seconds) {
    long end = System.currentTimeMillis() + seconds * 1000L;
    for (long idled = 0; !done.getAsBoolean(); idled += 50) {
      if (System.currentTimeMillis() > end && idled >= seconds * 1000L) return false;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    return true;
  }

  /** The value a LiveData field of the screen's dataViewModel holds now: null until the screen has loaded it. */
  public static Object loadedValue(Object screen, String liveData) {
    Object vm = org.robolectric.util.ReflectionHelpers.getField(screen, "dataViewModel");
    return org.robolectric.util.ReflectionHelpers.<androidx.lifecycle.LiveData<?>>getField(vm, liveData).getValue();
  }

  /** Starts an activity of the app as Android would (created, started, resumed, visible). */
  public static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup();
  }

  /** Rotated: Android rebuilds the screen and the dialogs it shows; the rebuilt screen. */
  public static androidx.fragment.app.FragmentActivity turn(Activity a) {
    ActivityController<?> screen = org.robolectric.util.ReflectionHelpers.getField(shadowOf(a), "controller");
    return (androidx.fragment.app.FragmentActivity) screen.recreate().get();
  }

  /** The next activity the app starts within the given seconds (an intent for this app's screen). */
  protected Intent nextStarted(int seconds) {
    Intent[] next = new Intent[1];
    idleUntil(() -> {
      Intent i = shadowOf(app).getNextStartedActivity();
      if (i != null && i.getComponent() != null) next[0] = i;
      return next[0] != null;
    }, seconds);
    assertNotNull("no activity started", next[0]);
    return next[0];
  }
}
