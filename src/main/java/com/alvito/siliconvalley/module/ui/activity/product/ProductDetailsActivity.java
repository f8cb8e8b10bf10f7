/*
 * Shows the details of one private fund product, whose id arrives as the "prdId" intent extra.
 * initView binds the views and builds the video controller, and initData then fetches the product
 * detail with an EasyHttp GET. The success callback fills the text fields, hands the video URL to
 * the player or hides the video block, and stores the PDF and PPT paths while hiding any file card
 * that has no path. Clicking a file card opens the PDF in PDFActivity, or opens the PPT from the
 * cache through QbSdk, downloading it first when it is not cached. The lifecycle overrides pause
 * and release the player and let it handle back presses first.
 */
package com.alvito.siliconvalley.module.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundProductInfoDetailApi;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoDetailEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 私募产品详情
 */
public class ProductDetailsActivity extends AppActivity{

    private TitleBar title;
    private ImageView img;
    private TextView tvTitle,tvStatusText,tvFx,tvFxTips,tvTitleOne,tvTitleTwo,tvTitleThree,tvTims;
    private View lineOne,lineThree;
    private RelativeLayout ryPdf,ryPpt;
    private TextView tvQtje,tvDctzbd,tvJjgm,tvJjglr,tvJjqx,tvPdfName,tvPptName,tv_beizhu,beizhu;
    /**
     * Read from the intent in initView and passed to the detail API; it is null when the activity
     * is started without the extra.
     */
    private String prdId;
    private VideoView videoView;
    /**
     * Divider between the file cards: it is shown when one card is hidden and hidden again when
     * both are.
     */
    private View view;
    /**
     * Both stay null until the response carries a non-empty path, and onClick treats an empty
     * value as a missing file.
     */
    private String pdf,ppt;
    private PrifundProductInfoDetailEntry entry;
    private LinearLayout llVideo,llFile;
    /**
     * Cache location of the PPT, set in onClick before downLoadPPt, which writes the download into
     * it.
     */
    private File mFile;
    private ShadowLayout slPdf,slPpt;
    private TextView tvFileTitle;

    /**
     * PlayerState 和 PlayState 变化的监听，目前不做处理
     */
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    };

    public static final String SEAMLESS = "seamless";

    /**
     * The extra key must match the one read in initView.
     */
    public static void start(Context context, String prdId) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("prdId",prdId);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_produce_details;
    }

    @Override
    protected void initView() {
        prdId = getIntent().getStringExtra("prdId");
        title= findViewById(R.id.title);
        tv_beizhu = findViewById(R.id.tv_beizhu);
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
        tvTims = findViewById(R.id.tv_tims);
        tvQtje = findViewById(R.id.tv_qtje);
        tvDctzbd = findViewById(R.id.tv_dctzbd);
        tvJjgm = findViewById(R.id.tv_jjgm);
        tvJjglr = findViewById(R.id.tv_jjglr);
        tvJjqx = findViewById(R.id.tv_jjqx);
        videoView = findViewById(R.id.video_view);
        // Runs after videoView is looked up, because the controller and listener are attached to
        // it.
        initVideo();
        // ryPdf and ryPpt are bound above, so both are non-null when the listeners are registered.
        setOnClickListener(ryPdf,ryPpt);
        llFile = findViewById(R.id.ll_file);
        tvPdfName = findViewById(R.id.tv_pdf_name);
        tvPptName = findViewById(R.id.tv_ppt_name);
        llVideo = findViewById(R.id.ll_video);
        img = findViewById(R.id.img);
        slPdf = findViewById(R.id.sl_pdf);
        slPpt = findViewById(R.id.sl_ppt);
        view = findViewById(R.id.view);
        tvFileTitle = findViewById(R.id.tv_file_title);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == ryPdf){
            if (!TextUtils.isEmpty(pdf)) {
                Log.d("EasyHttp", "onClick: "+pdf);
                startActivity(new Intent(ProductDetailsActivity.this, PDFActivity.class).putExtra("url",pdf));
            }else {
                toast("文件不存在");
            }
        }else if (view == ryPpt){
            if (!TextUtils.isEmpty(ppt)) {
                Log.d("EasyHttp", "onClick: "+ppt);
                // The cache file name is the text after the last '/', so a path ending in
                // "/deck.pptx" maps to cacheDir/deck.pptx; a path with no '/' makes lastIndexOf
                // return -1 and uses the whole string.
                mFile = new File(getCacheDir() + "/" + ppt.substring(ppt.lastIndexOf("/") + 1));
                // A file left from an earlier download is opened directly, with no new request.
                if (FileUtils.isFile(mFile)) {
                    HashMap map = new HashMap<>();
                    map.put("use_speedy_classloader", true);
                    map.put("use_dexloader_service", true);
                    // The result callback passed to openFileReader ignores its value.
                    QbSdk.openFileReader(getActivity(), mFile.getAbsolutePath(), map, s -> {
                    });
                } else {
                    // The download writes to the mFile just set, so this call must stay after that
                    // assignment.
                    downLoadPPt(ppt);
                }
            }else {
                toast("文件不存在");
            }
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        // Uses the opposite of the base class's status bar font choice.
        return !super.isStatusBarDarkFont();
    }

    private void getData() {

        // The request and its callback are tied to this activity, and the callback writes straight
        // into the views bound in initView.
        EasyHttp.get(this).api(new PrifundProductInfoDetailApi().setPrdId(prdId)).request(new HttpCallback<HttpData<PrifundProductInfoDetailEntry>>(this) {
            @Override
            public void onSucceed(HttpData<PrifundProductInfoDetailEntry> data) {
                entry  = data.getData();
                tvTitle.setText(TextUtils.isEmpty(entry.getPrdName())?"":entry.getPrdName());
                tvFx.setText(TextUtils.isEmpty(entry.getPriFundRiskLevelName())?"":entry.getPriFundRiskLevelName());
                // Maps "1" to raising, "2" to not started and "3" to ended; any other or empty
                // status leaves the layout's text unchanged.
                switch (TextUtils.isEmpty(entry.getPrdStatus()) ? "" : entry.getPrdStatus()){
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
                // Empty values are skipped, so the layout's default text stays in place.
                if (!TextUtils.isEmpty(entry.getExtfld5())){
                    tv_beizhu.setText(entry.getExtfld5());
                }
                if (!TextUtils.isEmpty(entry.getPdfOriginalFileName())){
                    tvPdfName.setText(entry.getPdfOriginalFileName());
                }
                if (!TextUtils.isEmpty(entry.getPripptOriginalFileName())){
                    tvPptName.setText(entry.getPripptOriginalFileName());
                }
                tvTims.setText("募集时间："+entry.getReserveBeginDate()+" - "+entry.getReserveEndDate());
                tvQtje.setText(entry.getStartShare());
                tvDctzbd.setText(TextUtils.isEmpty(entry.getPriFundTypeName())?"":entry.getPriFundTypeName());
                tvJjgm.setText(TextUtils.isEmpty(entry.getRaisedShare())?"":entry.getRaisedShare());
                tvJjglr.setText(TextUtils.isEmpty(entry.getFundManager())?"":entry.getFundManager());
                tvJjqx.setText(TextUtils.isEmpty(entry.getPrdDeadLine())?"":entry.getPrdDeadLine());
                // With a video path the player only receives its URL, and playback starts from the
                // prepare view's click; without one the whole video block is hidden.
                if (!TextUtils.isEmpty(entry.getPrivedioPath())){
                    videoView.setUrl(entry.getPrivedioPath());
                }else {
                    llVideo.setVisibility(View.GONE);
                }
                // A missing path hides its card and shows the divider, and the PDF branch below
                // works the same way.
                if (!TextUtils.isEmpty(entry.getPripptPath())){
                    ppt = entry.getPripptPath();
                }else {
                    slPpt.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(entry.getPrimedia1())){
                    pdf = entry.getPrimedia1();
                }else {
                    slPdf.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
                // Runs last so that, when both files are missing, it overrides the VISIBLE set
                // above and hides the divider, the section title and the file list.
                if (TextUtils.isEmpty(entry.getPripptPath())&&TextUtils.isEmpty(entry.getPrimedia1())){
                    view.setVisibility(View.GONE);
                    tvFileTitle.setVisibility(View.GONE);
                    llFile.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Receives the PPT path from onClick and downloads it into mFile.
     */
    private void downLoadPPt(String pdf) {
        // Logs the path with the configured host prefix removed.
        Log.d("EasyHttp", "downLoadPPt: "+ pdf.replace(AppConfig.getHostUrl(),""));
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(mFile)
                .url(GlideUtils.ishttp(pdf))
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {

                    }

                    @Override
                    public void onProgress(File file, int progress) {

                    }

                    // Opens the finished file with the same reader options used for a cached file.
                    @Override
                    public void onComplete(File file) {
                        HashMap map = new HashMap<>();
                        map.put("use_speedy_classloader", true);
                        map.put("use_dexloader_service", true);
                        QbSdk.openFileReader(getActivity(), file.getAbsolutePath(), map, s -> {
                        });
                    }

                    @Override
                    public void onError(File file, Exception e) {
                        // Removes the partial file, because onClick opens any existing file in the
                        // cache instead of downloading it again.
                        file.delete();
                        toast("下载失败");
                    }

                    @Override
                    public void onEnd(File file) {

                    }
                })
                .start();
    }


    /**
     * Builds a StandardVideoController, adds the prepare, complete, error, VOD control and title
     * components to it, then attaches it to videoView.
     */
    private void initVideo() {
        StandardVideoController controller = new StandardVideoController(this);
        //关闭根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(false);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // Playback starts when the user taps the prepare view.
        prepareView.setClickStart();//点击播放
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this));//自动完成播放界面
        controller.addControlComponent(new ErrorView(this));//错误界面
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new TitleView(this));//标题栏
        videoView.setVideoController(controller);//设置控制器
        // The listener's callbacks have empty bodies, so player state changes cause no action
        // here.
        videoView.addOnStateChangeListener(mOnStateChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check guards calls that can come before videoView is bound.
        if (videoView != null){
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null){
            // Frees the player's resources once the activity is destroyed.
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity's default back runs only when the
        // player does not handle it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns a frame from the media file at localPath for use as a thumbnail.
     */
    public static Bitmap getLocalImg(String localPath){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(localPath);
            // getFrameAtTime takes microseconds, so 1 asks for the sync frame closest to the very
            // start.
            Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap;
        } finally {
            // The retriever is released in finally even when setDataSource throws, and that
            // exception still reaches the caller; only failures of release itself are logged.
            try {
                mmr.release();
            } catch (Exception e) {
                Log.d("EasyHttp", "getLocalImg: " + e);
            }
        }
    }
}
