// Stand-in for the quiche native bindings: where a packet to send goes, filled by quiche in the given memory.
package com.jetbrains.quiche.stubs;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"data"})
public class quiche_send_info extends Structure {
    public byte[] data = new byte[256];

    public quiche_send_info(Pointer memory) {
        super(memory);
    }
}
