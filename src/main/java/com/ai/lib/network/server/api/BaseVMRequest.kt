/*
 * Runs suspend API calls in the LoadingViewModel's viewModelScope. An optional loading indicator
 * is shown before the call and hidden once it returns or throws. A response with result == 1 goes
 * to success; any other result goes to error with errCode and reason. Thrown exceptions pass
 * through handleException, which maps them to an ApiExceptionEnum code and message, may show a
 * toast, and calls error. The isShowDialog-first overloads do these steps inline. The block-first
 * overloads return a Job and delegate to requestCoroutine, requestNoDataCoroutine and
 * showRequestLoading.
 */
package com.ai.lib.network.server.api

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ai.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.viewmodel.LoadingViewModel
import java.util.concurrent.CancellationException

/**
 * Json解析 不带解密
 */
fun <T : Any> LoadingViewModel.request(
    isShowDialog: Boolean,
    loading: ((show: Boolean) -> Unit)? = null,
    block: suspend () -> APIResponse<T?>,
    success: (T?) -> Unit,
    error: (code: Int, msg: String) -> Unit = { code, msg -> Log.i("er", "ercode: $code msg: $msg") },
    showErrorToast: Boolean = true
) {
    // Launched in viewModelScope, so clearing the ViewModel cancels the call and handleException
    // then drops the resulting CancellationException.
    viewModelScope.launch {
        if (isShowDialog) {
            if (loading != null) {
                loading.invoke(true)
            } else {
                this@request.showLoading.postValue(
                    ""
                )
            }
        }
        // runCatching catches everything block throws. Both branches therefore hide the loading
        // indicator before passing control on.
        runCatching {
            block()
        }.onSuccess {
            if (isShowDialog) {
                if (loading != null) {
                    loading.invoke(false)
                } else {
                    this@request.dismissLoading.postValue(false)
                }
            }
            // Even though T is nullable here, parseResult sends null data to error(-1, ...), so
            // success never receives null.
            parseResult(it, success, error)
        }
        .onFailure {
            if (isShowDialog) {
                if (loading != null) {
                    loading.invoke(false)
                } else {
                    this@request.dismissLoading.postValue(false)
                }
            }
            Log.e(
                "error",
                it.message?:""
            )
            handleException(it,showErrorToast,error)
        }
    }
}

fun <T> parseResult(
    result: APIResponse<T>,
    success: (T) -> Unit,
    error: (code: Int, msg: String) -> Unit = { code, msg -> Log.i("er", "ercode: $code msg: $msg") }
) {
    // Example: result 0 with a null errCode and a null reason calls error(0, "").
    if (result.result == 1) {
        // A success response carrying null data is reported as error -1.
        result.data?.let {
            // An exception thrown by the success callback itself becomes error -2 instead of
            // escaping into the coroutine. Exceptions thrown by error are not caught here.
            try {
                success.invoke(it)
            } catch (e: Exception) {
                Log.e(
                    "error",
                    "parseResult parseSuccessResult exception:${e.message}"
                )
                error.invoke(-2, "json parse error")
            }
        } ?: run {
            Log.e(
                "error",
                "parseResult parseSuccessResult data null"
            )
            error.invoke(-1, "result.data= null")
        }
    } else {
        Log.e(
            "error",
            "parseResult ErrCode=${result.errCode}, Reason=${result.reason}"
        )
        error.invoke(result.errCode ?: 0, result.reason ?: "")
    }
}

/**
 * Same flow as request, but only result is checked and data is never read.
 */
fun LoadingViewModel.requestNoData(
    isShowDialog: Boolean,
    loading: ((show: Boolean) -> Unit)? = null,
    block: suspend () -> APIResponse<Any?>,
    success: () -> Unit,
    error: (code: Int, msg: String) -> Unit = { code, msg -> Log.i("er", "ercode: $code msg: $msg") },
    showErrorToast: Boolean = true
) {
    viewModelScope.launch {
        if (isShowDialog) {
            if (loading != null) {
                loading.invoke(true)
            } else {
                this@requestNoData.showLoading.postValue(
                    ""
                )
            }
        }
        runCatching {
            block()
        }.onSuccess {
            if (isShowDialog) {
                if (loading != null) {
                    loading.invoke(false)
                } else {
                    this@requestNoData.dismissLoading.postValue(false)
                }
            }
            if (it.result == 1) {
                success.invoke()
            } else {
                Log.e(
                    "error",
                    "parseResultWithNoDataRes ErrCode=${it.errCode}, Reason=${it.reason}"
                )
                error.invoke(it.errCode ?: 0, it.reason ?: "")
            }
        }.onFailure {
            if (isShowDialog) {
                if (loading != null) {
                    loading.invoke(false)
                } else {
                    this@requestNoData.dismissLoading.postValue(false)
                }
            }
            Log.e(
                "error",
                it.message?:""
            )
            handleException(it,showErrorToast,error)
        }
    }
}


/**
 * Suspends the caller until block finishes on Dispatchers.IO. block itself cannot suspend.
 */
suspend fun runInIO(block: () -> Unit){
    withContext(Dispatchers.IO) {
        block()
    }
}

fun handleException(e: Throwable, showToast: Boolean, error: (code: Int, errorMsg: String) -> Unit) {
    // Cancellation produces no toast and no error callback.
    if (e !is CancellationException) {
        // Retrofit's HttpException, thrown for a non-2xx response, maps to API_HTTP_EXCEPTION. Any
        // other throwable, such as an IOException, maps to the default entry.
        val exceptionEnum = when (e) {
            is HttpException -> ApiExceptionEnum.API_HTTP_EXCEPTION
            else -> ApiExceptionEnum.API_EXCEPTION_DEFAULT
        }
        val apiException = ApiException(exceptionEnum.code, exceptionEnum.message)
        if (showToast) {
            // The toast shows the enum's message, not the exception's own message.
            ToastUtils.showChatBotToast(apiException.message)
        }
        error.invoke(apiException.code, apiException.message)
        Log.e("error", " HTTP RESPONSE code = ${apiException.code}  msg = ${apiException.message} ,\n eThrowable = $e")
    }
}

/**
 * 发起请求
 */
fun <T> LoadingViewModel.request(
    block: suspend () -> APIResponse<T>,
    success: (T) -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit = { _, _ -> },
    isShowDialog: Boolean = false,
    onFinally: ((Throwable?) -> Unit)? = null,
    isShowErrorToast: Boolean = true
): Job {
    // The returned Job lets the caller cancel the request. Passing null as loading means
    // isShowDialog can only drive showLoading and dismissLoading.
    return viewModelScope.launch {
        requestCoroutine(
            isShowDialog, null,
            block, success, error, isShowErrorToast
        )
    }
}

/**
 * 发起请求 无data
 */
fun <T> LoadingViewModel.requestNoData(
    block: suspend () -> APIResponse<T>,
    success: () -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit = { _, _ -> },
    isShowDialog: Boolean = false,
    onFinally: ((Throwable?) -> Unit)? = null,
    isShowErrorToast: Boolean = true
): Job {
    // Same as request, but with data ignored; loading is again null here.
    return viewModelScope.launch {
        requestNoDataCoroutine(
            isShowDialog, null,
            block, success, error, isShowErrorToast
        )
    }

}

/**
 * The body of request in the caller's coroutine: loading is shown around block, then the response
 * goes to parseResult or the failure to handleException.
 */
suspend fun <T> LoadingViewModel.requestCoroutine(
    isShowDialog: Boolean,
    loading: ((show: Boolean) -> Unit)?,
    block: suspend () -> APIResponse<T>,
    success: (T) -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit,
    showErrorToast: Boolean
) {
    showRequestLoading(isShowDialog, loading, true)
    val result = runCatching { block() }
    showRequestLoading(isShowDialog, loading, false)
    result.onSuccess { parseResult(it, success, error) }
        .onFailure { handleException(it, showErrorToast, error) }
}

/**
 * As requestCoroutine, for calls whose data is not read: result == 1 alone means success.
 */
suspend fun <T> LoadingViewModel.requestNoDataCoroutine(
    isShowDialog: Boolean,
    loading: ((show: Boolean) -> Unit)?,
    block: suspend () -> APIResponse<T>,
    success: () -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit,
    showErrorToast: Boolean
) {
    showRequestLoading(isShowDialog, loading, true)
    val result = runCatching { block() }
    showRequestLoading(isShowDialog, loading, false)
    result.onSuccess {
        // result == 1 alone decides success; a null errCode becomes 0 and a null reason becomes
        // "".
        if (it.result == 1) success.invoke() else error.invoke(it.errCode ?: 0, it.reason ?: "")
    }.onFailure { handleException(it, showErrorToast, error) }
}

// With isShowDialog, a non-null loading callback replaces showLoading/dismissLoading.
private fun LoadingViewModel.showRequestLoading(
    isShowDialog: Boolean,
    loading: ((show: Boolean) -> Unit)?,
    show: Boolean
) {
    // With isShowDialog false, neither the callback nor the LiveData is touched.
    if (!isShowDialog) return
    // postValue can be called from any thread. The LiveData delivers only the latest value on the
    // main thread, so a show quickly followed by a hide may collapse on each LiveData separately.
    if (loading != null) loading.invoke(show)
    else if (show) showLoading.postValue("")
    else dismissLoading.postValue(false)
}
