/*
 * Checks that a Packet survives a round trip through its body text, and that RpcClient.onPacket
 * hands each packet to the listener that matches its "id" field.
 */
package ixtenix.singam.fencify.network;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void packetBodyCarriesEveryPutAndMissingValuesReadAsNull() {
        Packet packet = new Packet();
        packet.put("id", "3");
        packet.put("status", "true");
        // Rebuilt from the body text alone, as a packet arriving from the network would be.
        Packet received = new Packet(packet.getBody());
        assertEquals("3", received.get("id"));
        assertEquals("true", received.get("status"));
        // A key that was never put reads as the string "null", not as Java null.
        assertEquals("null", received.get("hashid"));
    }

    @Test
    public void repliesGoToTheListenerOfTheirId() {
        // The shared static client, so these listeners replace any that were set before.
        RpcClient client = RpcFacade.rpcClient;
        List<String> heard = new ArrayList<>();
        client.setHashListener(hashId -> heard.add("hash " + hashId));
        client.setStreamListener((hashId, at) -> heard.add("stream " + hashId + " " + at.xCoordinate + " " + at.yCoordinate));
        client.setProximityListener(close -> heard.add("proximity " + close));
        client.setRemoveListener(status -> heard.add("remove " + status));
        client.setMessageListener(message -> heard.add("message " + message));
        client.setMatchListener(matched -> heard.add("match " + matched));
        // Nine packets give six lines. Only one of ids 0, 1 and 2 produces "hash h1". "TRUE" under
        // id 3 is heard as true. Id 7 has no status, yet its match listener hears false. Id 9
        // reaches no listener.
        for (String body : new String[] {
                "{\"id\":\"0\",\"hashid\":\"h1\"}",
                "{\"id\":\"1\",\"hashid\":\"h1\"}",
                "{\"id\":\"2\"}",
                "{\"id\":\"3\",\"status\":\"TRUE\"}",
                "{\"id\":\"4\",\"hashid\":\"h2\",\"lat\":\"1.5\",\"lon\":\"-2.5\"}",
                "{\"id\":\"5\",\"status\":\"false\"}",
                "{\"id\":\"6\",\"message\":\"out\"}",
                "{\"id\":\"7\"}",
                "{\"id\":\"9\",\"status\":\"true\"}"}) {
            client.onPacket(new Packet(body));
        }
        // List equality checks both the order of the calls and their number.
        assertEquals(List.of("hash h1", "proximity true", "stream h2 1.5 -2.5", "remove false", "message out", "match false"), heard);
    }
}
