/*
 * Shows an upgrade screen that the back key cannot leave, with one button that opens the app's
 * store listing and one that places a phone call. Both click streams are set up in onStart,
 * throttled to one event per 500 ms and tied to the lifecycle.
 */
package com.renrivio.upgrade

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.util.Utils
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

/**
 * ARouter opens this screen through this path.
 */
@Route(path = "/app/upgrade")
class AppUpgradeActivity : BaseActivity() {

    /**
     * Both views are found lazily, so they must not be read before setContentView in onCreate, or
     * findViewById returns null and the !! throws.
     */
    private val upgradeBtn: ImageView by lazy { findViewById<ImageView>(R.id.get_on_google_play)!! }
    private val callBtn: Button by lazy { findViewById<Button>(R.id.call_for_assistance)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_upgrade)
    }

    override fun onStart() {
        super.onStart()
        // RxLifecycle ends a subscription made in onStart at the matching onStop, so subscribing
        // here on every start never stacks duplicate handlers.
        upgradeBtn.clicks()// 返回一个可观察对象，该对象将在每次按钮被点击时发出一个事件。
            .bindToLifecycle(this)// 将可观察对象绑定到当前Activity的生命周期中，以确保在Activity销毁时自动取消订阅。
            .throttleFirst(500, TimeUnit.MILLISECONDS)// 过滤掉在给定时间间隔内连续发生的多个事件，只保留第一个事件。在这里，500毫秒内的多个点击事件只会被当做一次处理。
            .subscribe {
                // 当按钮被点击时，执行以下代码
                try {
                    // 打开Google Play应用商店进行应用更新
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renrivio")))
                } catch (anfe: ActivityNotFoundException) {
                    // 如果无法打开Google Play应用商店，将打开浏览器并显示Google Play应用商店。
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.renrivio")
                        )
                    )
                }
            }

        callBtn.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // baseContext is used for the dial call rather than the activity itself.
                Utils.dialPhone(baseContext, "555012")
            }
    }

    // 禁用返回按键
    override fun onBackPressed() {}
}
