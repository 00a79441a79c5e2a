/*
 * Callable that saves pending metadata for the current session as JSON through MetaDataStore. The
 * kind field picks the mode: 0 writes a key/value map and any other value writes the user ID. Each
 * mode checks the mark on an AtomicMarkableReference and clears it under a lock before writing. A
 * write therefore happens only when the mark was set, and a call with no mark does nothing. The
 * file is written outside the lock, failures are logged rather than thrown, and call() returns
 * null in both modes.
 */
package com.google.firebase.crashlytics.internal.metadata;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

public final class a_2 implements Callable<Void> {
    // Selects whether the key/value metadata or the user metadata is written.
    public final int b;
    public final Object c;

    public final Void call() {
        switch (this.b) {
            case 0: {
                UserMetadata.SerializeableKeysMap serializeableKeysMap = (UserMetadata.SerializeableKeysMap) this.c;
                serializeableKeysMap.b.set(null);
                Map map;
                synchronized (serializeableKeysMap) {
                    // An unmarked reference leaves map null, so nothing is written on this call.
                    if (serializeableKeysMap.a.isMarked()) {
                        KeysMap reference = serializeableKeysMap.a.getReference();
                        synchronized (reference) {
                            // Copies the live map while holding its lock and wraps the copy as
                            // unmodifiable, so the JSON comes from a fixed snapshot even if keys
                            // change during the write.
                            map = Collections.unmodifiableMap(new HashMap<>(reference.a));
                        }
                        AtomicMarkableReference<KeysMap> atomicMarkableReference = serializeableKeysMap.a;
                        // Clears the mark but keeps the same KeysMap, so a later call writes again
                        // only if the mark has been set once more.
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    } else {
                        map = null;
                    }
                }
                if (map != null) {
                    UserMetadata userMetadata = serializeableKeysMap.this$0;
                    MetaDataStore metaDataStore = userMetadata.a;
                    String sessionId = userMetadata.c;
                    File file;
                    // When the flag c is true, the snapshot goes to the session's internal-keys
                    // file; otherwise it goes to keys.
                    if (serializeableKeysMap.c) {
                        file = metaDataStore.a_5.b(sessionId, "internal-keys");
                    } else {
                        file = metaDataStore.a_5.b(sessionId, "keys");
                    }
                    Writer writer = null;
                    try {
                        String json = new JSONObject(map).toString();
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetaDataStore.b));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception exception) {
                        Logger.a.e("Error serializing key/value metadata.", exception);
                        // The mark was already cleared before the write, so after a failure these
                        // keys are not written again until the mark is set once more; the file is
                        // passed to MetaDataStore.d.
                        MetaDataStore.d(file);
                    } finally {
                        // Runs whether or not the write succeeded; writer is still null if opening
                        // the stream threw, and it is passed to the close helper either way.
                        CommonUtils.a(writer, "Failed to close key/value metadata file.");
                    }
                }
                return null;
            }
            default: {
                UserMetadata userMetadata = (UserMetadata) this.c;
                boolean changed = false;
                String userId = null;
                // Reads and unmarks the user ID under the lock on f, so a change made during the
                // write sets the mark again. A null ID is still written when the mark was set.
                synchronized (userMetadata.f) {
                    if (userMetadata.f.isMarked()) {
                        userId = userMetadata.f.getReference();
                        userMetadata.f.set(userId, false);
                        changed = true;
                    }
                }
                if (changed) {
                    MetaDataStore metaDataStore = userMetadata.a;
                    String sessionId = userMetadata.c;
                    File file = metaDataStore.a_5.b(sessionId, "user-data");
                    Writer writer = null;
                    try {
                        String json = new MetaDataStore$1(userId).toString();
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), MetaDataStore.b));
                        writer.write(json);
                        writer.flush();
                    } catch (Exception exception) {
                        // Unlike the keys branch, a failed write here does not pass the file to
                        // MetaDataStore.d.
                        Logger.a.e("Error serializing user metadata.", exception);
                    } finally {
                        CommonUtils.a(writer, "Failed to close user metadata file.");
                    }
                }
                return null;
            }
        }
    }

    public a_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }
}
