package com.renrivio.home.compose.home;

import com.renrivio.repo.common.model.PoiCategory;
import com.renrivio.wallet.card.MembershipCard;

/**
 * Navigation requests the home screen can make. openPoiByName takes both id and name, while
 * openPoiDetails takes only the id.
 */
public interface HomeNavigator {
   void navigateBack();

   void openBenefitLink(String url, String title);

   void openBenefitWebPage(String url, String title, boolean openExternal);

   void openFuelFinder();

   void openHelp(String deeplink);

   void openMapView();

   void openMembershipCards();

   void openNotifications();

   void openParking();

   void openPoiByName(String poiId, String poiName);

   void openPoiCategory(PoiCategory category);

   void openPoiDetails(String poiId);

   void openProfile();

   void openRoadside();

   void openServices();

   void openSettings();

   void showMemberBlocked();

   void showMembershipCard(MembershipCard card);
}
