/*
 * Subclass of Glide's RequestManager that makes the builders it hands out into GlideRequest
 * instances and converts the options passed to q into GlideOptions before storing them.
 */
package com.renrivio.basic.net;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder i(@NonNull Class resourceClass) {
    // Passes the inherited fields b and c together with this manager, so each builder from i is
    // bound to this instance.
    return new GlideRequest<>(b, this, resourceClass, c);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder j() {
    return (GlideRequest) super.j();
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder k() {
    return (GlideRequest) super.k();
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder m(@Nullable GlideUrl url) {
    return (GlideRequest) super.m(url);
  }

  @NonNull
  @CheckResult
  @Override
  public final RequestBuilder n(@Nullable String string) {
    return (GlideRequest) super.n(string);
  }

  @Override
  public final void q(@NonNull RequestOptions toAdd) {
    if (!(toAdd instanceof GlideOptions)) {
      // A GlideOptions is used as is; any other RequestOptions is merged into a new GlideOptions
      // through its a method.
      toAdd = new GlideOptions().a(toAdd);
    }

    // Locking on this serializes the write to m with any other code synchronized on this manager.
    synchronized (this) {
      m = toAdd.d_4().c();
    }
  }
}
