/*
 * Subclasses report UI state by posting to four LiveData fields that the host screen observes;
 * loadData is an empty hook for them to override.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: the loading indicator, error and toast messages that the
 * hosting screen observes.
 */
open class LoadingViewModel : ViewModel() {
    val showLoading = MutableLiveData<String>()
    val dismissLoading = MutableLiveData<Boolean>()
    val errorMsgLiveData = MutableLiveData<String>()
    val toastMsgLiveData = MutableLiveData<String>()

    /** Called by the hosting fragment once its views and observers are in place. */
    open fun loadData(arguments: Bundle?, savedInstanceState: Bundle?) {}

    /**
     * postValue may be called from any thread. If several posts arrive before the main thread
     * runs, observers see only the last message.
     */
    fun showErrorMsg(msg: String) = errorMsgLiveData.postValue(msg)

    fun toastMsg(msg: String) = toastMsgLiveData.postValue(msg)
}
