/*
 * Holds string key-value parameters together with the text body that is sent or was received, and
 * each put rebuilds body from the parameters. A packet built with no arguments has a null body
 * until its first put.
 */
package ixtenix.singam.fencify.network;

public class Packet {
    String body;
    com.a.a.a_2 params;
    public Packet(){
        params = new com.a.a.a_2();
    }

    public Packet(String packetbody){
        params = new com.a.a.a_2(packetbody);
        body = packetbody;
    }

    public String getBody() {
        return body;
    }

    public String get(String param){
        return params.a(param)+"";
    }
    public void put(String key, String value){

        params.a(key,value);
        body = params.toString();
    }
}
