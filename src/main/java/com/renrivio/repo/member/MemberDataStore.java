/*
 * Extends MemberDataSource with setters that write the logged-in flag, barcode, member, CMS
 * cookies and Caltex QR code.
 */
package com.renrivio.repo.member;

import com.renrivio.repo.member.model.CaltexQRCode;
import com.renrivio.repo.member.model.CmsCookies;
import com.renrivio.repo.member.model.Member;
import com.renrivio.repo.member.model.MemberBarcode;

public interface MemberDataStore extends MemberDataSource {
    void setLoggedIn(boolean isLoggedIn);

    void setBarcode(MemberBarcode barcode);

    void setMember(Member member);

    void setCmsCookies(CmsCookies cookies);

    void setCaltexQRCode(CaltexQRCode caltexQRCode);
}
