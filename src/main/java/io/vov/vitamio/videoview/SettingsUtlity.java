/*
 * Static helpers for network state and for building stream parameter strings. getUrlObj splits a
 * space-separated string of short-prefixed tokens, and getString(String, HashMap) maps each prefix
 * to a parameter name. The key methods supply those names and lazily fill static caches from hex
 * strings through getString(String). encode, isProperVideoUrl, isProperVideoUrl1 and clearUrl are
 * standalone string transforms. All callers share the static caches without locking.
 */
package io.vov.vitamio.videoview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Set;

public class SettingsUtlity {
	private static  String fiCache;
	private static  String bufferCache;
	private static  String tcUrlCache;
	private static  String liveCache;
	private static  String subscribeCache;
	private static  String playpathCache;
	private static  String flashVerCache;
	private static  String connCache;
	private static  String appCache;
	private static  String swfSizeCache;
	private static  String swfUrlCache;
	private static  String swfHashCache;
	private static  String timeoutCache;
	private static  String swfVfyCache;
	private static  String pageUrlCache;
	
	public static boolean isOnline(Context inContext)
	{
			    ConnectivityManager cm = (ConnectivityManager)inContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo netInfo;
			    netInfo = cm.getActiveNetworkInfo();
			    // No active network gives a null NetworkInfo and so false; a connection still
			    // being set up counts as online.
			    return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
	
	public static  String encode(String url) {
		// Reads outward from the middle character, shifting each by +3: "abcd" has half 2, giving
		// c, then b and d, then a, so "fegd"; "abc" gives "edf". An empty string throws at
		// charAt(0).
		int halfLength= url.length()/2;
		StringBuffer buffer = new StringBuffer();
		for(int i=0;i<=halfLength;i++) {
			int leftIndex=halfLength-i;
			int rightIndex = halfLength+i;
			if(leftIndex==rightIndex) {
				char ch = (char) (url.charAt(leftIndex)+3);
				buffer.append(ch);
			}else {
				if(leftIndex>=0) {
					char ch = (char) (url.charAt(leftIndex)+3);
					buffer.append(ch);
				}
				if(rightIndex<url.length()) {
					char ch = (char) (url.charAt(rightIndex)+3);
					buffer.append(ch);
				}
			}
			
		}
		return buffer.toString();
	}
	public static  String clearUrl(String url) {
		// Drops everything through the first slash, three times: "a//b/c" becomes "/b/c", then
		// "b/c", then "c"; with no slash left, indexOf is -1 and substring(0) keeps the rest.
		for(int i=0;i<3;i++) {
			int lastIndex=url.indexOf("/");
			url=url.substring(lastIndex+1);
		}
		return url;
	}
	public static String isProperVideoUrl(String inString) {
		int count=0;
		String str="";
		int filled=-1;
		for(int i=0;i<inString.length();) {
			StringBuffer buffer = new StringBuffer();
			char ch=(char)((inString.charAt(i))-3);
			// The inner loop always runs once, since filled is count-1 on entry. Even-indexed
			// characters are appended and odd-indexed ones prepended, each shifted by -3: "def"
			// gives "a", then "ba", then "bac".
			while(true) {
			if(count%2==0) {
				str=str+ch;
			if(count>filled) {
				filled++;
				break;
			}}else {
				str=ch+str;
			if(count>filled) {
				filled++;
				break;
			}
			}
			filled--;		
			}
			count++;
			i=i+1;
		}
		
		return str;
	}
	public static String isProperVideoUrl1(String inString) {
		int count=0;
		String str="";
		int filled=-1;
		for(int i=0;i<inString.length();) {
			StringBuffer buffer = new StringBuffer();
			char ch=((inString.charAt(i)));
			// Same placement as isProperVideoUrl but with no shift: "abc" becomes "bac".
			while(true) {
			if(count%2==0) {
				str=str+ch;
			if(count>filled) {
				filled++;
				break;
			}}else {
				str=ch+str;
			if(count>filled) {
				filled++;
				break;
			}
			}
			filled--;		
			}
			count++;
			i=i+1;
		}
		
		return str;
	}
	public static void getString(String inStr,HashMap<String, String> inKeyMap)
	{
		// None of the three-letter prefixes starts with a two-letter prefix followed by '=', so
		// the order of tests does not change which branch matches. Unmatched tokens are ignored,
		// and a repeated prefix overwrites the earlier value.
		if(inStr.startsWith("t="))
		{
			inKeyMap.put(tcUrlKey(), inStr.substring(2));
		}
		else if(inStr.startsWith("a="))
		{
			inKeyMap.put(appKey(),inStr.substring(2));
		}else if(inStr.startsWith("p="))
		{
			inKeyMap.put(playpathKey(), inStr.substring(2));
		}
		else if(inStr.startsWith("l="))
		{
			inKeyMap.put(liveKey(), inStr.substring(2));
		}
		else if(inStr.startsWith("g="))
		{
			inKeyMap.put(pageUrlKey(), inStr.substring(2));
		}
		else if(inStr.startsWith("s="))
		{
			inKeyMap.put(swfUrlKey(), inStr.substring(2));
		}else if(inStr.startsWith("v="))
		{
			inKeyMap.put(swfVfyKey(), inStr.substring(2));
		}else if(inStr.startsWith("c="))
		{
			inKeyMap.put(connKey(), inStr.substring(2));
		}else if(inStr.startsWith("ti="))
		{
			inKeyMap.put(timeoutKey(), inStr.substring(3));
		}else if(inStr.startsWith("fv="))
		{
			inKeyMap.put(flashVerKey(), inStr.substring(3));
		}else if(inStr.startsWith("bu="))
		{
			inKeyMap.put(bufferKey(), inStr.substring(3));
		}
		else if(inStr.startsWith("fi="))
		{
			inKeyMap.put(fiKey(), inStr.substring(3));
		}
		else if(inStr.startsWith("su="))
		{
			inKeyMap.put(subscribeKey(), inStr.substring(3));
		}else if(inStr.startsWith("ha="))
		{
			inKeyMap.put(swfHashKey(), inStr.substring(3));
		}else if(inStr.startsWith("si="))
		{
			inKeyMap.put(swfSizeKey(), inStr.substring(3));
		}
	}
	/**
	 * Each key method decodes its hex string into its static cache only on the first call, then
	 * returns a fixed parameter name; fiKey instead returns the decoded cache value as the map
	 * key.
	 */
	private static  String swfSizeKey() {
		if(swfSizeCache==null)
		swfSizeCache=getString("7773665f7370696d7a746572");
		return "swfsize";
	}
	private static  String swfHashKey() {
		if(swfHashCache==null)
			swfHashCache=getString("7773665f6870616d73746872");
		return "swfhash";
	}
	
	private static  String subscribeKey() {
		if(subscribeCache==null)
		subscribeCache=getString("62757373635f7270696d62746572");
		return "subscribe";
	}
	private static  String fiKey() {
		if(fiCache==null)
			fiCache=getString("68735f75696c6e66745f6570726d767461726c");
		return fiCache;
	}
	private static  String bufferKey() {
		if(bufferCache==null)
			bufferCache=getString("625f7570666d6674657272");
		return "buffer";
	}
	private static  String flashVerKey() {
		if(flashVerCache==null)
			flashVerCache=getString("6c66615f7370686d7674657272");
		return "flashVer";
	}
	private static  String timeoutKey() {
		if(timeoutCache==null)
			timeoutCache=getString("656d6f69757474");
		return "timeout";
	}
	private static  String connKey() {
		if(connCache==null)
			connCache=getString("5f70636d6f746e726e");
		return "conn";
	}
	private static  String swfVfyKey() {
		if(swfVfyCache==null)
			swfVfyCache=getString("66777673655f7270696d66747972");
		return "swfVfy";
	}
	private static  String swfUrlKey() {
		if(swfUrlCache==null)
			swfUrlCache=getString("735f7770666d757472726c");
		return "swfUrl";
	}
	private static  String pageUrlKey() {
		if(pageUrlCache==null)
			pageUrlCache=getString("6170675f6570756d72746c72");
		return "pageUrl";
	}
	private static  String liveKey() {
		if(liveCache==null)
			liveCache=getString("5f706c6d6974767265");
		return "live";
	}
	private static  String playpathKey() {
		if(playpathCache ==null)
			playpathCache =getString("6c70615f7970706d6174747268");
		return "playpath";
	}
	private static  String appKey() {
		if(appCache==null)
			appCache=getString("5f70616d70747072");
		return "app";
	}
	private static  String tcUrlKey() {
		if(tcUrlCache==null)
			tcUrlCache=getString("745f6370756d72746c72");
		return "tcUrl";
	}
	public static  String getUrlObj(String Urlobj)
	{
		// Splits on single spaces, so runs of spaces yield empty tokens that match no prefix and
		// are skipped.
		String []urlInfo = Urlobj.split(" ");
		String id=null;
		HashMap<String, String> keyMap = new HashMap<String, String>();
		for(int i=0;i<urlInfo.length;i++)
		{
			String obj = urlInfo[i].trim();
				getString(obj,keyMap);
				// id ends up as the value of the last t= token; with none,
				// StringBuffer.append(null) writes "null" at the start.
				if(keyMap.containsKey(tcUrlKey()))
					id=keyMap.get(tcUrlKey());
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(id);
		Set<String> keys =keyMap.keySet();
		// The other parameters follow as key=value in HashMap order, which is unspecified: "t=A
		// p=B" gives "A playpath=B".
		for(String key:keys){
	if(!key.equalsIgnoreCase(tcUrlKey())){
			buffer.append(" ");
		buffer.append(key);
		buffer.append("=");
		buffer.append(keyMap.get(key));
		}
		}
		
		return buffer.toString().trim();
	}
	// Reads the input as hex pairs and alternately appends and prepends each decoded character.
	public static  String getString(String inString) {
		
		int count=0;
		int i=0;
		int next=1;
		String str="";
		int filled=-1;
		// Consumes two hex digits per character; an odd trailing digit is ignored, and a non-hex
		// pair throws NumberFormatException. Placement matches isProperVideoUrl: "414243" gives
		// "BAC".
		for(;i<inString.length()&& next<inString.length();) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(inString.charAt(i));
			buffer.append(inString.charAt(next));
			char ch=(char)Integer.parseInt(buffer.toString(),16);
			while(true) {
			if(count%2==0) {
				str=str+ch;
			if(count>filled) {
				filled++;
				break;
			}}else {
				str=ch+str;
			if(count>filled) {
				filled++;
				break;
			}
			}
			filled--;		
			}
			count++;
			i=i+2;
			next=next+2;
		}
		
		return str;
	}
	

}
