package com.renrivio.domain.featuredarticle;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

public interface HeroArticleData {
    /**
     * Not a suspend call. It returns a flow whose upstream errors already pass through a catch
     * operator, and collecting it does the work.
     */
    FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 getHeroArticle(String id);
}
