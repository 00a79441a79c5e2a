/*
 * Immutable value describing how a card is drawn during a transition: stacking order, scale,
 * vertical offset and whether it is the front card. equals compares all four fields, using
 * Float.compare for the floats, and hashCode folds in the same four fields, so equal values hash
 * alike.
 */
package com.renrivio.wallet.compose.component;



public final class CardTransitionValue {
    public final boolean isFront;
    public final float scale;
    public final float yOffset;
    public final float zIndex;

    /**
     * Parameters come in the order zIndex, scale, yOffset, isFront, which differs from the field
     * declaration order, so callers must pass them positionally in this order.
     */
    public CardTransitionValue(float zIndex, float scale, float yOffset, boolean isFront) {
        this.zIndex = zIndex;
        this.scale = scale;
        this.yOffset = yOffset;
        this.isFront = isFront;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CardTransitionValue(zIndex=");
        builder.append(this.zIndex);
        builder.append(", scale=");
        builder.append(this.scale);
        builder.append(", yOffset=");
        // The offset is printed with a .dp suffix, so 12.0 appears as 12.0.dp.
        builder.append(this.yOffset).append(".dp");
        builder.append(", isFront=");
        return builder.append(this.isFront).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Result is ((h(zIndex)*31 + h(scale))*31 + h(yOffset))*31 + (1 if isFront else 0), where
        // h is Float.hashCode.
        int result = Float.hashCode(this.zIndex) * 31;
        int withScale = (result + Float.hashCode(this.scale)) * 31;
        int withOffset = (withScale + Float.hashCode(this.yOffset)) * 31;
        int front = this.isFront ? 1 : 0;
        return withOffset + (front != 0 ? 1 : front);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with hashCode.
        if (!(other instanceof CardTransitionValue) || Float.compare(this.zIndex, ((CardTransitionValue) other).zIndex) != 0 || Float.compare(this.scale, ((CardTransitionValue) other).scale) != 0 || Float.compare(this.yOffset, ((CardTransitionValue) other).yOffset) != 0) {
            return false;
        }
        return this.isFront == ((CardTransitionValue) other).isFront;
    }
}
