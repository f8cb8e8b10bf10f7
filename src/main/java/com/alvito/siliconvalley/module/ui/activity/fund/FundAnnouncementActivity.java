/*
 * Lists fund announcements under two tabs, "my" announcements from MyFrontListApi and all
 * announcements from AllFrontListApi, filtered by the product name in the search box and fetched
 * page by page. The tab listener and the text watcher both reset the shared page counter to 1 and
 * reload the selected tab. So any change of tab or search text starts the list over. Each list
 * request captures the page number when it is sent. It replaces the adapter data on page 1 or
 * appends on later pages, and sets adapter type 0 or 1 to match the tab. Clicking an item or a
 * child entry fetches that announcement's detail and opens it in a browser screen.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.AllFrontListApi;
import com.alvito.siliconvalley.module.api.fundannouncement.MyFrontListApi;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundAnnouncementInfoDetailApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.FundAnnouncementDetailsEntry;
import com.alvito.siliconvalley.module.entry.FundAnnouncementEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity;
import com.alvito.siliconvalley.module.ui.adapter.FundAnnouncementAdapter;

import java.util.ArrayList;

/**
 * desc   : 基金公告
 */
public class FundAnnouncementActivity extends AppActivity {

    private TitleBar title;
    private TabLayout tabLayout;

    private RecyclerView recyclerView;
    /**
     * One adapter serves both tabs, and setType in each response tells it which tab's list it now
     * holds.
     */
    private FundAnnouncementAdapter adapter;
    private ShapeEditText etSearch;

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        etSearch = (ShapeEditText) findViewById(R.id.et_search);
        adapter = new FundAnnouncementAdapter(this);
        recyclerView.setAdapter(adapter);
        // Tab 0 is "my" announcements and tab 1 is "all"; both listeners check positions that
        // depend on this insertion order.
        tabLayout.addTab(tabLayout.newTab().setText("我的基金公告"));
        tabLayout.addTab(tabLayout.newTab().setText("全部基金公告"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // page is reset before the call so the request asks for the first page and setData
                // replaces the other tab's rows instead of appending to them.
                if (tab.getPosition() == 0) {
                    page = 1;
                    myFndAnnouncement();
                } else if (tab.getPosition() == 1) {
                    page = 1;
                    fundAnnouncement();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both click paths end in getDetails: onClick looks up the row's entry id by position, and
        // onChildClick receives an id directly.
        adapter.setOnItemAllDetailsListener(new FundAnnouncementAdapter.OnItemAllDetailsListener() {

            @Override
            public void onClick(int position) {
                FundAnnouncementEntry entry = (FundAnnouncementEntry) adapter.getItem(position);
                getDetails(entry.getId());
            }

            @Override
            public void onChildClick(String id) {
                getDetails(id);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // This fires on every edit, so each keystroke resets to page 1 and sends a new request
            // for the selected tab.
            @Override
            public void afterTextChanged(Editable editable) {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    page = 1;
                    myFndAnnouncement();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    page = 1;
                    fundAnnouncement();
                }
            }
        });
    }

    /**
     * Uses the activity context as both lifecycle owner and HTTP listener. On success it opens the
     * announcement's title and content under the heading "基金公告", with an empty time string.
     */
    private void getDetails(String id) {
        EasyHttp.get((LifecycleOwner) getContext())
                .api(new PrifundAnnouncementInfoDetailApi().setId(id))
                .request(new HttpCallback<HttpData<FundAnnouncementDetailsEntry>>((OnHttpListener) getContext()) {
                    @Override
                    public void onSucceed(HttpData<FundAnnouncementDetailsEntry> data) {
                        FundAnnouncementDetailsEntry fundAnnouncementDetailsEntry = data.getData();
                        BrowserWithTitleAndTimeActivity.start(getContext(), "基金公告", fundAnnouncementDetailsEntry.getAnnouncementTitle(), "", fundAnnouncementDetailsEntry.getContent());
                    }

                });
    }


    @Override
    protected void initData() {
        // The first load uses the "my" list, which matches tab 0, and starts from the current page
        // value.
        myFndAnnouncement();
    }

    private void fundAnnouncement() {
        // Copying page into a final local lets the callback know which page this response answers,
        // even if page changes while the request is in flight.
        final int requestPage = page;
        EasyHttp.get(this)
                .api(new AllFrontListApi()
                        .setPageNum(requestPage)
                        .setPrdName(etSearch.getText().toString())
                        .setPageSize(size))
                .request(new HttpCallback<HttpData<CommBaseEntry<FundAnnouncementEntry>>>(this) {
                    // With a null response or a total below 1 the list is cleared. Otherwise page
                    // 1 replaces the rows and later pages are appended.
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<FundAnnouncementEntry>> data) {
                        adapter.setType(1);
                        //设置数据
                        if (data == null || data.getData().getTotal() < 1) {
                            adapter.setData(new ArrayList<>());
                        } else {
                            if (requestPage == 1) {
                                //刷新或第一次进来
                                adapter.setData(data.getData().getList());
                            } else {
                                //加载
                                adapter.addData(data.getData().getList());
                            }
                            //每一次记录 并 +1
                            if (requestPage < data.getData().getTotal()) {
                                // page advances only while the requested page is below the
                                // reported total. For example, requestPage 1 with total 25 sets
                                // page to 2, while requestPage 25 with total 25 leaves page at 25.
                                page = requestPage + 1;
                            }
                        }
                    }
                });
    }

    /**
     * Follows the same flow as fundAnnouncement, but calls MyFrontListApi and sets adapter type 0.
     */
    private void myFndAnnouncement() {
        final int requestPage = page;
        EasyHttp.get(this)
                .api(new MyFrontListApi()
                        .setPageNum(requestPage)
                        .setPrdName(etSearch.getText().toString())
                        .setPageSize(size))
                .request(new HttpCallback<HttpData<CommBaseEntry<FundAnnouncementEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<FundAnnouncementEntry>> data) {
                        adapter.setType(0);
                        //设置数据
                        if (data == null || data.getData().getTotal() < 1) {
                            adapter.setData(new ArrayList<>());
                        } else {
                            if (requestPage == 1) {
                                //刷新或第一次进来
                                adapter.setData(data.getData().getList());
                            } else {
                                //加载
                                adapter.addData(data.getData().getList());
                            }
                            //每一次记录 并 +1
                            if (requestPage < data.getData().getTotal()) {
                                page = requestPage + 1;
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_announcement;
    }
}
