package com.renrivio.home.compose.community;

/**
 * Navigation requests the community screen can make.
 */
public interface CommunityNavigator {
   void openCommunityPost(String title, String link);
}
