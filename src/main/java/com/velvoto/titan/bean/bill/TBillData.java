/*
 * Response type whose content is one TBillDetailData object holding three balances.
 */
package com.velvoto.titan.bean.bill;

import com.velvoto.titan.bean.ContentResponse;

public class TBillData extends ContentResponse<TBillDetailData> {
}
