/*
 * Shows the investments of one fund, fetched by the id extra, split into two lists: fund entries
 * whose data source is "0" and project entries for everything else. Tapping a fund entry opens
 * another instance of this same activity for that fund, so users drill down level by level. Each
 * new instance keeps its own pair of adapters and its own id and name.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.entry.InvestProjectEntry;
import com.alvito.siliconvalley.module.ui.adapter.FundDetailsTwoAdapter;
import com.alvito.siliconvalley.module.ui.adapter.FundProjectAdapter;

import java.util.List;

public class FundSonActivity extends AppActivity {


    /**
     * The project adapter holds the non-"0" entries and the fund adapter holds the "0" ones; both
     * are filled only by getInvestProject.
     */
    private FundProjectAdapter adapter;
    private FundDetailsTwoAdapter adapterTwo;
    private TextView tvFundName;
    private RecyclerView recyProject;private RecyclerView recyFund;
    private String prid;
    private String name;
    @Override
    protected void initView() {
        tvFundName=(TextView)findViewById(R.id.tv_fund_name);
        recyProject=(RecyclerView) findViewById(R.id.recy_project);
        recyFund=(RecyclerView)findViewById(R.id.recy_fund);
        adapter=new FundProjectAdapter(this);
        recyProject.setLayoutManager(new LinearLayoutManager(this));
        recyProject.setAdapter(adapter);

        adapterTwo=new FundDetailsTwoAdapter(this);
        // The child activity receives the tapped item's invested id and name under the keys "id"
        // and "name", which initData reads back.
        adapterTwo.setOnItemClickListener((recyclerView, itemView, position)->{

            Intent intent=new Intent(FundSonActivity.this,FundSonActivity.class);
            intent.putExtra("id",adapterTwo.getItem(position).getBeInvestedId());
            intent.putExtra("name",adapterTwo.getItem(position).getBeInvestedName());
            startActivity(intent);
        });
        recyFund.setLayoutManager(new LinearLayoutManager(this));
        recyFund.setAdapter(adapterTwo);
    }
    @Override
    protected void initData() {
        // The id is used as a path segment of the request URL, and the name only as the heading.
        prid=getString("id");
        name=getString("name");
        tvFundName.setText(name);
        getInvestProject();
    }

    private void getInvestProject() {
        // The request is built as a raw path with the id appended, instead of through an api
        // class.
        EasyHttp.get(this)
                .api( "prifundInvestorAssets/investProject/" +prid)
                .request(new HttpCallback<HttpData<List<InvestProjectEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<InvestProjectEntry>> result) {
                        super.onSucceed(result);
                        // 数据来源为 "0" 的是基金，其余是项目
                        for (InvestProjectEntry item:result.getData()) {
                            if ("0".equals(item.getDataSource())) {
                                adapterTwo.addItem(item);
                            }else{
                                adapter.addItem(item);
                            }
                        }
                        // The fund section sl_stjj is shown only when at least one "0" entry
                        // arrived; the project list has no such toggle.
                        if (adapterTwo.getData() == null) {
                            findViewById(R.id.sl_stjj).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.sl_stjj).setVisibility(adapterTwo.getData().size() > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_son;
    }
}
