/*
 * Fills a routing table supplied by the caller with each screen reachable under the "/ui" path
 * prefix, so that a path string can be turned into the activity class to start. The single method,
 * loadInto, writes one RouteMeta per path into the given map. It keeps no state of its own, so the
 * map passed in is the only thing it changes. Each of the 61 entries pairs a case-sensitive lookup
 * key with an activity class, a lowercased copy of the path, the group name "ui", an optional
 * table of named extras, and the same two trailing numbers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melterio.yugu.goretail.ui.activity.CashierLoginActivity;
import com.melterio.yugu.goretail.ui.activity.FeedbackActivity;
import com.melterio.yugu.goretail.ui.activity.ShopLoginActivity;
import com.melterio.yugu.goretail.ui.activity.SplashActivity;
import com.melterio.yugu.goretail.ui.area.library.AreaLibraryActivity;
import com.melterio.yugu.goretail.ui.area.manager.AreaManagerActivity;
import com.melterio.yugu.goretail.ui.area.modify.AreaModifyActivity;
import com.melterio.yugu.goretail.ui.cash.CashInOutActivity;
import com.melterio.yugu.goretail.ui.cash.CashManagementActivity;
import com.melterio.yugu.goretail.ui.cash.EndShiftActivity;
import com.melterio.yugu.goretail.ui.cash.drawer.DrawerHistoryActivity;
import com.melterio.yugu.goretail.ui.categories.CategoriesSelectActivity;
import com.melterio.yugu.goretail.ui.clock.ClockActivity;
import com.melterio.yugu.goretail.ui.display.v2.modify.ModifySubScreenActivity;
import com.melterio.yugu.goretail.ui.display.v2.preview.PreviewSubScreenActivity;
import com.melterio.yugu.goretail.ui.home.HomeActivity;
import com.melterio.yugu.goretail.ui.label.LabelManagerPrintActivity;
import com.melterio.yugu.goretail.ui.label.LabelManagerStartActivity;
import com.melterio.yugu.goretail.ui.manage.category.CategoriesManagerActivity;
import com.melterio.yugu.goretail.ui.manage.menu.normal.NormalMenuManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.ProductManagerActivity;
import com.melterio.yugu.goretail.ui.manage.product.choose.ProductMultiChoseActivity;
import com.melterio.yugu.goretail.ui.manage.product.modify.ModifyProductActivity;
import com.melterio.yugu.goretail.ui.manage.side.SideManagerActivity;
import com.melterio.yugu.goretail.ui.manage.store.ModifyStoreActivity;
import com.melterio.yugu.goretail.ui.manage.variant.VariantManagerActivity;
import com.melterio.yugu.goretail.ui.map.MapActivity;
import com.melterio.yugu.goretail.ui.member.v2.CustomerManagerActivity;
import com.melterio.yugu.goretail.ui.member.v2.detail.CustomerDetailActivity;
import com.melterio.yugu.goretail.ui.menu.manager.MenuManagerActivity;
import com.melterio.yugu.goretail.ui.menu.modify.MenuModifyActivity;
import com.melterio.yugu.goretail.ui.more.MoreMineActivity;
import com.melterio.yugu.goretail.ui.order.local.LocalOrderManagerActivity;
import com.melterio.yugu.goretail.ui.order.manager.OrderManagerActivity;
import com.melterio.yugu.goretail.ui.order.online.OnLineOrderManagerActivity;
import com.melterio.yugu.goretail.ui.pay.otherPay.modify.ModifyOtherPayActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PayResultActivity;
import com.melterio.yugu.goretail.ui.pay.v2.PaymentActivity;
import com.melterio.yugu.goretail.ui.preferences.PreferencesActivity;
import com.melterio.yugu.goretail.ui.print.set.PrinterAdvanceActivity;
import com.melterio.yugu.goretail.ui.print.set.SettingPrinterActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingECRTypeActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingPreparationActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingResultActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingStepOneActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingStepThreeActivity;
import com.melterio.yugu.goretail.ui.scale.set.ScaleSettingStepTwoActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ChooseRestaurantActivity2;
import com.melterio.yugu.goretail.ui.shoplogin.CreateAccountActivity;
import com.melterio.yugu.goretail.ui.shoplogin.CreateStoreActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ForgotPasswordActivity;
import com.melterio.yugu.goretail.ui.shoplogin.SendCodeActivity;
import com.melterio.yugu.goretail.ui.shoplogin.ServicePrivacyActivity;
import com.melterio.yugu.goretail.ui.staff.StaffManagerActivity;
import com.melterio.yugu.goretail.ui.swipe.v2.SwipeSettingActivity;
import com.melterio.yugu.goretail.ui.tables.library.TablesAreaLibraryActivity;
import com.melterio.yugu.goretail.ui.tables.modify.TableModifyActivity;
import com.melterio.yugu.goretail.ui.tabs.library.TabsManagerActivity;
import com.melterio.yugu.goretail.ui.tax.manager.TaxRatesManagerActivity;
import com.melterio.yugu.goretail.ui.variant.confirm.VariantConfirmActivity;

import java.util.Map;

/**
 * Covers only the "ui" group. Every key below begins with "/ui/" and every entry passes "ui" as
 * its group, so resolving any of these paths needs only this class's entries in the map.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Adds entries without clearing atlas first, so a key already present is replaced and all other
   * entries stay. A null atlas throws NullPointerException at the first put, before anything is
   * written. All 61 keys are distinct, so no call below overwrites another, and the order of the
   * calls does not change the resulting map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class name's capitals, while the third argument repeats the path in lower
    // case. The map holds nothing under "/ui/arealibraryactivity", only under the capitalised key.
    // This entry sets the pattern for every line below: ACTIVITY type, group "ui", null extras,
    // then -1 and Integer.MIN_VALUE. Only the differences are noted from here on.
    atlas.put("/ui/AreaLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, AreaLibraryActivity.class, "/ui/arealibraryactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/AreaManagerActivity", RouteMeta.build(RouteType.ACTIVITY, AreaManagerActivity.class, "/ui/areamanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/AreaModifyActivity", RouteMeta.build(RouteType.ACTIVITY, AreaModifyActivity.class, "/ui/areamodifyactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CashInOutActivity", RouteMeta.build(RouteType.ACTIVITY, CashInOutActivity.class, "/ui/cashinoutactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CashManagementActivity", RouteMeta.build(RouteType.ACTIVITY, CashManagementActivity.class, "/ui/cashmanagementactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CategoriesManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CategoriesManagerActivity.class, "/ui/categoriesmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    // The key does not follow the class name. "/ui/ChooseRestaurant2" drops the word "Activity"
    // that ChooseRestaurantActivity2 has before its 2, so callers must use the key exactly as
    // written here.
    atlas.put("/ui/ChooseRestaurant2", RouteMeta.build(RouteType.ACTIVITY, ChooseRestaurantActivity2.class, "/ui/chooserestaurant2", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ClockActivity", RouteMeta.build(RouteType.ACTIVITY, ClockActivity.class, "/ui/clockactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CreateAccountActivity", RouteMeta.build(RouteType.ACTIVITY, CreateAccountActivity.class, "/ui/createaccountactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CreateStoreActivity", RouteMeta.build(RouteType.ACTIVITY, CreateStoreActivity.class, "/ui/createstoreactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CustomerDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailActivity.class, "/ui/customerdetailactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/CustomerManagerActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerManagerActivity.class, "/ui/customermanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/DrawerHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, DrawerHistoryActivity.class, "/ui/drawerhistoryactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/EndShiftActivity", RouteMeta.build(RouteType.ACTIVITY, EndShiftActivity.class, "/ui/endshiftactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/ui/feedbackactivity", "ui", null, -1, Integer.MIN_VALUE));
    // Declares one named extra, "email", tagged 8. SendCodeActivity's entry also tags "email" with
    // 8, so the same extra name carries the same code on both routes. The map is built inline and
    // handed straight to RouteMeta.build.
    atlas.put("/ui/ForgotPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordActivity.class, "/ui/forgotpasswordactivity", "ui", new java.util.HashMap<String, Integer>(){{put("email", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ui/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/ui/homeactivity", "ui", null, -1, Integer.MIN_VALUE));
    // The key "/ui/LabelManagerActivity" reaches LabelManagerStartActivity, not a class of that
    // name. The print screen on the next line has its own key that does match its class.
    atlas.put("/ui/LabelManagerActivity", RouteMeta.build(RouteType.ACTIVITY, LabelManagerStartActivity.class, "/ui/labelmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/LabelManagerPrintActivity", RouteMeta.build(RouteType.ACTIVITY, LabelManagerPrintActivity.class, "/ui/labelmanagerprintactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/LocalOrderManagerActivity", RouteMeta.build(RouteType.ACTIVITY, LocalOrderManagerActivity.class, "/ui/localordermanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/MapActivity", RouteMeta.build(RouteType.ACTIVITY, MapActivity.class, "/ui/mapactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/MenuManagerActivity", RouteMeta.build(RouteType.ACTIVITY, MenuManagerActivity.class, "/ui/menumanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/MenuModifyActivity", RouteMeta.build(RouteType.ACTIVITY, MenuModifyActivity.class, "/ui/menumodifyactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ModifyOtherPayActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyOtherPayActivity.class, "/ui/modifyotherpayactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ModifyProductActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyProductActivity.class, "/ui/modifyproductactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ModifyStoreActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyStoreActivity.class, "/ui/modifystoreactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ModifySubScreenActivity", RouteMeta.build(RouteType.ACTIVITY, ModifySubScreenActivity.class, "/ui/modifysubscreenactivity", "ui", null, -1, Integer.MIN_VALUE));
    // The key "/ui/MoreActivity" opens MoreMineActivity. Searching the keys for the class name
    // finds nothing; only this entry links the two.
    atlas.put("/ui/MoreActivity", RouteMeta.build(RouteType.ACTIVITY, MoreMineActivity.class, "/ui/moreactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/NormalMenuManagerActivity", RouteMeta.build(RouteType.ACTIVITY, NormalMenuManagerActivity.class, "/ui/normalmenumanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    // The key spells "Online" with a lowercase l and adds "_2", while the class is
    // OnLineOrderManagerActivity. Because lookup is by exact key, "/ui/OnLineOrderActivity_2"
    // would not match.
    atlas.put("/ui/OnlineOrderActivity_2", RouteMeta.build(RouteType.ACTIVITY, OnLineOrderManagerActivity.class, "/ui/onlineorderactivity_2", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/OrderManagerActivity", RouteMeta.build(RouteType.ACTIVITY, OrderManagerActivity.class, "/ui/ordermanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/PayActivity_2" opens PaymentActivity. The next entry, PayResultActivity, uses a key
    // that matches its class, so the two payment screens follow different naming.
    atlas.put("/ui/PayActivity_2", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/ui/payactivity_2", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/ui/payresultactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/PreferencesActivity", RouteMeta.build(RouteType.ACTIVITY, PreferencesActivity.class, "/ui/preferencesactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/PreviewSubScreenActivity", RouteMeta.build(RouteType.ACTIVITY, PreviewSubScreenActivity.class, "/ui/previewsubscreenactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/PrinterAdvanceActivity", RouteMeta.build(RouteType.ACTIVITY, PrinterAdvanceActivity.class, "/ui/printeradvanceactivity", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/Printer_Activity" opens SettingPrinterActivity, while the advanced printer screen one
    // line above is keyed by its own class name.
    atlas.put("/ui/Printer_Activity", RouteMeta.build(RouteType.ACTIVITY, SettingPrinterActivity.class, "/ui/printer_activity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ProductManagerActivity", RouteMeta.build(RouteType.ACTIVITY, ProductManagerActivity.class, "/ui/productmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ProductMultiChoseActivity", RouteMeta.build(RouteType.ACTIVITY, ProductMultiChoseActivity.class, "/ui/productmultichoseactivity", "ui", null, -1, Integer.MIN_VALUE));
    // This is the first of seven scale-setting entries. They appear in key order, not flow order,
    // so "StepThree" comes before "StepTwo". The listing order carries no meaning for the steps of
    // the setup.
    atlas.put("/ui/ScaleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingActivity.class, "/ui/scalesettingactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingECRTypeActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingECRTypeActivity.class, "/ui/scalesettingecrtypeactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingPreparationActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingPreparationActivity.class, "/ui/scalesettingpreparationactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingResultActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingResultActivity.class, "/ui/scalesettingresultactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingStepOneActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingStepOneActivity.class, "/ui/scalesettingsteponeactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingStepThreeActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingStepThreeActivity.class, "/ui/scalesettingstepthreeactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/ScaleSettingStepTwoActivity", RouteMeta.build(RouteType.ACTIVITY, ScaleSettingStepTwoActivity.class, "/ui/scalesettingsteptwoactivity", "ui", null, -1, Integer.MIN_VALUE));
    // Declares four named extras, each tagged 8. They go into a HashMap, which keeps no insertion
    // order, so the order of these puts does not matter; a repeated name would keep only its last
    // value.
    atlas.put("/ui/SendCodeActivity", RouteMeta.build(RouteType.ACTIVITY, SendCodeActivity.class, "/ui/sendcodeactivity", "ui", new java.util.HashMap<String, Integer>(){{put("password", 8); put("phone", 8); put("locationId", 8); put("email", 8); }}, -1, Integer.MIN_VALUE));
    // The single extra "isPrivacy" is tagged 0, which makes this the only entry here whose extras
    // use a code other than 8.
    atlas.put("/ui/ServicePrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, ServicePrivacyActivity.class, "/ui/serviceprivacyactivity", "ui", new java.util.HashMap<String, Integer>(){{put("isPrivacy", 0); }}, -1, Integer.MIN_VALUE));
    // The key "/ui/ShopLogin" leaves off the "Activity" suffix that ShopLoginActivity has. Its
    // lowercased path argument is "/ui/shoplogin".
    atlas.put("/ui/ShopLogin", RouteMeta.build(RouteType.ACTIVITY, ShopLoginActivity.class, "/ui/shoplogin", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/SideCategoriesSelectActivity" opens CategoriesSelectActivity. The "Side" prefix appears
    // only in the key and not in the class name.
    atlas.put("/ui/SideCategoriesSelectActivity", RouteMeta.build(RouteType.ACTIVITY, CategoriesSelectActivity.class, "/ui/sidecategoriesselectactivity", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/SideListActivity" opens SideManagerActivity, so callers asking for the side list reach
    // the manager screen through this key alone.
    atlas.put("/ui/SideListActivity", RouteMeta.build(RouteType.ACTIVITY, SideManagerActivity.class, "/ui/sidelistactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/StaffManagerActivity", RouteMeta.build(RouteType.ACTIVITY, StaffManagerActivity.class, "/ui/staffmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/SwipeSettingActivity", RouteMeta.build(RouteType.ACTIVITY, SwipeSettingActivity.class, "/ui/swipesettingactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/TableModifyActivity", RouteMeta.build(RouteType.ACTIVITY, TableModifyActivity.class, "/ui/tablemodifyactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/TablesAreaLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, TablesAreaLibraryActivity.class, "/ui/tablesarealibraryactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/TabsManagerActivity", RouteMeta.build(RouteType.ACTIVITY, TabsManagerActivity.class, "/ui/tabsmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/TaxRatesLibraryActivity" opens TaxRatesManagerActivity. Renaming the class does not
    // change this key, and renaming the key breaks every caller using the old string.
    atlas.put("/ui/TaxRatesLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, TaxRatesManagerActivity.class, "/ui/taxrateslibraryactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/VariantConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, VariantConfirmActivity.class, "/ui/variantconfirmactivity", "ui", null, -1, Integer.MIN_VALUE));
    atlas.put("/ui/VariantManagerActivity", RouteMeta.build(RouteType.ACTIVITY, VariantManagerActivity.class, "/ui/variantmanageractivity", "ui", null, -1, Integer.MIN_VALUE));
    // The key "/ui/YanzhengActivity" opens CashierLoginActivity. The class name appears nowhere in
    // the key, so this line is the only place the two are tied together.
    atlas.put("/ui/YanzhengActivity", RouteMeta.build(RouteType.ACTIVITY, CashierLoginActivity.class, "/ui/yanzhengactivity", "ui", null, -1, Integer.MIN_VALUE));
    // "/ui/splash" is the only all-lowercase key, so it matches its third argument exactly. It
    // sorts last because lowercase letters come after capitals in character order, which fits the
    // ascending key order used throughout.
    atlas.put("/ui/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/ui/splash", "ui", null, -1, Integer.MIN_VALUE));
  }
}
