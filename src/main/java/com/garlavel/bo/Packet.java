package com.garlavel.bo;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Packet contains the data sent by nodes and hanlded by router.
 * 
 */
public class Packet implements Serializable {
	//source
	public NodeInfo source;
	//destination of reuest
	public NodeInfo destination;
	//query
	public String query;
	//protocol used for packet filtering
	public String protocol;
	//type : request and response
	public String type;
	//result of packet filter
	public String result;
	//Google result after filtering
	public ArrayList<Search> resultList;
	
}
