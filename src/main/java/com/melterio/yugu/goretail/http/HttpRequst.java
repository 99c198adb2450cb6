/*
 * Sets up the shared EasyHttp client and makes one request that fills the local invoice table.
 * initConfig sets the base address, timeouts, retry and cache rules, the common parameters sent
 * with every request and the signing interceptor. getInvoiceList needs initConfig to have run
 * first, because its path is relative to the base address set there. It posts a signed request and
 * saves each returned invoice number as a Tb_invoice row for the current restaurant.
 */
package com.melterio.yugu.goretail.http;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melterio.yugu.goretail.app.MyApplication;
import com.melterio.yugu.goretail.litepal.model.Tb_invoice;
import com.melterio.yugu.goretail.ui.order.bean.InvoiceBean;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRequst {

    /**
     * The header set stays empty; only the parameter set is filled, and both are registered as
     * common values for every request.
     */
    public static void initConfig() {
        //公共请求头
        HttpHeaders headers = new HttpHeaders();
        //公共请求参数
        HttpParams params = new HttpParams();
        // mac and mac_address both carry the same value from getUniqueDeviceId.
        params.put("mac", DeviceUtils.getUniqueDeviceId());
        params.put("mac_address", DeviceUtils.getUniqueDeviceId());
        params.put("equipment_type", "R");
        params.put("request_device", "cashier"); //设在前台pos上 参数就是 cashier  posorder 参数是 posorder
        // app_version is a fixed string, while the cache version set below comes from the
        // installed build's version code.
        params.put("app_version", "1.0.10");
        params.put("device_type", DeviceUtils.getModel());
        params.put("system_type", "retail"); //goretail 传参retail   pos 传参 retailpos

        // Timeouts are in milliseconds, so a read may take 60 s while connecting and writing get 6
        // s each; the cache cap works out to 50 * 1024 * 1024 = 52,428,800 bytes.
        EasyHttp.getInstance().setBaseUrl(API.BASE_URL)//设置全局URL
                .debug("EasyHttp", false)//debug调试
                .setReadTimeOut(60000)
                .setWriteTimeOut(6000)
                .setConnectTimeout(6000) //全局的连接超时时间
                .addConverterFactory(GsonConverterFactory.create(MyApplication.gson))//设置请求参数序列化工厂解析
                .setRetryCount(2)  //网络不好自动重试2次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .setCacheTime(36000)//缓存时间
                .setCacheDiskConverter(new SerializableDiskConverter())//默认缓存使用序列化转化
                .setCacheMaxSize(50 * 1024 * 1024)//缓存最大大小 50M
                .setCacheVersion(AppUtils.getAppVersionCode())//用应用版本号作为缓存的版本控制
                .addCommonHeaders(headers)//设置全局公共请求头
                .addCommonParams(params)//设置全局公共参数
                .addInterceptor(new CustomSignInterceptor());//添加签名参数
    }

    /**
     * The request sends the stored restaurant id, and sign(true) makes CustomSignInterceptor add a
     * fresh timestamp and the signYugu value to it.
     */
    public static void getInvoiceList() {
        EasyHttp.post(API.URL_GET_SOME_INVOICE_NUM)
                .params("restaurant_id", MyMMKVUtils.getRestaurantId()).sign(true)
                .execute(new SimpleCallBack<InvoiceBean>() {
                             @Override
                             public void onError(ApiException e) {
                             }

                             @Override
                             public void onSuccess(InvoiceBean response) {
                                 // Rows are inserted without checking existing ones, so a number
                                 // returned again is saved again.
                                 for (int i = 0; i < response.getInvoice_list().size(); i++) {
                                     // Each row gets the restaurant id read when the reply
                                     // arrives, and save() writes it through LitePal, so a reply
                                     // with three numbers yields three new rows.
                                     Tb_invoice tb_invoice = new Tb_invoice();
                                     tb_invoice.setInvoice_no(response.getInvoice_list().get(i));
                                     tb_invoice.setRestaurant_id(MyMMKVUtils.getRestaurantId());
                                     tb_invoice.save();

                                 }
                             }
                         }
                );

    }


}
