package com.renrivio.guide.compose;

/**
 * Navigator interface for OnBoarding screens.
 */
public interface OnBoardingNavigator {
    /**
     * What a route string means is left entirely to the implementation.
     */
    void navigateToRoute(String route);
    void finishOnBoarding();
    void onSkip();
}
