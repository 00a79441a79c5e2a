package com.renrivio.basic.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

public class GlideRequest<TranscodeType> extends RequestBuilder {
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class resourceClass, @NonNull Context context) {
    super(glide, requestManager, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions a(
          @NonNull BaseRequestOptions requestOptions) {
    // Delegates to super.D_2, not super.a, so a and D_2 produce the same result for the same
    // options.
    return (GlideRequest) super.D_2(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions B() {
    return (GlideRequest) super.B();
  }

  @NonNull
  @CheckResult
  @Override
  public final void C(@Nullable RequestListener listener) {
    // Returns nothing, so unlike its neighbours this call cannot be chained.
    super.C(listener);
  }

  @NonNull
  @Override
  @CheckResult
  public final RequestBuilder D_2(
      @NonNull BaseRequestOptions o) {
    return (GlideRequest) super.D_2(o);
  }

  @CheckResult
  @Override
  public final RequestBuilder E_2() {
    return (GlideRequest) super.E_2();
  }

  @CheckResult
  @Override
  public final Object clone() {
    // Both clone and d_4 below call super.E_2, so all three give equivalent results.
    return (GlideRequest) super.E_2();
  }

  @CheckResult
  @Override
  public final BaseRequestOptions d_4() {
    return (GlideRequest) super.E_2();
  }

  @NonNull
  @Override
  @CheckResult
  public final RequestBuilder I(@Nullable String str) {
    // Stores the string in the same inherited field H that H(Object) writes, sets J, and returns
    // this instance; the two methods differ only in parameter type.
    H = str;
    J = true;
    return this;
  }

  @NonNull
  @Override
  @CheckResult
  public final RequestBuilder H(@Nullable Object o) {
    // Mutates this builder in place, so callers holding the same builder see the new H value.
    H = o;
    J = true;
    return this;
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions e(@NonNull Class toType) {
    return (GlideRequest) super.e(toType);
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions x(
          @NonNull Transformation transformation) {
    // Calls y on this instance with true rather than calling super.x, then casts like the other
    // overrides.
    return (GlideRequest) y(transformation, true);
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions j() {
    return (GlideRequest) super.j();
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions k() {
    return (GlideRequest) super.k();
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions l() {
    return (GlideRequest) super.l();
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions u(@NonNull Option option,
                                   @NonNull Object t) {
    return (GlideRequest) super.u(option, t);
  }

  @NonNull
  @Override
  @CheckResult
  public final BaseRequestOptions w() {
    return (GlideRequest) super.w();
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions g(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest) super.g(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions f(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest) super.f(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions v(@NonNull ObjectKey key) {
    return (GlideRequest) super.v(key);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions r(@NonNull Priority priority) {
    return (GlideRequest) super.r(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions q(@Nullable Drawable errorDrawable) {
    return (GlideRequest) super.q(errorDrawable);
  }

  @NonNull
  @CheckResult
  @Override
  public final BaseRequestOptions n(int width, int height) {
    return (GlideRequest) super.n(width, height);
  }
}
