/*
 * When the router injects a CollectionPageActivity, copies the collection_section Parcelable extra
 * from its launching intent into the activity's collectionPageParameter.
 */
package com.renrivio.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.home.compose.collection.CollectionPageParameter

class `CollectionPageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(o: Any?) {
    serializationService =
      ARouter.getInstance().navigation(SerializationService::class.java)
    val activity = o as CollectionPageActivity
    val target = activity.intent
    // With no such extra the field stays unassigned, and reading the lateinit field later throws.
    target.getParcelableExtra<CollectionPageParameter>("collection_section")?.let {
      activity.collectionPageParameter = it
    }
  }
}
