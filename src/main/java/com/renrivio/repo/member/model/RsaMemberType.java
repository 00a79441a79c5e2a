/*
 * Enumerates three member kinds by RSA status, including OnlyNCOBlueMember.
 */
package com.renrivio.repo.member.model;

public enum RsaMemberType {
    NonRsaMember,
    RsaMember,
    OnlyNCOBlueMember
}
