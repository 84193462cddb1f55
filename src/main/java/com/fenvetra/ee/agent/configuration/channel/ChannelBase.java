/*
 * Abstract base that keeps the ChannelHost it serves; subclasses make the channel's requests in
 * handleRequest, through the scheduled handle passed in.
 */
package com.fenvetra.ee.agent.configuration.channel;

/** Makes the requests of one configuration channel. */
public abstract class ChannelBase {
    private final ChannelHost channel;

    protected ChannelBase(ChannelHost channel) {
        this.channel = channel;
    }

    public ChannelHost getChannel() {
        return channel;
    }

    public abstract void handleRequest(ScheduledHandle handle);
}
