/*
 * Callbacks an articles screen uses to go back or to open an article by title and link.
 */
package com.renrivio.home.compose.articles;

public interface ArticlesNavigator {
   void navigateBack();

   void openArticle(String title, String link);
}
