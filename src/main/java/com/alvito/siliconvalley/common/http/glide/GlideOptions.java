package com.alvito.siliconvalley.common.http.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's {@link RequestOptions} type, which {@link GlideRequests} keeps its options as.
 * Written by hand, as no annotation processor runs in this build.
 */
public final class GlideOptions extends RequestOptions {
}
