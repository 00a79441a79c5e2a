package com.renrivio.home.compose.collection;

/**
 * Navigation requests the collection page can make.
 */
public interface CollectionPageNavigator {
   void navigateBack();

   void openCollectionItem(String title, String link);
}
