/*
 * Extension that turns a FirebaseUser into a CachedUser by delegating to
 * CachedUser.fromFirebaseUser.
 */
package app.user

import com.google.firebase.auth.FirebaseUser

fun FirebaseUser.toCachedUser(): CachedUser {

    return CachedUser.fromFirebaseUser(this)
}
