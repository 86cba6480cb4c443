package com.garlavel.service;

import com.garlavel.bo.Packet;

import java.io.ObjectOutputStream;
import java.net.Socket;

/*
 * Sends a packet to the router or to a node
 */
public class Sender {

	/*
	 * Open a socket to address:port and write the packet as one object
	 */
	public void send(String address, int port, Packet packet){
		
		try{
			Socket socket = new Socket(address, port);
			ObjectOutputStream oos = new ObjectOutputStream(socket.getOutputStream());
			oos.writeObject(packet);
			// Flush first: closing the socket alone can drop object bytes still held in the
			// stream's buffer.
			oos.flush();
			socket.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
}
