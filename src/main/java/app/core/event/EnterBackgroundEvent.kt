/*
 * An AppEvent of type ON_APP_ENTER_BACKGROUND that carries no further data.
 */
package app.core.event

class EnterBackgroundEvent : AppEvent(AppEventType.ON_APP_ENTER_BACKGROUND)
