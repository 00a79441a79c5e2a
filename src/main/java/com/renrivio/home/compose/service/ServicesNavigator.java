package com.renrivio.home.compose.service;

import com.renrivio.repo.common.model.PoiCategory;

/**
 * Navigation requests the services screen can make. Unlike BenefitsNavigator, openServiceWebPage
 * has no openExternal flag.
 */
public interface ServicesNavigator {
   void navigateBack();

   void openInsurance();

   void openPoiCategory(PoiCategory category);

   void openRoadside();

   void openServiceInfo();

   void openServiceLink(String url, String title);

   void openServiceWebPage(String url, String title);

   void openTravelServices();

   void showMemberBlocked();
}
