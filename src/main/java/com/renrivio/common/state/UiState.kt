package com.renrivio.common.state

/**
 *  Defines the possible UI states for displaying data in the UI.
 *
 * This sealed class represents the states a UI might be in: [Loading], [Success] and [Error].
 * It also provides [UiStateParams] to describe whether the UI is shown and which data it holds.
 *
 * @see Success for the success state that holds data.
 */


sealed class UiState {

    data class UiStateParams<T>(val showUi: Boolean = false, val data: T? = null)

    object Loading : UiState()
    /**
     * represents the success state that holds the data of type [T].
     *
     * @param data the data to be displayed in the UI, of type [T].
     *
     */

    data class Success<T>(val data: T) : UiState()

    /**
     * represents the error state of the UI.
     */
    object Error : UiState()


    companion object {
        /**
         * T is not checked against the stored data, so a mismatch only shows up where data is read
         * as T.
         */
        fun <T> toParams(uiState: UiState): UiStateParams<T?> {
            // Loading shows the UI with null data and Error hides it. A Success holding null gives
            // the same params as Loading.
            return when (uiState) {
                is Loading -> UiStateParams(showUi = true)
                is Success<*> -> UiStateParams(data = (uiState.data as T?), showUi = true)
                is Error -> UiStateParams(showUi = false)
            }
        }
    }
}
