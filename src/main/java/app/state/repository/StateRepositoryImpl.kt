/*
 * Implements the member-less StateRepository over a StateDAO it holds but never calls.
 */
package app.state.repository

import com.ixrito.core.data.db.state.StateDAO

class StateRepositoryImpl(private val db: StateDAO) : StateRepository
