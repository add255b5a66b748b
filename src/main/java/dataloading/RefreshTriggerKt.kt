/*
 * Factory that returns the shared-flow implementation of RefreshTrigger.
 */
package dataloading

fun createRefreshTrigger(): RefreshTrigger = ChannelRefreshTrigger()
