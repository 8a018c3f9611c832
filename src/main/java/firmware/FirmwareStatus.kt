package firmware

/** The steps of a bag-tag write, each with its own progress text on screen. */
enum class FirmwareStatus { DEVICE_FOUND, CONNECTING, UPDATING, VERIFYING, SUCCESS, ERROR }
