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
    ) : Component(ComponentType.HERO)

    data class Widget(
        val variant: WidgetVariant,
        val title: String,
        val isVisible: List<ScreenSize>,
        val goTo: Action?,
        val content: Component,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.WIDGET)

    data class Grid(
        val responsive: List<GridResponsiveOptions>,
        val items: List<Component>,
    ) : Component(ComponentType.GRID)

    data class ListComponent(
        val items: List<Component>,
    ) : Component(ComponentType.LIST)

    data class DiscoverCard(
        val title: String,
        val icon: String,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.DISCOVER_CARD)

    data class EventCard(
        val title: String,
        val date: String?,
        val location: String?,
        val image: Image?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.EVENT_CARD)

    data class DiscountCard(
        val title: String,
        val entityInfo: EntityInfo,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.DISCOUNT_CARD)

    data class UserCard(
        val name: String,
        val subtitle: String?,
        val image: Image?,
        val onClick: Action,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.USER_CARD)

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
    ) : Component(ComponentType.FOR_YOU_CARD)

    data class EmptyState(
        val title: String?,
        val description: String,
        val icon: String,
        val button: Button?,
        val isLoading: Boolean = false,
    ) : Component(ComponentType.EMPTY_STATE)

    class Dummy : Component(null)
}
