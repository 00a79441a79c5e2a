/*
 * Lets the user confirm a location on a map for a roadside-assistance request, with a presenter
 * making the decisions. Map camera idles, clicks, menu items, dialog callbacks and activity
 * results are all forwarded to the injected presenter. The presenter answers through the View
 * methods below, which update the address label, show dialogs or open router screens. mapMode is
 * shared state: the camera-move-start stream writes it and the debounced idle stream reads it. The
 * routed option must be injected and the presenter attached before any presenter call, and the
 * presenter is released in onDestroy.
 */
package com.renrivio.rsa

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.map.rx.RxGoogleMaps
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.NewRequestContract
import com.renrivio.rsa.dialog.BaseRequestHelpDialog
import com.renrivio.rsa.dialog.RequestCADHelpDialog
import com.renrivio.rsa.dialog.RequestCallDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class NewRequestActivity : Hilt_NewRequestActivity(), BaseRequestHelpDialog.RequestHelpDialogListener, NewRequestContract.View {

    /**
     * Request codes link each router navigation that expects a result to its branch in
     * onActivityResult.
     */
    companion object {
        private const val REQUEST_SELECT_ADDRESS = 114

        /**
         * Both provider screens use this code, so a job returned from either one reaches
         * onJobCreated.
         */
        private const val REQUEST_JOB_CREATED = 116
    }

    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    @JvmField
    @Autowired(name = "rsa_service_option")
    var mServiceOption = ServiceType.Option.ORDER_BATTERY

    @Inject
    lateinit var mPresenter: NewRequestContract.Presenter

    private val mSearchAddressContainer: View by lazy { findViewById<View>(R.id.search_address_container) }

    private val mSearchAddressBtn: TextView by lazy { findViewById<TextView>(R.id.search_address_button) }

    private val mBoxSearchProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.search_addr_progress) }

    /**
     * The cast throws if the layout has no fragment with this id or it is not an SzMapFragment.
     */
    private val mMapFragment by lazy { supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment }

    /**
     * The current dialog is kept so the next request can dismiss it before showing a new one.
     */
    private var requestCallDialog: RequestCallDialog? = null

    private var requestCadDialog: RequestCADHelpDialog? = null

    private val mNewRequestContainer: View by lazy { findViewById<View>(R.id.new_request_container) }

    private val mAddressView: TextView by lazy { findViewById<TextView>(R.id.new_request_address) }

    private val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * Holds the most recent camera-move-start reason and starts at 0, so an idle before any move
     * start is reported as not a gesture.
     */
    private var mapMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsa_new_request)
        // Must run before onServiceOptionSelected, otherwise the presenter would receive the
        // default option instead of the routed one.
        ARouter.getInstance().inject(this)

        // Attached first so the presenter's calls during onServiceOptionSelected and onRetry can
        // reach this view.
        mPresenter.attachView(this)
        mPresenter.onServiceOptionSelected(mServiceOption)
        mPresenter.onRetry()
        mToolbar.setNavigationIcon(R.drawable.ic_navigation)
        setSupportActionBar(mToolbar)
        supportActionBar?.setTitle(R.string.confirm_location)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mMapFragment.mapFragment.getMapAsync { map ->
            RxGoogleMaps.cameraMoveStarts(map)
                .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
                .subscribe { reason -> mapMode = reason }
            // debounce forwards an idle only after 600 ms with no further idle, and it sends the
            // latest one: idles at 0 and 300 ms give one call near 900 ms with the second
            // position. mapMode is read when that call fires, so it holds the last move-start
            // reason seen by then.
            RxGoogleMaps.cameraIdles(map)
                .bindUntilEvent(this, Lifecycle.Event.ON_DESTROY)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val cameraPosition = it.cameraPosition
                    // a move reason of 1 means the user moved the camera by gesture
                    mPresenter.onLocationChanged(
                        Coordinate(
                            cameraPosition.target.latitude,
                            cameraPosition.target.longitude
                        ),
                        mapMode == 1
                    )
                }
        }
        // The fragment's own ready and location callbacks reach the presenter separately from the
        // Rx camera streams above.
        mMapFragment.apply {
            setOnReadyListener {
                mPresenter.onSearchClicked()
            }
            onLocationChanged = { coordinate, userGesture ->
                mPresenter.onMapMoved(coordinate, userGesture)
            }
        }

        // throttleFirst lets the first click through and drops the rest for 600 ms: taps at 0, 200
        // and 700 ms give calls at 0 and 700 ms. bindToLifecycle disposes the subscription at the
        // lifecycle event matching onCreate.
        mSearchAddressContainer.clicks()
            .bindToLifecycle(this)
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe {
                mPresenter.onSubmit()
            }
        mNewRequestContainer.clicks()
            .bindToLifecycle(this)
            .throttleFirst(600, TimeUnit.MILLISECONDS)
            .subscribe {
                mPresenter.onUseCurrentLocation()
            }
    }

    /**
     * Returning true marks the item as handled; unknown items fall back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                mPresenter.onCancel()
                true
            }
            R.id.menu_location -> {
                // The analytics event is sent before the presenter clears the address.
                mAnalyticsUtils.sendEvent(null, "rsa_gps_click")
                mPresenter.onAddressCleared()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.road_assist, menu)
        return true;
    }

    /**
     * Callback from the help dialog, which passes the chosen help type straight to the presenter.
     */
    override fun onHelpRequested(helpType: String) {
        mPresenter.onSearchQueryChanged(helpType)
    }

    override fun onDismissed() {
        mPresenter.onAddressConfirmed()
    }

    /**
     * Each branch acts only on RESULT_OK. The address JSON goes to the presenter as parsed, while
     * a job is forwarded only when parsing gives a non-null value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK) {
            val addressInfo = intent?.getStringExtra("address")
            val address = JsonUtils.fromJson<Address>(addressInfo)
            mPresenter.onAddressSelected(address)
        }
        if (requestCode == REQUEST_JOB_CREATED && resultCode == RESULT_OK) {
            val jobInfo = intent?.getStringExtra("job")
            JsonUtils.fromJson<Job>(jobInfo)?.let {
                mPresenter.onJobCreated(it)
            }
        }
    }

    /**
     * Rx subscriptions end by themselves at ON_DESTROY, but the presenter must be released here
     * explicitly.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    /**
     * INVISIBLE keeps the label's layout space. hideLoading does not bring the label back; only
     * showStatusText and showSubtitle do.
     */
    override fun showLoading() {
        mBoxSearchProgress.visibility = View.VISIBLE
        mAddressView.visibility = View.INVISIBLE
    }

    override fun hideLoading() {
        mBoxSearchProgress.visibility = View.INVISIBLE
    }

    /**
     * Opens the search screen with the text prefilled; the chosen address comes back through
     * REQUEST_SELECT_ADDRESS.
     */
    override fun showAddressText(text: String) {
        ARouter.getInstance()
            .build("/app/rsa/search")
            .withString("search_text", text)
            .navigation(this@NewRequestActivity, REQUEST_SELECT_ADDRESS)
    }

    /**
     * The same text goes to both the button and the label, and the button text is left-aligned.
     * The cast requires the button's parent to be a FrameLayout, and the params are set again so
     * the change is applied.
     */
    override fun showStatusText(statusText: String) {
        mSearchAddressBtn.text = statusText
        mAddressView.apply {
            text = statusText
            visibility = View.VISIBLE
        }
        (mSearchAddressBtn.layoutParams as FrameLayout.LayoutParams).let {
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            mSearchAddressBtn.layoutParams = it

        }
    }

    /**
     * Works like showStatusText, but both views show the formatted address-unavailable message
     * built from the contact.
     */
    override fun showSubtitle(contact: String) {
        mSearchAddressBtn.text = getString(R.string.address_unavailable, contact)
        mAddressView.apply {
            text = getString(R.string.address_unavailable, contact)
            visibility = View.VISIBLE
        }
        (mSearchAddressBtn.layoutParams as FrameLayout.LayoutParams).let {
            it.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            mSearchAddressBtn.layoutParams = it

        }
    }

    override fun clearMap() {
        mMapFragment.showLocationAlert()
    }

    /**
     * Each call moves the camera, which can start another idle event and so another call to
     * onLocationChanged.
     */
    override fun moveMapCamera(coordinate: Coordinate, zoomLevel: Float, animated: Boolean) {
        mMapFragment.mapFragment.moveMapTo(coordinate, zoomLevel, animated)
    }

    /**
     * Opens the service screen for the ROAD_ASSIST option, and a created job returns through
     * REQUEST_JOB_CREATED.
     */
    override fun showNearestProvider(address: Address, provider: Provider) {
        ARouter.getInstance()
            .build("/app/rsa/service")
            .withObject("address", address)
            .withObject("rsa_provider", provider)
            .withObject("rsa_service_option", ServiceType.Option.ROAD_ASSIST)
            .navigation(this@NewRequestActivity, REQUEST_JOB_CREATED)
    }

    /**
     * The old dialog's listener is cleared before it is dismissed, so it can no longer call back
     * into this activity; the new dialog then gets this activity as its listener.
     */
    override fun showLocationPermission() {
        requestCadDialog?.let {
            it.listener = null
            it.dismiss()
        }
        requestCadDialog = null
        requestCadDialog = RequestCADHelpDialog.newInstance(mServiceOption)
        requestCadDialog?.listener = this
        requestCadDialog?.show(supportFragmentManager, "tag_request_dialog")
    }

    /**
     * Closes the activity.
     */
    override fun hideMapLoading() {
        finish()
    }

    /**
     * A non-zero message resource is preferred; when messageRes is 0, the exception's own message
     * is shown instead.
     */
    override fun showRequestError(throwable: NetException) {
        throwable.messageRes.takeUnless { it == 0 }?.let {
            showToastById(it)
        } ?: showToast(throwable.message, 0)
    }

    /**
     * Any visible call dialog is dismissed before a new one is built with the help type and the
     * service option.
     */
    override fun showTitle(helpType: String) {
        requestCallDialog?.dismiss()
        requestCallDialog = null
        val dialog = RequestCallDialog.newInstance(helpType, mServiceOption)
        requestCallDialog = dialog
        dialog.show(supportFragmentManager, "tag_request_call")
    }

    /**
     * This navigation passes no request code, so no result returns to this activity.
     */
    override fun showJobCreated(job: Job) {
        ARouter.getInstance()
            .build("/app/rsa/track-patrol")
            .withObject("job", job)
            .navigation()
    }

    /**
     * Same route as showNearestProvider, but with the ORDER_BATTERY option.
     */
    override fun showProviderForAddress(address: Address, provider: Provider) {
        ARouter.getInstance()
            .build("/app/rsa/service")
            .withObject("address", address)
            .withObject("rsa_provider", provider)
            .withObject("rsa_service_option", ServiceType.Option.ORDER_BATTERY)
            .navigation(this@NewRequestActivity, REQUEST_JOB_CREATED)
    }
}
