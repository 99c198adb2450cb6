/*
 * Copies the email, password, phone and locationId string extras from a SendCodeActivity's
 * launching intent into its public fields; SendCodeActivity.initView triggers this through
 * ARouter's inject call.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendCodeActivity substitute = (SendCodeActivity)target;
    // If the intent has no extras bundle, the field keeps its value. If the bundle lacks the key,
    // getString returns the field's current value as the default, so the field is left unchanged
    // too.
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
    substitute.password = substitute.getIntent().getExtras() == null ? substitute.password : substitute.getIntent().getExtras().getString("password", substitute.password);
    substitute.phone = substitute.getIntent().getExtras() == null ? substitute.phone : substitute.getIntent().getExtras().getString("phone", substitute.phone);
    substitute.locationId = substitute.getIntent().getExtras() == null ? substitute.locationId : substitute.getIntent().getExtras().getString("locationId", substitute.locationId);
  }
}
