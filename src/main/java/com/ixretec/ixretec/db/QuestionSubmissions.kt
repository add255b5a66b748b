package com.ixretec.ixretec.db

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.RowAnswer
import java.util.Date

// One answer row joined with its submission, as SurveyDao.getQuestionSubmissions reads it.
data class QuestionSubmissions(
	var id: String?,
	var createdAt: Date,
	var questionId: String,
	var openAnswer: String?,
	var multiAnswer: List<Int>?,
	var ratingAnswer: List<RowAnswer>?,
	var singleAnswer: Int?,
	var uploadAnswer: List<File>?,
	var otherAnswer: String?,
	var company: Company,
	var account: Account
)
