package com.renrivio.user.contract;

import com.renrivio.basic.common.BaseContract$IPresenter;

/**
 * Common base for card presenters; T ties each presenter to its card's view type.
 */
public interface AbsCardContract$Presenter<T extends AbsCardContract$View> extends BaseContract$IPresenter<T> {
    void reload();
}
