/*
 * Contract the fragment's component is cast to for injecting CarouselFragment.
 */
package com.renrivio.guide.fragment;

public interface CarouselFragment_GeneratedInjector {
  void injectCarouselFragment();
}
