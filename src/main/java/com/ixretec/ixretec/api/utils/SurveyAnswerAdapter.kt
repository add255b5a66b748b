/*
 * Configures PolyTypeAdapter for SurveyAnswer with the "answer_type" key and the
 * FallbackSurveyAnswer class.
 */
package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackSurveyAnswer
import com.ixretec.ixretec.api.model.SurveyAnswer

class SurveyAnswerAdapter : PolyTypeAdapter<SurveyAnswer>(
	"answer_type",
	FallbackSurveyAnswer::class.java
)
