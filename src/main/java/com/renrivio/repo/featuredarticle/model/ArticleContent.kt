/*
 * One featured banner item for display, with its link carried as a navigation content type.
 */
package com.renrivio.repo.featuredarticle.model

import com.renrivio.repo.common.model.NavigationContentType

data class ArticleContent (
    val title: String?,
    val imageLink: String,
    val contentType: NavigationContentType,
    val tagText: String
)
