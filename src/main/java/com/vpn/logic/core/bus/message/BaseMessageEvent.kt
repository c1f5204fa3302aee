package com.vpn.logic.core.bus.message

/**
 * An EventBus message of the logic layer; the subclasses carry the data of their type.
 */
open class BaseMessageEvent(val type: MessageEventType)
