/*
 * Base EventBus event for the app layer, identified only by its type.
 */
package app.core.event

/**
 * An EventBus event of the app layer; a failure is posted as a plain AppEvent of its type.
 */
open class AppEvent(private val type: AppEventType) {
    fun type(): AppEventType = type
}
