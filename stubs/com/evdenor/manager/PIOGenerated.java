// Stand-in for com.evdenor.manager.PIOGenerated of the EvdeNor push SDK (the tree holds only part
// of the SDK): marks SDK methods that are callbacks of the platform rather than SDK logic.
package com.evdenor.manager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
@interface PIOGenerated {
}
