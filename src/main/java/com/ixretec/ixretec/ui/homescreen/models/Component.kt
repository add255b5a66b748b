/*
 * Defines the tree of elements a server-driven page is built from. Widget, Grid and ListComponent
 * hold further components, and each card carries an onClick Action. Every class is Serializable,
 * so any new field must have a Serializable type too, or writing a page to a stream fails. The
 * companion invoke functions are second, differently named ways to build the placeholder forms,
 * and they map their arguments onto the real fields.
 */
package com.ixretec.ixretec.ui.homescreen.models

import java.io.Serializable

/**
 * One element of a server-driven home screen. The "component_type" key picks the subclass (see
 * SDUIComponentAdapter) and is kept, so a page written back to JSON parses the same again. An
 * unknown type becomes Dummy. isLoading is never sent; it marks placeholder content.
 */
sealed class Component(val componentType: ComponentType?) : Serializable {

    data class Hero(
        val cover: Image?,
        val coverResponsive: List<ResponsiveImage>,
        val title: String,
        val subTitle: String?,
        val entityInfo: EntityInfo,
        val environmentSwitch: Action?,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.HERO) {
        /**
         * Only the images, title, entity and action carry over: cover and subTitle become null and
         * visible is stored as isLoading, so visible = true builds a loading placeholder.
         */
        companion object {
            /** The placeholder form, as the loading page builds it. */
            operator fun invoke(
                id: String,
                title: String,
                images: List<ResponsiveImage>,
                companyCTA: EntityInfo,
                action: Action?,
                visible: Boolean,
            ): Hero = Hero(cover = null, coverResponsive = images, title = title, subTitle = null, entityInfo = companyCTA,
                environmentSwitch = action, isLoading = visible)
        }
    }

    /**
     * isVisible lists the screen sizes the widget is enabled for; content is a single nested
     * component.
     */
    data class Widget(
        val variant: WidgetVariant,
        val title: String,
        val isVisible: List<ScreenSize>,
        val goTo: Action?,
        val content: Component,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.WIDGET) {
        /**
         * enabledForScreens becomes isVisible and visible becomes isLoading.
         */
        companion object {
            /** The placeholder form; the id stands as the title. */
            operator fun invoke(
                id: String,
                component: Component,
                action: Action?,
                enabledForScreens: List<ScreenSize>,
                variant: WidgetVariant,
                visible: Boolean,
            ): Widget = Widget(variant = variant, title = id, isVisible = enabledForScreens, goTo = action,
                content = component, isLoading = visible)
        }
    }

    /**
     * responsive holds layout options per screen size for the same list of items.
     */
    data class Grid(
        val responsive: List<GridResponsiveOptions>,
        val items: List<Component>,
    ) : Component(ComponentType.GRID) {
        /**
         * Renames only: responsiveOptions and cards map straight onto responsive and items.
         */
        companion object {
            operator fun invoke(responsiveOptions: List<GridResponsiveOptions>, cards: List<Component>): Grid =
                Grid(responsive = responsiveOptions, items = cards)
        }
    }

    data class ListComponent(
        val items: List<Component>,
    ) : Component(ComponentType.LIST)

    /**
     * icon is a string, not an Image.
     */
    data class DiscoverCard(
        val title: String,
        val icon: String,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.DISCOVER_CARD) {
        /**
         * The id is stored as icon and headline as title; visible becomes isLoading.
         */
        companion object {
            operator fun invoke(id: String, headline: String, action: Action, visible: Boolean): DiscoverCard =
                DiscoverCard(title = headline, icon = id, onClick = action, isLoading = visible)
        }
    }

    /**
     * date and location stay plain strings, as received.
     */
    data class EventCard(
        val title: String,
        val date: String?,
        val location: String?,
        val image: Image?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.EVENT_CARD) {
        /**
         * banner becomes image and location is left null.
         */
        companion object {
            operator fun invoke(
                id: String,
                title: String,
                date: String?,
                banner: Image?,
                action: Action,
                visible: Boolean,
            ): EventCard = EventCard(title = title, date = date, location = null, image = banner, onClick = action,
                isLoading = visible)
        }
    }

    data class DiscountCard(
        val title: String,
        val entityInfo: EntityInfo,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.DISCOUNT_CARD) {
        /**
         * The id is stored as title, and companyInfo becomes entityInfo.
         */
        companion object {
            operator fun invoke(id: String, companyInfo: EntityInfo, action: Action, visible: Boolean): DiscountCard =
                DiscountCard(title = id, entityInfo = companyInfo, onClick = action, isLoading = visible)
        }
    }

    /**
     * Has no companion form: build it with the constructor, where isLoading defaults to false.
     */
    data class UserCard(
        val name: String,
        val subtitle: String?,
        val image: Image?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.USER_CARD)

    /**
     * size may be null when the JSON omits it; messageType and messageTypeIcon are plain strings.
     */
    data class MessageCard(
        val size: CardSize?,
        val image: Image?,
        val title: String,
        val content: String,
        val messageType: String,
        val messageTypeIcon: String,
        val createdBy: String,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.MESSAGE_CARD)

    /**
     * Like UserCard, this is built only by its constructor.
     */
    data class GroupCard(
        val title: String,
        val image: Image?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.GROUP_CARD)

    data class ForYouCard(
        val variant: ForYouCardVariant,
        val label: Label?,
        val title: String,
        val subTitle: String?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.FOR_YOU_CARD) {
        /**
         * pricing becomes label and subtitle becomes subTitle.
         */
        companion object {
            operator fun invoke(
                variant: ForYouCardVariant,
                title: String,
                subtitle: String?,
                pricing: Label?,
                action: Action,
                visible: Boolean,
            ): ForYouCard = ForYouCard(variant = variant, label = pricing, title = title, subTitle = subtitle, onClick = action,
                isLoading = visible)
        }
    }

    /**
     * button is optional and title may be null, while description and icon are non-null in Kotlin.
     */
    data class EmptyState(
        val title: String?,
        val description: String,
        val icon: String,
        val button: Button?,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.EMPTY_STATE)

    /**
     * Has no fields and a null componentType; it is not a data class, so two Dummy instances
     * compare unequal.
     */
    class Dummy : Component(null)
}
