package com.renrivio.home.compose.service.tab

import androidx.compose.runtime.State
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.event.ServiceScreenState

suspend fun syncMemberNumber(model: ServiceViewModel, state: State<ServiceScreenState>) {
    // Reads the state once, so later member number changes are not pushed.
    model.updateMemberNumber(state.value.memberNumber)
}
