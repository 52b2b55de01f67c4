/*
 * Manages files in the app's cache directory. It hands out File handles by name, reads and writes
 * whole text files, and deletes either every entry or only .json files older than one day. Callers
 * decide cache hits by checking existence on the File from getFile, so any present file counts as
 * a hit whatever its content.
 */
package com.selberio.android.connectivity.request;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileCache {

	private File cacheDir;
	
    public FileCache(Context context){
        //Find the dir to save cached files
        cacheDir=context.getCacheDir();
        // mkdirs covers the case where the cache directory is absent.
        if(!cacheDir.exists())
            cacheDir.mkdirs();
    }
    
    public File getFile(String fileName){
        File f = new File(cacheDir, fileName);
        Log.d("FileCache", "Checking/Reading file: " + fileName);
        return f;
        
    }
    
    public void clear(){
        // listFiles returns null when the directory cannot be listed. Only direct children are
        // deleted, so a non-empty subdirectory stays.
        File[] files=cacheDir.listFiles();
        if(files==null)
            return;
        for(File f:files)
            f.delete();
    }
    
    public void checkAndPurge() {
    	File[] files=cacheDir.listFiles();
    	long now = System.currentTimeMillis();
    	// The int product 86,400,000 is below Integer.MAX_VALUE, so it does not overflow before
    	// widening to long.
    	long maxCacheDuration = 1000 * 60 * 60 * 24; // 1000ms (1 sec) * 60 = 1 min * 60 = 1 hour * 24 = 1 day.
    	if (files != null) {
    		for (File f : files) {
   				// A .json file modified 25 hours ago is deleted; one modified 23 hours ago, or any
   				// file with another suffix, is kept.
   				if (f.lastModified() < now - maxCacheDuration && f.getName().endsWith(".json")) {
   					Log.d("FileCache", "Deleting file: " + f.getName());
   					if (f.isFile())
   						f.delete();
   				}
    		}
   		}
    }
    
    public boolean WriteText(File fileName, String data) {
    	Log.d("FileCache", "Writing file: " + fileName.getName());
		// FileWriter truncates an existing file, and try-with-resources closes it. A false result
		// tells the caller the write failed.
		try (FileWriter fw = new FileWriter(fileName)) {
			fw.append(data);
			fw.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
    }
    
    public String ReadText(File fileName) {
    	StringBuilder sb = new StringBuilder();
    	Log.d("FileCache", "Reading file: " + fileName.getName());
		// A '\n' is appended after every line, so the text always ends with a newline and "\r\n"
		// endings become "\n". On an IOException the text read so far is returned, which is empty
		// if the file could not be opened.
		try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
	    	String line = null;
	    	while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append('\n');
			}
		} catch (IOException e) {
			Log.d("FileCache", e.getMessage());
		}
        return sb.toString();
    }
    
}
