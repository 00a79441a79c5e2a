/*
 * Wraps single platform setter calls for notification actions, big-picture styles, notification
 * builders, views and render nodes as static methods that pass their arguments straight through.
 * No state is kept between calls, so each method can be called on its own in any order.
 */
package androidx.compose.foundation;

import android.app.Notification;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.drawable.Icon;
import android.view.View;

public final class ApiHelper {
    public static void applyAuthenticationRequired(Notification.Action.Builder builder, boolean z) {
        builder.setAuthenticationRequired(z);
    }

    public static void applyBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigPicture(icon);
    }

    public static void applyBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean z) {
        bigPictureStyle.showBigPictureWhenCollapsed(z);
    }

    public static void applyContentDescription(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        bigPictureStyle.setContentDescription(charSequence);
    }

    /**
     * The behavior int goes to the builder unchanged; this method does no range check of its own.
     */
    public static void applyForegroundServiceBehavior(Notification.Builder builder, int i) {
        builder.setForegroundServiceBehavior(i);
    }

    public static void applyOnReceiveContentListener(View view, String[] strArr) {
        view.setOnReceiveContentListener(strArr, (View.OnReceiveContentListener) null);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }
}
