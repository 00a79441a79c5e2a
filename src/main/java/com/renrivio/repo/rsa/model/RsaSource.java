/*
 * The two backends a job can come from; getJobWithLocation takes one of these to choose its
 * source.
 */
package com.renrivio.repo.rsa.model;

public enum RsaSource {
    CAD,
    NATIONAL_GATEWAY
}
