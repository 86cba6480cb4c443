/*
 * Holds the settings and lookup tables that the router and nodes share, and runs their packet and
 * search checks. The constructor reads config.properties into static fields (router endpoint, node
 * table, content filters), so it must run once before any of them are read. getRules fills the
 * per-protocol source and destination maps from tcp.properties and udp.properties and shows each
 * rule in the router's tables. The four check methods then decide "forward" or "dropped" from
 * those maps. getResult sends a packet's query to the search address, flags results using the
 * content filters, shows every result and returns only the unflagged ones.
 */
package com.garlavel.utility;

import com.garlavel.bo.NodeInfo;
import com.garlavel.bo.Packet;
import com.garlavel.bo.Search;
import com.garlavel.ui.Node;
import com.garlavel.ui.Router;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JOptionPane;

public class StaticInfo {
	/**
	 * Base of the search URL; the encoded query is appended straight after it, and the config key
	 * "searchaddress" may replace it.
	 */
	public static String address="http://ajax.googleapis.com/ajax/services/search/web?v=1.0&q=";
	public static String charset="UTF-8";
	/**
	 * Node settings keyed by node name, filled by the constructor.
	 */
	public static HashMap<String, NodeInfo> nodeList=new HashMap<String, NodeInfo>();
	public static String ROUTER_ADDRESS;
	public static int ROUTER_PORT;
	//classes a received packet may hold, any other is refused
	public static ObjectInputFilter PACKET_FILTER=ObjectInputFilter.Config.createFilter("com.garlavel.bo.*;java.util.ArrayList;java.lang.Object;!*");
	/**
	 * Substrings that mark a search result URL as fake; when the list is empty nothing is flagged.
	 */
	public static ArrayList<String> filters=new ArrayList<String>();
	/**
	 * Maps rule id to source prefix; the check methods look up ids 1 to size, so rule ids are
	 * expected to run from 1 with no gaps.
	 */
	public static HashMap<Integer, String> tcpSorceMap=new HashMap<Integer, String>();
	/**
	 * Maps rule id to destination prefix, using the same ids as tcpSorceMap.
	 */
	public static HashMap<Integer, String> tcpDestinationMap=new HashMap<Integer, String>();
	
	public static HashMap<Integer, String> udpSorceMap=new HashMap<Integer, String>();
	public static HashMap<Integer, String> udpDestinationMap=new HashMap<Integer, String>();
	 
	/**
	 * Writes static fields, so each construction re-puts nodes by name and appends the content
	 * filters again, which duplicates them in filters. A missing key or a bad number fails the
	 * whole load.
	 */
	public StaticInfo(){
		try{
			Properties prop = new Properties();
			InputStream input = new FileInputStream("config.properties");
			prop.load(input);
			
			ROUTER_ADDRESS = prop.getProperty("routeraddress");
			ROUTER_PORT=Integer.parseInt(prop.getProperty("routerport"));
			address=prop.getProperty("searchaddress", address);
			String node[]=prop.getProperty("nodes").split(":");
			String cfilters[]=prop.getProperty("contentfilter").split(":");
			
			for (String str : node) {
				String details[]=prop.getProperty(str).split(":");
				NodeInfo info=new NodeInfo();
				info.name=str;
				info.address=details[0];
				info.port=Integer.parseInt(details[1]);
				info.binaryAddress=details[2];
				nodeList.put(str, info);
			}
			
			
			for (String fil : cfilters) {
				filters.add(fil);
			}
		}catch (Exception e) {
			//no router or node starts without its settings
			throw new RuntimeException(e);
		}
	}
	
	public static void getRules(){
		
		// Fresh maps discard rules from an earlier call, but the table rows added below are not
		// cleared here.
		tcpSorceMap=new HashMap<Integer, String>();
		tcpDestinationMap=new HashMap<Integer, String>();
		udpSorceMap=new HashMap<Integer, String>();
		udpDestinationMap=new HashMap<Integer, String>();
		
		try{
			Properties prop = new Properties();
			InputStream input = new FileInputStream("tcp.properties");
			prop.load(input);
			
			int count=Integer.parseInt(prop.getProperty("count"));
			for (int i = 1; i <= count; i++) {
				// Each rule reads id:source:destination, and the whole split row is shown in the
				// table.
				String arr[]=prop.getProperty("r"+i).split(":");
				Router.tcpModel.addRow(arr);
				// "*" wildcards are stripped; a value made only of wildcards is kept as is
				String sourceTemp=arr[1].replace("*", "");
				// For example, "10.*" becomes the prefix "10.", while "*" stays "*" so the check
				// methods can treat it as match-all.
				if(sourceTemp.equals("")){
					tcpSorceMap.put(Integer.parseInt(arr[0]), arr[1]);	
				}
				else
					tcpSorceMap.put(Integer.parseInt(arr[0]),sourceTemp);
				
				String destTemp=arr[2].replace("*", "");
				if(destTemp.equals("")){
					tcpDestinationMap.put(Integer.parseInt(arr[0]), arr[2]);
				}
				else
					tcpDestinationMap.put(Integer.parseInt(arr[0]),destTemp );
			}
			
			// The udp file is read only if the tcp part finished without an exception.
			Properties prop1 = new Properties();
			InputStream input1 = new FileInputStream("udp.properties");
			prop1.load(input1);
			
			int count1=Integer.parseInt(prop1.getProperty("count"));
			for (int i = 1; i <= count1; i++) {
				String arr[]=prop1.getProperty("r"+i).split(":");
				Router.udpModel.addRow(arr);
				String sourceTemp=arr[1].replace("*", "");
				if(sourceTemp.equals("")){
					udpSorceMap.put(Integer.parseInt(arr[0]), arr[1]);	
				}
				else
					udpSorceMap.put(Integer.parseInt(arr[0]),sourceTemp);
				
				String destTemp=arr[2].replace("*", "");
				if(destTemp.equals("")){
					udpDestinationMap.put(Integer.parseInt(arr[0]), arr[2]);
				}
				else
					udpDestinationMap.put(Integer.parseInt(arr[0]),destTemp );
			}
			
		}catch (Exception e) {
			// Failures are only printed, so the maps may hold just some of the rules.
			e.printStackTrace();
		}
	}
	
	public static void msg(String msg){
		JOptionPane.showMessageDialog(null, msg);
	}
	
	public static ArrayList<Search> getResult(Packet pac) throws IOException {
		ArrayList<Search> list=new ArrayList<Search>();
		// The query is URL-encoded in UTF-8 and appended to address, and Gson maps the JSON reply
		// onto GoogleResults.
		URL url = new URL(address + URLEncoder.encode(pac.query, charset));
		Reader reader = new InputStreamReader(url.openStream(), charset);
		GoogleResults results = new Gson().fromJson(reader, GoogleResults.class);

		int total=results.getResponseData().getResults().size();
		System.out.println("total: "+total);
		for (int i = 0; i <=(total-1); i++) {
			String title=results.getResponseData().getResults().get(i).getTitle();
			String turl=results.getResponseData().getResults().get(i).getUrl();
			String res="original";
			// A result is fake if its URL contains any filter value anywhere in it; the loop stops
			// at the first hit.
			for (String filterValue : StaticInfo.filters) {
				if(turl.indexOf(filterValue)!=-1){
					res="fake";
					break;
				}
				else
					res="original";
			}
			String tabContent[]={pac.query,title,res};
			// Every result is shown in the node's table, but only the original ones are returned.
			Node.googleResultModel.addRow(tabContent);
			if(res.equalsIgnoreCase("original")){
				Search search=new Search();
				search.title=title;
				search.url=turl;
				list.add(search);
			}
		}
		return list;
	}
	
	public static String tcpCheckBC(String source,String destination){
		String result="forward";
		ArrayList<Integer> list=new ArrayList<Integer>();
		for (int i = 1; i <= tcpSorceMap.size(); i++) {
			String val=tcpSorceMap.get(i);
			if(source.indexOf(val)==0)
				list.add(i);
			else if(val.equals("*"))
				list.add(i);			
		}
		if(list.size()>0){
			for (int i : list) {
				String val=tcpDestinationMap.get(i);
				if(destination.indexOf(val)==0){
					result="forward";
				}
				else if(val.equals("*"))
					result="forward";
				else{
					result="dropped";
					break;
				}
			}	
		}
		else{
			result="dropped";
		}
		return result;
	}
	
	public static String tcpCheckSBC(String source,String destination){
		String result="forward";
		ArrayList<Integer> list=new ArrayList<Integer>();
		for (int i = 1; i <= tcpSorceMap.size(); i++) {
			String val=tcpSorceMap.get(i);
			if(source.indexOf(val)==0)
				list.add(i);
			else if(val.equals("*"))
				list.add(i);			
		}
		if(list.size()>0){
			for (int i : list) {
				// only the first character of the destination rule is compared
				String val=tcpDestinationMap.get(i).charAt(0)+"";
				if(destination.indexOf(val)==0){
					result="forward";
				}
				else if(val.equals("*"))
					result="forward";
				else{
					result="dropped";
					break;
				}
			}	
		}
		else{
			result="dropped";
		}
		return result;
	}
	
	/**
	 * Matches the same way as tcpCheckBC, using the UDP maps.
	 */
	public static String udpCheckBC(String source,String destination){
		String result="forward";
		ArrayList<Integer> list=new ArrayList<Integer>();
		for (int i = 1; i <= udpSorceMap.size(); i++) {
			String val=udpSorceMap.get(i);
			if(source.indexOf(val)==0)
				list.add(i);
			else if(val.equals("*"))
				list.add(i);			
		}
		if(list.size()>0){
			for (int i : list) {
				String val=udpDestinationMap.get(i);
				if(destination.indexOf(val)==0){
					result="forward";
				}
				else if(val.equals("*"))
					result="forward";
				else{
					result="dropped";
					break;
				}
			}	
		}
		else{
			result="dropped";
		}
		return result;
	}
	
	/**
	 * Matches the same way as tcpCheckSBC, using the UDP maps.
	 */
	public static String udpCheckSBC(String source,String destination){
		String result="forward";
		ArrayList<Integer> list=new ArrayList<Integer>();
		for (int i = 1; i <= udpSorceMap.size(); i++) {
			String val=udpSorceMap.get(i);
			if(source.indexOf(val)==0)
				list.add(i);
			else if(val.equals("*"))
				list.add(i);			
		}
		if(list.size()>0){
			for (int i : list) {
				// "*" stays "*" after taking its first character, so match-all rules still pass.
				String val=udpDestinationMap.get(i).charAt(0)+"";
				if(destination.indexOf(val)==0){
					result="forward";
				}
				else if(val.equals("*"))
					result="forward";
				else{
					result="dropped";
					break;
				}
			}	
		}
		else{
			result="dropped";
		}
		return result;
	}
	
}
