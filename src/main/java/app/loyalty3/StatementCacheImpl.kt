package app.loyalty3

import android.content.Context
import app.statement.StatementCache

/** The statement cache of the miles statement page; the page keeps one and reads nothing from it. */
class StatementCacheImpl(private val context: Context) : StatementCache
