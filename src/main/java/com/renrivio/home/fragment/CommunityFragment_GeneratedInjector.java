/*
 * Component contract that injects a CommunityFragment; Hilt_CommunityFragment casts its component
 * to this type and calls it once.
 */
package com.renrivio.home.fragment;

public interface CommunityFragment_GeneratedInjector {
  void injectCommunityFragment(CommunityFragment fragment);
}
