package com.fenvetra.ee.agent.configuration.channel;

/** The scheduled owner of a channel, through which the channel's requests are made. */
public interface ScheduledHandle {
    ChannelBase getChannelBase();
}
