/*
 * Stand-in for Google's AJAX web search API, which is retired: a small HTTP
 * server on localhost that answers GET /ajax/services/search/web?v=1.0&q=QUERY
 * with {"responseData":{"results":[{"title":"...","url":"..."}]}}, the pages
 * of stubs/websearch/pages.txt (title|url|words, one a line) whose title or
 * words contain a word of the query, ignoring case.
 */
package websearch;

import com.garlavel.utility.StaticInfo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class SearchServer implements HttpHandler {

	/*
	 * Serve on the port of searchaddress in config.properties
	 */
	public static void main(String[] args) throws Exception {
		new StaticInfo();
		start(new URL(StaticInfo.address).getPort());
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server=HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ajax/services/search/web", new SearchServer());
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String query="";
		for(String param : exchange.getRequestURI().getRawQuery().split("&")){
			if(param.startsWith("q="))
				query=URLDecoder.decode(param.substring(2), "UTF-8");
		}
		String words[]=query.toLowerCase().split("\\s+");
		ArrayList<HashMap<String, String>> results=new ArrayList<HashMap<String, String>>();
		for(String line : Files.readAllLines(Paths.get("stubs/websearch/pages.txt"), StandardCharsets.UTF_8)){
			String page[]=line.split("\\|");
			String text=(page[0]+" "+page[2]).toLowerCase();
			for(String word : words){
				if(!word.equals("") && text.contains(word)){
					HashMap<String, String> result=new HashMap<String, String>();
					result.put("title", page[0]);
					result.put("url", page[1]);
					results.add(result);
					break;
				}
			}
		}
		// Only title and url per result; Google's API also sent responseStatus, responseDetails
		// and fields such as content.
		String json=new Gson().toJson(Collections.singletonMap("responseData", Collections.singletonMap("results", results)));
		byte body[]=json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os=exchange.getResponseBody();
		os.write(body);
		os.close();
	}

}
