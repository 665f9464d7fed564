/*
 * Response type whose content is a list of ActiveListDetailData entries.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.ContentResponse;

import java.util.List;

public class ActiveListData extends ContentResponse<List<ActiveListDetailData>> {
}
