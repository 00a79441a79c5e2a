/*
 * Holds three guide pages in a shared static array, each pairing a JSON file name with title and
 * body string resource ids.
 */
package com.renrivio.guide.model;

import com.renrivio.R;

public final class SlidePageInfoKt {
  public static final SlidePageInfo[] slidePages = {
      new SlidePageInfo("benefits.json", R.string.present_title, R.string.present_body),
      new SlidePageInfo("fuel.json", R.string.fuel_title, R.string.fuel_body),
      new SlidePageInfo("location.json", R.string.location_title, R.string.location_body)
  };
}
