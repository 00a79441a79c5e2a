/*
 * Base fragment that requests its required permissions each time it starts and routes the result
 * back to itself by request code. Top-level fragments use 122 and nested ones use 123. The
 * activity forwards both codes to its fragments, and a top-level fragment passes 123 on to its
 * children. Foreground changes and activity results are also pushed down through the child
 * fragments.
 */
package com.renrivio.basic.common

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import com.renrivio.basic.util.Utils
import com.renrivio.login.fragment.LoggingFragment

open class BaseFragment : Fragment() {

    open val requiredPermissions: Array<String>
        get() = arrayOf()

    override fun onStart() {
        super.onStart()
        // An empty list skips the check, so onPermissionsResult is never called.
        if (requiredPermissions.isNotEmpty()) {
            // 122 for top-level fragments, 123 for nested ones
            val requestCode = if (parentFragment == null) {
                122
            } else {
                123
            }
            val context = requireActivity()
            // Keeps only the permissions not yet granted. If the list ends up empty, the callback
            // fires at once with true and no request is made.
            val permissions = requiredPermissions.filterNot {
                PermissionChecker.checkSelfPermission(
                    context,
                    it
                ) == PermissionChecker.PERMISSION_GRANTED
            }
            if (permissions.isNotEmpty()) {
                ActivityCompat.requestPermissions(context, permissions.toTypedArray(), requestCode)
            }
            if (permissions.isEmpty()) {
                this.onPermissionsResult(true)
            }
        }
    }

    open fun onPermissionsResult(allGranted: Boolean) {
    }

    open fun dispatchForegroundChanged(fg: Boolean) {
        childFragmentManager.fragments.filterIsInstance(BaseFragment::class.java).forEach {
            it.dispatchForegroundChanged(fg)
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun shouldRequireLogin(): Boolean {
        // Every fragment requires login except LoggingFragment and its subclasses.
        return this !is LoggingFragment
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A top-level fragment answers 122 itself and passes 123 on to its children. A nested
        // fragment answers only 123, so nested fragments that share a parent all get the same
        // result.
        if (parentFragment == null) {
            when (requestCode) {
                122 -> {
                    this.onPermissionsResult(Utils.allGranted(grantResults))
                }
                123 -> {
                    childFragmentManager.fragments.forEach {
                        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                }
            }
        } else if (requestCode == 123) {
            this.onPermissionsResult(Utils.allGranted(grantResults))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Children get the result before this fragment's own handling runs.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
