package model

/** The state of a request a screen waits for. */
enum class UiState { Loading, Success, Error }
