/*
 * Binds the content of ContentResponse to a list of MemberRecordDetail entries.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.ContentResponse;

import java.util.List;

public class MemberRecordData extends ContentResponse<List<MemberRecordDetail>> {
}
