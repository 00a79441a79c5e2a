/*
 * Rewrites a link so its query ends with medium=message_center, keeping the other query parameters
 * and dropping any earlier medium value.
 */
package com.renrivio.repo.message

import android.net.Uri

internal object MessageDeepLinkParser {

  fun addMessageCenterMedium(link:String): String {
      var returnLink = ""
      try{
          val uri = Uri.parse(link)
          val queryParameterNames = uri.queryParameterNames
          val queryParameterNameSet: MutableSet<String> = queryParameterNames.toMutableSet()
          //remove medium param if exists
          if(queryParameterNameSet.contains("medium")){
              queryParameterNameSet.remove("medium")
          }
          val builder = uri.buildUpon().clearQuery()
          for (param in queryParameterNameSet) {
              builder.appendQueryParameter(param, uri.getQueryParameter(param))
          }
          builder.appendQueryParameter("medium", "message_center")
          returnLink = builder.build().toString()
      }catch(e:Exception){
          // an unparsable link results in an empty string
      }
      return returnLink
   }
}
