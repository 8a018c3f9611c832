package ebt.model

/**
 * The tag protocol that the backend's preflight hands out: the steps that read a bag tag. It is
 * kept in the settings as JSON.
 */
data class Protocol(val steps: List<ProtocolStep> = emptyList())
