/*
 * Home screen fragment that mirrors VpnManager's status. It finds its views in onViewCreated,
 * redraws them through refresh on every status message EventBus delivers, and drops them in
 * onDestroyView. A tap from STOPPED opens VpnConnectingDialog, and the connected panel's listener
 * disconnects. onStop posts EnterBackgroundEvent unless the activity is only changing
 * configuration.
 */
package world.letsgo.booster.android.lite.pages.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.core.event.EnterBackgroundEvent
import app.ui.connecting.VpnConnectingDialog
import app.vpn.control.VpnManager

import com.vpn.logic.core.bean.VPNActionStopStyle
import com.vpn.logic.core.bean.VPNStatus
import com.vpn.logic.core.bus.message.BaseMessageEvent
import com.vpn.logic.core.bus.message.MessageEventType
import com.vpn.logic.core.pages.base.AutoDisposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import world.letsgo.booster.android.lite.R
import world.letsgo.booster.android.lite.pages.home.widgets.HomeImageView
import world.letsgo.booster.android.lite.pages.home.widgets.ProLinkView
import world.letsgo.booster.android.lite.pages.home.widgets.VPNConnectedView

/**
 * The home screen: the connect control, the connected panel and the pro link.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    /**
     * Held only between onViewCreated and onDestroyView, so no view outlives the fragment's view.
     */
    private var connectImage: HomeImageView? = null
    private var statusText: TextView? = null
    private var connectedView: VPNConnectedView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        connectImage = view.findViewById(R.id.iv_home_connect)
        statusText = view.findViewById(R.id.tv_home_connect_status)

        // HomeImageView takes no touches, so its parent gets the tap.
        view.findViewById<View>(R.id.layout_home_connect).setOnClickListener {
            // Taps in any other status do nothing.
            if (VpnManager.instance().vpnState() == VPNStatus.STOPPED) {
                VpnConnectingDialog(requireActivity()).show()
                VpnConnectingDialog.startVpn(null)
            }
        }

        // Bound to the view's lifecycle, so subscriptions end with the view rather than with the
        // fragment.
        val autoDisposable = AutoDisposable()
        autoDisposable.bindTo(viewLifecycleOwner.lifecycle)
        connectedView = view.findViewById<VPNConnectedView>(R.id.vpn_connected_view).apply {
            setOnVPNConnectedViewListener {
                // Both handlers are empty, so the result and any error are dropped.
                VpnManager.instance().disconnect(VPNActionStopStyle.BUTTON).subscribe({}, {})
            }
            bindWhenReady(autoDisposable)
        }
        view.findViewById<ProLinkView>(R.id.pro_link_view).bindProStatus(autoDisposable)

        // Registered here and unregistered in onDestroyView, matching the view's lifetime;
        // registering twice without unregistering would make EventBus throw.
        EventBus.getDefault().register(this)
        // Shows the status as it is now; later changes arrive through onMessageEvent.
        refresh()
    }

    override fun onStop() {
        super.onStop()
        // The home screen is the app's only screen: once it stops, the app is in the background.
        if (!requireActivity().isChangingConfigurations) {
            EventBus.getDefault().post(EnterBackgroundEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        connectedView?.unregisterEventBus()
        // After this, refresh finds null views and changes nothing.
        connectImage = null
        statusText = null
        connectedView = null
    }

    /**
     * MAIN delivery keeps view updates on the main thread whatever thread posts. ConfigManager's
     * config message shares the base type and is filtered out by the type check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseMessageEvent: BaseMessageEvent) {
        if (baseMessageEvent.type == MessageEventType.ON_VPN_STATUS_CHANGED) {
            refresh()
        }
    }

    /**
     * Shows the current VPN status on the connect control, which spins while connecting.
     */
    fun refresh() {
        // Read from VpnManager on each call rather than taken from the event.
        val status = VpnManager.instance().vpnState()
        statusText?.setText(
            when (status) {
                VPNStatus.STOPPED -> R.string.home_status_stopped
                VPNStatus.CONNECTING -> R.string.home_status_connecting
                VPNStatus.CONNECTED -> R.string.home_status_connected
                VPNStatus.STOPPING -> R.string.home_status_stopping
            }
        )
        // Cancelled on every refresh and started again only for CONNECTING, so leaving CONNECTING
        // stops it.
        connectImage?.cancelRotation()
        if (status == VPNStatus.CONNECTING) {
            connectImage?.startRotation(1000L)
        }
    }

    /**
     * The app takes no intent beyond the launcher's, so any intent brings the screen up to date.
     */
    fun handleIntent(intent: Intent?) {
        refresh()
    }
}
