/*
 * Carries out deep-link actions through ARouter paths: a plain web view, the IDM web view and the
 * splash screen. Accommodation and attraction pages are opened by fetching the item and showing
 * its link in the web view. It also posts tab events on the default EventBus once something
 * subscribes to their class.
 */
package com.renrivio.deeplink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.extensions.logError
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.settings.domain.idm.IDMLinkProvider
import dagger.hilt.android.qualifiers.ActivityContext
import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class DeepLinkProxy(
  @ActivityContext val context: Context,
  private val idmLinkProvider: IDMLinkProvider,
  private val schedulers: BaseSchedulerProvider,
  private val mMemberRepo: MemberDataSource,
  private val mPoiRepo: PoiDataSource,
) {
  /**
   * The subscriber check repeats on the io scheduler (every 100 ms, for up to 5 s, so a screen the
   * link has just opened can register); the event is posted on the ui scheduler once its class has
   * a subscriber.
   */
  fun postEventWhenAvailable(event: Any) {
    // interval starts at 0, so the first check is immediate. take(50) gives checks from 0 to 4900
    // ms, and if none finds a subscriber, firstElement completes empty and the event is dropped.
    val source = Observable.interval(0, 100, TimeUnit.MILLISECONDS, schedulers.ioScheduler())
      .take(50)
      .map { EventBus.getDefault().hasSubscriberForEvent(event.javaClass) }

    source
      .skipWhile { !it }
      .firstElement()
      .subscribeOn(schedulers.ioScheduler())
      .observeOn(schedulers.uiScheduler())
      .subscribe {
        EventBus.getDefault().post(event)
      }
  }

  fun openAccommodation(id: String) {
    mPoiRepo.getAccommodationById(id)
      .subscribe({
        it.toString()
        openWebView(
          url = it.link
        )
      }, {
        // A failed lookup is only logged; no screen opens.
        logError(message = "Cannot retrieve accommodation id: $id, $it")
      })
  }

  fun openAttraction(id: String) {
    // With no signed-in member nothing is fetched or logged, since the lookup needs the member
    // number.
    mMemberRepo.member?.let { member ->
      mPoiRepo.getAttractionById(id, member.number)
        .subscribe({
          it.toString()
          openWebView(
            url = it.link
          )
        }, {
          logError(message = "Cannot retrieve attraction id: $id, $it")
        })
    }
  }

  fun openIdmWebView(url: String, idmAuthResponse: IDMAuthResponse) {
    // The title comes from the provider link whose url equals url exactly; with no match it is
    // empty.
    val linkTitle = idmLinkProvider.links
      .find { it.url == url }
      ?.title
      ?: ""

    ARouter.getInstance()
      .build("/app/idm/webview")
      .withString("title", linkTitle)
      .withString("idm_webview_init_url", url)
      .withObject("idm_auth_response", idmAuthResponse)
      .navigation()
  }

  fun openWebView(url: String) {
    ARouter.getInstance().build("/app/web")
      .withString(
        "url",
        url,
      )
      .navigation()
  }

  @SuppressLint("WrongConstant")
  fun openSplash(uri: String) {
    // CLEAR_TASK with NEW_TASK starts the splash in a fresh task, and the original link travels as
    // deep_link_uri.
    ARouter.getInstance().build("/app/splash")
      .withFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
          Intent.FLAG_ACTIVITY_CLEAR_TASK or
          Intent.FLAG_ACTIVITY_NEW_TASK,
      )
      .withString("deep_link_uri", uri)
      .navigation()
  }
}
