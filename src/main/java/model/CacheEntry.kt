package model

import android.graphics.Bitmap

/** An image kept in the in-memory cache under its key. */
class CacheEntry(val bitmap: Bitmap)
