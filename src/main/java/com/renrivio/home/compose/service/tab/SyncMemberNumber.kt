package com.renrivio.home.compose.service.tab

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.event.ServiceScreenState
import kotlinx.coroutines.flow.first

suspend fun syncMemberNumber(model: ServiceViewModel, state: State<ServiceScreenState>) {
    // Waits for the loaded member number, so no check runs with the empty number of the first state.
    model.updateMemberNumber(snapshotFlow { state.value.memberNumber }.first { it.isNotEmpty() })
}
