package com.renrivio.home.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;
import com.renrivio.repo.offer.model.PersonalisedOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PersonalisedOfferContract$Presenter extends BaseContract$IPresenter<PersonalisedOfferContract$View> {

    public abstract void onOfferSelected();

    public abstract void loadPersonalisedOffers();

    public abstract void refreshOffers();

    /**
     * The callback is a Kotlin Function1 returning Unit, so Java callers must return
     * Unit.INSTANCE.
     */
    public abstract void mapOffers(Function1<? super PersonalisedOffer, Unit> callback);

    public abstract void dismissOffer();
}
