/*
 * Bundles the five Retrofit service interfaces so callers can receive them as one value.
 */
package com.velvoto.titan.mvvm.http.service

data class ServiceManager(
        val matchService: MatchService,
        val matchIntelligenceService: IntelligenceService,
        val commonService: CommonService,
        val pdfTextService: PdfTextService,
        val oldService: OldService
)
