/*
 * Enumerates the question kinds; each constant carries one string that serves as both its Gson
 * serialized name and its toString result, so a kind written by hand and one written by Gson give
 * the same text, such as "TurnoverField" for TURNOVERFIELD.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of a question; on the wire the name of its model class.
 */
enum class SurveyQuestionType(val value: String) {
    @SerializedName("OpenSurveyQuestion")
    OPENSURVEYQUESTION("OpenSurveyQuestion"),
    @SerializedName("SingleChoiceSurveyQuestion")
    SINGLECHOICESURVEYQUESTION("SingleChoiceSurveyQuestion"),
    @SerializedName("MultiChoiceSurveyQuestion")
    MULTICHOICESURVEYQUESTION("MultiChoiceSurveyQuestion"),
    @SerializedName("StarSurveyQuestion")
    STARSURVEYQUESTION("StarSurveyQuestion"),
    @SerializedName("UploadSurveyQuestion")
    UPLOADSURVEYQUESTION("UploadSurveyQuestion"),
    @SerializedName("MoneyQuestion")
    MONEYQUESTION("MoneyQuestion"),
    @SerializedName("TurnoverField")
    TURNOVERFIELD("TurnoverField"),
    @SerializedName("DateTimeQuestion")
    DATE_TIME_QUESTION("DateTimeQuestion"),
    @SerializedName("DateRangeQuestion")
    DATE_RANGE_QUESTION("DateRangeQuestion");

    /**
     * Returns value rather than the constant name, giving "DateTimeQuestion" instead of
     * DATE_TIME_QUESTION.
     */
    override fun toString(): String = value
}
