package com.melterio.yugu.goretail.ui.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import org.junit.Test;

/** Job 7: change language. */
public class LanguageTest extends AppTest {

  @Test
  public void languageChangeRestartsShopLoginInChinese() {
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    login.findViewById(R.id.ll_shop_login_Language).performClick();
    RegisterTest.pickFirst(login); // 简体中文
    assertEquals("zh", MyMMKVUtils.getLanguage());
    assertEquals(ShopLoginActivity.class.getName(), SignedInStore.next(5).getComponent().getClassName());
  }
}
