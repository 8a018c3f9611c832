package config

/** The accepted lengths of a booking reference (parameter pnrCharLength) and the longest of them. */
class PnrLengthRange(var length: Int, val lengths: ArrayList<Int>)
