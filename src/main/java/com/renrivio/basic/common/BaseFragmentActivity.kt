/*
 * Activity base whose field-injected dispatching injector is returned as its AndroidInjector, so
 * fragment injection can stop at the activity.
 */
package com.renrivio.basic.common

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseFragmentActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var mAndroidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> {
        return mAndroidInjector
    }
}
