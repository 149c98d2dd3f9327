package com.intellij.platform.split.connection.network;

import com.jetbrains.rd.util.lifetime.Lifetime;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * A datagram socket shared by several protocols: each handler gets the packets from its own peer
 * address, and the rest go to the handlers of remaining packets.
 */
public interface IDatagramSocketWrapper {
    InetSocketAddress getLocalAddress();

    void send(byte[] data, InetSocketAddress address) throws IOException;

    /**
     * Takes Kotlin function types, so Kotlin lambdas can be passed. A handler stays until its
     * lifetime ends.
     */
    void adviseOnSpecificAddressPackets(Lifetime lifetime, InetSocketAddress address, Function1<byte[], Unit> handler);

    void adviseOnRemainingPackets(Lifetime lifetime, Function2<InetSocketAddress, byte[], Unit> handler);
}
