/*
 * Home screen fragment that, on every resume, loads the home index data and fills a banner
 * carousel, a news list, a cover image and a featured title. Taps on banners, news items, the
 * company block and the "more" link open browser or news activities, some only after a detail
 * request by id. On first data setup it checks a logged-in user's authentication status and may
 * show a tip dialog, which the user can turn off through a per-user stored flag. Scroll changes
 * switch the title text, status bar font and title bar colour based on how far the page has
 * scrolled past the header.
 */
package com.alvito.siliconvalley.module.ui.fragment.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.DensityUtil;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.common.widget.TranslucentScrollView;
import com.alvito.siliconvalley.module.api.home.BannerDetailsApi;
import com.alvito.siliconvalley.module.api.home.HomeIndexDataApi;
import com.alvito.siliconvalley.module.api.home.NewsDetailsApi;
import com.alvito.siliconvalley.module.api.user.AuthenticationStatus;
import com.alvito.siliconvalley.module.entry.AuthenticationEntry;
import com.alvito.siliconvalley.module.entry.BannerEntry;
import com.alvito.siliconvalley.module.entry.HomeIndexEntry;
import com.alvito.siliconvalley.module.entry.NewsEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.news.NewsActivity;
import com.alvito.siliconvalley.module.ui.adapter.ImageAdapter;
import com.alvito.siliconvalley.module.ui.adapter.NewsAdapter;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public final class HomeFragment extends TitleBarFragment<HomeActivity>
        implements TranslucentScrollView.OnScrollChangedListener {
    /**
     * 滚动视图
     */
    private TranslucentScrollView scrollView;
    private ImageView image;
    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    private TitleBar title;
    private TextView tvMore;
    private ImageView imageCover;
    private TextView tvTitle, tvDesc;
    private Banner banner;
    /**
     * time and titlest are set only when the response has a top item, and the company block click
     * passes them along.
     */
    String time;
    String titlest;
    /**
     * Stays null until getData succeeds; the top item's content, when present, is assigned after
     * the article content and so replaces it.
     */
    private String companyDesc;

    /**
     * 头部高度，滚动距离达到头部高度与标题栏高度之差时，标题完全显示
     */
    private float headerHeight;

    /**
     * 标题栏高度
     */
    private float minHeaderHeight;

    //创建了一个返回此Fragment对象的方法
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        scrollView = findViewById(R.id.scrollView);
        // onScrollChanged reads headerHeight and minHeaderHeight, which initMeasure fills later in
        // this method.
        scrollView.setOnScrollChangedListener(this);
        banner = findViewById(R.id.banner);
        imageCover = findViewById(R.id.image_cover);
        tvMore = findViewById(R.id.tv_more);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new NewsAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tv_desc);
        // Must run before the first scroll event so the scroll math uses real header sizes instead
        // of zero.
        initMeasure();
        setOnClickListener(tvMore);

        findViewById(R.id.rlCompany).setOnClickListener(v -> {
            // Tapping before any data arrives, or when the content is empty, does nothing.
            if (!TextUtils.isEmpty(companyDesc)) {
                BrowserWithTitleAndTimeActivity.start(getContext(), "新闻", titlest, time, companyDesc);
            }

        });

        // The position indexes the adapter's current list; only the id is used, and the full
        // article is fetched before anything opens.
        adapter.setOnItemsClickListener(position -> {
            NewsEntry data = adapter.getData().get(position);
            getNewsDetails(data.getId());
        });

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // tvMore is the only view registered with setOnClickListener here; SingleClick is applied
        // to this handler.
        if (view == tvMore) {
            startActivity(NewsActivity.class);
        }
    }

    private void initMeasure() {
        // 144dp converted to pixels marks where the header ends; minHeaderHeight is the action bar
        // height in pixels, and their difference is the scroll range for the title change.
        headerHeight = DensityUtil.dip2px(getAttachActivity(), 144f);
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
    }

    @Override
    protected void initData() {
        // Only the authentication check runs here; home content loads in onResume so it refreshes
        // each time the fragment resumes.
        identityStatus();
    }

    private void identityStatus() {
        if (LoginSource.isLogin()) {
            EasyHttp.get(this)
                    .api(new AuthenticationStatus().setParam(LoginSource.getLoginInfo().getUserManagerCode()))
                    .request(new HttpCallback<HttpData<AuthenticationEntry>>(this) {
                        @Override
                        public void onSucceed(HttpData<AuthenticationEntry> data) {
                            // The dialog shows only when the server flags the user as unauthorized
                            // (1) and no true value is stored under "LTS" plus the user id; the
                            // stored value defaults to false.
                            if (data.getData().isUnauthorized == 1 && !HawkUtil.getInstance().getSaveData("LTS" + LoginSource.getLoginInfo().getUserId(), false)) {
                                showTipsDialog();
                            }
                        }
                    });
        }
    }

    /**
     * The dialog cannot be cancelled, so the confirm button is its only way out; the checkbox
     * state is read after dismissal.
     */
    private void showTipsDialog() {
        new BaseDialog.Builder<>(getActivity())
                .setContentView(R.layout.item_dlts)
                .setCancelable(false)
                .setOnClickListener(R.id.tv_ui_confirm, (dialog, view) -> {
                    dialog.dismiss();
                    boolean aBoolean = ((CheckBox) dialog.findViewById(R.id.check)).isChecked();
                    // Only a checked box is saved; leaving it unchecked stores nothing, so the
                    // next check can show the dialog again.
                    if (aBoolean) {
                        HawkUtil.getInstance().saveData("LTS" + LoginSource.getLoginInfo().getUserId(), aBoolean);
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting for status bar handling.
        return !super.isStatusBarEnabled();
    }

    private void getData() {
        EasyHttp.get(this)
                .api(new HomeIndexDataApi())
                .request(new HttpCallback<HttpData<HomeIndexEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<HomeIndexEntry> data) {
                        HomeIndexEntry entry = data.getData();
                        // Called on every successful load, so the banner gets a new adapter and a
                        // new click listener each resume.
                        setBanner(entry.getBannerFrontVoList());
                        adapter.setData(entry.getPortalShowInfoIndexFrontVoList());
                        if (entry.getArticleIndexFrontVo() != null) {
                            companyDesc = entry.getArticleIndexFrontVo().getContent();
                            GlideUtils.setImageUrl(getContext(), imageCover, entry.getArticleIndexFrontVo().getCoverImg());
                        }
                        if (data.getData().getTopPortalShowInfoIndexFrontVo() != null) {
                            titlest=data.getData().getTopPortalShowInfoIndexFrontVo().getTitle();
                            // The release time string is parsed into a date and then formatted
                            // again for display.
                            time = DateUtils.dateToStr(DateUtils.strToDateLong(data.getData().getTopPortalShowInfoIndexFrontVo().getReleaseTime()));
                            tvTitle.setText(data.getData().getTopPortalShowInfoIndexFrontVo().getTitle());
                            GlideUtils.setImageUrl(getContext(), image, data.getData().getTopPortalShowInfoIndexFrontVo().getTitleImgId());
                            companyDesc = entry.getTopPortalShowInfoIndexFrontVo().getContent();
                        }
                    }
                });

    }

    private void setBanner(List<BannerEntry> data) {

        // This local adapter shadows the news adapter field and is used only by the banner.
        ImageAdapter adapter = new ImageAdapter(data);

        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(getContext()));

        // The listener captures this call's list, so poi indexes the same entries the adapter
        // shows; type 1 fetches details, type 2 opens the URL, and any other type does nothing.
        banner.setOnBannerListener((object, poi) -> {
            BannerEntry bannerEntry = data.get(poi);
            Log.d("EasyHttp", "setBanner: " + new Gson().toJson(bannerEntry));
            if (bannerEntry.getType() == 1) {
                getBannerDetails(bannerEntry.getId());
            } else if (bannerEntry.getType() == 2) {
                BrowserActivity.start(getAttachActivity(), bannerEntry.getUrl());
            }

        });
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float mCurrentScrollY = scrollView.getScrollY();
        float visibleMaxHeight = headerHeight - minHeaderHeight;
        // value = 1 - max((range - scrollY) / range, 0). For example, with a header of 432px and
        // an action bar of 168px the range is 264: scrollY 0 gives 0, scrollY 132 gives 0.5, and
        // any scrollY of 264 or more gives 1.
        float value = 1 - Math.max((visibleMaxHeight - mCurrentScrollY) / visibleMaxHeight, 0f);//新的透明度的百分比
        // Fully past the header: the title shows and the status bar font is light; the background
        // is not set here, so it keeps the colour from the middle branch.
        if (value == 1) {
            setTitle("首页");
            getStatusBarConfig().statusBarDarkFont(false).init();
        } else if (value == 0) {
            setTitle("");
            getStatusBarConfig().statusBarDarkFont(true).init();
            getTitleBar().setBackgroundColor(Color.argb(0, 0, 0x53, 0x95));
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
            setTitle("首页");
            getTitleBar().setBackgroundColor(Color.argb(255, 0, 0x53, 0x95));
        }
    }

    /**
     * Fetches one news entry by id and opens it with its title, display release time and content.
     */
    private void getNewsDetails(String id) {
        EasyHttp.get(this).api(new NewsDetailsApi().setParam(id))
                .request(new HttpCallback<HttpData<NewsEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewsEntry> data) {
                        NewsEntry entry = data.getData();
                        BrowserWithTitleAndTimeActivity.start(getContext(), "新闻", entry.getTitle(), entry.getReleaseTimeShow(), entry.getContent());
                    }
                });
    }

    /**
     * Fetches the banner's detail by id and opens its content with an empty title.
     */
    private void getBannerDetails(int id) {
        EasyHttp.get(this).api(new BannerDetailsApi().setParam(id))
                .request(new HttpCallback<HttpData<BannerEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<BannerEntry> data) {
                        BannerEntry entry = data.getData();
                        BrowserCodeActivity.start(getAttachActivity(), "", entry.getContent());
                    }
                });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.home_fragment;

    }
}
