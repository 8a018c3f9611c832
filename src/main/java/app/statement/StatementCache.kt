package app.statement

/** Where the miles statement page may keep what it loaded; the page reads nothing from it. */
interface StatementCache
