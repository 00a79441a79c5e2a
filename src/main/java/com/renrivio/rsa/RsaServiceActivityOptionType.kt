/*
 * Captures ServiceType.Option so the rsa_service_option extra parses to that type.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.renrivio.repo.rsa.model.ServiceType

class RsaServiceActivityOptionType : TypeWrapper<ServiceType.Option>()
