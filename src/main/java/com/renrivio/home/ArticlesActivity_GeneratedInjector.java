/*
 * Contract the activity component is cast to for injecting ArticlesActivity.
 */
package com.renrivio.home;

public interface ArticlesActivity_GeneratedInjector {
  void injectArticlesActivity(ArticlesActivity activity);
}
