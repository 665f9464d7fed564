/*
 * Subclasses JPush's JCommonService without adding any behavior.
 */
package com.velvoto.titan.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushCommonService extends JCommonService {
}
