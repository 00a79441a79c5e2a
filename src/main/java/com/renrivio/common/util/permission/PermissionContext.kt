/*
 * Holds the fragment that Permission uses for context and permission requests.
 */
package com.renrivio.common.util.permission

import androidx.fragment.app.Fragment

class PermissionContext(
  val fragment: Fragment
)
