package com.ixretec.ixretec.api.utils

import com.fatboyindustrial.gsonjavatime.Converters

import android.net.Uri

import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.saltoks.api.AuthStateJsonConverter
import com.ixretec.ixretec.ui.homescreen.models.Action
import com.ixretec.ixretec.ui.homescreen.models.Component
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import java.util.Currency
import java.util.Date

import net.openid.appauth.AuthState

/**
 * @constructor Create empty Configured gson builder
 */
class ConfiguredGsonBuilder {
    /**
     * Configures a GsonBuilder
     *
     * @return a configured GsonBuilder
     */
    fun getBuilder(): GsonBuilder = Converters.registerAll(GsonBuilder())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Message::class.java, MessageAdapter())
        .registerTypeAdapter(Resource::class.java, ResourceAdapter())
        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
        .registerTypeAdapter(SurveyQuestion::class.java, SurveyQuestionAdapter())
        .registerTypeAdapter(Uri::class.java, UriAdapter())
        .registerTypeAdapter(Currency::class.java, CurrencyCodeAdapter())
        .registerTypeAdapter(String::class.java, StringAdapter())
        .registerTypeAdapter(AuthState::class.java, AuthStateJsonConverter())
        .registerTypeAdapter(
            EventRegistrationAttendee::class.java,
            EventRegistrationAttendeeAdapter()
        )
        .registerTypeAdapter(Component::class.java, SDUIComponentAdapter())
        .registerTypeAdapter(Action::class.java, SDUIActionAdapter())
}
