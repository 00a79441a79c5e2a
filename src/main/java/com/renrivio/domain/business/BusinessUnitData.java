package com.renrivio.domain.business;

import com.renrivio.basic.net.DataState;
import com.renrivio.repo.business.model.BusinessUnit;
import com.renrivio.repo.business.model.Perk;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookups. The wildcard list type accepts a DataState of any List subtype.
 */
public interface BusinessUnitData {

    Object getBusinessUnits(
            Continuation<? super DataState<? extends List<BusinessUnit>>> continuation);

    Object getPerk(
            String perkId,
            Continuation<? super DataState<Perk>> continuation);
}
