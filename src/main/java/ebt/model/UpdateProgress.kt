package ebt.model

/** The steps the bag-tag library reports while it writes a tag. */
enum class UpdateProgress { CONNECTING, UPDATING, VERIFYING, SUCCESS }
