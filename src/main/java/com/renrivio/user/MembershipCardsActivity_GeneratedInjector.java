/*
 * A Hilt entry point on the singleton component with one injection method per target: the activity
 * and each of its two card fragments. The caller must call the method that matches the object
 * before that object reads its injected members.
 */
package com.renrivio.user;

import com.renrivio.user.fragment.BenefitsCardFragment;
import com.renrivio.user.fragment.CaltexCardFragment;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Injects MembershipCardsActivity and its two card fragments from the application's singleton
 * component; they have no Hilt base class.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface MembershipCardsActivity_GeneratedInjector {
    void injectMembershipCardsActivity(MembershipCardsActivity membershipCardsActivity);

    void injectBenefitsCardFragment(BenefitsCardFragment benefitsCardFragment);

    void injectCaltexCardFragment(CaltexCardFragment caltexCardFragment);
}
