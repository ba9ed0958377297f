/*
 * Sets up process-wide state for the app. attachBaseContext runs first and installs MultiDex and
 * Tinker. onCreate then stores the application context, starts leak detection, reads the package
 * version into static fields, sets up Bugly upgrades and the crash handler, and starts LogService.
 * It finally builds one OkHttp client, with 1800-second (30-minute) connect, read and write
 * timeouts, and one Retrofit instance, keeping the created APIService in a static field for
 * getApiService. Until onCreate has run, the static getters return null or zero.
 */
package com.welrorio.mall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.welrorio.mall.net.APIService;
import com.welrorio.mall.net.HttpLogger;
import com.welrorio.mall.net.MyGsonConverterFactory;
import com.welrorio.mall.ui.main.MainActivity;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MallApplication extends Application {

    private static final String TAG = "MallApplication";

    /**
     * Set at the start of onCreate; a call to getAppContext before that returns null.
     */
    private static Context mContext = null;
    private static APIService apiService = null;
    public static boolean isLogin = false;
    public static int IsShowCredit = 0;

    public static String versionName;
    public static int versionCode;

    static {

        // Runs once when the class loads, before any activity is created, so every AppCompat
        // screen uses the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        //内存泄漏检测
        initLeakCanary();
        //获取包版本信息
        getAppVersionName(this);
        //bugly 信息
        initBugly();
        //崩溃处理
        CrashHandler.getInstance().init(this);
        //启动本地服务
        startService(new Intent(this, LogService.class));
        //日志拦截器
        HttpLoggingInterceptor.Logger logger = new HttpLogger();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // BODY level logs headers and full request and response bodies; as a network interceptor
        // it runs after the application interceptor below, so the logged requests already carry
        // the is_app header.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //构建OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(1800L, TimeUnit.SECONDS)
                .writeTimeout(1800L, TimeUnit.SECONDS)
                .readTimeout(1800L, TimeUnit.SECONDS)
                .addNetworkInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Every request made through this client gets the header is_app: 1 before
                        // it is sent.
                        Request request = chain.request().newBuilder().addHeader("is_app", "1").build();
                        return chain.proceed(request);
                    }
                })
                .build();
        //构建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        //创建接口实例
        apiService = retrofit.create(APIService.class);
        // Reads the package info a second time, through the application context, overwriting
        // versionName and versionCode with values from the same package.
        getAppVersionName(getApplicationContext());
        //重置资源配置为默认值
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // Replaces the resource configuration with default values, for example a font scale of 1,
        // so resources read afterwards ignore the system font setting; the display metrics are
        // kept as they are.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * 内存泄漏开启
     */
    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }
    /**
     * 返回ApplicationContext
     */
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 服务端地址：系统属性 mall.base_url，未设置时为默认地址
     */
    public static String getBaseUrl() {
        String url = System.getProperty("mall.base_url", "https://shop.example");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * H5 页面主机：系统属性 mall.h5_host，未设置时为默认主机
     */
    public static String getH5Host() {
        // Unlike getBaseUrl, this adds no trailing slash.
        return System.getProperty("mall.h5_host", "https://shop.mall.example");
    }

    /**
     * 返回APIService实例
     */
    public static APIService getApiService() {
        return apiService;
    }

    /**
     * Fills versionName and versionCode from the package manager; on any exception it logs and
     * leaves them at their earlier values, which are null and 0 on the first call.
     */
    private static void getAppVersionName(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {

            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
    }
    /** BUGLY初始化 */
    public void initBugly(){
        // The Beta period and delay values below are in milliseconds, so 60 * 1000 is one minute
        // between upgrade checks.
        Beta.autoInit = true;
        //自动检查更新开关
        Beta.autoCheckUpgrade = true;
        //只在主界面显示升级弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);
        //升级检查周期设置
        Beta.upgradeCheckPeriod = 60 * 1000;
        //延迟初始化
        Beta.initDelay = 1 * 1000;
        Bugly.setIsDevelopmentDevice(TinkerManager.getApplication(),false);
        Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in this early hook, before classes from secondary dex files
        // load; Tinker is installed right after it.
        MultiDex.install(this);
        Beta.installTinker();
    }



}
