// Stand-in for ZLYang110 FileSelector 2.x's file list screen: a device stand-in that lists the
// matching files of the Downloads folder and of the app's external files folder.
package com.zlylib.fileselectorlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files with the asked extensions found under the public Downloads folder and the
 * app's external files folder; the user taps up to the maximum count of them and confirms. The
 * result is their absolute paths in {@link FileSelector#EXTRA_RESULT_SELECTION}.
 */
public class FileSelectorActivity extends Activity {

    public static final String EXTRA_TITLE_COLOR = "file_title_color";
    public static final String EXTRA_TITLE_LEFT_COLOR = "file_title_left_color";
    public static final String EXTRA_TITLE_RIGHT_COLOR = "file_title_right_color";
    public static final String EXTRA_MAX_COUNT = "file_max_count";
    public static final String EXTRA_FILE_TYPES = "file_types";
    public static final String EXTRA_SORT_TYPE = "file_sort_type";

    private final List<File> mFiles = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private List<String> mTypes;
    private int mMaxCount;
    private TextView mOkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_selector_activity);
        Intent intent = getIntent();
        mMaxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1));
        String[] types = intent.getStringArrayExtra(EXTRA_FILE_TYPES);
        mTypes = new ArrayList<>();
        if (types != null) {
            for (String type : types) {
                mTypes.add(type.toLowerCase(Locale.ROOT));
            }
        }

        TextView cancelView = findViewById(R.id.file_tv_cancel);
        TextView titleView = findViewById(R.id.file_tv_title);
        mOkView = findViewById(R.id.file_tv_ok);
        applyColor(cancelView, intent.getIntExtra(EXTRA_TITLE_LEFT_COLOR, 0));
        applyColor(titleView, intent.getIntExtra(EXTRA_TITLE_COLOR, 0));
        applyColor(mOkView, intent.getIntExtra(EXTRA_TITLE_RIGHT_COLOR, 0));
        cancelView.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        mOkView.setOnClickListener(v -> {
            if (mSelected.isEmpty()) {
                Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, mSelected));
            finish();
        });

        collectFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        collectFiles(getExternalFilesDir(null));
        if (intent.getIntExtra(EXTRA_SORT_TYPE, 0) == 0) {
            mFiles.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        } else {
            mFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        findViewById(R.id.file_tv_empty).setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView listView = findViewById(R.id.file_rv);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new FileAdapter());
        updateOkText();
    }

    /** Adds the matching files under a folder (and its subfolders). */
    private void collectFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            if ((mTypes.isEmpty() || mTypes.contains(extension)) && !mFiles.contains(file)) {
                mFiles.add(file);
            }
        }
    }

    private void applyColor(TextView view, int colorRes) {
        if (colorRes == 0) {
            return;
        }
        try {
            view.setTextColor(ContextCompat.getColor(this, colorRes));
        } catch (Resources.NotFoundException ignored) {
            // not a colour resource: keep the layout's colour
        }
    }

    private void updateOkText() {
        mOkView.setText("确定(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void onFileClick(File file, int position, RecyclerView.Adapter<?> adapter) {
        String path = file.getAbsolutePath();
        if (mSelected.remove(path)) {
            adapter.notifyItemChanged(position);
        } else if (mSelected.size() >= mMaxCount) {
            Toast.makeText(this, "最多可以选择" + mMaxCount + "个文件", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(path);
            adapter.notifyItemChanged(position);
        }
        updateOkText();
    }

    private final class FileAdapter extends RecyclerView.Adapter<FileHolder> {

        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.file_selector_activity_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            File file = mFiles.get(position);
            holder.nameView.setText(file.getName());
            holder.infoView.setText(Formatter.formatFileSize(FileSelectorActivity.this, file.length())
                    + "  " + file.getParent());
            boolean checked = mSelected.contains(file.getAbsolutePath());
            holder.checkView.setText(checked ? "✓" : "○");
            holder.checkView.setTextColor(checked ? 0xFF57C153 : 0xFFAAAAAA);
            holder.itemView.setOnClickListener(v -> onFileClick(file, holder.getAdapterPosition(), this));
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }

    private static final class FileHolder extends RecyclerView.ViewHolder {

        final TextView nameView;
        final TextView infoView;
        final TextView checkView;

        FileHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.file_tv_name);
            infoView = itemView.findViewById(R.id.file_tv_info);
            checkView = itemView.findViewById(R.id.file_tv_check);
        }
    }
}
