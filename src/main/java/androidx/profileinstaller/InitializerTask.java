/*
 * Runs one ProfileInstallerInitializer step on the stored context when executed: kind 0 calls b,
 * and any other kind calls c.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class InitializerTask implements Runnable {
    public final int kind;
    public final Context context;

    /**
     * The parameter order is context first and kind second, so callers must not swap them.
     */
    public InitializerTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstallerInitializer.b(this.context);
                return;
            default:
                ProfileInstallerInitializer.c(this.context);
                return;
        }
    }
}
