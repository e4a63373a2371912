/*
 * Subclasses supply three setup hooks and may override createViewModel. The base class owns the
 * view model, the lazily made loading dialog and the EventBus registration, and ties each to the
 * activity's lifecycle. The four observers receive the activity itself. showDialog and
 * dismissDialog share the one loadingDialog.
 */
package com.ai.lib.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityDismissLoadingObserver
import app.activity.ActivityShowLoadingObserver
import app.activity.ActivityErrorObserver
import app.activity.ActivityToastObserver
import app.dialog.LoadingDialog
import app.viewmodel.LoadingViewModel
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's activities. onCreate makes the view model, then runs initParams (content
 * view), initObservers (views and listeners) and setupViews (view-model observers); the view
 * model's loading, error and toast messages drive the loading dialog and the toasts. With
 * useEventBus set before super.onCreate, the activity is registered with EventBus until onDestroy.
 */
abstract class BaseActivity<VM : LoadingViewModel> : AppCompatActivity() {
    lateinit var viewModel: VM

    var useEventBus = false

    /** The "no network" view, when the screen has one. */
    @JvmField
    var noNetView: View? = null

    private var loadingDialog: LoadingDialog? = null

    abstract fun initParams(savedInstanceState: Bundle?)

    abstract fun initObservers(savedInstanceState: Bundle?)

    abstract fun setupViews()

    /** The view model of the class named as this activity's type argument, scoped to it. */
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM {
        // Reads the first type argument of the direct superclass, so that superclass must be
        // parameterized with the view model type. For ChatActivity : BaseActivity<ChatViewModel>()
        // this yields ChatViewModel. The provider keeps the view model across configuration
        // changes.
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return ViewModelProvider(this).get(clazz)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        // Observers are attached before the setup hooks, so messages posted during them are not
        // lost; LiveData delivers them once the activity is started.
        viewModel.showLoading.observe(this, ActivityShowLoadingObserver(this))
        viewModel.dismissLoading.observe(this, ActivityDismissLoadingObserver(this))
        viewModel.errorMsgLiveData.observe(this, ActivityErrorObserver(this))
        viewModel.toastMsgLiveData.observe(this, ActivityToastObserver(this))
        initParams(savedInstanceState)
        initObservers(savedInstanceState)
        setupViews()
        // Registration comes after setupViews, so events posted during setup are not received by
        // this activity.
        if (useEventBus) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (useEventBus) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Shows the loading dialog, made once; not while finishing or when already showing. */
    fun showDialog() {
        // Showing a dialog on a finishing or destroyed activity fails, so both cases return early.
        if (isFinishing || isDestroyed) return
        if (loadingDialog == null) loadingDialog = LoadingDialog(this)
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    fun dismissDialog() {
        // Does nothing if the dialog was never created.
        loadingDialog?.dismiss()
    }
}
