/*
 * Shows the remaining connection time with a disconnect button and an extend control, and becomes
 * visible when the VPN reports CONNECTED. setupView, called directly or by bindWhenReady once the
 * app is ready, inflates the children and registers this view with the default EventBus.
 * Main-thread events about status, time left and extend config then update visibility and text.
 * The owner must call unregisterEventBus to undo the registration. Disconnect taps go to the
 * listener from setOnVPNConnectedViewListener, and extend taps call VPNManager.extendDuration and
 * ignore its result.
 */
package world.letsgo.booster.android.lite.pages.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.bean.ads.enums.AdShowStep
import com.vpn.logic.core.bus.message.BaseMessageEvent
import com.vpn.logic.core.bus.message.MessageEventType
import com.vpn.logic.core.bus.message.MessageVpnStatus
import com.vpn.logic.core.bus.message.MessageVpnTimeLeft
import com.vpn.logic.core.common.ext.addTo
import com.vpn.logic.core.manager.ConfigManager
import com.vpn.logic.core.manager.vpn.VPNManager
import com.vpn.logic.core.manager.vpn.VpnStatusListener
import com.vpn.logic.core.pages.base.AutoDisposable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import world.letsgo.booster.android.lite.R

class VPNConnectedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

  fun interface OnDisconnectListener {
    fun onDisconnect()
  }

  /**
   * Null until setOnVPNConnectedViewListener is called. Until then, disconnect taps do nothing.
   */
  private var disconnectListener: OnDisconnectListener? = null
  private var childViews: ChildViews? = null

  data class ChildViews(
      val tv_vpn_connected_time_left: TextView,
      val btn_disconnect_vpn: Button,
      val layout_vpn_extend_type_2: LinearLayout,
      val tv_vpn_extend_operation_type_2: TextView,
  )

  private fun onAppReady(ready: Boolean) {
    setupView()
  }

  /**
   * Each call inflates and adds another child and registers with EventBus again. EventBus rejects
   * a second registration of the same subscriber with an exception, so this must run once per
   * registration.
   */
  fun setupView() {
    val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = layoutInflater.inflate(R.layout.layout_vpn_connected_view, null)

    val timeLeftText = view.findViewById<TextView>(R.id.tv_vpn_connected_time_left)
    val disconnectButton = view.findViewById<Button>(R.id.btn_disconnect_vpn)
    val extendLayout = view.findViewById<LinearLayout>(R.id.layout_vpn_extend_type_2)
    val extendText = view.findViewById<TextView>(R.id.tv_vpn_extend_operation_type_2)

    childViews = ChildViews(
        tv_vpn_connected_time_left = timeLeftText,
        btn_disconnect_vpn = disconnectButton,
        layout_vpn_extend_type_2 = extendLayout,
        tv_vpn_extend_operation_type_2 = extendText,
    )

    view.layoutParams = LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
    )

    addView(view)

    // Registration comes after childViews is set, so handlers can update the text. syncVpnStatus
    // then applies the current status, because events sent before registration were missed.
    EventBus.getDefault().register(this)
    syncVpnStatus()

    updateExtendText()

    childViews?.btn_disconnect_vpn?.setOnClickListener(this)
    childViews?.layout_vpn_extend_type_2?.setOnClickListener(this)

    // Seeds the label from VPNManager's current value; later changes arrive as
    // ON_VPN_TIME_LEFT_CHANGED events.
    updateTimeLeft(VPNManager.getInstance().timeLeft)
  }

  /**
   * Same ready handling as setupView's callers expect: it runs at once if the app is ready, or
   * else on the first ready emission on the main thread. The subscription is bound to
   * autoDisposable's lifetime.
   */
  fun bindWhenReady(autoDisposable: AutoDisposable) {
    if (ADFreeBaseApplication.getInstance().isReady()) {
      setupView()
    } else {
      val disposable = ADFreeBaseApplication.getInstance()
          .readyObservable()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              /* onNext = */
              this::onAppReady,
              /* onError = */
              this::ignoreError,
          )

      disposable.addTo(autoDisposable)
    }
  }

  fun unregisterEventBus() {
    EventBus.getDefault().unregister(this)
  }

  /**
   * Converts seconds to whole minutes by flooring: 1800 gives 30 and 90 gives 1. It does nothing
   * while childViews is null.
   */
  fun updateExtendText() {
    val time2Extend = ConfigManager.getInstance().getExtendSeconds()
    val minutes2Extend = Math.floor(time2Extend / 60.0)
        .toLong()

    childViews?.let {
      val text = context.getString(R.string.button_extend_text)
      it.tv_vpn_extend_operation_type_2.text = String.format(text, minutes2Extend)
    }
  }

  override fun onClick(v: View?) {
    if (v?.id == R.id.btn_disconnect_vpn) {
      // disconnect Vpn
      disconnectListener?.onDisconnect()
    } else if (v?.id == R.id.layout_vpn_extend_type_2) {
      // Both callbacks are empty, so the extend result and any error are discarded here. Supplying
      // onError keeps failures away from RxJava's global handler.
      VPNManager.getInstance()
          .extendDuration()
          .subscribe(
              /* onSuccess = */
              this::onExtendAdStep,
              /* onError = */
              this::onExtendError,
          )
    }
  }

  private fun onExtendAdStep(adShowStep: AdShowStep) {}
  private fun onExtendError(throwable: Throwable) {}
  private fun ignoreError(throwable: Throwable) {}

  /**
   * ThreadMode.MAIN delivers events on the UI thread, so views are changed directly. Each cast
   * relies on the event type matching its subclass; a mismatch throws ClassCastException.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(baseMessageEvent: BaseMessageEvent) {
    when (baseMessageEvent.type) {
      MessageEventType.ON_VPN_STATUS_CHANGED -> {
        statusListener.onStatusChanged(baseMessageEvent as MessageVpnStatus)
        updateExtendText()
      }
      MessageEventType.ON_VPN_TIME_LEFT_CHANGED -> {
        val event: MessageVpnTimeLeft = baseMessageEvent as MessageVpnTimeLeft
        updateTimeLeft(event.timeLeft)
      }
      MessageEventType.ON_VPN_CONNECT_DURATION_CONFIG_CHANGED -> {
        updateExtendText()
      }
      else -> {
        // do nothing
      }
    }
  }

  /**
   * Pulls the current status from VPNManager instead of waiting for the next status event.
   */
  fun syncVpnStatus() {
    val messageVpnStatus = VPNManager.getInstance()
        .vpnStatusMessage

    statusListener.onStatusChanged(messageVpnStatus)
  }

  /**
   * CONNECTING and STOPPED hide the view with INVISIBLE, which keeps its layout space. Any other
   * status leaves the visibility as it was.
   */
  val statusListener: VpnStatusListener = object : VpnStatusListener {
    override fun onStatusChanged(vpnStatus: MessageVpnStatus) {
      when (vpnStatus.status) {
        VPNStatus.CONNECTING -> {
          visibility = INVISIBLE
        }
        VPNStatus.CONNECTED -> {
          visibility = VISIBLE
        }
        VPNStatus.STOPPED -> {
          updateExtendText()
          visibility = INVISIBLE
        }
        else -> {
        }
      }
    }
  }

  /**
   * Does nothing before setupView has created childViews.
   */
  fun updateTimeLeft(timeLeft: Long) {
    childViews?.tv_vpn_connected_time_left?.text = VPNManager.timeLeft2String(timeLeft)
  }

  /**
   * Replaces any earlier listener; only one is held at a time.
   */
  fun setOnVPNConnectedViewListener(listener: OnDisconnectListener) {
    disconnectListener = listener
  }
}
