/*
 * Wraps a function as a LiveData Observer that forwards every value, possibly null, to it.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.melterio.yugu.goretail.ui.staff.modify

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StaffObserverAdapter<T>(
    private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T?) {
        this.function(t)
    }

    override fun equals(other: Any?): Boolean {
        // The other object only needs to be an Observer that is also a FunctionAdapter. Its
        // concrete class does not matter.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = this.function
}
