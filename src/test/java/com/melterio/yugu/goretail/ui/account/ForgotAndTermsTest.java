/*
 * Covers two flows from the account screens. In the first, a registered shop asks for a new
 * password from the login screen: the email typed there is carried over to the forgot-password
 * screen, the server mails a new password, and the old one is then refused. In the second, the
 * terms link on the sign-up screen opens the service and privacy screen with the right title, and
 * its WebView is pointed at the terms URL constant.
 */
package com.melterio.yugu.goretail.ui.account;

import static com.melterio.yugu.goretail.ui.account.ShopSignInTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.melterio.yugu.goretail.AppTest;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.constans.Constants;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.shoplogin.CreateAccountActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ForgotPasswordActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ServicePrivacyActivity;
import org.junit.Test;

/** Forgot password, and the terms of service / privacy screen. */
public class ForgotAndTermsTest extends AppTest {

  @Test
  public void forgotPasswordMailsANewOneAndTheOldStopsWorking() throws Exception {
    // Only registers the account; the login screen is then launched on its own without signing in.
    SignedInStore.register(server);
    ShopLoginActivity login = launch(ShopLoginActivity.class, new Intent()).get();
    ((EditText) login.findViewById(R.id.ed_shop_login_email)).setText(SignedInStore.EMAIL);
    // The email was typed before tapping, so the forgot-password screen can be checked for
    // receiving it.
    login.findViewById(R.id.tvForgotPwd).performClick();
    Intent i = SignedInStore.next(5);
    assertEquals(ForgotPasswordActivity.class.getName(), i.getComponent().getClassName());
    ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, i).get();
    assertEquals(SignedInStore.EMAIL, ((EditText) forgot.findViewById(R.id.et_email)).getText().toString());
    forgot.findViewById(R.id.btn_next).performClick();
    // The toast names the address that was typed, so it also confirms which account was reset.
    assertTrue(toasted("A new password has been sent to " + SignedInStore.EMAIL));
    assertTrue(forgot.isFinishing());

    ((EditText) login.findViewById(R.id.ed_shop_login_password)).setText(SignedInStore.PASSWORD);
    // The original password is tried again after the reset and must now be refused as incorrect.
    login.findViewById(R.id.tvSignIn).performClick();
    assertTrue(toasted(app.getString(R.string.incorrect_email_or_password)));
  }

  @Test
  public void termsOfServiceOpenFromSignUp() {
    CreateAccountActivity a = launch(CreateAccountActivity.class, new Intent()).get();
    a.findViewById(R.id.tv_terms).performClick();
    Intent i = SignedInStore.next(5);
    assertEquals(ServicePrivacyActivity.class.getName(), i.getComponent().getClassName());
    ServicePrivacyActivity terms = launch(ServicePrivacyActivity.class, i).get();
    assertEquals(app.getString(R.string.terms_of_service), ((TextView) terms.findViewById(R.id.tv_title)).getText().toString());
    // Robolectric's WebView shadow records the last loaded URL without fetching anything, so the
    // check needs no network.
    assertEquals(Constants.TERMS_OF_SERVICE_URL, shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
  }
}
