/*
 * Creates a store for the current shop from a name, address, phone, tax id, a position picked on a
 * map and an optional logo. For the logo, the picture chooser reports back through
 * onActivityResult. The chosen image is then compressed and uploaded while a progress dialog
 * shows, and the URL the server returns is kept in logo for the create request. For the position,
 * MapActivity is started once location permission is granted. A result with resultCode 100
 * supplies coordinates and address parts. When creation succeeds, the new restaurant id is saved
 * as the selected one, a ChooseRestaurantEvent is posted, and the screen closes.
 */
package com.melterio.yugu.goretail.ui.shoplogin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.came.viewbguilib.ButtonBgUi;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.entity.CreateRestaurantBean;
import com.melterio.yugu.goretail.entity.RestaurantLogoBean;
import com.melterio.yugu.goretail.event.ChooseRestaurantEvent;
import com.melterio.yugu.goretail.http.ErrorCodeUtils;
import com.melterio.yugu.goretail.ui.base.BaseActivity;
import com.melterio.yugu.goretail.ui.map.MapActivity;
import com.melterio.yugu.goretail.utils.GlideUtils;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.PictureSelectionUtils;
import com.melterio.yugu.goretail.utils.SignUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateStoreActivity extends BaseActivity {

    private LinearLayout llClose;
    private ClearEditText etShopName;
    private ClearEditText etShopAddress;
    private ClearEditText etShopPhone;
    private ClearEditText etTaxId;
    private TextView tvPosition;
    private ButtonBgUi btnCreate;
    private int themeId;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ImageView ivUploadImage;
    /**
     * Both stay 0.0 until a map result arrives; the create request sends them regardless, as "0.0"
     * when no position was picked.
     */
    private double lng, lat;
    /**
     * Created lazily by mProgressDialog.getDialog; the upload progress callback writes progress
     * and messages into it.
     */
    private ProgressDialog dialog;
    /**
     * Supplies the dialog to ProgressDialogCallBack. Horizontal style with a max of 100 lets the
     * percentage computed during upload be set directly as progress.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(CreateStoreActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getResources().getString(R.string.string_zhengzaichuli));
                dialog.setTitle(getResources().getString(R.string.string_sctptip));
                dialog.setMax(100);
            }
            return dialog;
        }
    };
    /**
     * Stays empty until an upload returns code 0; an empty string is sent as the logo when nothing
     * was uploaded.
     */
    private String logo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_create_store);
        setBaseTitle(false);
    }

    @Override
    public void initView() {
        llClose = findViewById(R.id.ll_close);
        llClose.setOnClickListener(this);
        etShopName = findViewById(R.id.et_shop_name);
        etShopAddress = findViewById(R.id.et_shop_address);
        etShopPhone = findViewById(R.id.et_shop_phone);
        etTaxId = findViewById(R.id.et_tax_id);
        tvPosition = findViewById(R.id.tv_position);
        tvPosition.setOnClickListener(this);
        btnCreate = findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(this);
        ivUploadImage = findViewById(R.id.iv_upload_image);
        ivUploadImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_close) {
            finish();
        } else if (v.getId() == R.id.tv_position) {
            // The map opens only when every requested permission is granted; a partial or refused
            // grant does nothing here.
            XXPermissions.with(this)
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                Intent intent = new Intent(CreateStoreActivity.this, MapActivity.class);
                                // Request code 1 is not checked on return; onActivityResult
                                // recognises the map result by resultCode 100 and non-null data.
                                startActivityForResult(intent, 1);

                            }
                        }
                    });

        } else if (v.getId() == R.id.btn_create) {
            String storeName = etShopName.getText().toString().trim();
            String address = etShopAddress.getText().toString().trim();
            String phone = etShopPhone.getText().toString().trim();
            String taxId = etTaxId.getText().toString().trim();
            // Only the store name is required; address, phone and tax id may be sent as empty
            // strings.
            if (TextUtils.isEmpty(storeName)) {
                Toast.makeText(this, getString(R.string.string_store_name), Toast.LENGTH_LONG).show();
                etShopName.setError("Store Name Error");
                return;
            }
            PostRequest postRequest = EasyHttp.post("/Gomenurestaurant/createRestaurant");
            // The shop id comes from MMKV. This request relies on the library's timeStamp and sign
            // options, while the image upload adds timestamp and signYugu parameters itself.
            postRequest.params("shop_id", MyMMKVUtils.getShopId())
                    .params("store_name", storeName)
                    .params("store_address", address)
                    .params("store_phone", phone)
                    .params("tax_number", taxId)
                    .params("lng", String.valueOf(lng))
                    .params("lat", String.valueOf(lat))
                    .params("logo", logo)
                    .timeStamp(true)
                    .sign(true)
                    .cacheKey("")
                    .cacheMode(CacheMode.NO_CACHE)
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    ErrorCodeUtils.showToast(e);
                }

                @Override
                public void onSuccess(String response) {
                    CreateRestaurantBean createRestaurantBean = MyApplication.gson.fromJson(response, CreateRestaurantBean.class);
                    if (createRestaurantBean.getCode() == 0) {
                        Toast.makeText(CreateStoreActivity.this, getString(R.string.string_create_success), Toast.LENGTH_LONG).show();
                        // The new restaurant id is stored as the selected one before the event is
                        // posted, and the screen closes only on code 0; other codes show the
                        // server message and keep the form.
                        MyMMKVUtils.setSelectRestaurantId(createRestaurantBean.getData().getRestaurant_id());
                        EventBus.getDefault().post(new ChooseRestaurantEvent());
                        finish();
                    } else {
                        ToastUtils.show(createRestaurantBean.getMsg());
                    }
                }
            });
        } else if (v.getId() == R.id.iv_upload_image) {
            openPhotoView();
        }
    }

    private void openPhotoView() {
        PictureSelectionUtils.choseSinglePicture(this);
    }

    private void setPostPhotoList(String url) {
        List<File> fileList = new ArrayList<>();
        File file = new File(url);
        // The picked file is compressed first, and only the compressed copy is uploaded.
        fileList.add(CompressHelper.getDefault(CreateStoreActivity.this).compressToFile(file));
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Multiplying before dividing keeps whole-percent precision in long arithmetic;
                // for example, 51200 of 204800 bytes gives 5120000 / 204800 = 25.
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.e(progress + "% ");
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");
                // Once the transfer reports done, the percentage text is replaced with the
                // finished message.
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest postRequest = EasyHttp.post("/Cashierimage/uploadImage");
        postRequest.addFileParams("file", fileList, progressCallBack)
                .params("restaurant_id", "0")
                .params("timestamp", SignUtils.getTamp())
                .params("signYugu", SignUtils.toMapSign(this))
                .cacheMode(CacheMode.NO_CACHE)
        .execute(new ProgressDialogCallBack<String>(mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                // The base class's error handling runs before the toast.
                super.onError(e);
                ErrorCodeUtils.showToast(e);
            }

            @Override
            public void onSuccess(String response) {
                RestaurantLogoBean restaurantLogoBean = MyApplication.gson.fromJson(response, RestaurantLogoBean.class);
                if (restaurantLogoBean.getCode() == 0) {
                    // The preview loads the local cropped file, not the returned URL. If the code
                    // is not 0, the preview and logo stay as they were.
                    GlideUtils.loadFoodImage(CreateStoreActivity.this, selectList.get(0).getCutPath(), ivUploadImage);
                    logo = restaurantLogoBean.getData().getImage_url();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map branch tests only resultCode 100 and non-null data; the image branch needs both
        // the chooser's request code and RESULT_OK.
        if (data != null && resultCode == 100) {
            String areas = data.getStringExtra("addressArea");
            String state = data.getStringExtra("addressState");
            String street = data.getStringExtra("selectAddress");
            LatLng latLng = data.getParcelableExtra("selectBaiduLatLng");
            lng = latLng.longitude;
            lat = latLng.latitude;
            Log.e("selectBaiduLatLng", latLng.longitude + " ;;;" + latLng.latitude);
            // The address field is overwritten as "area, state, street", replacing any text typed
            // there.
            etShopAddress.setText(areas + ", " + state + ", " + street);
        } else if (requestCode == PictureSelectionUtils.REQUEST_CODE && resultCode == RESULT_OK) {// 图片选择结果回调
            selectList = PictureSelector.obtainSelectorList(data);
            // Only the first selected item's cropped path is uploaded, and selectList keeps that
            // selection for the preview once the upload succeeds.
            setPostPhotoList(selectList.get(0).getCutPath());
            Log.d("解析结果:", "" + selectList.get(0).getCutPath());
        }
    }
}
