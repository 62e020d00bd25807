/*
 * Answers getHostConfig by handing the call straight to ConfigService.getConfig.
 */
package app.config

import com.ixrito.core.data.network.config.ConfigService

class ConfigRepositoryImpl(private val service: ConfigService) : ConfigRepository {
    override suspend fun getHostConfig() = service.getConfig()
}
