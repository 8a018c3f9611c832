package model

/** Which journey the bag-tag framework was started for. */
enum class FlowType { BOARDING_PASSES_FLOW, CHECK_IN_FLOW }
