package start

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host device has Google Play services, as the phones the app runs on do: Robolectric's device has none
 * (and Play's own check of the services' signature can't be met here), so their availability is answered here.
 * Used by the start command's host and the start test with `@Config(shadows = [PlayServicesDevice::class])`.
 */
@Implements(GoogleApiAvailability::class)
class PlayServicesDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
