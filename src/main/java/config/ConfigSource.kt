package config

/**
 * A configuration source for ServiceHub's config role: the hub keeps the source and the value its
 * provider creates.
 */
interface ConfigSource {
    fun getProvider(): Provider

    interface Provider {
        fun create(): Any?
    }
}
