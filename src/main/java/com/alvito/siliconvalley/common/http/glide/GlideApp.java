package com.alvito.siliconvalley.common.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Entry point of the app's Glide requests ({@link GlideRequests} / {@link GlideRequest}). Written
 * by hand, as no annotation processor runs in this build: its request managers come from a
 * retriever of its own that makes GlideRequests, each tied to the lifecycle of its context.
 */
public final class GlideApp {

    private static final RequestManagerRetriever RETRIEVER =
            new RequestManagerRetriever(GlideRequests::new);

    /** Requests that live as long as the context (an activity: until it is destroyed). */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) RETRIEVER.get(context);
    }
}
