/*
 * Builds NavDirections for the navigation actions leaving the message fragment. Each companion
 * factory wraps its arguments in a private class. That class's actionId names the navigation
 * action, and its arguments getter packs the values into a Bundle under fixed string keys. Callers
 * see only the NavDirections interface, which a NavController can take. Equality and hashing
 * follow the argument values and the action type, so two directions built from the same values
 * compare equal.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * The private constructor leaves the companion factories as the only entry point, and the class
 * itself is never instantiated.
 */
class MessageFragmentDirections private constructor() {
  companion object {
    /**
     * Because registerMyself defaults to true, actionToEventRegistration(id) and
     * actionToEventDetail(id) produce equal directions with the same action id and arguments.
     */
    fun actionToEventRegistration(messageId: String, registerMyself: Boolean = true): NavDirections =
        ActionToEventRegistration(messageId, registerMyself)

    fun actionToMyEventRegistration(messageId: String): NavDirections =
        ActionToMyEventRegistration(messageId)

    /**
     * focusReplyField is part of equality, so the same replyId with and without focus gives two
     * unequal directions.
     */
    fun actionToNestedReply(replyId: String, focusReplyField: Boolean): NavDirections =
        ActionToNestedReply(replyId, focusReplyField)

    fun actionToSurveyAnswerForm(messageId: String): NavDirections =
        ActionToSurveyAnswerForm(messageId)

    fun actionToSurveyResults(messageId: String): NavDirections =
        ActionToSurveyResults(messageId)

    /**
     * The event's registration for oneself, the screen whose view takes the sign-up button's
     * shared element ("shared_element_registration_" + the event id).
     */
    fun actionToEventDetail(messageId: String): NavDirections =
        ActionToEventRegistration(messageId, true)
  }

  private class ActionToEventRegistration(
    private val messageId: String,
    private val registerMyself: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_eventRegistrationFragment

    override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of arguments, so changing one returned Bundle does
        // not affect later reads.
        val result = Bundle()
        
        // The keys are plain strings, so the receiving destination finds these values only under
        // these exact names.
        result.putString("messageId", this.messageId)
        
        result.putBoolean("registerMyself", this.registerMyself)
        
        return result
      }

    /**
     * After the identity shortcut, both arguments are compared by value, which keeps equals
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ActionToEventRegistration) return false
      if(messageId != other.messageId) return false
      if(registerMyself != other.registerMyself) return false
      return true
    }

    override fun hashCode(): Int {
      // This is the usual multiply-by-31 combination. For example, messageId "a" (hash 97) with
      // registerMyself true (Boolean hash 1231) gives 97*31+1231 = 4238, and with false (1237) it
      // gives 4244.
      var result = messageId.hashCode()
      result = 31 * result + registerMyself.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMessageFragmentToEventRegistrationFragment(messageId=$messageId, registerMyself=$registerMyself)"
  }

  /**
   * This has the same shape as ActionToEventRegistration, but it carries only messageId and uses a
   * different action id.
   */
  private class ActionToMyEventRegistration(
    private val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_MyEventRegistrationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        
        result.putString("messageId", this.messageId)
        
        return result
      }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ActionToMyEventRegistration) return false
      if(messageId != other.messageId) return false
      return true
    }

    override fun hashCode(): Int {
      // With a single field the hash is just messageId's hash, so equal objects always hash alike.
      var result = messageId.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMessageFragmentToMyEventRegistrationFragment(messageId=$messageId)"
  }

  private class ActionToNestedReply(
    private val replyId: String,
    private val focusReplyField: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_nestedReplyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        
        result.putString("replyId", this.replyId)
        
        result.putBoolean("focusReplyField", this.focusReplyField)
        
        return result
      }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ActionToNestedReply) return false
      if(replyId != other.replyId) return false
      if(focusReplyField != other.focusReplyField) return false
      return true
    }

    override fun hashCode(): Int {
      // Combines replyId's hash with the focus flag in the same way as the registration action, so
      // flags that differ change the result by 6.
      var result = replyId.hashCode()
      result = 31 * result + focusReplyField.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMessageFragmentToNestedReplyFragment(replyId=$replyId, focusReplyField=$focusReplyField)"
  }

  private class ActionToSurveyAnswerForm(
    private val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_surveyAnswerFormFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        
        result.putString("messageId", this.messageId)
        
        return result
      }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      // The type check stops an ActionToSurveyResults with the same messageId from comparing
      // equal, even though both Bundles hold identical contents.
      if(other !is ActionToSurveyAnswerForm) return false
      if(messageId != other.messageId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = messageId.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMessageFragmentToSurveyAnswerFormFragment(messageId=$messageId)"
  }

  private class ActionToSurveyResults(
    private val messageId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_messageFragment_to_surveyResultsFormFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        
        // For the same id this Bundle is identical to the answer form's, and only actionId
        // distinguishes the two navigations.
        result.putString("messageId", this.messageId)
        
        return result
      }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true
      if(other !is ActionToSurveyResults) return false
      if(messageId != other.messageId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = messageId.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionMessageFragmentToSurveyResultsFragment(messageId=$messageId)"
  }
}
