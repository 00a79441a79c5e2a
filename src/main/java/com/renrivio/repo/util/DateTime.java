/*
 * Supplies a date and a time zone behind an interface, so code can depend on a replaceable clock.
 */
package com.renrivio.repo.util;

import java.util.Date;
import java.util.TimeZone;

public interface DateTime {
    TimeZone getTimeZone();

    Date getDate();
}
