/*
 * Captures the Address type so the address extra parses correctly.
 */
package com.renrivio.rsa

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.renrivio.repo.rsa.model.Address

class RsaServiceActivityAddressType : TypeWrapper<Address>()
