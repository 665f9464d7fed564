/*
 * Response type whose content is a plain String.
 */
package com.velvoto.titan.bean.guess;

import com.velvoto.titan.bean.ContentResponse;

public class SuccessBean extends ContentResponse<String> {
}
