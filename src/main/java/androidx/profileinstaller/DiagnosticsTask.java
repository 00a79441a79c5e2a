/*
 * Defers one of three calls as a Runnable. Kinds 0 and 1 pass index and payload to
 * ProfileInstaller's b or a, with target cast to a diagnostics callback, and any other kind passes
 * them to DeviceProfileWriter.a, with target cast to the writer. All fields are fixed at
 * construction.
 */
package androidx.profileinstaller;

public final class DiagnosticsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object payload;

    public DiagnosticsTask(int index, Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstaller.b((ProfileInstaller.DiagnosticsCallback) this.target, this.index, this.payload);
                return;
            case 1:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) this.target, this.index, this.payload);
                return;
            default:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.index, this.payload);
                return;
        }
    }
}
