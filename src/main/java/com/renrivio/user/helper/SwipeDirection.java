/*
 * Names the four directions a swipe can take: two horizontal, two vertical.
 */
package com.renrivio.user.helper;

public enum SwipeDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
