/*
 * Compares two objects by an ordering chosen by kind at construction: kinds 0 and 1 delegate to
 * layout-node and pair comparisons, kinds 2 and 3 order files by name, and any other kind orders
 * message and status pairs. Arguments are cast without checks, so a mismatched element type throws
 * ClassCastException.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.renrivio.repo.message.model.Message;
import com.renrivio.repo.message.model.Status;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    @Override
    public int compare(Object first, Object second) {
        int i = this.kind;
        if (i == 0) {
            return LayoutNode.a((LayoutNode) first, (LayoutNode) second);
        } else if (i == 1) {
            return LayoutIntrinsicsKt.a((Pair) first, (Pair) second);
        } else if (i == 2) {
            Charset charset = CrashlyticsReportPersistence.d;
            // Only the first CrashlyticsReportPersistence.e characters of each name are compared,
            // ascending; a shorter name makes substring throw.
            return ((File) first).getName().substring(0, CrashlyticsReportPersistence.e).compareTo(((File) second).getName().substring(0, CrashlyticsReportPersistence.e));
        } else if (i != 3) {
            // Non-expired messages come first, each group ordered newest first
            Pair pair = (Pair) first;
            Pair pair2 = (Pair) second;
            // Comparing the second timestamp against the first gives the newest-first order; b_3
            // holds the Message and c the Status.
            return ((Status) pair.c).isExpired() == ((Status) pair2.c).isExpired() ? ((Message) pair2.b_3).sentTimestamp.compareTo(((Message) pair.b_3).sentTimestamp) : ((Status) pair.c).isExpired() ? 1 : -1;
        } else {
            Charset charset2 = CrashlyticsReportPersistence.d;
            // Arguments are swapped, so files sort by full name in descending order.
            return ((File) second).getName().compareTo(((File) first).getName());
        }
    }
}
