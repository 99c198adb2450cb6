/*
 * Presents the restaurants stored locally for the logged-in shop, lets the user pick one and logs
 * into it. The list comes from DataUtils for the shop id held in MMKV, and a row click records the
 * chosen id in select_restaurant_id and marks it in the adapter. The login button first asks the
 * server whether that restaurant's subscription is active. If it is, goLoginRestaurant stores the
 * restaurant in MMKV and starts a zip data sync behind a progress dialog; when the sync completes,
 * it routes to a verification or home screen. A ChooseRestaurantEvent triggers a refetch that
 * rewrites the local restaurant, payment, cashier and manager-password tables and then reloads the
 * list.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.came.viewbguilib.ButtonBgUi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.arouter.ArouterUtils;
import com.melterio.yugu.goretail.constans.GlobalValueManager;
import com.melterio.yugu.goretail.entity.EquipmentBean;
import com.melterio.yugu.goretail.entity.ShopLoginBean;
import com.melterio.yugu.goretail.entity.SubscriptionBean;
import com.melterio.yugu.goretail.event.ChooseRestaurantEvent;
import com.melterio.yugu.goretail.litepal.model.Tb_Cashier;
import com.melterio.yugu.goretail.litepal.model.Tb_ManagePwd;
import com.melterio.yugu.goretail.litepal.model.Tb_Restaurant;
import com.melterio.yugu.goretail.litepal.model.Tb_showPay;
import com.melterio.yugu.goretail.service.db.LogByDBUtil;
import com.melterio.yugu.goretail.service.sync.SimpleDownLoadCallBack;
import com.melterio.yugu.goretail.service.sync.SyncRestaurantDataUtil;
import com.melterio.yugu.goretail.ui.activity.SubscriptionActivity;
import com.melterio.yugu.goretail.ui.base.BaseActivity;
import com.melterio.yugu.goretail.ui.dialog.ConfirmSecondaryDialog;
import com.melterio.yugu.goretail.ui.dialog.ProgressDialog;
import com.melterio.yugu.goretail.ui.dialog.UpgradePlanDialog;
import com.melterio.yugu.goretail.ui.manage.store.ModifyStoreActivity;
import com.melterio.yugu.goretail.ui.shoplogin.adapter.ChooseRestaurantAdapter;
import com.melterio.yugu.goretail.utils.DataUtils;
import com.melterio.yugu.goretail.utils.FilePathUtil;
import com.melterio.yugu.goretail.utils.ImagedownLoadUtils;
import com.melterio.yugu.goretail.utils.MyDividerItemDecoration;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * The four buttons are passed to setOnClickListener(this), so BaseActivity acts as the
 * View.OnClickListener and every click arrives in onClick below.
 */
public class ChooseRestaurantActivity2 extends BaseActivity {

    /**
     * Backing list for the adapter. getRestaurantList replaces this reference instead of mutating
     * it, and goLoginRestaurant searches it by id, so it must be reassigned whenever the adapter
     * gets a new list.
     */
    private List<Tb_Restaurant> restaurantListBeanList = new ArrayList<>();
    private RecyclerView rvRestaurantList;
    private ShapeTextView btnLogin;
    private ButtonBgUi btnShopLogin;
    private ButtonBgUi btnCreateStore;
    private TextView tvShopName;
    private ChooseRestaurantAdapter chooseRestaurantAdapter;
    private LinearLayout llDeleteAccount;
    /**
     * 选中餐厅id
     */
    private String select_restaurant_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives ChooseRestaurantEvent
        // only while this activity exists.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
    }


    @Override
    public void setLayout() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full-screen flag is set before setContentView, so the layout is inflated into a
        // window that is already full-screen.
        setContentView(R.layout.activity_choose_restaurant2);
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        llDeleteAccount = findViewById(R.id.ll_delete_account);
        rvRestaurantList = findViewById(R.id.rv_restaurant_list);
        btnLogin = findViewById(R.id.btn_login);
        btnShopLogin = findViewById(R.id.btn_shop_login);
        btnCreateStore = findViewById(R.id.btn_create_store);
        tvShopName = findViewById(R.id.tv_shop_name);
        btnLogin.setOnClickListener(this);
        btnShopLogin.setOnClickListener(this);
        btnCreateStore.setOnClickListener(this);
        llDeleteAccount.setOnClickListener(this);
        rvRestaurantList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvRestaurantList.addItemDecoration(new MyDividerItemDecoration(this, 0, 2, R.color.white));
        // The adapter starts with the initial empty list; later data reaches it through setList,
        // not by mutating this instance.
        chooseRestaurantAdapter = new ChooseRestaurantAdapter(R.layout.item_choose_restaurant, restaurantListBeanList);
        rvRestaurantList.setAdapter(chooseRestaurantAdapter);
        // While the list is empty the adapter shows the view from getEmpty, and clicking it leads
        // to store creation.
        chooseRestaurantAdapter.setEmptyView(getEmpty());
        chooseRestaurantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row click only changes the selection; logging in still waits for the login
                // button.
                select_restaurant_id = chooseRestaurantAdapter.getItem(position).getRestaurant_id();
                chooseRestaurantAdapter.selectNumber(select_restaurant_id);
            }
        });
    }

    private View getEmpty() {
        // Inflated with the RecyclerView as parent but not attached, so the XML layout params
        // apply while the adapter decides when to attach it.
        View view = getLayoutInflater().inflate(R.layout.empty_restaurant, rvRestaurantList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2CreateStoreActivity();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // Removes any previously saved logo file before loading, so goLoginRestaurant writes the
        // logo of whichever restaurant is chosen next.
        FileUtils.delete(FilePathUtil.INSTANCE.getRestaurantLogoFilePath());
        getRestaurantList();
    }

    private void getRestaurantList() {
        // Reads the restaurants for the current shop from the local tables. This also runs after
        // updateRestaurantList rewrites those tables, so it is the single place where the adapter
        // is refreshed.
        restaurantListBeanList = DataUtils.getRestaurantList(MyMMKVUtils.getShopId());
        chooseRestaurantAdapter.setList(restaurantListBeanList);
        MyMMKVUtils.setSelectRestaurantId("");
        // The login button is enabled and green only when at least one restaurant exists.
        // Otherwise it is disabled, not clickable and grey, so onClick never sees btn_login with
        // an empty list.
        if (!restaurantListBeanList.isEmpty()) {
            btnLogin.setEnabled(true);
            btnLogin.setClickable(true);
            ShapeDrawableBuilder shapeDrawableBuilder = btnLogin.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this, R.color.green));
            shapeDrawableBuilder.intoBackground();
            //默认选中第一个
            Tb_Restaurant piggyRestaurantBean = restaurantListBeanList.get(0);
            // A stored selection takes precedence over the first row. If none is stored, the first
            // restaurant's id becomes the selection, so the user can log in without tapping a row.
            select_restaurant_id = MyMMKVUtils.getSelectRestaurantId();
            if (TextUtils.isEmpty(select_restaurant_id)) {
                select_restaurant_id = piggyRestaurantBean.getRestaurant_id();
                chooseRestaurantAdapter.selectNumber(select_restaurant_id);
            } else {
                chooseRestaurantAdapter.selectNumber(select_restaurant_id);
            }
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setClickable(false);
            ShapeDrawableBuilder shapeDrawableBuilder = btnLogin.getShapeDrawableBuilder();
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this, R.color.grey_999999));
            shapeDrawableBuilder.intoBackground();
        }
    }

    public void go2CreateStoreActivity() {
        // Store creation opens only when the stored flag allows it; otherwise clicks on the button
        // or on the empty view do nothing. The integer 1 is passed under the key data.
        if (MyMMKVUtils.getCreateRestaurant()) {
            Intent intent = new Intent(this, ModifyStoreActivity.class);
            intent.putExtra("data", 1);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first, then the click is dispatched by view id.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_login) {
            // Guards against a tap with no selection, for example after a reload that left the
            // list empty.
            if (TextUtils.isEmpty(select_restaurant_id)) {
                ToastUtils.show(getResources().getString(R.string.tip_select_restaurant));
                return;
            }
            checkRestaurantSubscription();
        } else if (id == R.id.btn_shop_login) {
            // Clears the stored restaurant state before returning to shop login and finishing, so
            // the next screen starts without a selected restaurant.
            MyMMKVUtils.cleanRestaurant();
            //登出店铺
            ArouterUtils.jumpToStr("/ui/ShopLogin");
            this.finish();
        } else if (id == R.id.btn_create_store) {

            go2CreateStoreActivity();

        } else if (id == R.id.ll_delete_account) {
            showConfirmDeleteDialog();

        }
    }

    /**
     * 检查订阅相关信息
     */
    private void checkRestaurantSubscription() {
        // Sends the shop id, the selected restaurant id, a timestamp and a signature. NO_CACHE
        // with a null cache key makes each tap a real network request, so the answer reflects the
        // server's current subscription state.
        EasyHttp.post("/Iossubscription/getCurrentSubscription")
                .params("shop_id", MyMMKVUtils.getShopId())
                .params("restaurant_id", select_restaurant_id)
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey(null)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleApiCallBack<SubscriptionBean>() {
                    @Override
                    public void onErrorCallBack(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SubscriptionBean bean) {
                        // Login proceeds only with a non-null body, non-null auth content and
                        // isSubscription true. False shows the upgrade dialog, and either null
                        // only shows a toast, leaving the user on this screen.
                        if (bean != null) {
                            if (bean.getAuth_content() != null) {
                                if (bean.getAuth_content().isSubscription()) {
                                    //正常
                                    goLoginRestaurant();
                                } else {
                                    //显示订阅过期弹框
                                    showTipsDialog();
                                }
                            } else {
                                showToast("Uncertain Error AuthContent is NULL");
                            }
                        } else {
                            showToast("Uncertain Error SubscriptionBean is NULL");
                        }
                    }
                });
    }

    /**
     * 用户删除账户
     */
    private void deleteAccount() {
        // Sends the device's unique id from DeviceUtils under login_token. This is reached only
        // from the confirm callback of showConfirmDeleteDialog.
        EasyHttp.post("/Destroyaccount/destroyShopAccount")
                .params("shop_id", MyMMKVUtils.getShopId())
                .params("login_token", DeviceUtils.getUniqueDeviceId())
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey(null)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleApiCallBack<String>() {
                    @Override
                    public void onErrorCallBack(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // The raw response is written to the debug database log before it is acted
                        // on.
                        LogByDBUtil.recordJsonByDebug(GsonUtils.toJson(bean), "deleteAccount-成功");
                        // Any non-null string counts as success, after which this follows the same
                        // clean-up-and-return path as btn_shop_login.
                        if (bean != null) {
                            MyMMKVUtils.cleanRestaurant();
                            //登出店铺
                            ArouterUtils.jumpToStr("/ui/ShopLogin");
                            ChooseRestaurantActivity2.this.finish();
                        } else {
                            showToast("Uncertain Error Result is NULL");
                        }
                    }
                });
    }

    private void showConfirmDeleteDialog() {
        ConfirmSecondaryDialog _dialog = new ConfirmSecondaryDialog();
        _dialog.showNow(getSupportFragmentManager(), null);
        _dialog.setTips(R.string.str_comfirm_delete_your_account);
        _dialog.setCancelText(R.string.cancel);
        _dialog.setConfirmText(R.string.delete);
        // Deletion runs only from the confirm callback, so cancelling the dialog leaves the
        // account untouched.
        _dialog.setOnConfirmCallBack(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                deleteAccount();
                // A Java implementation of Function0<Unit> returns null here instead of a Unit
                // value.
                return null;
            }
        });
    }

    /**
     * 展示订阅提醒弹框
     */
    private void showTipsDialog() {
        // Confirming opens SubscriptionActivity for the same restaurant; dismissing leaves the
        // user on this chooser with the selection intact.
        UpgradePlanDialog upgradePlanDialog = new UpgradePlanDialog();
        upgradePlanDialog.setOnConfirmCallBack(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                goToAuthorization();
                return null;
            }
        });
        upgradePlanDialog.showNow(getSupportFragmentManager(), null);
    }

    /**
     * @description: 跳转到授权页面
     */
    private void goToAuthorization() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        // The restaurant id goes under the key data as a String, while go2CreateStoreActivity puts
        // the integer 1 under the same key.
        intent.putExtra("data", select_restaurant_id);
        startActivity(intent);
    }


    /**
     * @description: 登陆到餐厅
     */
    private void goLoginRestaurant() {
        // A linear scan for the entry whose id equals the selection. On a match it saves the logo,
        // stores the selection and the restaurant object, and caches the cashier list and the
        // restaurant as JSON under fixed keys. It then calls SyncRestaurantDataUtil.initService
        // and GlobalValueManager.notifyData and starts syncData.
        for (int i = 0; i < restaurantListBeanList.size(); i++) {
            if (restaurantListBeanList.get(i).getRestaurant_id().equals(select_restaurant_id)) {
                // A failed logo save is caught and printed, so the login continues without a logo
                // file.
                try {
                    //将餐厅logo保存到本地
                    ImagedownLoadUtils.saveImage(this, restaurantListBeanList.get(i).getLogo(), FilePathUtil.INSTANCE.getRestaurantLogoFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //储存选中的餐厅id  储存选中的餐厅
                MyMMKVUtils.setSelectRestaurantId(select_restaurant_id);
                MyMMKVUtils.setRestaurant(restaurantListBeanList.get(i));
                // The cashier list is read from the local table at this moment, so it holds
                // whatever the last load or updateRestaurantList wrote.
                MyMMKVUtils.getKv().encode("cashier_list", GsonUtils.toJson(Tb_Cashier.getCashierList()));
                MyMMKVUtils.getKv().encode("restaurant_info", GsonUtils.toJson(restaurantListBeanList.get(i)));
                SyncRestaurantDataUtil.initService();
                GlobalValueManager.notifyData();
                syncData();
            }
        }
        // This key is written after the loop whether or not a matching restaurant was found.
        MyMMKVUtils.getKv().encode("peizhi", "2");

        //绑定设备到餐厅，获取设备编号并保存
        EasyHttp.post("/Equipment/bangdingEquipmentToShop")
                .params("shop_id", MyMMKVUtils.getShopId())
                .params("restaurant_id", MyMMKVUtils.getRestaurantId())
                .cacheKey(null)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleApiCallBack<EquipmentBean>() {

                    @Override
                    public void onErrorCallBack(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(EquipmentBean equipmentBean) {
                        // On success only the equipment code is stored. Errors are toasted and do
                        // not stop the sync or the later navigation.
                        MyMMKVUtils.setEquipmentNo(equipmentBean.getEquipment_code());
                    }
                });

    }

    /**
     * @description: 同步数据
     */
    private void syncData() {
        // A new timer, dialog and sync callback are created on each call. The timer fires on its
        // own thread, so it hops to the UI thread before touching the dialog.
        Timer timer = new Timer();
        ProgressDialog dialog = new ProgressDialog();
        dialog.showNow(getSupportFragmentManager(), null);
        //20 分钟后同步失败
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If nothing has cancelled the timer by the timeout, this clears the callback
                // registered below and dismisses with state loss allowed, because the activity may
                // already be stopped by then.
                runOnUiThread(() -> {
                    SyncRestaurantDataUtil.setOnSyncCallBack(null);
                    dialog.dismissAllowingStateLoss();
                });
            }
        }, 1200000);
        // Callbacks may arrive off the main thread, so every dialog change goes through
        // runOnUiThread. The callback is registered before the download is requested at the end of
        // this method.
        SyncRestaurantDataUtil.setOnSyncCallBack(new SimpleDownLoadCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                runOnUiThread(() -> {
                    dialog.setTipsContent(getString(R.string.request_download));
                });
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // An error closes the dialog and stops the timeout but leaves the callback
                // registered, so the user stays on this screen and can tap login again.
                runOnUiThread(dialog::dismiss);
                timer.cancel();
            }

            @Override
            public void update(long bytesWritten, long contentLength, boolean done) {
                super.update(bytesWritten, contentLength, done);
                runOnUiThread(() -> {
                    // Sizes are shown in megabytes (10^6 bytes) to two decimals. For example,
                    // 2,345,678 bytes gives 2.345678; times 100 is 234.5678, which rounds to 235,
                    // and dividing by 100 shows 2.35.
                    dialog.setTipsContent(getString(R.string.downloading_x, String.valueOf(Math.round(((float) bytesWritten / 1000000f) * 100) / 100f), String.valueOf(Math.round(((float) contentLength / 1000000f) * 100) / 100f)));
                });
            }

            @Override
            public void onComplete(String zipKey) {
                super.onComplete(zipKey);
                runOnUiThread(() -> {
                    // On completion it stops the timeout, detaches the callback and closes the
                    // dialog, and only then navigates away.
                    timer.cancel();
                    SyncRestaurantDataUtil.setOnSyncCallBack(null);
                    dialog.dismiss();
                    signInSuccess();
                });
            }

            @Override
            public void onNotifyDataToDB(int currentCount, int totalCount) {
                super.onNotifyDataToDB(currentCount, totalCount);
                runOnUiThread(() -> {
                    // Extraction progress cancels the timeout, so once unpacking starts the dialog
                    // stays until completion or error. Repeated cancel calls on a Timer have no
                    // further effect.
                    timer.cancel();
                    dialog.setTipsContent(getString(R.string.extracting_file_x, String.valueOf(currentCount), String.valueOf(totalCount)));
                });
            }
        });
        // The download is requested for the selected id, which is the same one that
        // goLoginRestaurant just stored.
        SyncRestaurantDataUtil.getRestaurantDataByZip(select_restaurant_id);
    }

    /**
     * @description: 登录成功后跳转
     */
    private void signInSuccess() {
        // If Tb_Cashier.getCashierList() returns any cashier, the user goes to the verification
        // screen; with none the user goes straight home. The chooser finishes in both cases.
        if (Tb_Cashier.getCashierList().size() > 0) {
            //跳转到验证页
            ArouterUtils.jumpToStr("/ui/YanzhengActivity");
        } else {
            //跳转到Home页
            ArouterUtils.jumpToStr("/ui/HomeActivity");
        }
        finish();
    }


    /**
     * Delivered on the main thread. A non-null event triggers a server refetch of the restaurant
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseRestaurantEvent setEvent) {
        if (setEvent != null) {
            //edit restaurant info
            updateRestaurantList();
        }
    }

    /**
     * @description: update restaurant list
     */
    private void updateRestaurantList() {
        // Requests the shop's restaurants with system_type retail. The error callback is empty, so
        // a failed request leaves the current list and tables unchanged.
        EasyHttp.post("Cashiershop/getShopRestaurantList")
                .params("shop_id", MyMMKVUtils.getShopId())
                .params("login_token", DeviceUtils.getUniqueDeviceId())
                .params("system_type", "retail")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheKey("")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleApiCallBack<ShopLoginBean>() {

                    @Override
                    public void onErrorCallBack(ApiException e) {

                    }

                    @Override
                    public void onSuccess(ShopLoginBean data) {
                        if (data != null) {
                            // All four tables are emptied only once a non-null response has
                            // arrived. On error, or on a null body, the local data stays as it
                            // was. A save that throws rolls all four back.
                            SQLiteDatabase db = Connector.getDatabase();
                            db.beginTransaction();
                            try {
                            LitePal.deleteAll(Tb_Restaurant.class);
                            LitePal.deleteAll(Tb_showPay.class);
                            LitePal.deleteAll(Tb_Cashier.class);
                            LitePal.deleteAll(Tb_ManagePwd.class);
                            //保存餐厅到数据库 Restaurant
                            for (int i = 0; i < data.getRestaurant_list().size(); i++) {
                                ShopLoginBean.RestaurantListBean restaurantListBean = data.getRestaurant_list().get(i);
                                Tb_Restaurant restaurant;
                                // Each restaurant is written with saveOrUpdate, keyed on
                                // restaurant_id, with the literal "[]" as the last constructor
                                // argument. The gst_number value also fills tax_number.
                                restaurant = new Tb_Restaurant(restaurantListBean.getShop_id(), data.getShop_url(), restaurantListBean.getLogo(), restaurantListBean.getRestaurant_id(), restaurantListBean.getRestaurant_name(), restaurantListBean.getGst_number(), restaurantListBean.getContacts(), restaurantListBean.getAddress(), restaurantListBean.getConsumption(), restaurantListBean.getCurrency(), restaurantListBean.getTake_number_mark(), restaurantListBean.getTake_start_num(), "[]");
                                restaurant.setStaff_password_type(restaurantListBean.getStaff_password_type());
                                restaurant.setTax_number(restaurantListBean.getGst_number());
                                restaurant.setReceip_footer(restaurantListBean.getReceip_footer());
                                restaurant.saveOrUpdate("restaurant_id = ?", restaurantListBean.getRestaurant_id());
                                String id = restaurantListBean.getRestaurant_id();
                                // Payment settings, cashiers and manager passwords arrive nested
                                // without a restaurant id. Each one is stamped with the parent's
                                // id before saving, so its row can be tied back to its restaurant.
                                restaurantListBean.getIs_show_pay().setRestaurant_id(id);
                                restaurantListBean.getIs_show_pay().save();
                                for (int j = 0; j < restaurantListBean.getCashier_list().size(); j++) {
                                    Tb_Cashier cashier = restaurantListBean.getCashier_list().get(j);
                                    cashier.setRestaurant_id(id);
                                    cashier.save();
                                }
                                for (int j = 0; j < restaurantListBean.getManager_pass().size(); j++) {
                                    Tb_ManagePwd managePwd = restaurantListBean.getManager_pass().get(j);
                                    managePwd.setRestaurant_id(id);
                                    managePwd.save();
                                }
                            }
                            db.setTransactionSuccessful();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                db.endTransaction();
                            }
                            // The reload runs after endTransaction whether the writes committed or
                            // rolled back. It then re-applies the default selection.
                            getRestaurantList();
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
