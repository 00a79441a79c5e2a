/*
 * Checks when built that every wanted permission is declared in the app manifest, and draws a
 * random request code. request reports a grant at once or asks through the fragment. The host must
 * pass the fragment's onRequestPermissionsResult here, where a matching code fires the callback
 * that request stored, so request has to come first.
 */
package com.renrivio.common.util.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.renrivio.basic.util.Utils
import java.util.Random

class Permission(
  val permissionContext: PermissionContext,
  val permissions: List<String>,
) {
  val requestCode: Int

  interface PermissionCallback {
    fun onGranted()

    fun onDenied()
  }

  init {
    // A null requestedPermissions becomes an empty list, so any wanted permission then fails the
    // manifest check below.
    val appPermissions: List<String> =
      permissionContext.fragment.requireContext().packageManager.run {
        try {
          this@run
            .getPackageInfo(permissionContext.fragment.requireContext().packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions
            ?.toList()
        } catch (e: PackageManager.NameNotFoundException) {
          throw RuntimeException(e)
        }
      }
        ?: arrayListOf()

    permissions.forEach {
      if (!appPermissions.contains(it)) {
        throw RuntimeException("Add $it in manifest!")
      }
    }

    // nextInt(1 shl 15) gives a value from 0 to 32767.
    requestCode = random.nextInt(1 shl 15)
  }

  var callback: PermissionCallback? = null

  /**
   * Calls back at once when every permission is already granted; otherwise asks for them through
   * the fragment, and onRequestPermissionsResult calls back.
   */
  fun request(callback: PermissionCallback) {
    this.callback = callback
    val context = permissionContext.fragment.requireContext()
    // An empty permissions list passes all() and reports a grant without asking.
    if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
      callback.onGranted()
    } else {
      permissionContext.fragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }
  }

  /**
   * Results for other request codes are ignored.
   */
  fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    if (requestCode != this.requestCode) return
    if (Utils.allGranted(grantResults)) callback?.onGranted() else callback?.onDenied()
  }

  companion object {
    private val random = Random()
  }
}
