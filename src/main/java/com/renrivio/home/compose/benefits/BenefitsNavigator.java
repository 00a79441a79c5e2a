/*
 * Callbacks for the benefits screen: perk details by id and business unit, links, web pages,
 * partner offers, and perk categories by query.
 */
package com.renrivio.home.compose.benefits;

public interface BenefitsNavigator {
   void openBenefitDetails(String perkId, String businessUnit);

   void openBenefitLink(String url, String title);

   void openBenefitWebPage(String title, String link, boolean showShareIcon);

   void openPartnerOffer(String section, String headerTitle);

   void openPerkCategory(String query);
}
