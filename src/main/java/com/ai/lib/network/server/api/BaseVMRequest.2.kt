package com.ai.lib.network.server.api

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ai.lib.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.viewmodel.LoadingViewModel
import java.util.concurrent.CancellationException

/**
 * Cancellation is ignored, so cancelling the Job or clearing the ViewModel never shows a toast or
 * calls error. Every other failure collapses into one of two codes: HTTP errors or everything
 * else.
 */
fun handleException(e: Throwable, showToast: Boolean, error: (code: Int, errorMsg: String?) -> Unit) {
    if (e !is CancellationException) {
        val exceptionEnum = when (e) {
            is HttpException -> ApiExceptionEnum.API_HTTP_EXCEPTION
            else -> ApiExceptionEnum.API_EXCEPTION_DEFAULT
        }
        val apiException = ApiException(exceptionEnum.code, exceptionEnum.message)
        if (showToast) {
            ToastUtils.showChatBotToast(apiException.message)
        }
        // The original throwable is not passed on; it only appears in the log line below.
        error.invoke(apiException.code, apiException.message)
        Log.e("error", " HTTP RESPONSE code = ${apiException.code}  msg = ${apiException.message} ,\n eThrowable = $e")
    }
}

/**
 * 发起请求
 */
fun <T> LoadingViewModel.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit = { _, _ -> },
    isShowDialog: Boolean = false,
    onFinally: (Throwable?) -> Unit,
    isShowErrorToast: Boolean = true
): Job {
    // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; the
    // returned Job allows cancelling it earlier.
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
    block: suspend () -> T,
    success: () -> Unit,
    error: (code: Int, errorMsg: String?) -> Unit = { _, _ -> },
    isShowDialog: Boolean = false,
    onFinally: (Throwable?) -> Unit,
    isShowErrorToast: Boolean = true
): Job {
    return viewModelScope.launch {
        requestNoDataCoroutine(
            isShowDialog, null,
            block, success, error, isShowErrorToast
        )
    }

}
