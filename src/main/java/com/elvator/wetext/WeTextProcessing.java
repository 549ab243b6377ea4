/*
 * Copies the text-normalization resource files bundled under the "wetext" assets folder into
 * app-private storage, then hands that directory to the native library. The static block loads the
 * native library when the class is first initialized, so the native methods only work after that.
 * assetsInit does the copying, then calls init and setEnable0To9, all on a new background thread,
 * and gives callers no signal when it has finished.
 */
package com.elvator.wetext;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WeTextProcessing {
	public static native void init(String path); // 资源解压路径
	public static native void setEnable0To9(boolean bEnable);
	public static native String inverse_normalize(String nemo_text);//Inverse
	public static native String normalize(String raw_text);//Normalize
	
    static {
        System.loadLibrary("wetextprocessing");
    }

    public static void assetsInit(final Context context) {
    	new Thread(){
    		@Override
    		public void run() {
    			try {
    				final AssetManager assets = context.getAssets();
    				final File workDir=new File(context.getFilesDir(), "wetext");
    				if (!workDir.exists()) {
    					workDir.mkdir();
    				}
    				String[] fstFiles=assets.list("wetext");
    				for (String fstFile : fstFiles) {
    					File localFile=new File(workDir,fstFile);
        		         // A file is copied only if it is missing or empty, so later launches
        		         // reuse earlier copies, and a changed asset with the same name is not
        		         // copied again.
        		         if(!localFile.exists() || localFile.length()==0){
        		        	// Writing under a .tmp name and renaming afterwards keeps an
        		        	// interrupted copy from leaving a partial file under the final name
        		        	// that the existence check above would accept.
        		        	File tmpFile=new File(workDir,fstFile+".tmp");
        		        	InputStream in = assets.open("wetext/"+fstFile);
        		        	try {
        		            OutputStream out = new FileOutputStream(tmpFile);
        		            try {
        		            byte[] buffer = new byte[4 * 1024];
        		            int read;
        		            while((read = in.read(buffer)) != -1){
        		               out.write(buffer, 0, read);
        		            }
        		            out.flush();
        		            } finally {
        		                out.close();
        		            }
        		        	} finally {
        		        	    in.close();
        		        	}
        		        	if (!tmpFile.renameTo(localFile)) {
        		        	    throw new IOException("Cannot rename " + tmpFile + " to " + localFile);
        		        	}
        		        }
    				}
    				// Runs only after every asset is in place; any IOException skips both init and
    				// setEnable0To9.
    				init(workDir.getPath());
        			setEnable0To9(false);
				} catch (IOException e) {
					e.printStackTrace();
				}
    		}
    	}.start();
    }
}
