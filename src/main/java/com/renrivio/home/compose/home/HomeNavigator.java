/*
 * Destinations the home screen can open: web and tab links, in-app sections by tag and header,
 * points of interest by category, uri or place id, the map, services, roadside help, settings,
 * profile and membership cards.
 */
package com.renrivio.home.compose.home;

import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.wallet.card.MembershipCard;

/**
 * Navigation requests the home screen can make.
 */
public interface HomeNavigator {
   void navigateBack();

   void openWebLink(String url, String title);

   void openTabLink(String title, String link, boolean showAndHideShareIcon);

   void openFuelFinder();

   void openHelp();

   void openProfile();

   void openMembershipCards();

   void openNotifications();

   void openParking();

   void openInAppLink(String sectionTag, String sectionHeader);

   void openPoiCategory(PoiCategory category);

   void openPoiDetails(String uri);

   void openMapView();

   void openRoadside();

   void openServices();

   void openSettings();

   void openPlaceById(String content);

   /**
    * Takes one specific card, unlike openMembershipCards, which takes no arguments.
    */
   void showMembershipCard(MembershipCard card);
}
