package com.renrivio.basic.extensions;

public final class StringBuilderExtensionsKt {
    /**
     * 追加文本, 已有内容时先追加"; "分隔
     */
    public static final void appendDelimited(StringBuilder stringBuilder, String text) {
        // Null or empty text leaves the builder unchanged, so no stray separator is added.
        if (text == null || text.isEmpty()) return;

        if (stringBuilder.length() > 0 && !"; ".isEmpty()) {
            stringBuilder.append("; ");
        }
        stringBuilder.append(text);
    }
}
