/*
 * Shows one product's detail screen. It is started through start with a product id, binds the
 * layout's views and builds the video player in initView, then in initData requests the product
 * detail over HTTP and fills the text views and the video URL from the reply. The id travels as
 * the "prdId" intent extra and is kept in a field that getData reads, so initView has to run
 * before initData. The two attachment rows open the PDF and PPT list screens, and the player
 * follows the activity lifecycle by pausing, resuming and releasing, and it gets back presses
 * first.
 */
package com.alvito.siliconvalley.module.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundProductInfoDetailApi;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoDetailEntry;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class ProductDetailsTwoActivity extends AppActivity {
    public static final String SEAMLESS = "seamless";
    private TitleBar title;
    private TextView tvTitle;
    private TextView tvStatusText;
    private TextView tvFxTips;
    private TextView tvFx;
    private View lineThree;
    private View lineOne;
    private TextView tvTitleOne;
    private TextView tvTitleTwo;
    private TextView tvTitleThree;
    private RelativeLayout ryPdf;
    private RelativeLayout ryPpt;
    private TextView tvTims;
    private TextView tvQtje;
    private TextView tvDctzbd;
    private TextView tvJjgm;
    private TextView tvJjglr;
    private TextView tvJjqx;
    private VideoView videoView;

    /**
     * The extra key has to match the one initView reads back, or the screen loads with a null id.
     */
    public static void start(Context context, String prdId) {
        Intent intent = new Intent(context, ProductDetailsTwoActivity.class);
        intent.putExtra("prdId", prdId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in initView has to exist in this layout, or findViewById returns null
        // for it.
        return R.layout.activity_produce_details;
    }

    private String prdId;


    @Override
    protected void initView() {
        // Read before the view lookups; getData later sends this value in the request, and it is
        // null if the activity was launched without the extra.
        prdId = getIntent().getStringExtra("prdId");
        title = findViewById(R.id.title);
        tvTitle = findViewById(R.id.tv_title);
        tvStatusText = findViewById(R.id.tv_status_text);
        tvFxTips = findViewById(R.id.tv_fx_tips);
        tvFx = findViewById(R.id.tv_fx);
        lineThree = findViewById(R.id.line_three);
        lineOne = findViewById(R.id.line_one);
        tvTitleOne = findViewById(R.id.tv_title_one);
        tvTitleTwo = findViewById(R.id.tv_title_two);
        tvTitleThree = findViewById(R.id.tv_title_three);
        ryPdf = findViewById(R.id.ry_pdf);
        ryPpt = findViewById(R.id.ry_ppt);
        // Registers this activity as the click handler for both rows, which is what routes their
        // taps to onClick.
        setOnClickListener(ryPdf, ryPpt);
        tvTims = findViewById(R.id.tv_tims);
        tvQtje = findViewById(R.id.tv_qtje);
        tvDctzbd = findViewById(R.id.tv_dctzbd);
        tvJjgm = findViewById(R.id.tv_jjgm);
        tvJjglr = findViewById(R.id.tv_jjglr);
        tvJjqx = findViewById(R.id.tv_jjqx);
        videoView = findViewById(R.id.video_view);
        // Runs after videoView is found, because initVideo attaches the controller to that view.
        initVideo();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Flips whatever the base class returns, so this screen uses the opposite status bar text
        // colour from the default.
        return !super.isStatusBarDarkFont();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Compares by reference against the two rows registered in initView, and any other view is
        // ignored; neither list screen is given prdId.
        if (view == ryPdf) {
            startActivity(PdfListActivity.class);
        } else if (view == ryPpt) {
            startActivity(PPTListActivity.class);
        }
    }

    private PrifundProductInfoDetailEntry entry;

    /**
     * Issues the detail request for prdId; the whole view update happens only inside onSucceed,
     * once the reply arrives.
     */
    private void getData() {
        EasyHttp.get(this)
                .api(new PrifundProductInfoDetailApi().setPrdId(prdId))
                .request(new HttpCallback<HttpData<PrifundProductInfoDetailEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<PrifundProductInfoDetailEntry> data) {
                        // Kept in a field, so the last loaded detail is still available after the
                        // callback returns.
                        entry = data.getData();
                        // Each isEmpty check turns a null or empty value into an empty string
                        // before it reaches setText.
                        tvTitle.setText(TextUtils.isEmpty(entry.getPrdName()) ? "" : entry.getPrdName());
                        tvFx.setText(TextUtils.isEmpty(entry.getPriFundRiskLevelName()) ? "" : entry.getPriFundRiskLevelName());
                        // A missing status becomes "" so the switch never gets a null key, which
                        // would throw; any code other than "1", "2" or "3" matches no case and
                        // leaves the label as it was.
                        switch (TextUtils.isEmpty(entry.getPrdStatus()) ? "" : entry.getPrdStatus()) {
                            case "1":
                                tvStatusText.setText("募集中");
                                break;
                            case "2":
                                tvStatusText.setText("未开始");
                                break;
                            case "3":
                                tvStatusText.setText("已结束");
                                break;
                        }
                        // Both dates are inserted as returned after a fixed prefix, with " - "
                        // between them.
                        tvTims.setText("募集时间：" + entry.getReserveBeginDate() + " - " + entry.getReserveEndDate());
                        tvQtje.setText(entry.getStartShare());
                        tvDctzbd.setText(TextUtils.isEmpty(entry.getPriFundTypeName()) ? "" : entry.getPriFundTypeName());
                        tvJjgm.setText(TextUtils.isEmpty(entry.getRaisedShare()) ? "" : entry.getRaisedShare());
                        tvJjglr.setText(TextUtils.isEmpty(entry.getFundManager()) ? "" : entry.getFundManager());
                        tvJjqx.setText(TextUtils.isEmpty(entry.getPrdDeadLine()) ? "" : entry.getPrdDeadLine());
                        // Only a non-empty path is handed to the player; otherwise no URL is set.
                        if (!TextUtils.isEmpty(entry.getPrivedioPath())) {
                            videoView.setUrl(entry.getPrivedioPath());
                        }

                    }
                });
    }

    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {

        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    /**
     * Builds the player UI by adding prepare, complete, error, VOD control and title components to
     * one StandardVideoController, then attaches the controller and the state listener to
     * videoView.
     */
    private void initVideo() {
        StandardVideoController controller = new StandardVideoController(this);
        //根据屏幕方向自动进入/退出全屏 如果不设置，不会响应android:configChanges 配置，需要自己适配
        controller.setEnableOrientation(false);
        //准备播放界面
        PrepareView prepareView = new PrepareView(this);//准备视图
        // Lets a tap on the prepare view start playback.
        prepareView.setClickStart();
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        controller.addControlComponent(prepareView);
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        VodControlView vodControlView = new VodControlView(this);
        controller.addControlComponent(vodControlView);

        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);

        // Attached only after every component has been added to the controller.
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(mOnStateChangeListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard the lifecycle calls in case the view was never bound.
        if (videoView != null)
            videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null)
            videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed, after the base class teardown.
        if (videoView != null)
            videoView.release();
    }

    @Override
    public void onBackPressed() {
        // When videoView.onBackPressed returns true, the player has handled the press itself and
        // the activity stays open; otherwise normal back handling runs.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
