/*
 * Changes the app language twice from the shop login screen, Chinese first and English second.
 * Each change saves the language code, restarts the login screen, and is checked on the new
 * instance through a view label and a string resolved by LanguageUtil.
 */
package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.more.Settings;
import com.melterio.yugu.goretail.utils.LanguageUtil;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;

/** Change language. */
public class LanguageTest extends AppTest {

  @Test
  public void languageChangeRestartsShopLoginInChineseAndBackInEnglish() {
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    login.findViewById(R.id.ll_shop_login_Language).performClick();
    // The first row of the language list is Simplified Chinese, so the saved code becomes "zh".
    RegisterTest.pickFirst(login); // 简体中文
    assertEquals("zh", MyMMKVUtils.getLanguage());
    // A language change restarts the login screen, and the new instance is launched so its labels
    // can be read.
    Intent i = SignedInStore.next(5);
    assertEquals(ShopLoginActivity.class.getName(), i.getComponent().getClassName());
    login = launch(ShopLoginActivity.class, i).get();
    assertEquals("登录", ((TextView) login.findViewById(R.id.tvSignIn)).getText().toString());
    // LanguageUtil.getString must resolve strings in the chosen language too, not only the views
    // the restarted screen inflated.
    assertEquals("选择语言", LanguageUtil.getString(R.string.select_language));

    login.findViewById(R.id.ll_shop_login_Language).performClick();
    // Row index 1 of the same list is English.
    Settings.clickRow(login, 1); // English
    assertEquals("en", MyMMKVUtils.getLanguage());
    login = launch(ShopLoginActivity.class, SignedInStore.next(5)).get();
    assertEquals("Sign in", ((TextView) login.findViewById(R.id.tvSignIn)).getText().toString());
    assertEquals("Select language", LanguageUtil.getString(R.string.select_language));
  }
}
