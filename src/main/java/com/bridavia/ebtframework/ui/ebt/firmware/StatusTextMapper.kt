package com.bridavia.ebtframework.ui.ebt.firmware

import app.analytics5.Strings as String
import firmware.FirmwareStatus

// Unmapped states fall back to the connecting text.
internal val statusTextIds: Map<FirmwareStatus, Int> = mapOf(
    FirmwareStatus.DEVICE_FOUND to String.firmware_status_device_found,
    FirmwareStatus.CONNECTING to String.firmware_status_connecting,
    FirmwareStatus.UPDATING to String.firmware_status_updating,
    FirmwareStatus.VERIFYING to String.firmware_status_verifying,
    FirmwareStatus.SUCCESS to String.firmware_status_success,
    FirmwareStatus.ERROR to String.firmware_status_error
).withDefault { String.firmware_status_connecting }
