package com.alvito.siliconvalley.common.app;

import android.app.Application;

import com.alvito.siliconvalley.common.http.model.RequestHandler;
import com.alvito.siliconvalley.common.http.model.RequestInterceptor;
import com.alvito.siliconvalley.common.http.model.RequestServer;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import tech.oom.idealrecorder.IdealRecorder;
import timber.log.Timber;

/**
 * Sets up what the screens expect initialised: the activity tracker, toasts, the key-value store,
 * EasyHttp (server, envelope handling, token header), the lists' refresh header and footer,
 * logging, push and the recorder.
 */
public final class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // first: the config, the store and the aspects read the Application from it
        ActivityManager.getInstance().init(this);
        ToastUtils.init(this);
        HawkUtil.init(this);
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler())
                .setInterceptor(new RequestInterceptor())
                .into();
        // the lists' pull-to-refresh and load-more: SmartRefreshLayout ends a refresh or a
        // load-more only through its header and footer, and the layouts declare none
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        Timber.plant(new Timber.DebugTree());
        JPushInterface.init(this);
        IdealRecorder.init(this);
    }
}
