/*
 * Events from the EV account error screen: an update click carrying a title, URL and client id,
 * plus snackbar and dialog resets.
 */
package com.renrivio.ev.validation.event.evAccountError

sealed class EvAccountErrorEvent {

    data class OnClickUpdate(
        val title: String,
        val url: String,
        val clientId: String,
    ) : EvAccountErrorEvent()

    object OnResetSnackbar : EvAccountErrorEvent()

    object OnDismissLoadingDialog : EvAccountErrorEvent()
}
