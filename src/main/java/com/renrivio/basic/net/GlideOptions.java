/*
 * Subclass of Glide's RequestOptions whose overrides mostly call the superclass method of the same
 * name and cast the result back to GlideOptions, so a chain of calls started on a GlideOptions
 * keeps that runtime type. Each such cast throws ClassCastException if the superclass returns an
 * object of another class. GlideRequests.q wraps plain RequestOptions into this type before
 * storing them, and x, clone and i depart from the plain delegate pattern.
 */
package com.renrivio.basic.net;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public final class GlideOptions extends RequestOptions {

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions x(@NonNull Transformation transformation) {
        // Calls the unqualified y on this instance, passing true as the second argument, instead
        // of calling super.x; the result is then cast like the others.
        return (GlideOptions) y(transformation, true);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final BaseRequestOptions A(@NonNull Transformation... transformations) {
        throw null;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions B() {
        return (GlideOptions) super.B();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideOptions a(@NonNull BaseRequestOptions<?> requestOptions) {
        // This is the only override here whose declared return type is GlideOptions itself, and
        // GlideRequests.q uses it to turn a plain RequestOptions into a GlideOptions.
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    @NonNull
    public final BaseRequestOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    @CheckResult
    public final Object clone() {
        // Delegates to the superclass d_4 rather than to super.clone, so clone and d_4 below give
        // the same kind of result.
        return (GlideOptions) super.d_4();
    }

    @Override
    @CheckResult
    public final BaseRequestOptions d_4() {
        return (GlideOptions) super.d_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions e(@NonNull Class toType) {
        return (GlideOptions) super.e(toType);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.f(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions g(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    @NonNull
    public final BaseRequestOptions i() {
        // Unlike the other overrides, this sets the inherited field v on this instance and returns
        // the same object without calling the superclass method, so every holder of this object
        // sees the change.
        v = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions j() {
        return (GlideOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions k() {
        return (GlideOptions) super.k();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions l() {
        return (GlideOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions n(int width, int height) {
        return (GlideOptions) super.n(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions q(@Nullable Drawable drawable) {
        return (GlideOptions) super.q(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions r(@NonNull Priority priority) {
        return (GlideOptions) super.r(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions u(@NonNull Option option, @NonNull Object value) {
        return (GlideOptions) super.u(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions v(@NonNull ObjectKey key) {
        return (GlideOptions) super.v(key);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions w() {
        return (GlideOptions) super.w();
    }
}
