package com.ai.lib.network.server.api

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.LoadingViewModel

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
    // With isShowDialog, a non-null loading callback replaces showLoading/dismissLoading. It gets
    // true before block and false on both success and failure.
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
        // Only exceptions from block reach onFailure. parseResult and success run outside
        // runCatching.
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
            // Loading is hidden before parsing, so success and error run after the indicator was
            // turned off.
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
    // Only result == 1 counts as success. Otherwise error gets errCode (0 when null) and reason
    // (empty when null).
    if (result.result == 1) {
        result.data?.let {
            try {
                // An exception thrown by success is reported as code -2. A success result with
                // null data is reported as -1.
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
            // Data is never read here, so a null data on result == 1 still calls success.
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
 * Suspends until block finishes on Dispatchers.IO. Exceptions from block propagate to the caller.
 */
suspend fun runInIO(block: () -> Unit){
    withContext(Dispatchers.IO) {
        block()
    }
}
