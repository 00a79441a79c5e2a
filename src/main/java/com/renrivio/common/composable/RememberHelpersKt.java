package com.renrivio.common.composable;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.renrivio.basic.util.AnalyticsUtils;

public final class RememberHelpersKt {
   @Composable
   public static final AnalyticsUtils rememberAnalytics(Composer $composer) {
      // Every start group call here needs a matching end call before returning, or composition
      // breaks.
      $composer.startReplaceableGroup(-2121151071);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2121151071, 0, -1, "com.renrivio.common.composable.rememberAnalytics (RememberHelpers.kt:8)");
      }

      Context ctx = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      // The AnalyticsUtils instance is created once for this call site and reused on
      // recomposition.
      $composer.startReplaceableGroup(-492369756);
      Object remembered = $composer.rememberedValue();
      if (remembered == Composer.Companion.getEmpty()) {
         // It keeps the context from the first composition; a later context change does not
         // replace it.
         AnalyticsUtils created = new AnalyticsUtils(ctx);
         $composer.updateRememberedValue(created);
         remembered = created;
      }

      $composer.endReplaceableGroup();
      AnalyticsUtils analytics = (AnalyticsUtils) remembered;
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      $composer.endReplaceableGroup();
      return analytics;
   }
}
