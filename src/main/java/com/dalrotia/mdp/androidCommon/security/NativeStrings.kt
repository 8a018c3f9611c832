package com.dalrotia.mdp.androidCommon.security

// Key names kept in the native library "native-lib", which AppController loads.

external fun stringsUserPwdFromJNI(): String

external fun stringsFromUserNameJNI(): String

external fun stringsAESFromJNI(): String

external fun stringsIVFromJNI(): String
