package com.melterio.yugu.goretail.robo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, with the manifest's content providers created before the Application's
 * onCreate, as Android does at a process's start (Robolectric leaves that off unless told; BasePopup,
 * for one, starts from its provider).
 */
public class AppRunner extends RobolectricTestRunner {
  public AppRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
    env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
    // each test is a new process: what libraries keep in statics of the last test's Application is
    // cleared (BasePopup starts once, on a static Application, and its provider starts it on this
    // test's; FileProvider keeps the folders its provider first read)
    ClassLoader loader = sandbox.getRobolectricClassLoader();
    Field app = loader.loadClass("razerdp.basepopup.BasePopupSDK").getDeclaredField("mApplicationContext");
    app.setAccessible(true);
    app.set(null, null);
    Field paths = loader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
    paths.setAccessible(true);
    ((Map<?, ?>) paths.get(null)).clear();
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }
}
