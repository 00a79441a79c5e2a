package com.renrivio.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrivio.basic.extensions.isAllDigits
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.ServerException
import com.renrivio.common.extensions.validateMemberAndGetCmsCookies
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.repo.member.MemberDataSource
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * Contains all the logic needed to validate member credentials
 */
class LoginByMemberViewModel(
    private val mMemberRepo: MemberDataSource
) : ViewModel() {

    val uiState: MutableStateFlow<MemberLoginUiState> = MutableStateFlow(MemberLoginUiState())

    val state = uiState.asStateFlow()


    /**
     * The defaults read the current state, so a caller passes only the field that changed. The
     * button is enabled only when the postcode is exactly 4 digits and the member number is 4 to 9
     * digits. For example, "2000" with "12345" enables it, and "200" disables it.
     */
    fun validateInputChanges(
        memberNumber: String = uiState.value.memberNumber,
        postcode: String = uiState.value.postcode
    ) {
        viewModelScope.launch {
            val isValid = POSTCODE_PATTERN.matcher(postcode).matches() && MEMBER_NUMBER_PATTERN.matcher(memberNumber).matches()
            uiState.updateAndGet { currentState ->
                currentState.copy(loginButtonEnabled = isValid)
            }
        }
    }

    /**
     * Handles the input in the member number text field
     *
     * @param member the text the user has entered in the text field
     *               the member number cannot be over 9 digits long
     */
    fun handleMemberNumberInput(member: String) {
        viewModelScope.launch {
            // Input longer than 9 characters is dropped whole: the state is not updated and
            // validation is not rerun.
            if (member.length > 9) {
                return@launch
            }
            uiState.updateAndGet { currentState ->
                currentState.copy(
                    memberNumber = if (member.isAllDigits()) {
                        member
                    } else {
                        // This prevents any non digits from being written to the text field
                        uiState.value.memberNumber
                    }
                )
            }
            validateInputChanges(memberNumber = uiState.value.memberNumber)
        }
    }

    /**
     * Handles the input in the postcode text field
     *
     * @param postcode the text the user has entered in the text field
     *               the postcode cannot be over 4 digits long
     */
    fun handlePostcodeInput(postcode: String) {
        viewModelScope.launch {
            if (postcode.length > 4) {
                return@launch
            }
            uiState.updateAndGet { currentState ->
                currentState.copy(
                    postcode = if (postcode.isAllDigits()) {
                        postcode
                    } else {
                        // This prevents any non digits from being written to the text field
                        uiState.value.postcode
                    }
                )
            }
            validateInputChanges(postcode = uiState.value.postcode)

        }
    }

    fun validateMember() {
        viewModelScope.launch {
            // Both values are read before loading starts, so edits made while the request runs
            // don't change what is submitted.
            val memberNumber = uiState.value.memberNumber
            val postcode = uiState.value.postcode
            try {
                // Loading is set before the await. Success replaces it only if the await completes
                // without throwing.
                uiState.updateAndGet { it.copy(loginState = LoginState.Loading) }

                mMemberRepo.validateMemberAndGetCmsCookies(
                    memberNumber = memberNumber,
                    postcode = postcode
                ).await()
                uiState.updateAndGet { it.copy(loginState = LoginState.Success) }
            } catch (error: NetException) {
                // Only NetException is caught here. A ServerException keeps the server's code and
                // message, mapped through LoginErrorCode.fromCode.
                val errorState = if (error is ServerException) {
                    LoginState.Error(
                        code = LoginErrorCode.Companion.fromCode(error.serverCode.toInt()),
                        title = error.serverMessage,
                        message = error.message
                    )
                } else {
                    // Any other network failure becomes the generic PROBLEM_VALIDATING with no
                    // server message.
                    LoginState.Error(
                        code = LoginErrorCode.PROBLEM_VALIDATING,
                        message = error.message
                    )
                }
                uiState.updateAndGet { it.copy(loginState = errorState) }
            }
        }
    }

    companion object {
        /**
         * These are used with matches(), so the whole string must fit. A 10-digit member number or
         * a 5-digit postcode fails.
         */
        private val MEMBER_NUMBER_PATTERN = Pattern.compile("[0-9]{4,9}")
        private val POSTCODE_PATTERN = Pattern.compile("[0-9]{4}")
    }
}
