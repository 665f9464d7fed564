/*
 * Response type whose content is a single ActiveListDetailData object.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.ContentResponse;

public class ActiveDetailData extends ContentResponse<ActiveListDetailData> {
}
