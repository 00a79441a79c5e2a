/*
 * Declares two navigation calls, each taking one String id argument.
 */
package com.renrivio.message.compose;

public interface NotificationsNavigator {

    void navigateToMessage(String id);

    void navigateToMessageList(String id);

}
