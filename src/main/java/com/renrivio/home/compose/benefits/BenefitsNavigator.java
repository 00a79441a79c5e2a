package com.renrivio.home.compose.benefits;

/**
 * Navigation requests the benefits screen can make.
 */
public interface BenefitsNavigator {
   void openBenefitDetails(String id, String title);

   void openBenefitLink(String url, String title);

   void openBenefitWebPage(String url, String title, boolean openExternal);

   void openPartnerOffer(String offerId, String title);

   void openPerkCategory(String category);
}
