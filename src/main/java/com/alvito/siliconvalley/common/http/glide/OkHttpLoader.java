package com.alvito.siliconvalley.common.http.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * 使用 OkHttp 加载 {@link GlideUrl} 的 {@link ModelLoader}
 */
public final class OkHttpLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * {@link ModelLoaderFactory} 的标准工厂实现，用于使用 OkHttp 进行连接。
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * One call factory is shared by every loader built from this factory.
         */
        private final Call.Factory mFactory;

        Factory(@NonNull Call.Factory factory) {
            mFactory = factory;
        }

        @Override @NonNull
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // 一个基于 OkHttp 的 {@link ModelLoader} 的无状态实现，它支持使用 {@link GlideUrl GlideUrls} 和使用 okhttp 的 InputStream 获取数据。
            return new OkHttpLoader(mFactory);
        }

        /**
         * The client is owned elsewhere, so it is not shut down here.
         */
        @Override public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    private final Call.Factory mFactory;

    private OkHttpLoader(@NonNull Call.Factory factory) {
        this.mFactory = factory;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url,
                                               int width,
                                               int height,
                                               @NonNull Options options) {
        // Width, height and options do not affect the fetch; the URL alone is the cache key.
        return new LoadData<>(url, new OkHttpFetcher(mFactory, url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl whatever its scheme, so all such loads go through OkHttp.
        return true;
    }
}
