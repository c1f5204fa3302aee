/*
 * Shows VPN connection progress in a full-screen modal dialog as a 0–100 counter, a progress bar
 * and four step labels, and swaps to an error panel with a reconnect button when a failure is
 * reported. Progress moves along two paths. A java.util.Timer posts message 1 to a main-looper
 * Handler, which steps progress from VpnManager's current status, and EventBus events delivered on
 * the main thread jump progress or set the failure flag. Both paths end in updateViews and, when
 * done or stopped, dismissIfSafe. show registers with EventBus and starts the timer, while dismiss
 * unregisters and cancels it, so progress, proxyFailed and the timer are only touched on the main
 * thread.
 */
package app.ui.connecting

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.bean.VPNActionStartStyle
import com.vpn.logic.core.bean.VPNActionStopStyle
import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.pages.dialogs.VPNConnectingStepText

import java.util.Timer
import java.util.TimerTask

import app.R
import app.core.event.AppEvent
import app.core.event.AppEventType
import app.core.event.EnterBackgroundEvent
import app.util.AppLogger
import app.vpn.control.VpnManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VpnConnectingDialog(context: Context) :
    Dialog(context),
    View.OnClickListener {

    companion object {

        /**
         * Asks VpnManager to connect with the BUTTON start style and subscribes with sinks that
         * discard both the result and any error, so the dialog follows the connection only through
         * status events and timer ticks.
         */
        fun startVpn(stopResult: Boolean?) {
            VpnManager.instance().connect(VPNActionStartStyle.BUTTON)
                .subscribe({
                    ignoreResult(it)
                }, {
                    ignoreStartError(it)
                })
        }

        /**
         * No-op sinks handed to the subscriptions in startVpn and onClick, so a failed connect or
         * disconnect ends there with no further handling.
         */
        @JvmStatic
        fun ignoreStartError(e: Throwable?) {}

        @JvmStatic
        fun ignoreStopError(e: Throwable?) {}

        @JvmStatic
        fun ignoreResult(t: Boolean?) {}
    }


    /**
     * Filled once in init and never cleared, which is why every view access below goes through a
     * safe call.
     */
    private var childViews: ChildViews? = null
    /**
     * Holds the running timer, or null when none runs; startTimer cancels the old one first, so at
     * most one ticks at a time.
     */
    private var timer: Timer? = null
    /**
     * When true, the error panel shows, the dialog becomes cancelable and ticks stop changing
     * progress; only a successful stop in the reconnect path sets it back to false.
     */
    private var proxyFailed: Boolean = false
    /**
     * Percent of the connection shown; after CONNECTED the tick can push it past 100 (100 becomes
     * 101), so updateViews clamps what is displayed.
     */
    private var progress = 0
    private val handler: Handler
    /**
     * Period of the current timer in milliseconds, 33 or 500; the tick compares it with 33 so the
     * switch to the slower rate happens only once.
     */
    private var interval = 0L

    /**
     * View references looked up once in init from the content layout, so updateViews does no
     * lookups per tick.
     */
    data class ChildViews(
        val tv_vpn_connecting_progress: TextView,
        val pb_vpn_connecting_progress: ProgressBar,
        val layout_connecting: LinearLayout,
        val vpn_connecting_step_text_1: VPNConnectingStepText,
        val vpn_connecting_step_text_2: VPNConnectingStepText,
        val vpn_connecting_step_text_3: VPNConnectingStepText,
        val vpn_connecting_step_text_4: VPNConnectingStepText,
        val layout_connect_error: LinearLayout,
        val layout_button_reconnect: RelativeLayout,
        val layout_button_enter_background: RelativeLayout)

    /**
     * Tears down after closing so no tick or event reaches a dialog that is no longer shown.
     */
    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)
        cancelTimer()
    }

    /**
     * Dismisses only while showing, and first checks the Activity behind the dialog's context,
     * since a dialog cannot be dismissed safely once its window's Activity is going away.
     */
    fun dismissIfSafe() {
        if (ADFreeBaseApplication.application().appConfig().isDebugLog()) {
            AppLogger.log("dismissDialog isShowing = $isShowing")
        }

        if (this.isShowing) {
            val contextWrapper = this.context as ContextWrapper
            val baseContext = contextWrapper.baseContext
            if (baseContext is Activity) {
                // isDestroyed exists only from API 17; on older versions only isFinishing is
                // checked, and a finishing Activity leaves the registration and timer in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (ADFreeBaseApplication.application().appConfig().isDebugLog()) {
                        AppLogger.log("dismissDialog isFinishing = ${baseContext.isFinishing}, isDestroyed = ${baseContext.isDestroyed}")
                    }

                    // Dismissing is skipped once the Activity is finishing or destroyed, since its
                    // window may already be gone, but the registration and the timer are let go.
                    if (baseContext.isFinishing || baseContext.isDestroyed) {
                        EventBus.getDefault().unregister(this)
                        cancelTimer()
                        return
                    }

                    dismiss()
                } else {
                    if (!baseContext.isFinishing) {
                        dismiss()
                    }
                }
            } else {
                // A base context that is not an Activity is dismissed without further checks.
                dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.layout_button_reconnect -> {
                // Progress and the tick restart from zero. The VPN is stopped first; the error panel
                // stays until the stop succeeds, so its status events don't close the dialog, and
                // a failed stop leaves it there. Then the connecting panel and step 1 show again.
                progress = 0
                // Restores the fast 33 ms rate, since the earlier run may have switched to 500 ms
                // after passing 90.
                startTimer(33)
                updateViews()
                VpnManager.instance().disconnect(VPNActionStopStyle.BUTTON)
                    .subscribe ({ proxyFailed = false; updateViews(); startVpn(it) }
                        , { ignoreStopError(it) })
            }

            R.id.layout_button_enter_background -> {
                EventBus.getDefault().post(EnterBackgroundEvent())
            }

            else -> {}
        }
    }

    /**
     * Delivered on the main thread, so it shares progress and proxyFailed with the tick handler
     * and the click handler without locking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AppEvent) {
        when(event.type()) {
            AppEventType.ON_VPN_STATUS_CHANGED -> {
                val statusEvent = event as VpnStatusEvent
                if (ADFreeBaseApplication.application().appConfig().isDebugLog()) {
                    AppLogger.log("receive ON_VPN_STATUS_CHANGED state = ${statusEvent.status()}")
                }

                // Acts only when the logic status turns ready; a previous status that was also
                // ready does not count, and a null previous one does. Example: progress 12 jumps
                // to 30, while progress 45 is left alone.
                if (statusEvent.status() == VPNStatus.CONNECTING && statusEvent.logicStatus().isReady()
                    && statusEvent.previousLogicStatus()?.isReady() != true) {
                    if (progress < 30) {
                        progress = 30
                    }
                } else if (statusEvent.status() == VPNStatus.CONNECTED) {
                    if (progress < 100) {
                        progress = 100
                    }
                } else if ((statusEvent.status() == VPNStatus.STOPPING || statusEvent.status() == VPNStatus.STOPPED) && !proxyFailed) {
                    dismissIfSafe()
                }
            }

            // This failure and the country one show the error panel and then still try to close
            // the dialog, while the no-internet and ad failures leave it open.
            AppEventType.ON_VPN_PROXY_DEAL_FAILED -> {
                if (ADFreeBaseApplication.application().appConfig().isDebugLog()) {
                    AppLogger.log("receive ON_VPN_PROXY_DEAL_FAILED")
                }

                proxyFailed = true
                updateViews()
                if (isShowing) {
                    dismissIfSafe()
                }
            }

            AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_COUNTRY_NOT_SUPPORT -> {
                proxyFailed = true
                updateViews()
                if (isShowing) {
                    dismissIfSafe()
                }
            }

            AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_NO_INTERNET -> {
                proxyFailed = true
                updateViews()
            }

            AppEventType.ON_VPN_PROXY_DEAL_FAILED_BECAUSE_AD -> {
                proxyFailed = true
                updateViews()
            }

            // Going to the background counts as a failure: the error panel shows and VpnManager is
            // told to handle the move.
            AppEventType.ON_APP_ENTER_BACKGROUND -> {
                proxyFailed = true
                updateViews()
                VpnManager.instance().handleEnterBackground()
            }

            else -> {}
        }
    }

    /**
     * Draws the current state before registering for events and starting the 33 ms ticks that
     * drive progress.
     */
    override fun show() {
        super.show()
        if (ADFreeBaseApplication.application().appConfig().isDebugLog()) {
            AppLogger.log("show state = ${VpnManager.instance().vpnState()}")
        }

        updateViews()
        EventBus.getDefault().register(this)
        startTimer(33)
    }

    /**
     * Maps proxyFailed to the shown panel and cancelability, and maps progress to the counter, bar
     * and step labels.
     */
    private fun updateViews() {
        val childViews = this.childViews
        if (proxyFailed) {
            childViews?.layout_connecting?.visibility = View.GONE
            childViews?.layout_connect_error?.visibility = View.VISIBLE
            setCancelable(true)
        } else {
            childViews?.layout_connecting?.visibility = View.VISIBLE
            childViews?.layout_connect_error?.visibility = View.GONE
            setCancelable(false)
        }

        // Only the shown value is clamped; the field keeps its value, so 101 after CONNECTED
        // displays as "100".
        if (progress < 0) {
            childViews?.tv_vpn_connecting_progress?.text = "0"
            childViews?.pb_vpn_connecting_progress?.progress = 0
        } else if (progress > 100) {
            childViews?.tv_vpn_connecting_progress?.text = "100"
            childViews?.pb_vpn_connecting_progress?.progress = 100
        } else {
            childViews?.tv_vpn_connecting_progress?.text = "$progress"
            childViews?.pb_vpn_connecting_progress?.progress = progress
        }

        // Steps run 0–19 step 1, 20–59 step 2, 60–79 step 3 and 80–98 step 4. At 99 and above, as
        // after 100, all four show as done. Example: progress 45 marks step 1 shown, step 2 in
        // progress and steps 3 and 4 hidden.
        if (progress in 0..19) {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.PROGRESS)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.HIDING)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.HIDING)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.HIDING)
        } else if (progress in 20..59) {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.PROGRESS)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.HIDING)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.HIDING)
        } else if (progress in 60..79) {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.PROGRESS)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.HIDING)
        } else if (progress in 80..98) {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.PROGRESS)
        } else if (progress >= 95) {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.SHOW)
        } else {
            childViews?.vpn_connecting_step_text_1?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_2?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_3?.setStatus(VPNConnectingStepText.Status.SHOW)
            childViews?.vpn_connecting_step_text_4?.setStatus(VPNConnectingStepText.Status.SHOW)
        }
    }

    /**
     * Nulls the field after cancelling, so dismiss, dismissIfSafe and startTimer can each call it
     * even when no timer runs.
     */
    private fun cancelTimer() {
        timer?.cancel()

        this.timer = null
    }

    /**
     * Replaces any running timer with one that fires at once and then every interval milliseconds.
     * run executes on the Timer's own thread, so it only sends message 1 to the main-thread
     * handler.
     */
    private fun startTimer(interval: Long) {
        this.interval = interval
        cancelTimer()
        this.timer = Timer()
        this.timer?.schedule(object: TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(1)
            }
        },0L, interval)
    }

    /**
     * Builds a title-less, full-screen dialog with a transparent background that the user cannot
     * cancel or dismiss by touching outside until a failure makes it cancelable.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_vpn_connecting)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val contentView = findViewById<ViewGroup>(R.id.vpn_connecting_content_layout)
        this.childViews = ChildViews(
            tv_vpn_connecting_progress = contentView.findViewById(R.id.tv_vpn_connecting_progress),
            pb_vpn_connecting_progress = contentView.findViewById(R.id.pb_vpn_connecting_progress),
            layout_connecting = contentView.findViewById(R.id.layout_connecting),
            vpn_connecting_step_text_1 = contentView.findViewById(R.id.vpn_connecting_step_text_1),
            vpn_connecting_step_text_2 = contentView.findViewById(R.id.vpn_connecting_step_text_2),
            vpn_connecting_step_text_3 = contentView.findViewById(R.id.vpn_connecting_step_text_3),
            vpn_connecting_step_text_4 = contentView.findViewById(R.id.vpn_connecting_step_text_4),
            layout_connect_error = contentView.findViewById(R.id.layout_connect_error),
            layout_button_reconnect = contentView.findViewById(R.id.layout_button_reconnect),
            layout_button_enter_background = contentView.findViewById(R.id.layout_button_enter_background)
        )

        // The labels start as progress 0 would draw them: step 1 in progress and the rest hidden.
        this.childViews?.vpn_connecting_step_text_1?.setContent(VPNConnectingStepText.Status.PROGRESS, R.drawable.vpn_connecting_step_1, context.getString(R.string.vpn_connecting_step_1))
        this.childViews?.vpn_connecting_step_text_2?.setContent(VPNConnectingStepText.Status.HIDING, R.drawable.vpn_connecting_step_2, context.getString(R.string.vpn_connecting_step_2))
        this.childViews?.vpn_connecting_step_text_3?.setContent(VPNConnectingStepText.Status.HIDING, R.drawable.vpn_connecting_step_3, context.getString(R.string.vpn_connecting_step_3))
        this.childViews?.vpn_connecting_step_text_4?.setContent(VPNConnectingStepText.Status.HIDING, R.drawable.vpn_connecting_step_4, context.getString(R.string.vpn_connecting_step_4))
        this.childViews?.layout_button_reconnect?.setOnClickListener(this)
        this.childViews?.layout_button_enter_background?.setOnClickListener(this)
        this.childViews?.layout_button_enter_background?.visibility = View.GONE
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Each timer tick advances the shown progress according to the current VPN status
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    // A shown failure freezes progress until the reconnect path clears the flag.
                    if (proxyFailed) {
                        return
                    }
                    // Past 90 the tick slows to 500 ms. Example: from 91, creeping to the cap of
                    // 99 takes 9 ticks, about 4.5 s instead of about 0.3 s.
                    if (progress > 90 && interval == 33L) {
                        startTimer(500L)
                    }

                    val statusEvent = VpnManager.instance().currentStatus()
                    // While not ready, progress creeps by 1 per tick and stops at 30; at 33 ms
                    // that takes about 1 s from zero.
                    if (statusEvent.status() == VPNStatus.CONNECTING && !statusEvent.logicStatus().isReady()) {
                        if (progress < 30) {
                            progress = progress + 1
                        }
                    } else if (statusEvent.status() == VPNStatus.CONNECTING && statusEvent.logicStatus().isReady()) {
                        // Once ready, progress jumps to 30 if lower, then climbs by 1 and holds at
                        // 99 until CONNECTED arrives.
                        progress = if (progress < 30) {
                            30
                        } else if (progress < 99) {
                            progress + 1
                        } else {
                            progress
                        }
                    } else if (statusEvent.status() == VPNStatus.CONNECTED) {
                        // CONNECTED sets 100, or adds 1 if already there; either way the check
                        // below then dismisses. Other statuses leave progress unchanged.
                        progress = if (progress < 100) {
                            100
                        } else {
                            progress + 1
                        }
                    }

                    updateViews()
                    if (progress >= 100) {
                        dismissIfSafe()
                    }
                }
            }
        }

        // Set last, after the handler exists, so the first run starts from the fast rate that the
        // slowdown check compares against.
        interval = 33L
    }
}
