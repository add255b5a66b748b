/*
 * Abstract base of every answer kind, holding what each answer shares: its own id, the question it
 * answers, that question's kind, the answer kind and the submission it belongs to. Gson reads and
 * writes answers through the adapter named on the class, and the answer kind chosen by
 * createInstance is kept in the answerType field. A caller builds a blank answer per question with
 * createInstance, sets the subclass's value and sends the list in a SurveySubmissionRequest.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * An answer to one question; answer_type names the subclass (SurveyAnswerAdapter).
 */
@com.google.gson.annotations.JsonAdapter(com.ixretec.ixretec.api.utils.SurveyAnswerAdapter.class)
public abstract class SurveyAnswer implements Serializable {
    private String id;
    private SurveyQuestionType questionType;
    /**
     * Holds the id of the answered question, not its wording: createInstance copies
     * question.getId() here.
     */
    private String question;
    private AnswerTypeEnum answerType;
    private String submissionId;

    public SurveyAnswer() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SurveyQuestionType getQuestionType() {
        return questionType;
    }

    public void setQuestionType(SurveyQuestionType questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public AnswerTypeEnum getAnswerType() {
        return answerType;
    }

    public void setAnswerType(AnswerTypeEnum answerType) {
        this.answerType = answerType;
    }

    /**
     * The submission this answer belongs to.
     */
    public String getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    /**
     * The id of the question this answers.
     */
    public String getQuestionId() {
        // Returns the same field as getQuestion, which createInstance fills with the question's
        // id.
        return question;
    }

    /**
     * An empty answer of the kind the question takes.
     */
    public static SurveyAnswer createInstance(SurveyQuestion question) {
        // Tests the question's class in order and stops at the first match, so a class that passes
        // an earlier test never reaches a later one; a class matching none of the tests gets a
        // FallbackSurveyAnswer. For example a StarSurveyQuestion yields a RatingSurveyAnswer
        // marked RATINGSURVEYANSWER, and a TurnoverField yields a MoneyAnswer marked MONEYANSWER.
        SurveyAnswer answer;
        AnswerTypeEnum type;
        if (question instanceof OpenSurveyQuestion) { answer = new OpenSurveyAnswer(); type = AnswerTypeEnum.OPENSURVEYANSWER; }
        else if (question instanceof SingleChoiceSurveyQuestion) { answer = new SingleChoiceSurveyAnswer(); type = AnswerTypeEnum.SINGLECHOICESURVEYANSWER; }
        else if (question instanceof MultiChoiceSurveyQuestion) { answer = new MultiChoiceSurveyAnswer(); type = AnswerTypeEnum.MULTICHOICESURVEYANSWER; }
        else if (question instanceof StarSurveyQuestion) { answer = new RatingSurveyAnswer(); type = AnswerTypeEnum.RATINGSURVEYANSWER; }
        else if (question instanceof UploadSurveyQuestion) { answer = new UploadSurveyAnswer(); type = AnswerTypeEnum.UPLOADSURVEYANSWER; }
        else if (question instanceof TurnoverField) { answer = new MoneyAnswer(); type = AnswerTypeEnum.MONEYANSWER; }
        else if (question instanceof DateTimeQuestion) { answer = new DateTimeAnswer(); type = AnswerTypeEnum.DATE_TIME_ANSWER; }
        else if (question instanceof DateRangeQuestion) { answer = new DateRangeAnswer(); type = AnswerTypeEnum.DATE_RANGE_ANSWER; }
        else { answer = new FallbackSurveyAnswer(); type = AnswerTypeEnum.FALLBACKSURVEYANSWER; }
        // Copies the question's id and kind plus the chosen answer kind, so the blank answer
        // already names its question before the caller sets a value; nothing else in this class
        // derives answerType from the subclass.
        answer.setQuestion(question.getId());
        answer.setQuestionType(question.getQuestionType());
        answer.setAnswerType(type);
        return answer;
    }

    /**
     * Each constant's serialized name is the simple name of the answer class createInstance pairs
     * it with, so RATINGSURVEYANSWER is written as "RatingSurveyAnswer".
     */
    public enum AnswerTypeEnum {
        @com.google.gson.annotations.SerializedName("OpenSurveyAnswer") OPENSURVEYANSWER,
        @com.google.gson.annotations.SerializedName("SingleChoiceSurveyAnswer") SINGLECHOICESURVEYANSWER,
        @com.google.gson.annotations.SerializedName("MultiChoiceSurveyAnswer") MULTICHOICESURVEYANSWER,
        @com.google.gson.annotations.SerializedName("RatingSurveyAnswer") RATINGSURVEYANSWER,
        @com.google.gson.annotations.SerializedName("UploadSurveyAnswer") UPLOADSURVEYANSWER,
        @com.google.gson.annotations.SerializedName("MoneyAnswer") MONEYANSWER,
        @com.google.gson.annotations.SerializedName("DateTimeAnswer") DATE_TIME_ANSWER,
        @com.google.gson.annotations.SerializedName("DateRangeAnswer") DATE_RANGE_ANSWER,
        @com.google.gson.annotations.SerializedName("FallbackSurveyAnswer") FALLBACKSURVEYANSWER
    }
}
