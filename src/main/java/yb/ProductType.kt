package yb

/** The bag-tag products a tag can be. */
enum class ProductType { RIMOWA, BRIDAVIA, BRIDAVIA_FLEX }
