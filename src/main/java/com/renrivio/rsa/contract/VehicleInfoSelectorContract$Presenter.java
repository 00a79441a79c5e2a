package com.renrivio.rsa.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.member.model.Vehicle;

public interface VehicleInfoSelectorContract$Presenter extends BaseContract$IPresenter<VehicleInfoSelectorContract$View> {

    void onClear();

    /**
     * The item is an Object, so the implementation must check its type.
     */
    void onItemSelected(final Object obj);

    /**
     * The position is passed next to the new make.
     */
    void onMakeChanged(int position, final Vehicle.Make newMake);
}
