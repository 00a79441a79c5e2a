/*
 * Captures Provider so the rsa_provider extra parses as a Provider.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.renrivio.repo.rsa.model.Provider

class RsaServiceActivityProviderType : TypeWrapper<Provider>()
