/*
 * Immutable value holding one drawable and two string resource ids for an onboarding page.
 * Equality, hashing and text form are all built from the three ids.
 */
package com.renrivio.guide.compose;


import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class OnBoardingValue {
    public final int imageRes;
    public final int titleRes;
    public final int bodyRes;

    @Override
    public final int hashCode() {
        // Computes (image*31 + title)*31 + body; for ids 1, 2, 3 that gives (31 + 2)*31 + 3 =
        // 1026, and large ids wrap around silently on int overflow.
        int result = Integer.hashCode(this.imageRes) * 31;
        result = (result + Integer.hashCode(this.titleRes)) * 31;
        return Integer.hashCode(this.bodyRes) + result;
    }

    @Override
    public final String toString() {
        // Labels are shorter than the field names, e.g. ids 1, 2, 3 print as
        // OnBoardingValue(image=1, title=2, body=3).
        StringBuilder builder = new StringBuilder("OnBoardingValue(image=");
        builder.append(this.imageRes);
        builder.append(", title=");
        builder.append(this.titleRes);
        builder.append(", body=");
        return builder.append(this.bodyRes).append(')').toString();
    }

    /**
     * The annotations let lint check that callers pass a drawable id and then two string ids; the
     * values are stored without checks.
     */
    public OnBoardingValue(@DrawableRes int imageRes, @StringRes int titleRes, @StringRes int bodyRes) {
        super();
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof OnBoardingValue) {
                OnBoardingValue value = (OnBoardingValue)other;
                // Fields are compared in declaration order, and the first mismatch returns false;
                // null or any other type is unequal.
                if (this.imageRes != value.imageRes) {
                    return false;
                }

                if (this.titleRes != value.titleRes) {
                    return false;
                }

                if (this.bodyRes != value.bodyRes) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

}
