/*
 * Hosts the adviser's three tabs in a ViewPager kept in step with a bottom navigation bar. Tapping
 * a menu item moves the pager, and an incoming intent moves both. start names the wanted tab by
 * fragment class in the "index" extra. initData builds the pages in a fixed order and then sends
 * the launch intent through onNewIntent, so the first launch and later launches are handled the
 * same way. Back needs a double press to exit, and each resume logs into IM while the user is
 * logged in.
 */
package com.alvito.siliconvalley.module.ui.activity.investmentadviser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvito.base.FragmentPagerAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.app.AppFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.other.DoubleClickHelper;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.FundProductsFragment;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.MyCustomerFragment;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.MyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 投顾首页: the adviser's tabs, 我的客户, 基金产品 and 我的.
 */
public final class InvestmentAdviserActivity extends AppActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    private ViewPager mViewPager;
    private BottomNavigationView mBottomNavigationView;

    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    /**
     * @param fragmentClass the tab to show
     */
    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, InvestmentAdviserActivity.class);
        // A Class is Serializable, so it travels as an extra and is read back with
        // getSerializable.
        intent.putExtra("index", fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_investment_adviser;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_investment_adviser_pager);
        mBottomNavigationView = findViewById(R.id.bv_investment_adviser_navigation);

        // A null tint list shows the menu icons in their own colors instead of tinting them.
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
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        // The add order fixes the page indexes (0 customers, 1 products, 2 me). The switch in
        // onNewIntent and the one in onNavigationItemSelected both rely on it, so a reorder must
        // update all three places.
        mPagerAdapter.addFragment(MyCustomerFragment.getInstance(0));
        mPagerAdapter.addFragment(FundProductsFragment.getInstance());
        mPagerAdapter.addFragment(MyFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);

        // Sends the launch intent through the same tab routing as later intents.
        onNewIntent(getIntent());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getSerializable would read the old launch intent and show its tab
        // again.
        setIntent(intent);
        // Matches the extra against the added fragments. For example, MyCustomerFragment.class
        // gives 0, and an unknown or missing class gives -1.
        int index = mPagerAdapter.getFragmentIndex((Class<? extends AppFragment<?>>) getSerializable("index"));
        if (index == -1) {
            // An unmatched class leaves the current tab as it is.
            return;
        }
        mViewPager.setCurrentItem(index);
        switch (index) {
            case 0:
                // Also fires onNavigationItemSelected, which sets the same page again, so pager
                // and menu agree.
                mBottomNavigationView.setSelectedItemId(R.id.menu_customer);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.menu_fund_products);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.menu_my);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected. An unknown id returns false and the
        // selection stays where it was.
        switch (item.getItemId()) {
            case R.id.menu_customer:
                mViewPager.setCurrentItem(0);
                return true;
            case R.id.menu_fund_products:
                mViewPager.setCurrentItem(1);
                return true;
            case R.id.menu_my:
                mViewPager.setCurrentItem(2);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint. A second press that DoubleClickHelper counts as a
        // double click goes on to exit.
        if (!DoubleClickHelper.isOnDoubleClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        // 移动到上一个任务栈，避免侧滑引起的不良反应
        moveTaskToBack(false);

        // The 300 ms delay runs after the task has moved to the back.
        postDelayed(() -> {
            // 进行内存优化，销毁掉所有的界面
            ActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, as long as the user is logged in.
        if (LoginSource.isLogin()) {
            loginIM();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the listener drops the pager's and the bar's references to the
        // fragments and to this activity.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    }
}
