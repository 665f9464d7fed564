package com.velvoto.titan.mvvm.entity

/**
 * Response payload holding the entity list together with a message string.
 */
data class PersonalIntelligenceContent(
        val list: List<PersonalIntelligenceEntity>,
        val msg: String
)
