/*
 * Encodes each outgoing request as a Packet with a numeric id and gives it to a UdpChannel to
 * send. Incoming packets are decoded by that id into calls on one listener per reply kind.
 * Requests use ids 0 (register), 1 (location), 3 (proximity), 5 (remove) and 7 (match). Replies
 * with ids 0, 3, 5 and 7 reach the matching listener, id 4 carries a streamed position and id 6 a
 * message. Each slot holds one listener, and setting a new one replaces the previous.
 */
package ixtenix.singam.fencify.network;

import android.util.Log;

import ixtenix.singam.fencify.models.Coordinates;

public class RpcClient implements UdpChannel.PacketHandler {

    /**
     * Each slot is called from onPacket on the UdpChannel receive thread, and must be set before a
     * packet with its id arrives.
     */
    HashListener hashListener;
    ProximityListener proximityListener;
    MatchListener matchListener;
    StreamListener streamListener;
    RemoveListener removeListener;
    MessageListener messageListener;

    public interface HashListener{
        void onHash(String hashId);
    }

    public interface StreamListener{
        void onStream(String hashId, Coordinates coordinates);
    }
    public interface ProximityListener{
        void onProximity(boolean proximity);
    }

    public interface MatchListener{
        void onMatch(boolean matched);
    }

    public interface MessageListener{
        void onMessage(String message);
    }

    public interface RemoveListener{
        void onRemove(boolean status);
    }

    UdpChannel udp;

    public RpcClient(String host, int port){
        udp = new UdpChannel(host,port,this);

    }

    /**
     * Installs a no-op rather than clearing the slot, so a hash reply that arrives later is
     * silently dropped.
     */
    public void resetHashListener(){
        hashListener = new HashListener() {
            @Override
            public void onHash(String hashId) {

            }
        };
    }

    @Override
    public void onPacket(Packet packet) {
        //dispatch the packet to the listener for its id
        int id = Integer.parseInt(packet.get("id"));

        Log.d("RPC","PACKETID"+id);
        switch(id){
            case 0: hashListener.onHash(packet.get("hashid"));
                break;
            // Ids 1 and 2, and any id not listed, are read and then ignored.
            case 1:
                break;
            case 2:
                break;
            // Boolean.parseBoolean gives true only for "true" in any letter case, so every other
            // status value counts as false.
            case 3: proximityListener.onProximity(Boolean.parseBoolean(packet.get("status")));
                break;
            case 4: Log.d("RPC","STREAM");
                // lat and lon are parsed as doubles; a value that does not parse throws
                // NumberFormatException, and the whole packet is dropped.
                Coordinates streamcoords = new Coordinates(Double.parseDouble(packet.get("lat")),Double.parseDouble(packet.get("lon")));
                streamListener.onStream(packet.get("hashid"),streamcoords);
                break;
            case 5: removeListener.onRemove(Boolean.parseBoolean(packet.get("status")));
                break;
            case 6:
                Log.d("RPC","NOTIFY");
                messageListener.onMessage(packet.get("message"));
                break;
            case 7:matchListener.onMatch(Boolean.parseBoolean(packet.get("status")));
                break;
        }

    }
    public void setRemoveListener(RemoveListener removeListener){
        this.removeListener = removeListener;
    }
    public void setMessageListener(MessageListener messageListener){
        this.messageListener = messageListener;
    }

    public void setHashListener(HashListener hashListener){
        this.hashListener = hashListener;
    }

    public void setStreamListener(StreamListener streamListener){
        this.streamListener = streamListener;
    }

    public void setProximityListener(ProximityListener proximityListener){
        this.proximityListener = proximityListener;
    }

    public void setMatchListener(MatchListener matchListener){
        this.matchListener = matchListener;
    }

    /**
     * Id 0 request; the id 0 reply handled in onPacket delivers its hashid to hashListener.
     */
    public void register(String userName, String salt){
        Packet datagram = new Packet();
        datagram.put("id",Integer.toString(0));
        datagram.put("name",userName);
        datagram.put("salt",salt);
        udp.send(datagram);
    }

    /**
     * xCoordinate goes out as lat and yCoordinate as lon, the same mapping onPacket uses when it
     * turns a stream packet back into Coordinates.
     */
    public void sendLocation(String hashId,String salt, Coordinates coordinates){
        Packet datagram = new Packet();
        datagram.put("id",Integer.toString(1));
        datagram.put("hashid",hashId);
        datagram.put("salt",salt);
        datagram.put("lat",Double.toString(coordinates.xCoordinate));
        datagram.put("lon",Double.toString(coordinates.yCoordinate));
        udp.send(datagram);
    }

    public void checkMatch(String hashId, String salt, String otherHash) {
        Packet datagram = new Packet();
        datagram.put("id",Integer.toString(7));
        datagram.put("hashid",hashId);
        datagram.put("salt",salt);
        datagram.put("otherHash",otherHash);
        udp.send(datagram);
    }

    /**
     * String.valueOf on a null distance sends the text "null" rather than throwing.
     */
    public void checkProximity(String hashId, String salt, String otherHash, Double distance) {
        Packet datagram = new Packet();
        datagram.put("id",Integer.toString(3));
        datagram.put("hashid",hashId);
        datagram.put("salt",salt);
        datagram.put("otherHash",otherHash);
        datagram.put("distance",String.valueOf(distance));
        udp.send(datagram);
    }


    /**
     * Uses the same no-op pattern as resetHashListener, so a late remove reply does nothing.
     */
    public void resetRemoveListener() {
        removeListener = new RemoveListener() {
            @Override
            public void onRemove(boolean status) {

            }
        };
    }

    /**
     * Id 5 request; the status in the reply goes to removeListener.
     */
    public void remove(String hashId, String salt) {
        Packet datagram = new Packet();
        datagram.put("id",Integer.toString(5));
        datagram.put("hashid",hashId);
        datagram.put("salt",salt);
        udp.send(datagram);
    }

    public void resetProximityListener() {
        proximityListener = new ProximityListener() {
            @Override
            public void onProximity(boolean proximity) {

            }
        };
    }

}
