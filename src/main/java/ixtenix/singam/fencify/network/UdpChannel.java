/*
 * Sends and receives Packets as UDP datagrams to one host and port over a single DatagramSocket.
 * The constructor resolves the host on a background thread, keeping that possibly blocking lookup
 * off the caller's thread, and only then starts a receive thread and a send thread. send just
 * queues a packet, and the send thread drains the queue. The receive thread turns each datagram
 * from the host into a Packet and passes it straight to the handler, so handler callbacks run on
 * that thread.
 */
package ixtenix.singam.fencify.network;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UdpChannel {
    private InetAddress address;
    private DatagramSocket socket;
    private int port;
    private Queue<Packet> sendQueue;
    private Queue<Packet> receivedQueue;
    private Thread receiveThread;
    private Thread sendThread;
    private boolean connected = true;
    /**
     * A received datagram longer than this many bytes is cut to fit by DatagramSocket.receive, and
     * the rest is lost.
     */
    private static int bufferSize = 416;
    PacketHandler handler;
    public interface PacketHandler{
        void onPacket(Packet packet);
    }


    public UdpChannel(final String host, int port, PacketHandler handler) {
        this.handler = handler;
        sendQueue = new ConcurrentLinkedQueue<Packet>();
        receivedQueue = new ConcurrentLinkedQueue<Packet>();
        try {
            socket = new DatagramSocket();
        } catch(SocketException e) {
            e.printStackTrace();
        }
        // Packets queued before the host is resolved stay in sendQueue until the send thread
        // starts.
        this.port = port;
        Thread t = new Thread(new Runnable(){
            public void run(){
                try {
                    address = InetAddress.getByName(host);
                    startThreads();
                    Log.d("UDP",connected+"");
                } catch(UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }


    public void startThreads() {

        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    byte[] data = new byte[bufferSize];
                    DatagramPacket packet = new DatagramPacket(data, data.length);
                    try {

                        // If receive throws, packet has no source address, so the check below
                        // skips it and the loop goes on.
                        socket.receive(packet);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!address.equals(packet.getAddress())) {
                        continue;
                    }
                    data = packet.getData();
                    try {
                        // The whole buffer is decoded, not just packet.getLength() bytes, and
                        // U+FFFD replacement characters produced for undecodable bytes are
                        // removed.
                        String message =
                                new String(data).replace("\ufffd", "");
                        // If Packet or handler.onPacket throws one of the two caught types, only
                        // this datagram is dropped; any other exception ends the receive thread.
                        Packet p = new Packet(message);
                        receivedQueue.add(p);
                        handler.onPacket(p);
                    }
                    catch(com.a.a.f e){

                    }
                    catch(NumberFormatException e){

                    }


                }
            }
        });

        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (!sendQueue.isEmpty()) {

                        Packet p = sendQueue.poll();
                        // Each queued packet must have had at least one put, because getBody is
                        // null before that.
                        byte[] packetbytes = p.getBody().getBytes();
                        try {
                            DatagramPacket datagram = new DatagramPacket(packetbytes, packetbytes.length, address, port);

                            socket.send(datagram);
                        } catch (IOException io) {
                            io.printStackTrace();
                        }

                    }
                }
            }
        });

        receiveThread.start();
        sendThread.start();
    }



    /**
     * Returns at once. The packet goes out when the send thread reaches it, and is never sent if
     * the host could not be resolved.
     */
    public void send(Packet packet) {
        sendQueue.add(packet);
    }
}
