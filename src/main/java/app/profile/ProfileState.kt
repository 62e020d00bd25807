/*
 * Pairs each profile state with a view id from R.id.
 */
package app.profile

import com.ixrito.app.R

enum class ProfileState(val state: Int) {
    LOGOUT(R.id.logout),
    LOGIN(R.id.login),
    UPLOADING(R.id.upload),
    LOADING(R.id.loading),
    ERROR(R.id.error)
}
