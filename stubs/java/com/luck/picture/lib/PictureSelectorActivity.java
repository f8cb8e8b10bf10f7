// Stand-in for PictureSelector 2.x's picker screens (gallery and camera): a device stand-in that
// lists the picture files on the device and "takes" photos by writing a solid-colour JPEG.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gallery mode lists the jpg/jpeg/png/webp files of the app's external Pictures folder and of the
 * public Pictures folder, newest first; the user taps up to the maximum number of them and
 * confirms. Camera mode (and the gallery's 拍照 button) writes a small solid-colour JPEG into the
 * app's Pictures folder and returns it at once. The result is an ArrayList of LocalMedia in
 * {@link PictureConfig#EXTRA_RESULT_SELECTION}; the compressed path is the file itself.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_SHOW_CAMERA = "picture_show_camera";
    static final String EXTRA_MAX_SELECT_NUM = "picture_max_select_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_OVERRIDE_WIDTH = "picture_override_width";
    static final String EXTRA_OVERRIDE_HEIGHT = "picture_override_height";

    /** The loader given to the last forResult call (an object can't travel in an Intent). */
    static ImageEngine imageEngine;

    private final List<File> mFiles = new ArrayList<>();
    private final List<File> mSelected = new ArrayList<>();
    private int mMaxSelectNum;
    private boolean mCompress;
    private int mOverrideWidth;
    private int mOverrideHeight;
    private TextView mOkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_selector_activity);
        Intent intent = getIntent();
        boolean camera = intent.getBooleanExtra(EXTRA_CAMERA, false);
        mMaxSelectNum = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9));
        mCompress = intent.getBooleanExtra(EXTRA_COMPRESS, false);
        mOverrideWidth = intent.getIntExtra(EXTRA_OVERRIDE_WIDTH, 0);
        mOverrideHeight = intent.getIntExtra(EXTRA_OVERRIDE_HEIGHT, 0);

        TextView titleView = findViewById(R.id.picture_tv_title);
        TextView emptyView = findViewById(R.id.picture_tv_empty);
        RecyclerView listView = findViewById(R.id.picture_rv);
        View cameraView = findViewById(R.id.picture_tv_camera);
        mOkView = findViewById(R.id.picture_tv_ok);
        findViewById(R.id.picture_tv_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        cameraView.setOnClickListener(v -> takePhoto());
        mOkView.setOnClickListener(v -> {
            if (mSelected.isEmpty()) {
                Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
                return;
            }
            returnFiles(mSelected);
        });

        if (camera) {
            titleView.setText("拍照");
            mOkView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setText("点击下方按钮拍照");
            emptyView.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.VISIBLE);
            return;
        }
        cameraView.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true) ? View.VISIBLE : View.GONE);
        // Only these two folder trees are scanned, with no MediaStore query as in the library, so
        // pictures stored elsewhere on the device are not listed.
        collectImages(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        mFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        emptyView.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        // The pictures appear in a one-column list with their file names, where the library shows
        // a grid of thumbnails.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new PictureAdapter());
        updateOkText();
    }

    /** Adds the picture files under a folder (and its subfolders). */
    private void collectImages(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))
                    && !mFiles.contains(file)) {
                mFiles.add(file);
            }
        }
    }

    /** Writes a solid-colour JPEG into the app's Pictures folder and returns it as the result. */
    private void takePhoto() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        long now = System.currentTimeMillis();
        File file = new File(dir, "IMG_" + now + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The hue follows the clock in whole seconds, so photos taken in different seconds usually
        // differ in colour; for example, now = 1,000,123,456 ms gives 1,000,123 % 360 = 43
        // degrees.
        bitmap.eraseColor(Color.HSVToColor(new float[]{now / 1000 % 360, 0.5f, 0.9f}));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            bitmap.recycle();
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        returnFiles(files);
    }

    private void returnFiles(List<File> files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            // Only the compress path is set, and only when compression was asked for, so with
            // compression off each returned LocalMedia carries no path at all; the library always
            // fills in the original path, size and type.
            if (mCompress) {
                media.setCompressPath(file.getAbsolutePath());
            }
            result.add(media);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        finish();
    }

    private void updateOkText() {
        mOkView.setText("确定(" + mSelected.size() + "/" + mMaxSelectNum + ")");
    }

    private void onPictureClick(File file, int position, RecyclerView.Adapter<?> adapter) {
        if (mSelected.remove(file)) {
            adapter.notifyItemChanged(position);
        } else if (mMaxSelectNum == 1) {
            // single choice: a tap replaces the earlier pick
            if (!mSelected.isEmpty()) {
                int old = mFiles.indexOf(mSelected.get(0));
                mSelected.clear();
                adapter.notifyItemChanged(old);
            }
            mSelected.add(file);
            adapter.notifyItemChanged(position);
        } else if (mSelected.size() >= mMaxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + mMaxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(file);
            adapter.notifyItemChanged(position);
        }
        updateOkText();
    }

    private final class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {

        @NonNull
        @Override
        public PictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PictureHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.picture_selector_activity_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PictureHolder holder, int position) {
            File file = mFiles.get(position);
            holder.nameView.setText(file.getName());
            boolean checked = mSelected.contains(file);
            holder.checkView.setText(checked ? "✓" : "○");
            holder.checkView.setTextColor(checked ? 0xFF57C153 : 0xFFAAAAAA);
            if (imageEngine != null) {
                imageEngine.loadImage(PictureSelectorActivity.this, file.getAbsolutePath(), holder.thumbView);
            } else if (mOverrideWidth > 0 && mOverrideHeight > 0) {
                Glide.with(PictureSelectorActivity.this).load(file).override(mOverrideWidth, mOverrideHeight).into(holder.thumbView);
            } else {
                Glide.with(PictureSelectorActivity.this).load(file).into(holder.thumbView);
            }
            holder.itemView.setOnClickListener(v -> onPictureClick(file, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }

    private static final class PictureHolder extends RecyclerView.ViewHolder {

        final ImageView thumbView;
        final TextView nameView;
        final TextView checkView;

        PictureHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.picture_iv_thumb);
            nameView = itemView.findViewById(R.id.picture_tv_name);
            checkView = itemView.findViewById(R.id.picture_tv_check);
        }
    }
}
