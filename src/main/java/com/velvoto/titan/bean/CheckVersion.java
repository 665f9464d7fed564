/*
 * Binds ContentResponse's content type to CheckVersionResult, so getContent() returns it with no
 * cast.
 */
package com.velvoto.titan.bean;

public class CheckVersion extends ContentResponse<CheckVersionResult> {
}
