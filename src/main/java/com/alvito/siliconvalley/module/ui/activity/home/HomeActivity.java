/*
 * Hosts the app's two main pages, a home page and a "me" page, in a ViewPager driven by a bottom
 * navigation bar, and checks at startup whether a newer app version exists. initView wires the
 * bar, and initData fills the pager adapter and then routes the launch intent through onNewIntent,
 * so the adapter must exist before any page is selected by fragment class. Page 1 is gated by
 * LoginSource.isLogin(): both intent routing and bar taps open LoginActivity instead of switching
 * when the user is not logged in. The version check fetches AppVersion, compares the server number
 * with the installed version name and shows an update dialog only when the server's is newer.
 */
package com.alvito.siliconvalley.module.ui.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.app.updater.AppUpdater;
import com.alvito.base.BaseDialog;
import com.alvito.base.FragmentPagerAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.app.AppFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.other.DoubleClickHelper;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.AppVersion;
import com.alvito.siliconvalley.module.entry.AppVersionBean;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.siliconvalley.module.ui.fragment.home.HomeFragment;
import com.alvito.siliconvalley.module.ui.fragment.home.MeFragment;

import java.util.List;

import timber.log.Timber;

/**
 * 首页
 */
public final class HomeActivity extends AppActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ViewPager mViewPager;
    private BottomNavigationView mBottomNavigationView;

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    /**
     * Opens the home screen on the HomeFragment page.
     */
    public static void start(Context context) {
        start(context, HomeFragment.class);
    }

    /**
     * Stores the fragment class as a Serializable extra under "index", which onNewIntent later
     * looks up in the adapter to pick the page. Starting an activity from a non-Activity context
     * such as the application context requires FLAG_ACTIVITY_NEW_TASK, hence the instanceof check.
     */
    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("index", fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        // Resets the stored "me_hint" value to 0 each time this screen's views are set up.
        HawkUtil.getInstance().saveData("me_hint", 0);
        mViewPager = findViewById(R.id.vp_home_pager);
        mBottomNavigationView = findViewById(R.id.bv_home_navigation);

        // Without the navigation view there is nothing to wire, so setup stops here.
        if (mBottomNavigationView == null) {
            return;
        }

        // A null tint list leaves the menu icons in their own drawable colours instead of tinting
        // them by selection state.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        Menu menu = mBottomNavigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            View view = mBottomNavigationView.findViewById(menu.getItem(i).getItemId());

            // 消费底部按钮的长按事件，屏蔽长按提示
            view.setOnLongClickListener(v -> true);
        }

    }

    @Override
    protected void initData() {
        // Pages are added in a fixed order, home at index 0 and me at index 1; onNewIntent and
        // onNavigationItemSelected hard-code these indexes, so reordering here needs matching
        // changes there.
        mPagerAdapter = new FragmentPagerAdapter<>(this);

        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(MeFragment.newInstance());

        mViewPager.setAdapter(mPagerAdapter);

        // Runs the intent routing once for the launch intent; this must follow setAdapter because
        // onNewIntent asks mPagerAdapter for the fragment index.
        onNewIntent(getIntent());
        Timber.d("PushRegId:%s", JPushInterface.getRegistrationID(this));

        getVersion();

    }

    /**
     * On success the server's number is compared with the local version name minus its leading "V"
     * (e.g. "V1.12.0" becomes "1.12.0"), and only a positive result, meaning the server is
     * strictly newer, opens the update dialog.
     */
    private void getVersion() {
        EasyHttp.get(this).api(new AppVersion())
                .request(new HttpCallback<HttpData<AppVersionBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<AppVersionBean> data) {
                        super.onSucceed(data);
                        if (versionCompare(data.getData().number, getAppVersionName(HomeActivity.this).substring(1, getAppVersionName(HomeActivity.this).length())) > 0) {
                            AppVersion(data.getData());
                        }
                    }
                });
    }

    /**
     * Prefixes the package's versionName with "V"; if the package lookup throws, the error is
     * logged and the empty string is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = "V" + pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 比较服务端版本与本地版本，如 1.12.0 < 1.12.1，1.12.11 > 1.12.1
     *
     * @return 服务端版本较新时为正数，相同为0，否则为负数；服务端版本为空时为0
     */
    private int versionCompare(String versionServer, String versionApk) {
        tech.oom.idealrecorder.utils.Log.d("getVersion:", versionServer + "<<<<" + versionApk);
        if (TextUtils.isEmpty(versionServer)) {
            return 0;
        }
        // Segments are compared left to right. A longer segment counts as larger, so numeric
        // segments compare by magnitude without parsing, and equal-length segments fall back to
        // String.compareTo. E.g. "1.12.11" vs "1.12.1": at index 2 the lengths are 2 and 1, so
        // diff is 1 and the server is newer.
        String[] version1Array = versionServer.split("\\.");
        String[] version2Array = versionApk.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;

        // 循环判断每位的大小
        while (index < minLen && (diff = version1Array[index].length() - version2Array[index].length()) == 0
                && (diff = version1Array[index].compareTo(version2Array[index])) == 0) {
            index++;
        }
        // When every shared segment matches, the version with more segments wins: "1.2.1" vs "1.2"
        // gives 3 - 2 = 1, and identical versions give 0.
        diff = (diff != 0) ? diff : version1Array.length - version2Array.length;
        tech.oom.idealrecorder.utils.Log.d("getVersion:", "diff<<<<" + diff);

        return diff;
    }


    /**
     * When isForce is "1" the cancel button is dropped and the dialog cannot be dismissed by back
     * or an outside touch, so confirming is the only way out. Confirming hands downloadUrl to
     * AppUpdater and closes the dialog.
     */
    protected void AppVersion(AppVersionBean message) {
        new MessageDialog.Builder(getContext())
                .setMessage(message.content)
                .setConfirm("立即更新")
                .setTitle("版本更新")
                .setCancel(message.isForce.equals("1") ? null : "暂不更新")
                .setCancelable(!message.isForce.equals("1"))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        new AppUpdater.Builder()
                                .setUrl(message.downloadUrl)
                                .build(getActivity())
                                .start();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page is found by the fragment class stored under "index"; -1 means that class is not
        // in the adapter, and nothing changes.
        int index = mPagerAdapter.getFragmentIndex((Class<? extends AppFragment<?>>) getSerializable("index"));
        if (index == -1) {
            return;
        }
        // The me page (index 1) only becomes current for a logged-in user; otherwise the switch
        // below opens LoginActivity instead of selecting its tab.
        if (index != 1 || LoginSource.isLogin()) {
            mViewPager.setCurrentItem(index);
        }
        switch ((index)) {
            case 0:
                // 首页
                mBottomNavigationView.setSelectedItemId(R.id.menu_home);

                break;
            case 1:
                if (!LoginSource.isLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // 我的
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves the tapped item unselected, so the bar keeps showing the current
        // page when the me tab is refused for a logged-out user.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewPager.setCurrentItem(0);
                return true;

            case R.id.home_me:
                if (!LoginSource.isLogin()) {
                    startActivity(LoginActivity.class);
                    return false;
                }
                mViewPager.setCurrentItem(1);
                return true;

            default:
                break;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press only shows a hint; only a second press that DoubleClickHelper
        // counts as a double click leaves the app.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        // 移动到上一个任务栈，避免侧滑引起的不良反应
        moveTaskToBack(false);

        // The finish is delayed 300 ms so that it runs after the task has already moved to the
        // background.
        postDelayed(() -> {
            // 进行内存优化，销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the listener drops the pager's and the bar's references to
        // this activity's fragments and to this activity.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // loginIM runs again on every resume while a user is logged in.
        if (LoginSource.isLogin()) {
            loginIM();
        }

    }

    private void setPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A false all means RECORD_AUDIO was not fully granted, so the user is
                        // asked to enable it.
                        if (!all) {
                            toast("请开启通话权限");
                            return;
                        }

                    }
                });

    }
}
