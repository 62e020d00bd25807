package app.config

import com.ixrito.app.net.data.results.ConfigResult
import com.ixrito.core.data.network.helpers.ApiResponse

/**
 * The host document (server URL) that Remote Config's app_config_status points at.
 */
interface ConfigRepository {
    suspend fun getHostConfig(): ApiResponse<ConfigResult>
}
