/*
 * Callbacks for the services screen: insurance, road assistance, help centre, travel services, a
 * service map, points of interest by category, and titled web pages.
 */
package com.renrivio.home.compose.service;

import com.renrivio.repo.common.model.PoiCategory;

public interface ServicesNavigator {
   void navigateBack();

   void openInsurance();

   void openServicePoi(PoiCategory category);

   void openRoadAssist();

   void openHelpCentre();

   void openServiceLink(String title, String pageUrl);

   void openServiceWebPage(String title, String link);

   void openTravelServices();

   void openServiceMap();
}
