/*
 * Binds the content of ContentResponse to a list of StarCardListBean entries.
 */
package com.velvoto.titan.bean.starcard;

import com.velvoto.titan.bean.ContentResponse;

import java.util.List;

public class MyStarCardBean extends ContentResponse<List<StarCardListBean>> {
}
