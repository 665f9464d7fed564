package com.velvoto.titan.bean.wx;

import com.velvoto.titan.bean.ContentResponse;

/**
 * Binds the content of ContentResponse to a single WXPayResultData.
 */
public class WXPayResultBean extends ContentResponse<WXPayResultData> {
}
