// Stand-in for com.github.barteksc.pdfviewer.PDFView of barteksc android-pdf-viewer (not served by
// any Maven repository): a view that shows nothing. fromUri/fromFile(...).load() reads the
// document off the main thread, checks that it is a PDF and counts its pages, then calls the
// onLoad or onError listener on the main thread.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    /** A page object: "/Type /Page" not followed by "s" (which would be the page tree). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri), String.valueOf(uri));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file), file.getPath());
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private final String name;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Source source, String name) {
            this.source = source;
            this.name = name;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public void load() {
            new Thread(() -> {
                try {
                    int pages = countPages(read());
                    mainHandler.post(() -> {
                        if (onLoadCompleteListener != null) {
                            onLoadCompleteListener.loadComplete(pages);
                        }
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> {
                        if (onErrorListener != null) {
                            onErrorListener.onError(e);
                        }
                    });
                }
            }, "PDFView-load").start();
        }

        private byte[] read() throws IOException {
            try (InputStream in = source.open()) {
                if (in == null) {
                    throw new IOException("cannot open " + name);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }

        private int countPages(byte[] document) throws IOException {
            String text = new String(document, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException(name + " is not a PDF document");
            }
            // Only page objects written as plain text are found, so pages inside compressed object
            // streams are not counted, whereas the real viewer takes the page count from its
            // Pdfium parser.
            Matcher matcher = PAGE.matcher(text);
            int pages = 0;
            while (matcher.find()) {
                pages++;
            }
            return pages;
        }
    }
}
