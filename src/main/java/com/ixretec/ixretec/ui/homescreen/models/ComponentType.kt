/*
 * Maps each "component_type" string to its Component subclass, so the component adapter can pick a
 * class for each JSON element before parsing it. The @SerializedName on each constant lets Gson
 * write the same string back into componentType and read it again.
 */
package com.ixretec.ixretec.ui.homescreen.models

import com.google.gson.annotations.SerializedName

enum class ComponentType(val value: String, private val modelClass: Class<out Component>) {
    @SerializedName("hero")
    HERO("hero", Component.Hero::class.java),
    @SerializedName("widget")
    WIDGET("widget", Component.Widget::class.java),
    @SerializedName("grid")
    GRID("grid", Component.Grid::class.java),
    @SerializedName("list")
    LIST("list", Component.ListComponent::class.java),
    @SerializedName("discover_card")
    DISCOVER_CARD("discover_card", Component.DiscoverCard::class.java),
    @SerializedName("event_card")
    EVENT_CARD("event_card", Component.EventCard::class.java),
    @SerializedName("discount_card")
    DISCOUNT_CARD("discount_card", Component.DiscountCard::class.java),
    @SerializedName("user_card")
    USER_CARD("user_card", Component.UserCard::class.java),
    @SerializedName("message_card")
    MESSAGE_CARD("message_card", Component.MessageCard::class.java),
    @SerializedName("group_card")
    GROUP_CARD("group_card", Component.GroupCard::class.java),
    @SerializedName("for_you_card")
    FOR_YOU_CARD("for_you_card", Component.ForYouCard::class.java),
    @SerializedName("empty_state")
    EMPTY_STATE("empty_state", Component.EmptyState::class.java);

    /**
     * Matches on value, so "event_card" gives EventCard::class.java and an unlisted string such as
     * "carousel" gives null. Dummy has no entry here.
     */
    companion object {
        /** The subclass for a "component_type" value, or null when this app doesn't know it. */
        fun getModelClass(modelName: String): Class<out Component>? =
            entries.firstOrNull { it.value == modelName }?.modelClass
    }
}
