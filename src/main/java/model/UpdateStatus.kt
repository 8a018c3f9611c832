package model

import ebt.model.UpdateProgress

/** What the tag-update screens show: the tag found, then the library's steps, then the end. */
enum class UpdateStatus {
    NFC_DETECTED, CONNECTING, UPDATING, VERIFYING, SUCCESS, ERROR;

    companion object {
        @JvmStatic
        fun fromProgress(progress: UpdateProgress): UpdateStatus = when (progress) {
            UpdateProgress.CONNECTING -> CONNECTING
            UpdateProgress.UPDATING -> UPDATING
            UpdateProgress.VERIFYING -> VERIFYING
            UpdateProgress.SUCCESS -> SUCCESS
        }

        @JvmStatic
        fun toUpdateStatus(progress: UpdateProgress): UpdateStatus = fromProgress(progress)
    }
}
