/*
 * Base for flow operators over an upstream flow e. collect runs g in the caller's coroutine when
 * it can and otherwise defers to ChannelFlow's collect, while d hands g a SendingCollector
 * wrapping the producer scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val e: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    abstract suspend fun g(collector: FlowCollector<T>)

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == -3) {
            // We can do optimization here
            val scope = coroutineContext
            val newContext = scope.plus(this.context)
            // Merging this.context changed nothing, as with an empty context, so g runs in place.
            if (newContext == scope) {
                // we can run flow in-place without creating additional coroutines
                g(collector)
                return
            } else if (newContext[ContinuationInterceptor] == scope[ContinuationInterceptor]) {
                // this flow does not change the dispatching context, we can avoid creating new coroutine
                val safeCollector = if (collector is SendingCollector || collector is NopCollector)
                    collector else UndispatchedContextCollector(collector, scope)
                withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) { g(it) }
                return
            }
        }
        // Reached when capacity is not -3 or the dispatcher changes.
        super.collect(collector)
    }

    override suspend fun d(scope: ProducerScope<T>) = g(SendingCollector(scope))

    override fun toString(): String = "$e -> ${super.toString()}"
}
