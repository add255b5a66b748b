/*
 * Configures PolyTypeAdapter for SurveyQuestion with the "question_type" key and the
 * FallbackSurveyQuestion class.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestion

class SurveyQuestionAdapter : PolyTypeAdapter<SurveyQuestion>(
	"question_type",
	FallbackSurveyQuestion::class.java
)
