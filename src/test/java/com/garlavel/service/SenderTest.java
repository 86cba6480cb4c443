/*
 * Sends a packet to a local ServerSocket and reads it back with ObjectInputStream, checking that
 * the source address and text fields survive serialization.
 */
package com.garlavel.service;

import static org.junit.Assert.assertEquals;

import com.garlavel.bo.NodeInfo;
import com.garlavel.bo.Packet;

import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SenderTest {

	@Test
	public void packetArrivesWhole() throws Exception {
		// Listening before send lets the connection wait in the backlog, so accept can follow on
		// the same thread.
		ServerSocket serverSocket=new ServerSocket(0);
		Packet packet=new Packet();
		packet.source=new NodeInfo();
		packet.source.binaryAddress="10100001";
		packet.query="java";
		packet.protocol="TCP";
		packet.type="request";
		new Sender().send("localhost", serverSocket.getLocalPort(), packet);

		// read as the receivers read it
		Socket socket=serverSocket.accept();
		Packet got=(Packet) new ObjectInputStream(socket.getInputStream()).readObject();
		assertEquals("10100001", got.source.binaryAddress);
		assertEquals("java", got.query);
		assertEquals("TCP", got.protocol);
		assertEquals("request", got.type);
		socket.close();
		serverSocket.close();
	}

}
