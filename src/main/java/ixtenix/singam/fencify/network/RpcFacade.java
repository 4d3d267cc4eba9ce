/*
 * Gives presenters a shared front to one RpcClient held in a static field. Every RpcFacade
 * instance therefore talks over the same UdpChannel and replaces the same listener slots. Only the
 * address-and-port constructor creates that client. The no-argument constructor relies on that
 * constructor having run already; otherwise the forwarding methods dereference a null rpcClient.
 */
package ixtenix.singam.fencify.network;

import ixtenix.singam.fencify.models.Coordinates;

public class RpcFacade {
    /**
     * Shared by all instances, so a listener set through any facade handles the replies seen by
     * every other facade.
     */
    static RpcClient rpcClient;
    public interface LocationListener {
        void onLocation(Coordinates coordinates);
    }

    public interface ClientListener {

    }


    /**
     * Also static, so each address-and-port construction resets both listeners to no-ops for every
     * instance.
     */
    static LocationListener locationListener;
    static ClientListener clientListener;

    public RpcFacade() {
    }

    public RpcFacade(String address, int port) {
        //if connection doesnt exist
        if(rpcClient==null)
        rpcClient = new RpcClient(address, port);

        clientListener = new ClientListener() {

        };
        locationListener = new LocationListener() {
            @Override
            public void onLocation(Coordinates coordinates) {

            }
        };

    }
    com.b.a.a.a_2 session = new com.b.a.a.a_2();


    public void resetHashListener(){
        rpcClient.resetHashListener();
    }

    public void setRemoveListener(RpcClient.RemoveListener removeListener){
        rpcClient.setRemoveListener(removeListener);
    }

    public void setMessageListener(RpcClient.MessageListener messageListener){
        rpcClient.setMessageListener(messageListener);
    }

    public void setHashListener(RpcClient.HashListener hashListener){
        rpcClient.setHashListener(hashListener);
    }

    public void setStreamListener(RpcClient.StreamListener streamListener){
        rpcClient.setStreamListener(streamListener);
    }

    public void setProximityListener(RpcClient.ProximityListener proximityListener){
        rpcClient.setProximityListener(proximityListener);
    }

    public void setMatchListener(RpcClient.MatchListener matchListener){
        rpcClient.setMatchListener(matchListener);
    }

    public void register(String name, String salt){
        rpcClient.register(name,salt);
    }

    /**
     * The listener is told of the coordinates as soon as the packet is queued, not when the server
     * answers.
     */
    public void sendLocation(String hashId,String salt, Coordinates coordinates){
        rpcClient.sendLocation(hashId,salt,coordinates);
        locationListener.onLocation(coordinates);
    }

    public void checkMatch(String hashId, String salt, String otherHash){
        rpcClient.checkMatch(hashId,salt,otherHash);
    }

    public void checkProximity(String hashId, String salt, String otherHash, Double distance){
        rpcClient.checkProximity(hashId,salt,otherHash,distance);
    }

    public void resetRemoveListener() {
        rpcClient.resetRemoveListener();
    }

    public void remove(String hashId, String salt) {
        rpcClient.remove(hashId,salt);
    }

    public void resetProximityListener() {
        rpcClient.resetProximityListener();
    }
}
