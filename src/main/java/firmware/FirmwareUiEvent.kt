package firmware

/** What happens on a bag-tag write screen, each reported to the host app's listener. */
enum class FirmwareUiEvent { ON_APPEAR, EBT_CLOSE, TRY_AGAIN, ACTIVATE_NFC, CONNECTING, DEVICE_FOUND, SENDING, VERIFYING, SUCCESS, ERROR }
