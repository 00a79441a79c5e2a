/*
 * Builds the car tab of the services screen as one vertically scrolling column of sections: panels
 * for members without roadside cover, the breakdown card and its membership dialogs, battery and
 * car shortcuts, EV charging, and car hire. CarPage reads ServiceViewModel state and passes plain
 * values down, so the section composables never touch the view model themselves. Every tap becomes
 * a ServiceScreenEvent sent back through model::onEvent, and each dialog here appears or
 * disappears only when a state flag changes. Links that open web pages first run their URL through
 * SchemeValidator and carry that result inside the event.
 */
package com.renrivio.home.compose.service.tab

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.card.TrackYourPatrolCard
import com.renrivio.common.component.DrawableResource
import com.renrivio.common.component.IconSectionLink
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.common.util.SchemeValidator
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.ServicesNavigator
import com.renrivio.home.compose.service.component.BatteryModal
import com.renrivio.home.compose.service.component.CarPageTitleButtons
import com.renrivio.home.compose.service.component.NonRsaPanel
import com.renrivio.home.compose.service.event.ServiceScreenEvent
import com.renrivio.repo.common.model.PoiCategory
import com.renrivio.repo.member.model.RsaMemberType
import com.renrivio.theme.themeColor20
import com.renrivio.theme.themeColor7
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.launch

/**
 * Entry composable for the car tab; the navigator and analytics helper go only to the launched
 * jobs, while the scheme validator goes to the sections that open URLs.
 */
@Composable
fun CarPage(
  fragmentNavigator: ServicesNavigator,
  mAnalyticsUtils: AnalyticsUtils,
  mSchemeValidator: SchemeValidator,
  model: ServiceViewModel = hiltViewModel()
) {
  val context = LocalContext.current
  // Collection pauses while the lifecycle is below STARTED; each new state read through
  // state.value below triggers recomposition of the column.
  val state = model.state.collectAsStateWithLifecycle()
  val lifecycle = LocalLifecycleOwner.current.lifecycle
  val onEvent = model::onEvent
  // Remembered here rather than inside the Column so the same scroll position object can also be
  // handed to launchCarPageJobs.
  val scrollState = rememberScrollState()

  // The key true never changes, so this block starts once when CarPage enters composition and is
  // cancelled only when it leaves.
  LaunchedEffect(true) {
    // Launched as a separate child because repeatOnLifecycle suspends until the lifecycle is
    // destroyed; this way the view is logged once per entry without waiting on it.
    launch { logServicesView(mAnalyticsUtils) }
    // The inner block is cancelled whenever the lifecycle drops below STARTED and restarted when
    // it returns, so backgrounding the app and coming back runs launchCarPageJobs again.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      launchCarPageJobs(model, scrollState, state, context, mAnalyticsUtils, fragmentNavigator)
    }
  }

  // Children are drawn top to bottom in call order, so reordering these calls reorders the
  // sections on screen.
  Column(
    modifier = Modifier
      .verticalScroll(scrollState)
      .padding(horizontal = 24.scaleWidthDp(), vertical = 0.dp),
    verticalArrangement = Arrangement.Top
  ) {

    CarPageNonRsa(
      onEvent,
      state.value.showSeeOptionDialog,
      state.value.memberType
    )

    // Shows the breakdown card and, when showRsaDialog is set, a dialog chosen by membership type.
    CarPageRsaBrokenDown(
      onEvent,
      state.value.hasExistingJob,
      state.value.memberType,
      state.value.rsaDisableReason,
      state.value.showRsaDialog,
      state.value.isBatteryRequest
    )

    CarPageTitleSection(
      onEvent,
      state.value.memberType,
      state.value.showBatteryModal,
      mSchemeValidator
    )

    //<!-- EV Charge section -->
    Text(
      modifier = Modifier.padding(
        start = 0.dp,
        top = 24.dp,
        end = 0.dp,
        bottom = 8.dp
      ),
      text = stringResource(R.string.services_ev_charge),
      lineHeight = 20.scaleHeightSp(),
      style = typography.h6
    )

    // Sends OnClickEvCharge, which is a separate event from the OnClickEVFuel shortcut in the
    // title buttons.
    IconSectionLink(
      drawableLeft = DrawableResource(
        modifier = Modifier.size(30.dp, 30.dp),
        painter = painterResource(R.drawable.ic_ev_charger)
      ),
      title = stringResource(R.string.services_ev_charge_card_label),
      subtitle = "",
      drawableRight = DrawableResource(
        modifier = Modifier.size(24.dp, 24.dp),
        painter = painterResource(R.drawable.ic_black_arrow_right)
      ),
      borderWidth = 1.dp,
      onClickNewRsaCard = { onEvent(ServiceScreenEvent.OnClickEvCharge) }
    )



    CarPageSixtSection(onEvent, mSchemeValidator)
  }
}


/**
 * Renders at most one dialog, picked from memberType while showRsaDialog is true, followed by the
 * patrol tracker and the request-assistance card.
 */
@Composable
fun CarPageRsaBrokenDown(
  onEvent: (ServiceScreenEvent) -> Unit,
  hasExistingJob: Boolean,
  memberType: RsaMemberType,
  rsaDisableReason: String,
  showRsaDialog: Boolean,
  isBatteryRequest: Boolean
) {
  // Only these three membership types get a dialog; any other type shows none even when
  // showRsaDialog is true. Every dialog closes through OnClickCloseRsaDialog.
  if (memberType == RsaMemberType.NonRsaMember && showRsaDialog) {

    // isBatteryRequest drives the message, the button label and the event together; for example,
    // true gives call_to_book_battery, the call label and OnClickDialBookBattery, while false
    // gives the upgrade text and OnClickMemberHotline.
    ActionSheetModal(
      content = {
        val message = if (isBatteryRequest) {
          stringResource(R.string.call_to_book_battery)
        } else {
          stringResource(R.string.call_to_upgrade_member)
        }
        ActionSheetMessage(message)
      },
      primaryOption = ActionSheetOption(
        if (isBatteryRequest)
          stringResource(R.string.call) else stringResource(R.string.upgrade_string_call),
        action = {
          if (isBatteryRequest) {
            onEvent(ServiceScreenEvent.OnClickDialBookBattery)
          } else {
            onEvent(ServiceScreenEvent.OnClickMemberHotline)
          }
        }
      ),
      secondaryOption = ActionSheetOption(
        stringResource(R.string.cancel),
        action = {}
      ),
      onDismiss = { onEvent(ServiceScreenEvent.OnClickCloseRsaDialog) },
      properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
      )
    )

  } else if (memberType == RsaMemberType.OnlyNCOBlueMember && showRsaDialog) {
    // This variant has no message body and only an OK button whose action does nothing.
    ActionSheetModal(
      content = {},
      primaryOption = ActionSheetOption(
        stringResource(R.string.ok),
        action = {}
      ),
      onDismiss = { onEvent(ServiceScreenEvent.OnClickCloseRsaDialog) },
      properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
      )
    )
  } else if (memberType == RsaMemberType.RsaMember && showRsaDialog) {

    // The message text is rsaDisableReason taken straight from view model state.
    ActionSheetModal(
      content = {
        ActionSheetMessage(rsaDisableReason)
      },
      primaryOption = ActionSheetOption(
        stringResource(R.string.ok),
        action = {}
      ),
      onDismiss = { onEvent(ServiceScreenEvent.OnClickCloseRsaDialog) },
      properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true
      )
    )
  }

  //<-- RSA Broken down section -->
  Column(
    modifier = Modifier.padding(
      start = 0.dp,
      top = 32.scaleHeightDp(),
      end = 0.dp,
      bottom = 13.scaleHeightDp()
    ),
    verticalArrangement = Arrangement.Top
  ) {

    // hasExistingJob is passed through so the card itself decides how to show an ongoing job.
    TrackYourPatrolCard(hasExistingJob, {
      onEvent(ServiceScreenEvent.OnClickTrackMyPatrol)
    })

    // memberType travels inside OnClickRsaNewRequest so the handler can respond differently for
    // each membership type.
    IconSectionLink(
      drawableLeft = DrawableResource(
        modifier = Modifier.size(40.dp, 40.dp),
        painter = painterResource(R.drawable.ic_directions_car),
      ),
      title = stringResource(R.string.services_broken_done),
      color = themeColor7,
      subtitle = stringResource(R.string.services_request_assistance),
      drawableRight = DrawableResource(
        modifier = Modifier.size(28.dp, 17.dp),
        painter = painterResource(R.drawable.ic_arrow_forward)
      ),
      onClickNewRsaCard = { onEvent(ServiceScreenEvent.OnClickRsaNewRequest(memberType)) }
    )
  }
}

/**
 * Car hire card that opens a web link through OnHandleUrl instead of navigating inside the app.
 */
@Composable
fun CarPageSixtSection(
  onEvent: (ServiceScreenEvent) -> Unit,
  mSchemeValidator: SchemeValidator
) {
  val context = LocalContext.current
  // Resolved during composition because stringResource is composable and cannot be called from
  // onClick; the same text is both the heading and the first event argument.
  val hireCar = stringResource(R.string.services_hire_car)
  //<!-- SIXT section -->
  Column(
    modifier = Modifier.padding(
      start = 0.dp,
      top = 24.scaleHeightDp(),
      end = 0.dp,
      bottom = 0.dp
    ),
    verticalArrangement = Arrangement.Top
  ) {
    Text(
      modifier = Modifier.padding(bottom = 8.scaleHeightDp()),
      text = hireCar,
      lineHeight = 20.scaleHeightSp(),
      style = typography.h6
    )
    // Border and clip use the same 8dp rounded shape, and clickable comes after clip, so the
    // ripple stays inside the rounded corners. The tap handler uses context.getString because it
    // runs outside composition.
    Box(
      modifier = Modifier.border(
        1.dp,
        themeColor20,
        RoundedCornerShape(8.dp),
      ).clip(
        RoundedCornerShape(8.dp)
      ).clickable(
        MutableInteractionSource(),
        indication = ripple(),
        onClick = {
          val poiTitle = context.getString(R.string.services_sixt_card_label)
          val stringUrl = context.getString(R.string.sixt_url)
          val resId = context.getString(R.string.sixt_url)
          val isUrlSafe = mSchemeValidator.isValid(resId)
          onEvent(ServiceScreenEvent.OnHandleUrl(hireCar, poiTitle, stringUrl, isUrlSafe))
        },
      ),
      contentAlignment = Alignment.Center
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            start = 16.scaleWidthDp(),
            top = 16.scaleWidthDp(),
            end = 16.scaleWidthDp(),
            bottom = 16.scaleWidthDp()
          ),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {
        Text(
          text = stringResource(R.string.services_sixt_card_label),
          lineHeight = 20.scaleHeightSp(),
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          style = typography.h6
        )

        // Fills whatever width the label leaves in the row, so the logo aligned CenterEnd sits at
        // the card's right edge.
        Box(
          modifier = Modifier.fillMaxWidth(),
        ) {
          Image(

            modifier = Modifier
              .size(48.scaleHeightDp(), 48.scaleWidthDp())
              .align(Alignment.CenterEnd),

            painter = painterResource(R.drawable.sixt_logo),
            contentDescription = ""
          )
        }
      }
    }
  }
}

/**
 * Battery modal plus the row of car shortcut buttons; every callback only builds an event, with
 * URL-based ones checking their link through mSchemeValidator first.
 */
@Composable
fun CarPageTitleSection(
  onEvent: (ServiceScreenEvent) -> Unit,
  memberType: RsaMemberType,
  showBatteryDialog: Boolean,
  mSchemeValidator: SchemeValidator
) {
  val context = LocalContext.current


  // BatteryModal takes its callbacks by position: book now, book later, then close. Close reuses
  // OnClickCloseRsaDialog, the same event the RSA dialogs use.
  if (showBatteryDialog) {
    BatteryModal(
      { onEvent(ServiceScreenEvent.OnSelectBookNow(memberType)) },
      {
        // Unlike the car shortcuts, which pass "my car", and the hire card, which passes its
        // heading, book later passes null as the first OnHandleUrl argument.
        val poiTitle = context.getString(R.string.battery_request_book_later_page_title)
        val stringUrl = context.getString(R.string.battery_booking_url)

        val resId = context.getString(R.string.battery_booking_url)
        val isUrlSafe = mSchemeValidator.isValid(resId)

        onEvent(ServiceScreenEvent.OnHandleUrl(null, poiTitle, stringUrl, isUrlSafe))
      },
      { onEvent(ServiceScreenEvent.OnClickCloseRsaDialog) }
    )
  }

  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top
  ) {
    // Six positional lambdas, in order: new battery, car finance, insurance, fuel nearby, EV fuel,
    // parking nearby. Swapping two of them swaps which button fires which event.
    CarPageTitleButtons(
      { onEvent(ServiceScreenEvent.OnClickNewBattery) },
      {
        val carFinance = context.getString(R.string.services_car_finance)
        val carFinanceUrl = context.getString(R.string.car_finance_url)

        val resId = context.getString(R.string.car_finance_url)
        val isUrlSafe = mSchemeValidator.isValid(resId)

        // The same literal "my car" is the first argument for both finance and insurance, so the
        // handler receives an identical value for these two links.
        onEvent(ServiceScreenEvent.OnHandleUrl("my car",carFinance, carFinanceUrl, isUrlSafe))
      },
      {
        val insurance = context.getString(R.string.services_insurance)
        val insuranceUrl = context.getString(R.string.car_insurance_url)

        val resId = context.getString(R.string.car_insurance_url)
        val isUrlSafe = mSchemeValidator.isValid(resId)

        onEvent(ServiceScreenEvent.OnHandleUrl("my car",insurance, insuranceUrl, isUrlSafe))

      },
      { onEvent(ServiceScreenEvent.OnClickNearCategory(PoiCategory.FUEL)) },
      { onEvent(ServiceScreenEvent.OnClickEVFuel) },
      { onEvent(ServiceScreenEvent.OnClickNearCategory(PoiCategory.PARKING)) }
    )
  }

}

/**
 * Adds the non-member options panel only for NonRsaMember and OnlyNCOBlueMember; RsaMember, or any
 * other type, renders nothing here.
 */
@Composable
fun CarPageNonRsa(onEvent: (ServiceScreenEvent) -> Unit,
                  showSeeOptionDialog: Boolean,
                  memberType: RsaMemberType) {

  if (memberType == RsaMemberType.NonRsaMember ||
    memberType == RsaMemberType.OnlyNCOBlueMember) {
    // Callbacks are positional: see options, dial road assist, compare options, close. The panel's
    // own options dialog is driven by showSeeOptionDialog from view model state.
    NonRsaPanel(
      { onEvent(ServiceScreenEvent.OnClickNonRsaOption) },
      { onEvent(ServiceScreenEvent.OnClickDialRoadAssist) },
      { onEvent(ServiceScreenEvent.OnClickNonRsaCompareOption) },
      { onEvent(ServiceScreenEvent.OnClickCloseRsaDialog) },
      showSeeOptionDialog
    )
  }

}
