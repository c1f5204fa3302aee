/*
 * A layout that, once the application reports ready, inflates a promotional row and picks one of
 * three matching icon and text pairs at random. Tapping the row shows a two-button dialog.
 * Accepting the dialog opens a store link, chosen by whether the configured country code starts
 * with "cn". bindProStatus is the entry point: it inflates at once if the app is ready, or else
 * subscribes to the ready stream on the main thread and ties that subscription to the given
 * AutoDisposable.
 */
package world.letsgo.booster.android.lite.pages.home.widgets

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vpn.logic.core.application.ADFreeBaseApplication
import com.vpn.logic.core.common.ext.addTo
import com.vpn.logic.core.common.ext.prepareDialog
import com.vpn.logic.core.manager.ConfigManager
import com.vpn.logic.core.pages.base.AutoDisposable
import com.vpn.logic.core.util.LogUtils
import com.vpn.logic.core.util.StoreUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import world.letsgo.booster.android.lite.R

class ProLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

  /**
   * Null until updateProLinkView runs. Every access uses safe calls, so nothing happens before
   * inflation.
   */
  private var childViews: ChildViews? = null

  private data class ChildViews(
      val layout_pro_link: LinearLayout,
      val iv_pro_link: ImageView,
      val tv_pro_link: TextView,
  )

  /**
   * The ready flag is not checked, so any emission from the ready stream inflates and adds the
   * row.
   */
  private fun onAppReady(ready: Boolean) {
    updateProLinkView()
  }

  /**
   * The layout is inflated with a null parent, so the XML root's layout params are not applied.
   * The explicit WRAP_CONTENT params set below take their place.
   */
  private fun updateProLinkView() {
    val layoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val view = layoutInflater.inflate(R.layout.layout_pro_link, null)

    val layout = view.findViewById<LinearLayout>(R.id.layout_pro_link)
    val icon = view.findViewById<ImageView>(R.id.iv_pro_link)
    val title = view.findViewById<TextView>(R.id.tv_pro_link)

    childViews = ChildViews(
        layout_pro_link = layout,
        iv_pro_link = icon,
        tv_pro_link = title,
    )

    view.layoutParams = LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
    )

    addView(view)

    // The listener is set on the inner layout, not on this view, which is why onClick matches
    // R.id.layout_pro_link.
    childViews?.layout_pro_link?.setOnClickListener(this)

    // Picks 1, 2 or 3 at random on each inflation. Both when blocks read the same value, so the
    // icon and text always match: 1 is no ads, 2 is no traffic limit, and 3 (the else branch) is
    // offline.
    val type = (1..3).random()
    when (type) {
      1 -> {
        childViews?.iv_pro_link?.setImageResource(R.drawable.home_purchase_without_ads)
      }
      2 -> {
        childViews?.iv_pro_link?.setImageResource(R.drawable.home_purchase_without_traffic_limit)
      }
      else -> {
        childViews?.iv_pro_link?.setImageResource(R.drawable.home_purchase_offline)
      }
    }

    when (type) {
      1 -> {
        childViews?.tv_pro_link?.setText(R.string.pro_link_no_ad)
      }
      2 -> {
        childViews?.tv_pro_link?.setText(R.string.pro_link_no_limit)
      }
      else -> {
        childViews?.tv_pro_link?.setText(R.string.pro_link_no_offline)
      }
    }

  }

  fun bindProStatus(autoDisposable: AutoDisposable) {
    if (ADFreeBaseApplication.getInstance().isReady()) {
      updateProLinkView()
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

  /**
   * Passing an error handler keeps RxJava from sending a failed ready stream to its global error
   * handler. The failure is simply dropped.
   */
  private fun ignoreError(throwable: Throwable) {
    // do nothing
  }

  override fun onClick(view: View?) {
    if (view?.id == R.id.layout_pro_link) {
      // A new dialog is built on every tap and is not kept after it closes.
      val inviteDialog = Dialog(context)
      inviteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      inviteDialog.setContentView(R.layout.dialog_common_tip)
      // The back key and outside taps cannot close the dialog, so only the two buttons dismiss it.
      inviteDialog.setCancelable(false)
      inviteDialog.setCanceledOnTouchOutside(false)
      // A transparent window background lets only the dialog layout's own drawing show.
      inviteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

      val title = inviteDialog.findViewById<TextView>(R.id.title)
      val content = inviteDialog.findViewById<TextView>(R.id.content)
      val leftBtn = inviteDialog.findViewById<TextView>(R.id.left_btn)
      val rightBtn = inviteDialog.findViewById<TextView>(R.id.right_btn)

      title.setText(R.string.pro_link_dialog_title)
      content.setText(R.string.pro_link_dialog_content)
      leftBtn.setText(R.string.pro_link_dialog_button_refuse)
      rightBtn.setText(R.string.pro_link_dialog_button_accept)

      leftBtn.setOnClickListener {
        inviteDialog.dismiss()
      }

      rightBtn.setOnClickListener {
        inviteDialog.dismiss()
        val countryCode = ConfigManager.getInstance()
            .getCountryCode()
        // The prefix match ignores case, so "CN" and "cn" both take the direct-link branch.
        if (countryCode.startsWith("cn", true)) {
          val context = inviteDialog.context
          val linkPro =
              context.getString(R.string.STORE_LINK_PRO_FOR_MAIN_BOTTOM_BANNER_CN)
          val uri = Uri.parse(linkPro)
          val intent = Intent(Intent.ACTION_VIEW, uri)
          // The activity is started only if some app can handle the URI. Any exception from
          // startActivity is logged and not rethrown.
          if (intent.resolveActivity(context.packageManager) != null) {
            try {
              context.startActivity(intent)
            } catch (e: Exception) {
              LogUtils.log("startActivity Unexpected Exception caught: $e")
            }

          }
        } else {
          // All other country codes open the non-CN link through StoreUtils.
          StoreUtils.openStoreLink(
              inviteDialog.context,
              inviteDialog
                  .context
                  .getString(R.string.STORE_LINK_PRO_FOR_MAIN_BOTTOM_BANNER)
          )
        }
      }

      prepareDialog(inviteDialog.context, inviteDialog)
      inviteDialog.show()
    }
  }
}
