/* Stand-in for LitePal (org.litepal), not served by Maven Central: the Kotlin extensions this app imports. */
package org.litepal.extension

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

/** Saves every model of the collection in one transaction, as LitePal.saveAll does. */
fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.saveAll(this)

/**
 * The app calls LitePal.runInTransaction { ... }, which resolves to the static LitePal method;
 * this declaration only makes its import resolve.
 */
fun LitePal.runInTransaction(block: () -> Boolean): Boolean = LitePal.runInTransaction(block)
