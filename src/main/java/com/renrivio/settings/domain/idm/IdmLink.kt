/*
 * Pairs a link's display title with its URL for IDMLinkProvider.links.
 */
package com.renrivio.settings.domain.idm

data class IdmLink(val title: String, val url: String)
