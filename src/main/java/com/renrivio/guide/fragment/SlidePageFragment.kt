/*
 * Shows one slide of the guide, filling the title, body and Lottie animation from the
 * SlidePageInfo in its arguments. The animation resumes when the page is resumed or made visible,
 * but only while the user-visible hint is set, and it pauses when the fragment stops.
 */
package com.renrivio.guide.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.guide.model.SlidePageInfo

class SlidePageFragment : BaseFragment() {
    lateinit var mPageInfo: SlidePageInfo

    var animationView: LottieAnimationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creating this fragment without a page_info parcelable in its arguments fails here.
        mPageInfo = requireArguments().getParcelable("page_info")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.fragment_slide_page, container, false)
        view.findViewById<TextView>(R.id.title).setText(mPageInfo.title)
        view.findViewById<TextView>(R.id.body).setText(mPageInfo.body)
        animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
        animationView?.setAnimation(mPageInfo.animFile)
        return view
    }

    companion object {

    }

    override fun onResume() {
        super.onResume()
        // Pages the pager keeps off screen are resumed too, so the hint check keeps their
        // animations paused.
        if (userVisibleHint) {
            animationView?.resumeAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        animationView?.pauseAnimation()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Before onCreateView the animation view is still null, so this call does nothing and
            // onResume starts the animation later.
            animationView?.resumeAnimation()
        }
    }
}
