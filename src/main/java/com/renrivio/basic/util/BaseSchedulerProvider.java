/*
 * Supplies the RxJava schedulers to use for background I/O work and for UI work.
 */
package com.renrivio.basic.util;

import io.reactivex.rxjava3.core.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler ioScheduler();

    Scheduler uiScheduler();
}
