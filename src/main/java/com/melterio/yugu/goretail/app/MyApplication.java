/*
 * Starts the app process by setting up shared state and each third-party library in a fixed order:
 * the static context and Gson, routing, UI, AOP, toasts, the Baidu map SDK, MMKV storage,
 * networking, screen adaptation, crash reporting, RSA keys from assets, the LitePal database,
 * logging, language and the two printer libraries. Before onCreate runs, attachBaseContext wraps
 * the base context for the chosen language and installs MultiDex. setLang turns a stored language
 * ID into a Locale, and setLoading builds a progress-dialog provider for the HTTP library.
 */
package com.melterio.yugu.goretail.app;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;
import com.hjq.toast.ToastUtils;
import com.melterio.yugu.goretail.BuildConfig;
import com.melterio.yugu.goretail.R;
import com.melterio.yugu.goretail.http.HttpRequst;
import com.melterio.yugu.goretail.print.auto.AutoPrintBixolonManager;
import com.melterio.yugu.goretail.utils.LoginInterCeptUtil;
import com.melterio.yugu.goretail.utils.MyMMKVUtils;
import com.melterio.yugu.goretail.utils.RSACipherStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xuexiang.xaop.XAOP;
import com.xuexiang.xui.XUI;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.IProgressDialog;

import java.io.IOException;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;

import net.posprinter.POSConnect;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so this is null until the application has been created.
     */
    public static Context context;
    public static Gson gson;
    public static RSACipherStrategy rsaCipherStrategy;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                // The static block runs at class load, so every SmartRefreshLayout created
                // afterwards gets this classic header with the primary colour.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because later steps, such as MMKV.initialize, read this static field.
        context = this;
        gson = GsonUtils.getGson();

        ARouter.init(this);


        XUI.init(this); //初始化UI框架
        XUI.debug(false);  //关闭UI框架调试日志

        XAOP.init(this);//初始化插件
        XAOP.debug(false);//日志打印切片关闭
        LoginInterCeptUtil.isLogin();
        ToastUtils.init(this); //初始化吐司


        // The privacy agreement is given before initialize, since the Baidu map SDK expects that
        // order.
        SDKInitializer.setAgreePrivacy(this, true);
        //初始化SDK
        SDKInitializer.initialize(this);
        //设置使用的坐标类型
        SDKInitializer.setCoordType(CoordType.GCJ02);

        //MMKV初始化
        MMKVLogLevel logLevel = MMKVLogLevel.LevelError; // 日志级别
        // MMKV files live in the "hero" folder under the app's files directory. This runs before
        // the later language lookup through MyMMKVUtils.
        MMKV.initialize(context, getFilesDir().getAbsolutePath() + "/hero", null, logLevel);
        initNet();
        initAutosize();
        // 初始化Bugly
        CrashReport.initCrashReport(this, BuildConfig.BUGLY_ID, BuildConfig.DEBUG);


        rsaCipherStrategy = new RSACipherStrategy();
        // Each key loads in its own try block, so a failed public key still lets the private key
        // load. On IOException only a stack trace is printed.
        try {
            rsaCipherStrategy.initPublicKey(getAssets().open("rsa_public_4096.key"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            rsaCipherStrategy.initPrivateKey(getAssets().open("rsa_private_4096.key"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        LitePal.initialize(this);

        //Connector.getDatabase();方法的调用是为了自动创建数据库，对于数据库的版本升级
        Connector.getDatabase();


        KLog.init(BuildConfig.LOG_ENABLE, "");
        MultiLanguages.init(this);
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onAppLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到应用切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale);
            }

            @Override
            public void onSystemLocaleChange(Locale oldLocale, Locale newLocale) {
                Log.d("MultiLanguages", "监听到系统切换了语种，旧语种：" + oldLocale + "，新语种：" + newLocale +
                        "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
            }
        });

        MultiLanguages.setAppLanguage(this, setLang(MyMMKVUtils.getLangID()));
        AutoPrintBixolonManager.getInstance().initLibrary();

        POSConnect.init(this);
    }

    /**
     * Maps "1" to English and "2" to China Chinese. Any other ID falls back to English, so "3"
     * gives Locale.ENGLISH. A null ID throws in the string switch.
     */
    private Locale setLang(String langID) {
        Locale locale;
        switch (langID) {
            case "1"://英语
                locale = Locale.ENGLISH;
                break;
            case "2"://中文
                locale = Locale.CHINA;
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }
        return locale;
    }

    /**
     * 屏幕适配框架
     */
    private void initAutosize() {
        AutoSizeConfig.getInstance()
                .setLog(false).setExcludeFontScale(true);
    }


    /**
     * 初始化网络框架
     */
    private void initNet() {
        EasyHttp.init(this);
        HttpRequst.initConfig();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so resources use the chosen language from the start.
        super.attachBaseContext(MultiLanguages.attach(base));
        MultiDex.install(this);
    }


    public static IProgressDialog setLoading(Context context){
        return new IProgressDialog() {

            @Override
            public Dialog getDialog() {
                // Each getDialog call builds a new dialog on the context passed to setLoading.
                ProgressDialog pd = new ProgressDialog(context);
                pd.setMessage("请稍候...");
                return pd;
            }

        };
    }

}
