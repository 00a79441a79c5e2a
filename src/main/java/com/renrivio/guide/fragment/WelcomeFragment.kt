/*
 * Plays a Lottie animation inside the fragment_welcome layout, loading the asset named by the
 * "anim_file" argument when the view is created. The animation replays each time the fragment
 * starts. An optional listener set by the host is attached in onStart and removed in onStop, so it
 * only receives events while the fragment is started. It is cleared when the view is destroyed.
 */
package com.renrivio.guide.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment

class WelcomeFragment: BaseFragment() {

    /**
     * Resolved once on first access, which happens in onViewCreated, after the view exists.
     */
    private val mAnimationView: LottieAnimationView by lazy {
        view?.findViewById<View>(R.id.animation_view) as LottieAnimationView
    }

    /**
     * Set by the host; it must be set again after the view is recreated, because onDestroyView
     * clears it.
     */
    var animatorListener: Animator.AnimatorListener? = null

    override fun onStart() {
        super.onStart()
        animatorListener?.let {
            mAnimationView.addAnimatorListener(it)
        }
        mAnimationView.playAnimation()
    }

    override fun onStop() {
        super.onStop()
        animatorListener?.let {
            mAnimationView.removeAnimatorListener(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getString("anim_file")?.let { animFile ->
            mAnimationView.setAnimation(animFile)
            // The frame cap is applied only when an animation file was supplied.
            mAnimationView.setMaxFrame(110)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animatorListener = null
    }
}
