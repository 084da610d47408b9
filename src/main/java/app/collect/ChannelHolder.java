/*
 * Declares a single accessor that returns a Tag as the channel.
 */
package app.collect;

import analysis.resolve.Tag;

public interface ChannelHolder
{
    Tag getChannel();
}
