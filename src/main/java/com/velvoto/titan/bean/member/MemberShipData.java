/*
 * Binds the content of ContentResponse to a single MemberShipDetail.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.ContentResponse;

public class MemberShipData extends ContentResponse<MemberShipDetail> {
}
