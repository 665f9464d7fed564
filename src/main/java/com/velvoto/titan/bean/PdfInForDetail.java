/*
 * Fixes ContentResponse's type parameter to one PdfInFor.NewsdatasBean issue.
 */
package com.velvoto.titan.bean;

public class PdfInForDetail extends ContentResponse<PdfInFor.NewsdatasBean> {
}
