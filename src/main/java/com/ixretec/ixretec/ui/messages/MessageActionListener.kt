/*
 * Declares the actions that can be requested on messages and their related models: menus, replies,
 * read, delete and archive state, event registration, questions and surveys, file previews, issue
 * status, and opening events, accounts or messages. Implementers receive the model object each
 * action concerns, and for some actions also the View it started from.
 */
package com.ixretec.ixretec.ui.messages

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status

interface MessageActionListener {
    fun showMessageMenu(msg: Message, v: View)
    fun registerForEvent(msg: Event)
    fun cancelEventRegistration(msg: Event)
    fun replyToMessage(message: Message)
    fun markMessageAsRead(msg: Message)
    fun deleteMessage(msg: Message)
    fun submitQuestion(msg: Question)
    fun answerQuestion(msg: Question)
    fun answerQuestionOption(msg: Question, answerIndex: Int)
    fun archiveMessage(msg: Message)
    /**
     * Both the view and the watermark are nullable, so an implementer has to handle a preview
     * requested without either one.
     */
    fun showFilePreview(file: File, v: View?, watermark: String?)
    fun openEvent(msg: Event)
    /**
     * Does the same as openEvent but also carries FragmentNavigator.Extras, the navigation
     * library's holder for shared-element transitions.
     */
    fun openEventWithExtras(msg: Event, extras: FragmentNavigator.Extras)
    fun openAccountProfile(account: Account)
    fun changeIssueStatus(issue: Issue, newStatus: Status.StatusEnum)
    fun openMessage(msg: Message)
    fun openSurvey(msg: Question)
}
