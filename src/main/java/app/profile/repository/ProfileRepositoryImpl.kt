/*
 * Implements the member-less ProfileRepository over a UserService it holds but never calls.
 */
package app.profile.repository

import com.ixrito.core.data.network.user.UserService

class ProfileRepositoryImpl(private val service: UserService) : ProfileRepository
