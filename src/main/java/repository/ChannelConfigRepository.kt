package repository

import io.getstream.chat.android.models.ChannelConfig

/**
 * The ChannelConfigRepository is used to store and retrieve [ChannelConfig] data related to Channel information.
 */
internal interface ChannelConfigRepository {

    suspend fun insertConfigs(configs: Collection<ChannelConfig>)

    suspend fun insertConfig(config: ChannelConfig)

    suspend fun deleteAllConfigs()

    suspend fun clear()

    /**
     * Non-suspending, unlike the writes, so a config can be read outside a coroutine.
     */
    fun getChannelConfig(channelType: String): ChannelConfig?
}
