/*
 * Package-private enum with three constants: Tabs, Divider and Indicator.
 */
package com.renrivio.common.tab;

enum TabSlots {
   Tabs,
   Divider,
   Indicator
}
