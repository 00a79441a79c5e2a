/*
 * Wraps a no-argument callback as an RxJava Consumer, ignoring the Unit value.
 */
package com.renrivio.home.widget

import io.reactivex.rxjava3.functions.Consumer

internal class ClickConsumer(
    private val onClick: () -> Unit
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        onClick()
    }
}
