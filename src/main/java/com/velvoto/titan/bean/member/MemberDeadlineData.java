/*
 * Response type whose content is a list of MemberDeadlineDetail entries.
 */
package com.velvoto.titan.bean.member;

import com.velvoto.titan.bean.ContentResponse;

import java.util.List;

public class MemberDeadlineData extends ContentResponse<List<MemberDeadlineDetail>> {
}
