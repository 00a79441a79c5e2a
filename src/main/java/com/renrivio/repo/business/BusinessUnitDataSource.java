/*
 * Declares one-shot reads of all business units and of one perk by id, each a Single that emits
 * one value or an error.
 */
package com.renrivio.repo.business;

import com.renrivio.repo.business.model.BusinessUnit;
import com.renrivio.repo.business.model.Perk;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface BusinessUnitDataSource {
    Single<List<BusinessUnit>> getBusinessUnits();

    Single<Perk> getPerk(String perkId);
}
